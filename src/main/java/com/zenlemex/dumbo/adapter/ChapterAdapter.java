/*
 * Shows chapter rows with title, creation time and number, and forwards row taps to an optional
 * listener by index. The adapter holds the caller's list by reference; clearChapters empties that
 * same list and redraws, so the caller's list also becomes empty. A null list counts as zero rows,
 * but clearChapters needs a non-null list.
 */
package com.zenlemex.dumbo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.model.ChapterEntity;

import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder> {
    public Context context;
    List<ChapterEntity.DataBean.ListBean> chapters;

    /**
     * Optional; stays null until setOnItemClickListener is called.
     */
    private ChapterItemClickListener listener = null;

    public ChapterAdapter(List<ChapterEntity.DataBean.ListBean> chapterEntities, Context context) {
        this.chapters= chapterEntities;
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final ChapterViewHolder holder, final int position) {
        ChapterEntity.DataBean.ListBean chapterEntity=chapters.get(position);

        holder.titleView.setText(chapterEntity.getTitle());
        holder.timeView.setText(chapterEntity.getCreateTime());
        holder.numberView.setText(chapterEntity.getNumber());
        //添加监听器
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the bind-time index; clicks are dropped while no listener is set.
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chpter_list,
                parent, false);
        ChapterViewHolder holder = new ChapterViewHolder(view);
        return holder;
    }

    public void clearChapters(){
        // Removing all elements of the list from itself empties it in place rather than replacing
        // the reference.
        chapters.removeAll(chapters);
        notifyDataSetChanged();
    }
    /**
     * 定义个Item事件监听接口
     */
    public interface ChapterItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(ChapterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return chapters == null ? 0 : chapters.size();
    }

    /**
     * Looks up the three text views of item_chpter_list once per created holder; bind only sets
     * their text.
     */
    static class ChapterViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView numberView;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_chapter_title);
            timeView = itemView.findViewById(R.id.tv_chapter_time);
            numberView = itemView.findViewById(R.id.tv_chapter_amt);
        }
    }


}
