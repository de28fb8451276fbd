/*
 * Displays charge records, each row with a round channel image, pay type, order number, fee,
 * creation time, amount and trade state. Each bind loads the image through ImageLoader with the
 * same drawable for both fallback arguments, then sets the texts straight from the entry's
 * getters, adding fixed label prefixes for the order and the fee. Row taps go by position to an
 * optional listener, and clear() empties the caller's list in place.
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
import com.zenlemex.dumbo.model.ReturnChargeEntity;
import com.zenlemex.dumbo.util.ImageLoader;

import java.util.List;

public class ReturnChargeAdapter extends RecyclerView.Adapter<ReturnChargeAdapter.ReturnChargeViewHolder> {

    /**
     * Caller-owned list; null counts as empty for getItemCount, but binding and clear need it
     * non-null.
     */
    List<ReturnChargeEntity.DataBean.ListBean> data;
    public Context context;
    private OnItemClickListener onItemClickListener = null;

    public ReturnChargeAdapter(List<ReturnChargeEntity.DataBean.ListBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(ReturnChargeViewHolder viewHolder, int position) {
        ReturnChargeEntity.DataBean.ListBean dataBean = data.get(position);
        //渠道头像
        ImageLoader.loadCircleImage(context, dataBean.getPicture(), viewHolder.logoView,
                R.mipmap.icon_return_charge_head, R.mipmap.icon_return_charge_head);
        viewHolder.titleText.setText(dataBean.getPayType());
        // Only the order and fee get prefixes; amount, time and state are shown exactly as the
        // entry gives them.
        viewHolder.orderText.setText("单号：" + dataBean.getOrderNum());
        viewHolder.feeText.setText("手续费：" + dataBean.getFeeAmt());
        viewHolder.timeText.setText(dataBean.getCreateTime());
        viewHolder.payAmountText.setText(dataBean.getAmt());
        viewHolder.statusText.setText(dataBean.getTradeState());
        // A tap anywhere on the row reports the position from this bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public ReturnChargeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_return_charge_list, viewGroup,
                false);
        return new ReturnChargeViewHolder(view);
    }

    public void clear() {
        // Empties the shared list in place and redraws all rows.
        data.removeAll(data);
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the seven row views once per inflation, so binding does not search the layout
     * again.
     */
    static class ReturnChargeViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        TextView titleText;
        TextView orderText;
        TextView timeText;
        TextView feeText;
        TextView payAmountText;
        TextView statusText;

        public ReturnChargeViewHolder(View v) {
            super(v);
            logoView = (ImageView) v.findViewById(R.id.img_return_change_logo);
            titleText = (TextView) v.findViewById(R.id.tv_return_change_title);
            orderText = (TextView) v.findViewById(R.id.tv_return_change_order);
            timeText = (TextView) v.findViewById(R.id.tv_return_change_time);
            feeText = (TextView) v.findViewById(R.id.tv_return_change_fee);
            payAmountText = (TextView) v.findViewById(R.id.tv_return_change_pay_amt);
            statusText = (TextView) v.findViewById(R.id.tv_return_change_status);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
