/*
 * Shows help articles as a list of titles, painting the first occurrence of the search keyword in
 * each title red. The keyword is set at construction but kept in a public field, so rows bound
 * after it changes use the new value. Taps report the bound position to the listener, and
 * clearItems empties the shared list in place.
 */
package com.zenlemex.dumbo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.model.HelpEntity;

import java.util.List;

/**
 * 帮助 列表适配器
 */
public class HelpListAdapter extends RecyclerView.Adapter<HelpListAdapter.HelpListViewHolder> {

    public Context context;
    List<HelpEntity.DataBean> items;
    private HelpListItemClickListener listener = null;
    public String keyword;

    public HelpListAdapter(List<HelpEntity.DataBean> items, Context context, String keyword) {
        this.items = items;
        this.context = context;
        this.keyword = keyword;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(HelpListViewHolder holder, final int position) {
        HelpEntity.DataBean item = items.get(position);

        // Titles and keyword must be non-null, since contains is called on the title with the
        // keyword.
        if(item.getTitle().contains(keyword)){
            String title = item.getTitle();

            // Only the first match is colored. Example: the title "How to refund a refund" with
            // keyword "refund" gives start 7 and end 13, so only the first "refund" turns red.
            int start = title.indexOf(keyword);
            int end = start + keyword.length();

            SpannableStringBuilder style = new SpannableStringBuilder(title);
            // With EXCLUSIVE_INCLUSIVE, text inserted right after the match would take the red
            // color, while text inserted before it would not.
            style.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            holder.titleView.setText(style);

        } else {
            // Without a match the plain title is set, which also replaces any colored text a
            // recycled row carried.
            holder.titleView.setText(item.getTitle());
        }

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
    public HelpListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help_list, parent, false);
        HelpListViewHolder holder = new HelpListViewHolder(itemView);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    static class HelpListViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public HelpListViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_help_title);

        }
    }

    public void clearItems() {
        // Empties the shared list in place and redraws, leaving the caller's reference valid but
        // empty.
        items.removeAll(items);
        notifyDataSetChanged();
    }

    /**
     * item 点击事件
     */
    public interface HelpListItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(HelpListItemClickListener listener) {
        this.listener = listener;
    }

}
