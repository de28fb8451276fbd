/*
 * Shows feedback options as rows with a text and a selection icon, keyed to a selectedPosition
 * held in the adapter. A tap only reports the row's position to the registered listener. The
 * caller marks a row by calling setSelectedPosition, which redraws every row so that row gets the
 * selected icon and the rest the normal one. clearItems empties the shared list in place.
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
import com.zenlemex.dumbo.model.FeedBackEntity;

import java.util.List;

/**
 * 反馈 列表适配器
 */
public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.FeedBackViewHolder> {

    public Context context;
    List<FeedBackEntity.DataBean> items;
    private FeedBackItemClickListener listener = null;

    /**
     * -1 means nothing has been selected yet.
     */
    private int selectedPosition = -1;

    public FeedBackAdapter(List<FeedBackEntity.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(FeedBackViewHolder holder, final int position) {
        FeedBackEntity.DataBean item = items.get(position);
        holder.opinion.setText(item.getOpinion());

        // At -1 the icon is left untouched, so rows keep the image they already show; from the
        // first selection on, each bind sets it explicitly.
        if(selectedPosition != -1){
            if(selectedPosition == position){
                holder.selectIcon.setImageResource(R.mipmap.icon_feedback_select);
            } else {
                holder.selectIcon.setImageResource(R.mipmap.icon_login_normal);
            }
        }

        // The listener receives the position captured at bind time; each bind replaces the
        // listener on a recycled row.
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
    public FeedBackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_list, parent, false);
        FeedBackViewHolder holder = new FeedBackViewHolder(itemView);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    static class FeedBackViewHolder extends RecyclerView.ViewHolder {
        TextView opinion;
        ImageView selectIcon;

        public FeedBackViewHolder(View itemView) {
            super(itemView);
            opinion = (TextView) itemView.findViewById(R.id.tv_item_feed_back);
            selectIcon = (ImageView) itemView.findViewById(R.id.img_item_select);
        }
    }

    public void clearItems() {
        // Removing the list from itself empties it in place, so the caller's reference to the same
        // list sees the change too.
        items.removeAll(items);
        notifyDataSetChanged();
    }

    /**
     * Stores the chosen row and redraws all rows. For example, setSelectedPosition(2) gives row 2
     * the selected icon and every other row the normal icon.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * item 点击事件
     */
    public interface FeedBackItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(FeedBackItemClickListener listener) {
        this.listener = listener;
    }

}
