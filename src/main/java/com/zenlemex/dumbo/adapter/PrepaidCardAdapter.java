/*
 * Lists agent names as plain TextView rows and keeps a single selected position. A click stores
 * that position, redraws every row so the old and new rows swap colours, then tells the listener.
 * The selection is held only as an index, so after the data changes it marks whatever item now
 * sits at that index.
 */
package com.zenlemex.dumbo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.model.PrepaidCardEntity;

import java.util.List;

/**
 * 预付卡代理商列表：点击一行选中该代理商（高亮）并回调其位置
 */
public class PrepaidCardAdapter extends RecyclerView.Adapter<PrepaidCardAdapter.AgentViewHolder> {

    List<PrepaidCardEntity.DataBean> data;
    public Context context;
    /**
     * -1 matches no row, so nothing is highlighted until the first click.
     */
    private int selectedPosition = -1;
    private OnPrepaidCardClickListener onItemClickListener = null;

    public PrepaidCardAdapter(List<PrepaidCardEntity.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public AgentViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        TextView nameText = new TextView(context);
        // 15 dp of padding: at density 2 that is 30 px on each side.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        nameText.setPadding(padding, padding, padding, padding);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        nameText.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AgentViewHolder(nameText);
    }

    @Override
    public void onBindViewHolder(AgentViewHolder holder, int position) {
        holder.nameText.setText(data.get(position).getAgentName());
        boolean selected = position == selectedPosition;
        // Both colours are set on every bind, because a recycled row may still carry the highlight
        // from another position.
        holder.nameText.setTextColor(selected ? context.getResources().getColor(R.color.color_007AFF) : Color.BLACK);
        holder.nameText.setBackgroundColor(selected ? Color.parseColor("#EAF3FF") : Color.WHITE);
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                // A full refresh is used because the previously selected index is overwritten just
                // above and no longer known.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(OnPrepaidCardClickListener listener) {
        onItemClickListener = listener;
    }

    static class AgentViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        AgentViewHolder(TextView v) {
            super(v);
            nameText = v;
        }
    }

    public interface OnPrepaidCardClickListener {
        void onItemClick(int position);
    }
}
