package com.zenlemex.dumbo.widget.address.addressAdapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.model.AddresEntity;

import java.util.List;

/**
 * 省份列表：点击一项后高亮它，并回调 (View, 编码, 位置, 名称, 数字编码)
 */
public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ViewHolder> {

    private final Context context;
    private List<AddresEntity.AllRegionBean> data;
    private int selectedPosition = -1;
    private OnItemClickListener listener;

    public ProvinceAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AddresEntity.AllRegionBean> data) {
        this.data = data;
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(AddressItem.create(context));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int i = position;
        final AddresEntity.AllRegionBean bean = data.get(position);
        holder.nameText.setText(bean.getName());
        holder.nameText.setTextColor(position == selectedPosition
                ? context.getResources().getColor(R.color.colorAccent) : Color.BLACK);
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = i;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(v, bean.getCode(), i, bean.getName(), Integer.parseInt(bean.getCode()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        ViewHolder(TextView v) {
            super(v);
            nameText = v;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String code, int position, String name, int index);
    }
}
