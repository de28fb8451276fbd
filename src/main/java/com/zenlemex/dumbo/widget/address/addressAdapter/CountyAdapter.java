/*
 * Fills RegionAdapter with ChildDistrictsBean items, supplying each row's code and name and
 * passing a clicked district to one optional listener.
 */
package com.zenlemex.dumbo.widget.address.addressAdapter;

import android.content.Context;
import android.view.View;

import com.zenlemex.dumbo.model.AddresEntity;

/**
 * 区县列表：点击一项后高亮它，并回调 (View, 编码, 位置, 名称, 数字编码)
 */
public class CountyAdapter extends RegionAdapter<AddresEntity.AllRegionBean.ChildCitysBean.ChildDistrictsBean> {

    /**
     * When unset, clicks still move the highlight but report nothing.
     */
    private OnCountySelectListener listener;

    public CountyAdapter(Context context) {
        super(context);
    }

    public void setOnCountySelectListener(OnCountySelectListener listener) {
        this.listener = listener;
    }

    @Override
    String codeOf(AddresEntity.AllRegionBean.ChildCitysBean.ChildDistrictsBean bean) {
        return bean.getCode();
    }

    @Override
    String nameOf(AddresEntity.AllRegionBean.ChildCitysBean.ChildDistrictsBean bean) {
        return bean.getName();
    }

    @Override
    void select(View view, String code, int position, String name) {
        if (listener != null) {
            // The last argument is the same code parsed as a decimal int, e.g. "110101" becomes
            // 110101; a non-numeric code makes parseInt throw.
            listener.onCountySelect(view, code, position, name, Integer.parseInt(code));
        }
    }

    public interface OnCountySelectListener {
        void onCountySelect(View view, String code, int position, String name, int index);
    }
}
