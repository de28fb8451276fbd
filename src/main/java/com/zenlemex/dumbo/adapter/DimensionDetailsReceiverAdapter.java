/*
 * Shows a list of receiver entries in a RecyclerView, one row per element of the supplied list,
 * each row giving a merchant name and an amount. The adapter keeps the caller's list by reference,
 * so the caller changes the data and then notifies the adapter. Rows are inflated with the stored
 * context and filled in onBindViewHolder.
 */
package com.zenlemex.dumbo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.model.DimensionDetailsReceiverBean;

import java.util.List;

/**
 * 维度详情 收款方 适配器
 */
public class DimensionDetailsReceiverAdapter extends RecyclerView.Adapter<DimensionDetailsReceiverAdapter.DimensionDetailsReceiverViewHolder> {
    private List<DimensionDetailsReceiverBean.DataBean> items;
    private Context context;

    public DimensionDetailsReceiverAdapter(List<DimensionDetailsReceiverBean.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(DimensionDetailsReceiverViewHolder holder, int position) {
        DimensionDetailsReceiverBean.DataBean item = items.get(position);
        holder.name.setText(item.getMyMerchantName());
        // The amount gets the yuan sign in front, so an amount of 12.5 is shown as ¥12.5.
        holder.price.setText("¥"+item.getMyAmt());
    }

    @Override
    public DimensionDetailsReceiverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.dimension_details_receiver_item, parent, false);
        return new DimensionDetailsReceiverViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return items.size();
    }


    class DimensionDetailsReceiverViewHolder extends RecyclerView.ViewHolder {
        TextView name; TextView price;

        public DimensionDetailsReceiverViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.select_tv_name);
            price = (TextView) itemView.findViewById(R.id.tv_price);
        }

    }

}
