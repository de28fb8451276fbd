/*
 * Shows the orders behind an income report as rows with a round icon, payment type, store name,
 * amount and creation time. Each row is filled from one order element of the shared list. Icons go
 * through ImageLoader with icon_report_def for both drawable arguments. Taps report the position
 * captured at bind time to the listener, and clearItems empties the caller's list in place.
 */
package com.zenlemex.dumbo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.model.ReportIncomeDetailsEntity;
import com.zenlemex.dumbo.util.ImageLoader;

import java.util.List;

/**
 * 报表 收入详情 列表适配器
 *
 */
public class ReportIncomeDetailsAdapter extends RecyclerView.Adapter<ReportIncomeDetailsAdapter.ReportIncomeDetailsViewHolder> {

    public Context context;
    List<ReportIncomeDetailsEntity.DataBean.ItemBean.OrderInfoListBean> items;
    private ReportIncomeDetailsItemClickListener listener = null;

    public ReportIncomeDetailsAdapter(List<ReportIncomeDetailsEntity.DataBean.ItemBean.OrderInfoListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(ReportIncomeDetailsViewHolder holder, final int position) {
        ReportIncomeDetailsEntity.DataBean.ItemBean.OrderInfoListBean item = items.get(position);
        holder.payType.setText(item.getPayType());
        holder.storeName.setText(item.getStoreName());
        // Appending an empty string turns the amount into text, so setText receives a CharSequence
        // instead of a number.
        holder.amount.setText(item.getAmt()+"");
        // The creation time is shown exactly as the entity returns it, with no formatting.
        holder.createTime.setText(item.getCreateTime());

        ImageLoader.loadCircleImage(context, item.getPicture(), holder.picture, R.mipmap.icon_report_def, R.mipmap.icon_report_def);

        // Each bind replaces the click listener on the recycled row, so a tap reports the position
        // from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public ReportIncomeDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The transaction layout reuses the category row ids, plus one for the time, and the
        // holder looks these up.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_details_list, parent, false);
        ReportIncomeDetailsViewHolder holder = new ReportIncomeDetailsViewHolder(itemView);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ReportIncomeDetailsViewHolder extends RecyclerView.ViewHolder {
        TextView payType;
        TextView storeName;
        TextView amount;
        TextView createTime;
        ImageView picture;

        /**
         * Each field is bound to a view id from the inflated layout; an id missing from the layout
         * leaves its field null.
         */
        public ReportIncomeDetailsViewHolder(View itemView) {
            super(itemView);
            payType = (TextView) itemView.findViewById(R.id.tv_item_category_name);
            storeName = (TextView) itemView.findViewById(R.id.tv_item_category_pen);
            amount = (TextView) itemView.findViewById(R.id.tv_item_category_amt);
            createTime = (TextView) itemView.findViewById(R.id.tv_item_category_time);
            picture = (ImageView) itemView.findViewById(R.id.img_item_category_head);

        }
    }

    public void clearItems() {
        // Empties the shared list in place and redraws.
        items.removeAll(items);
        notifyDataSetChanged();
    }

    /**
     * item 点击事件
     */
    public interface ReportIncomeDetailsItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Replaces any earlier listener; null turns taps off, because the click handler checks for it.
     */
    public void setOnItemClickListener(ReportIncomeDetailsItemClickListener listener) {
        this.listener = listener;
    }

}
