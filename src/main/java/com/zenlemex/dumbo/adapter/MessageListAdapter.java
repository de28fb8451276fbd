/*
 * Shows message entries in a RecyclerView. Each row gets a title, content, time, an avatar loaded
 * at a fixed size and an unread dot driven by the entry's flag. The list is kept by reference from
 * the constructor, so clear() empties the caller's list. A tap on a row is passed by position to
 * the listener set with setOnItemClickListener.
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
import com.zenlemex.dumbo.model.MessageEntity;
import com.zenlemex.dumbo.util.ImageLoader;

import java.util.List;

//消息布局Adapter
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageViewHolder> {

    /**
     * Shared with the caller: bound by position, and emptied in place by clear().
     */
    List<MessageEntity.DataBean.ListBean> items;
    public Context context;     //获取上下文管理器
    /**
     * Null until setOnItemClickListener runs; taps are ignored while it is null.
     */
    private MessageItemClickListener listener = null;

    public MessageListAdapter(List<MessageEntity.DataBean.ListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    //数据的绑定
    @SuppressLint("NewApi")
    public void onBindViewHolder(MessageViewHolder holder, final int position) {

        // createTime is shown as the text it arrives in, with no date formatting applied here.
        MessageEntity.DataBean.ListBean bean = items.get(position);
        holder.titleText.setText(bean.getMessagefirsttitle());      //设置标题
        holder.contentText.setText(bean.getMessagesecondtitle());   //设置内容
        holder.timeText.setText(bean.getCreateTime());            //设置时间

        //加载显示头像
        ImageLoader.loadImageSized(context, bean.getXiaoxiangLogUrl(), holder.headImage, R.mipmap.icon_message_logo, R.mipmap.icon_message_logo);

        //红点是否显示
        if (bean.getFlag().equals("1")){    //未读
            // Only flag "1" shows the dot. Every other flag uses INVISIBLE, which keeps the dot's
            // space, so rows keep the same layout either way. The flag must not be null, because
            // equals is called on it.
            holder.unreadImage.setVisibility(View.VISIBLE);
        } else {
            holder.unreadImage.setVisibility(View.INVISIBLE);
        }

        // The listener field is read at tap time, so a listener set after binding still receives
        // taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() { //监听
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    //加载布局
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_list, viewGroup, false);
        return new MessageViewHolder(v);
    }

    /**
     * Empties the shared list in place and redraws every row.
     */
    public void clear() {
        items.removeAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(MessageItemClickListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    public interface MessageItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the five child views, found once when the row is inflated.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView contentText;
        TextView timeText;
        ImageView headImage;
        ImageView unreadImage;

        public MessageViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tv_item_message_title);
            contentText = (TextView) view.findViewById(R.id.tv_item_message_content);
            timeText = (TextView) view.findViewById(R.id.tv_item_message_time);
            headImage = (ImageView) view.findViewById(R.id.img_item_message_head);
            unreadImage = (ImageView) view.findViewById(R.id.img_unread);
        }
    }
}
