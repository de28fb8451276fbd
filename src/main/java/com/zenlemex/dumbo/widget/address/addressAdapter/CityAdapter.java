/*
 * Binds ChildCitysBean items to the shared RegionAdapter, which handles the rows and highlighting;
 * this subclass only supplies code and name and forwards a click to its listener, with the code
 * also parsed to an int.
 */
package com.zenlemex.dumbo.widget.address.addressAdapter;

import android.content.Context;
import android.view.View;

import com.zenlemex.dumbo.model.AddresEntity;

/**
 * 城市列表：点击一项后高亮它，并回调 (View, 编码, 位置, 名称, 数字编码)
 */
public class CityAdapter extends RegionAdapter<AddresEntity.AllRegionBean.ChildCitysBean> {

    private OnCitySelectListener listener;

    public CityAdapter(Context context) {
        super(context);
    }

    public void setOnCitySelectListener(OnCitySelectListener listener) {
        this.listener = listener;
    }

    @Override
    String codeOf(AddresEntity.AllRegionBean.ChildCitysBean bean) {
        return bean.getCode();
    }

    @Override
    String nameOf(AddresEntity.AllRegionBean.ChildCitysBean bean) {
        return bean.getName();
    }

    @Override
    void select(View view, String code, int position, String name) {
        if (listener != null) {
            // Integer.parseInt throws NumberFormatException when the code is not a plain decimal
            // integer, for example one with letters or spaces.
            listener.onCitySelect(view, code, position, name, Integer.parseInt(code));
        }
    }

    public interface OnCitySelectListener {
        void onCitySelect(View view, String code, int position, String name, int index);
    }
}
