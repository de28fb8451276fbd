/*
 * Shows a single-choice list of named options, each row a radio button plus a label, whose checked
 * state comes from each item's select flag. A row tap is only forwarded to the registered listener
 * with the row's position. The check marks change when the caller then calls selectItem, which
 * sets the flags and redraws all rows. Without a listener, taps do nothing.
 */
package com.zenlemex.dumbo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.model.DimensionTypeSeleteBean;

import java.util.List;

public class DimensionTypeSelectAdapter extends RecyclerView.Adapter<DimensionTypeSelectAdapter.DimensionTypeSelectViewHolder> {
    private List<DimensionTypeSeleteBean> items;
    private Context context;
    /**
     * Stays null until setOnItemSelectedListener is called; onItemClicked checks for it before
     * forwarding.
     */
    private DimensionTypeSelectListener listener = null;

    public DimensionTypeSelectAdapter(List<DimensionTypeSeleteBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    private void onItemClicked(int position, View itemView){
        if (this.listener != null){
            this.listener.onItemSelected(itemView, position);
        }
    }

    @Override
    public void onBindViewHolder(DimensionTypeSelectViewHolder holder, int position) {
        final DimensionTypeSeleteBean item = items.get(position);
        holder.radioButton.setChecked(item.isSelect());
        holder.name.setText(item.getName());

        // The lambda captures the position given at bind time, and each bind replaces the previous
        // listener on a recycled row.
        holder.itemView.setOnClickListener(v -> onItemClicked(position, v));

    }

    @Override
    public DimensionTypeSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.dimension_type_select_item, parent, false);
        return new DimensionTypeSelectViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    class DimensionTypeSelectViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        TextView name;
        public DimensionTypeSelectViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.rb_tapay);
            name = (TextView) itemView.findViewById(R.id.select_tv_name);
        }
    }

    /**
     * Marks the item at position as the only selected one. Example: with items A (selected), B and
     * C, selectItem(2) sets C true and clears A and B. If the item is already selected the flags
     * are left as they are, but every row is still redrawn.
     */
    public void selectItem(int position) {
        if (!items.get(position).isSelect()) {
            items.get(position).setSelect(true);
            for (int i = 0; i < items.size(); i++) {
                if (i != position) {
                    items.get(i).setSelect(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * item点击事件
     */
    public interface DimensionTypeSelectListener {
        public void onItemSelected(View itemView, int position);
    }

    public void setOnItemSelectedListener(DimensionTypeSelectListener listener) {
        this.listener = listener;
    }


}
