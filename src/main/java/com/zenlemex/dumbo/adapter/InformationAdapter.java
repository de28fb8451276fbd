/*
 * Shows news entries as cards with a cover image, a title and a read count. Cover images go
 * through ImageLoader with a top-corners rounding setting. Taps report the bound position to the
 * listener, and clearItems empties the shared list in place. The list is held by reference, so
 * caller and adapter see the same data.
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
import com.zenlemex.dumbo.model.InformationEntity;
import com.zenlemex.dumbo.util.RoundedCornersTransformation;
import com.zenlemex.dumbo.util.ImageLoader;

import java.util.List;

/**
 * 资讯 列表适配器
 */
public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.InformationViewHolder> {

    public Context context;
    List<InformationEntity.DataBean> items;
    private InformationItemClickListener listener = null;

    public InformationAdapter(List<InformationEntity.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(InformationViewHolder holder, final int position) {
        InformationEntity.DataBean item = items.get(position);
        holder.title.setText(item.getTitle());
        // The read count follows a fixed label and two spaces, so 120 reads shows as 观看  120.
        holder.viewCount.setText("观看  "+item.getReadNumber());

        // Uses the adapter's stored context rather than the row's, and asks for only the top
        // corners to be rounded.
        ImageLoader.loadImageTransformed(context, item.getMainPicture(), holder.coverImage, RoundedCornersTransformation.CornerType.TOP);

        // The position is captured at bind time; each bind replaces the previous listener on a
        // recycled row.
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
    public InformationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information_list, parent, false);
        InformationViewHolder holder = new InformationViewHolder(itemView);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    static class InformationViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView title;
        TextView viewCount;

        public InformationViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.img_information);
            title = (TextView) itemView.findViewById(R.id.tv_information_title);
            viewCount = (TextView) itemView.findViewById(R.id.tv_information_see);

        }
    }

    public void clearItems() {
        // Empties the list in place so the caller's reference sees no items, then redraws.
        items.removeAll(items);
        notifyDataSetChanged();
    }

    /**
     * item 点击事件
     */
    public interface InformationItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(InformationItemClickListener listener) {
        this.listener = listener;
    }

}
