/*
 * Lists detail entries, each row showing a name, a formatted time and a signed amount. scoreType,
 * fixed at construction, picks how the amount is shown: the raw score when it is "1", otherwise
 * the AmountFormatter output with a plus in front of non-negative values. Negative and
 * non-negative amounts also get different colours. Row taps go by position to an optional
 * listener, and clear() empties the caller's list in place.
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
import com.zenlemex.dumbo.model.BuAessetEntity;
import com.zenlemex.dumbo.util.AmountFormatter;
import com.zenlemex.dumbo.util.DateFormatUtils;

import java.util.List;

public class BuAssetDetailAdapter extends RecyclerView.Adapter<BuAssetDetailAdapter.AssetDetailViewHolder> {

    List<BuAessetEntity.DataBean.ItemsBean> data;
    public Context context;
    /**
     * Compared with "1" on every bind, so it must not be null; the constructor replaces this empty
     * default.
     */
    public String scoreType = "";
    private BuAssetDetailAdapter.OnItemClickListener onItemClickListener = null;

    public BuAssetDetailAdapter(List<BuAessetEntity.DataBean.ItemsBean> data, Context context, String scoreType) {
        this.data = data;
        this.context = context;
        this.scoreType = scoreType;
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(AssetDetailViewHolder viewHolder, int position) {
        BuAessetEntity.DataBean.ItemsBean dataBean = data.get(position);
        viewHolder.nameText.setText(dataBean.getDname());
        // The time is turned into a string before DateFormatUtils formats it as milliseconds.
        viewHolder.timeText.setText(DateFormatUtils.formatMillisString(String.valueOf(dataBean.getTime())));
        if (scoreType.equals("1")) {
            // The sign is found by looking for a minus in the score's text. Example: a score of -5
            // shows "-5" in black, and a score of 5 shows "5" in the bu colour.
            if (String.valueOf(dataBean.getScore()).contains("-")) {
                viewHolder.amountText.setTextColor(context.getResources().getColor(R.color.black));
                viewHolder.amountText.setText(dataBean.getScore() + "");
            } else {
                viewHolder.amountText.setText(dataBean.getScore() + "");
                viewHolder.amountText.setTextColor(context.getResources().getColor(R.color.bu));
            }
        } else {
            // A negative value brings its own minus from its text, while a non-negative one gets
            // an explicit plus before the formatted amount.
            if (String.valueOf(dataBean.getScore()).contains("-")) {
                viewHolder.amountText.setText(AmountFormatter.formatAmount(context, String.valueOf(dataBean.getScore())));
                viewHolder.amountText.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                viewHolder.amountText.setText("+" + AmountFormatter.formatAmount(context, String.valueOf(dataBean.getScore())));
                viewHolder.amountText.setTextColor(context.getResources().getColor(R.color.bu));
            }
        }

        // Listens on the row root, so a tap anywhere in the row reports the position from this
        // bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public BuAssetDetailAdapter.AssetDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bu_assetdetails_list, viewGroup,
                false);
        return new BuAssetDetailAdapter.AssetDetailViewHolder(view);
    }

    public void clear() {
        // Empties the shared list in place and redraws all rows.
        data.removeAll(data);
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(BuAssetDetailAdapter.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class AssetDetailViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView amountText;
        TextView timeText;
        ImageView iconView;

        public AssetDetailViewHolder(View v) {
            super(v);
            nameText = (TextView) v.findViewById(R.id.tv_item_category_name);
            amountText = (TextView) v.findViewById(R.id.tv_item_category_amt);
            timeText = (TextView) v.findViewById(R.id.tv_item_category_pen);
            iconView = (ImageView) v.findViewById(R.id.img_item_category_head);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
