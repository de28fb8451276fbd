/*
 * Shows a list of string tags, highlighting the one at selectedIndex with its own text color and
 * outline while the others are drawn in black. A tap reports the holder's current layout position
 * to the listener. The index itself only changes through setSelectedIndex, and the caller must
 * then notify the adapter for the highlight to move. Selection starts at index 0.
 */
package com.zenlemex.dumbo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlemex.dumbo.R;

import java.util.List;

public class FlexboxAdapter extends RecyclerView.Adapter<FlexboxAdapter.FlexboxViewHolder> {

    private LayoutInflater inflater;
    private List<String> tags;
    private Context context;
    private FlexboxItemClickListener listener;
    /**
     * Index of the highlighted tag. It starts at the first tag, and an index outside the list
     * highlights none.
     */
    private int selectedIndex = 0;

    public FlexboxAdapter(Context ctx, List<String> tags) {
        this.context = ctx;
        this.tags = tags;
        this.inflater = LayoutInflater.from(ctx);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onBindViewHolder(@NonNull final FlexboxViewHolder holder, final int position) {
        holder.titleView.setText(tags.get(position));
        if (position == getSelectedIndex()) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.bu));
            holder.titleView.setBackground(context.getResources().getDrawable(R.drawable.stroke_orangered));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
            holder.titleView.setBackground(context.getResources().getDrawable(R.drawable.stroke_black));
        }

        // The click listener is attached only if one was set before this row was bound; setting it
        // later affects only rows bound afterwards.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the layout position at click time, rather than the bound position,
                    // gives the row's place as currently shown.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @NonNull
    @Override
    public FlexboxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_flexbox, parent, false);
        FlexboxViewHolder holder = new FlexboxViewHolder(view);
        return holder;
    }

    class FlexboxViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public FlexboxViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_flexbox_title);
        }

    }

    public void setOnItemClickListener(FlexboxItemClickListener listener) {
        this.listener = listener;
    }

    public interface FlexboxItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Only stores the index; no redraw is requested here, so callers follow it with a notify call.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

}
