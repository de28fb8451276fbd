/*
 * Holds one province with its cities, and each city lists its area names as strings.
 */
package com.zenlemex.dumbo.model;

import e.a.b.a_2;

import java.util.List;

/**
 * 省份地址bean（assets/province.json 的一项），地区选择器的第一级
 */
public class AreaEntity implements a_2 {

    private String name;
    private List<CityListBean> cityList;

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public String getName() {
        return name;
    }

    /**
     * The picker shows the province name as the text of this item.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityListBean {

        private String name;
        private List<String> area;

        public List<String> getArea() {
            return area;
        }

        public String getName() {
            return name;
        }
    }
}
