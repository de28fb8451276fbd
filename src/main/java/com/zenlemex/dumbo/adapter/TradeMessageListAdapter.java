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

//交易消息展示
public class TradeMessageListAdapter extends RecyclerView.Adapter<TradeMessageListAdapter.TradeMessageViewHolder> {

    /**
     * Stored as passed, not copied, so clear() also empties the caller's list.
     */
    List<MessageEntity.DataBean.ListBean> items;
    public Context context;     //获取上下文管理器
    private TradeMessageItemClickListener listener = null;

    public TradeMessageListAdapter(List<MessageEntity.DataBean.ListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    //数据的绑定
    @SuppressLint("NewApi")
    public void onBindViewHolder(TradeMessageViewHolder holder, final int position) {
        MessageEntity.DataBean.ListBean bean = items.get(position);
        holder.titleText.setText(bean.getMessagefirsttitle());      //内容标题
        holder.timeText.setText(bean.getCreateTime());              //时间
        // getFlag() must not be null. Flag "1" marks an unread message.
        if (bean.getFlag().equals("1")) {                             //消息未读
            // Uses the "transaction_state" preference string, separate from the system one. The
            // test matches whole ids, so id "10" does not match a stored "101,".
            if (("," + String.valueOf(SpUtils.getInstance().getString("transaction_state", ""))).contains("," + items.get(position).getMessageId() + ",")) {

                holder.unreadImage.setVisibility(View.GONE);
            } else {
                holder.unreadImage.setVisibility(View.VISIBLE);
            }
        } else {
            holder.unreadImage.setVisibility(View.GONE);                       //消息已读
        }

        // getMessagetype() must not be null. Type "5" shows the second title as text. Other types
        // show amount and pay type and hide the text. amtText and payTypeText are written only in
        // the non-"5" branch.
        if (bean.getMessagetype().equals("5")) {                    //信息类型为五时
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(bean.getMessagesecondtitle());
            holder.seeText.setText("查看");
        } else {
            holder.amtText.setText(bean.getAmt());
            holder.payTypeText.setText(bean.getPayType());
            holder.contentText.setVisibility(View.GONE);
            holder.seeText.setText("详情");
        }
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
    public TradeMessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_new_trade_message_list, viewGroup, false);
        return new TradeMessageViewHolder(v);
    }

    public void clear() {
        // Empties the list shared with the caller; items must not be null here.
        items.removeAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(TradeMessageItemClickListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public interface TradeMessageItemClickListener {
        void onItemClick(int position);
    }

    static class TradeMessageViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView contentText;
        TextView timeText;
        TextView seeText;
        TextView amtText;      //支付金额
        TextView payTypeText;  //支付类型
        ImageView unreadImage;

        public TradeMessageViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tv_item_message_title);
            contentText = (TextView) view.findViewById(R.id.tv_item_message_content);
            timeText = (TextView) view.findViewById(R.id.tv_item_message_time);
            seeText = (TextView) view.findViewById(R.id.tv_item_message_see);
            unreadImage = (ImageView) view.findViewById(R.id.img_unread);
            payTypeText = (TextView) view.findViewById(R.id.tv_item_message_payType);
            amtText = (TextView) view.findViewById(R.id.tv_item_message_amt);
        }
    }
}
