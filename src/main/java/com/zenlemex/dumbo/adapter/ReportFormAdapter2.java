/*
 * Shows per-payment-type totals for a report as rows with a round icon, the payment type, the
 * number of transactions and the summed amount. Icons go through ImageLoader with icon_report_def
 * passed as both drawable arguments. Taps report the bound position to the listener. The list is
 * shared with the caller, and clearItems empties it in place.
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
import com.zenlemex.dumbo.model.ReportFormEntity;
import com.zenlemex.dumbo.util.ImageLoader;

import java.util.List;

/**
 * 报表 列表适配器
 * 报表 2 适配器
 */
public class ReportFormAdapter2  extends RecyclerView.Adapter<ReportFormAdapter2.ReportFormViewHolder> {

    public Context context;
    List<ReportFormEntity.DataBean.Items1Bean> items;
    private ReportFormItemClickListener itemClickListener = null;

    public ReportFormAdapter2(List<ReportFormEntity.DataBean.Items1Bean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(ReportFormViewHolder holder, final int position) {
        ReportFormEntity.DataBean.Items1Bean item = items.get(position);
        holder.payType.setText(item.getPayType());
        // The transaction count gets the unit 笔 appended, so 5 shows as 5笔.
        holder.count.setText(item.getNumSumChannelCode()+"笔");
        // The amount is set exactly as returned, with no unit or currency sign added.
        holder.amount.setText(item.getAmtSumChannelCode());

        // Loads into the round image view using the adapter's context, with the same default icon
        // for both drawable arguments.
        ImageLoader.loadCircleImage(context, item.getPicture(), holder.picture, R.mipmap.icon_report_def, R.mipmap.icon_report_def);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public ReportFormViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use the category item layout, whose view ids the holder looks up.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_list, parent, false);
        ReportFormViewHolder holder = new ReportFormViewHolder(itemView);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    static class ReportFormViewHolder extends RecyclerView.ViewHolder {
        TextView payType;
        TextView count;
        TextView amount;
        ImageView picture;

        public ReportFormViewHolder(View itemView) {
            super(itemView);
            payType = (TextView) itemView.findViewById(R.id.tv_item_category_name);
            count = (TextView) itemView.findViewById(R.id.tv_item_category_pen);
            amount = (TextView) itemView.findViewById(R.id.tv_item_category_amt);
            picture = (ImageView) itemView.findViewById(R.id.img_item_category_head);

        }
    }

    public void clearItems() {
        // Empties the shared list in place and redraws every row.
        items.removeAll(items);
        notifyDataSetChanged();
    }

    /**
     * item 点击事件
     */
    public interface ReportFormItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(ReportFormItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
