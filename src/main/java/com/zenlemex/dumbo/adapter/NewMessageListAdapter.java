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
import com.zenlemex.dumbo.util.SpUtils;

import java.util.List;

//消息布局Adapter
public class NewMessageListAdapter extends RecyclerView.Adapter<NewMessageListAdapter.NewMessageViewHolder> {

    /**
     * Stored as passed, not copied, so clear() also empties the caller's list.
     */
    List<MessageEntity.DataBean.ListBean> items;
    public Context context;     //获取上下文管理器
    private NewMessageItemClickListener listener = null;

    public NewMessageListAdapter(List<MessageEntity.DataBean.ListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    //数据的绑定
    @SuppressLint("NewApi")
    public void onBindViewHolder(final NewMessageViewHolder holder, final int position) {
        MessageEntity.DataBean.ListBean bean = items.get(position);
        holder.titleText.setText(bean.getMessagefirsttitle());          //设置标题
        holder.timeText.setText(bean.getCreateTime());                //设置时间
        holder.contentText.setText(bean.getMessagesecondtitle());       //设置内容
        // getMessagetype() must not be null. Type "8" gets the settings label; every other type
        // gets the details label.
        if (bean.getMessagetype().equals("8")){
            holder.seeText.setText("前往设置");
        } else {
            holder.seeText.setText("详情");
        }

        //若该信息未读并且没有点击过时，显示红点
        if (bean.getFlag().equals("1")) {                                 //消息未读
            // The dot is hidden once the "system_state" preference string contains this message
            // id. Whole ids are matched, so id "10" does not match a stored "101,".
            if (("," + String.valueOf(SpUtils.getInstance().getString("system_state", ""))).contains("," + items.get(position).getMessageId() + ",")) {
                holder.unreadImage.setVisibility(View.GONE);
            } else {
                holder.unreadImage.setVisibility(View.VISIBLE);
            }
        } else {
            holder.unreadImage.setVisibility(View.GONE);                           //消息已读
        }

        //控制内容只显示3行
        holder.contentText.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oleft, int otop, int oright, int obottom) {
                if (holder.contentText.getLineCount() > 4) {
                    int lineEndIndex = holder.contentText.getLayout().getLineStart(3);
                    String text = holder.contentText.getText().toString().substring(lineEndIndex);
                    holder.contentText.setText(text);
                    holder.contentText.setMaxLines(3);
                }
            }
        });

        // The listener is read at click time; it receives the position from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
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
    public NewMessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_new_message_list, viewGroup, false);
        return new NewMessageViewHolder(v);
    }

    public void clear() {
        // Empties the list shared with the caller; items must not be null here.
        items.removeAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(NewMessageItemClickListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public interface NewMessageItemClickListener {
        void onItemClick(int position);
    }

    static class NewMessageViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView contentText;
        TextView timeText;
        TextView seeText;
        ImageView unreadImage;
        public NewMessageViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tv_item_message_title);
            contentText = (TextView) view.findViewById(R.id.tv_item_message_content);
            timeText = (TextView) view.findViewById(R.id.tv_item_message_time);
            seeText = (TextView) view.findViewById(R.id.tv_item_message_see);
            unreadImage = (ImageView) view.findViewById(R.id.img_unread);
        }
    }
}
