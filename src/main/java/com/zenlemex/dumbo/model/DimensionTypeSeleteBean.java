/*
 * One filter option: the name is fixed at construction, and only the selected flag can change
 * later, so a list of options can be toggled in place.
 */
package com.zenlemex.dumbo.model;

/**
 * 支付类型筛选项：名称和是否选中
 */
public class DimensionTypeSeleteBean {

    private String name;
    private boolean select;

    public DimensionTypeSeleteBean(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
