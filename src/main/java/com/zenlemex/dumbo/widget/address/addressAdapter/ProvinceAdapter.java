/*
 * Top-level RegionAdapter for AllRegionBean items; it maps each province to its code and name and
 * reports a click through OnItemClickListener.
 */
package com.zenlemex.dumbo.widget.address.addressAdapter;

import android.content.Context;
import android.view.View;

import com.zenlemex.dumbo.model.AddresEntity;

/**
 * 省份列表：点击一项后高亮它，并回调 (View, 编码, 位置, 名称, 数字编码)
 */
public class ProvinceAdapter extends RegionAdapter<AddresEntity.AllRegionBean> {

    /**
     * Set it before any clicks arrive; while it is null, the selection callback is dropped.
     */
    private OnItemClickListener listener;

    public ProvinceAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    String codeOf(AddresEntity.AllRegionBean bean) {
        return bean.getCode();
    }

    @Override
    String nameOf(AddresEntity.AllRegionBean bean) {
        return bean.getName();
    }

    @Override
    void select(View view, String code, int position, String name) {
        if (listener != null) {
            // index holds the parsed code, not the list position, which arrives separately as
            // position.
            listener.onItemClick(view, code, position, name, Integer.parseInt(code));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String code, int position, String name, int index);
    }
}
