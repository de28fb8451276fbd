/*
 * Displays PicEntity URLs as square image tiles built in code, each with a delete icon pinned to
 * its top right corner. A tap on the picture or on the icon is passed by position to whichever
 * listener is set. The adapter itself never changes data. A screen that removes an item must edit
 * the list it passed in and notify the adapter.
 */
package com.zenlemex.dumbo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenlemex.dumbo.model.PicEntity;
import com.zenlemex.dumbo.util.ImageLoader;

import java.util.List;

/**
 * 已上传图片的横向列表：点图片查看大图，点右上角删除。type 为列表来源（1 资质照片，2 意见反馈），两者显示相同。
 */
public class PicListAdapter extends RecyclerView.Adapter<PicListAdapter.PicViewHolder> {

    /**
     * Held by reference, so changes the screen makes to its list show here after a notify.
     */
    List<PicEntity> data;
    public Context context;
    private OnPicItemClickListener onItemClickListener = null;
    private OnPicDeleteListener onDeleteListener = null;

    public PicListAdapter(List<PicEntity> data, Context context, String type) {
        this.data = data;
        this.context = context;
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Sizes are in dp converted by density. At density 3 the tile is 240 px square with a 30
        // px right margin and a 66 px delete icon.
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (80 * density);
        FrameLayout tile = new FrameLayout(context);
        RecyclerView.LayoutParams tileParams = new RecyclerView.LayoutParams(size, size);
        tileParams.rightMargin = (int) (10 * density);
        tile.setLayoutParams(tileParams);
        ImageView picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The picture is added first so the delete icon, added second, draws on top of it.
        tile.addView(picture, new FrameLayout.LayoutParams(size, size));
        ImageView delete = new ImageView(context);
        delete.setImageResource(android.R.drawable.ic_delete);
        int deleteSize = (int) (22 * density);
        tile.addView(delete, new FrameLayout.LayoutParams(deleteSize, deleteSize, Gravity.TOP | Gravity.END));
        return new PicViewHolder(tile, picture, delete);
    }

    @Override
    public void onBindViewHolder(PicViewHolder holder, int position) {
        // Tiles are recycled across positions, so both listeners are set again on every bind.
        ImageLoader.loadImage(context, data.get(position).getUrl(), holder.pictureView);
        holder.pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so a listener set after binding still
                // receives the tap.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // Delete only reports the position; removing it from the list is up to the screen.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDeleteListener != null) {
                    onDeleteListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(OnPicItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnDeleteListener(OnPicDeleteListener listener) {
        onDeleteListener = listener;
    }

    static class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView pictureView;
        ImageView deleteView;

        PicViewHolder(View v, ImageView pictureView, ImageView deleteView) {
            super(v);
            this.pictureView = pictureView;
            this.deleteView = deleteView;
        }
    }

    public interface OnPicItemClickListener {
        void onItemClick(int position);
    }

    public interface OnPicDeleteListener {
        void onItemClick(int position);
    }
}
