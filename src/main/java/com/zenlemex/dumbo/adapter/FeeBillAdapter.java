/*
 * Renders bill rows of two kinds, settlement and withdrawal, in one layout whose label texts are
 * rewritten for each row. Each entry's flag picks the kind: "0" and any other unknown flag fill
 * the settlement labels and values, while "1" relabels the same views for a withdrawal and hides
 * the item layout. Because holders are recycled, each branch sets all four labels, the state text
 * and the layout visibility. Taps on the item layout go by position to an optional listener, and
 * clear() empties the caller's list in place.
 */
package com.zenlemex.dumbo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.model.FeeBillEntity;

import java.util.List;

public class FeeBillAdapter extends RecyclerView.Adapter<FeeBillAdapter.FeeBillViewHolder> {

    /**
     * Caller-owned list; each entry's getFlag must be non-null, since equals is called on it.
     */
    List<FeeBillEntity.DataBean.ListBean> data;
    public Context context;
    private OnItemClickListener onItemClickListener = null;

    public FeeBillAdapter(List<FeeBillEntity.DataBean.ListBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(FeeBillViewHolder viewHolder, int position) {

        FeeBillEntity.DataBean.ListBean dataBean = data.get(position);

        //flag 0:结算账单 1:提现账单 其余按结算账单显示
        if (dataBean.getFlag().equals("0")) {
            viewHolder.amountNameText.setText("交易金额：");
            viewHolder.shouldSettleNameText.setText("本月应结：");
            viewHolder.settlementNameText.setText("结算日期：");
            viewHolder.settlementNumberNameText.setText("结算单号：");
            viewHolder.stateText.setText("已结算");

            viewHolder.amountText.setText("￥" + dataBean.getAmtSum());
            viewHolder.shouldSettleText.setText("￥" + dataBean.getSettlementFee());
            viewHolder.settlementText.setText(dataBean.getTime());
            viewHolder.settlementNumberText.setText(dataBean.getOrderNumber());
            viewHolder.dateText.setText(dataBean.getDateTime());

            // Visibility must be set back here, because a recycled holder may come from a
            // withdrawal row where the layout was GONE.
            viewHolder.itemLayout.setVisibility(View.VISIBLE);
        } else if (dataBean.getFlag().equals("1")) {
            viewHolder.amountNameText.setText("提现金额：");
            viewHolder.shouldSettleNameText.setText("提现账户：");
            viewHolder.settlementNameText.setText("提现日期：");
            viewHolder.settlementNumberNameText.setText("提现单号：");
            viewHolder.stateText.setText("已提现");

            viewHolder.amountText.setText("￥" + dataBean.getSettlementFee());
            viewHolder.shouldSettleText.setText(dataBean.getBuLongName());
            viewHolder.settlementText.setText(dataBean.getTime());
            viewHolder.settlementNumberText.setText(dataBean.getOrderNumber());

            // Hiding the item layout also hides the view that receives row taps, so withdrawal
            // rows report no clicks.
            viewHolder.itemLayout.setVisibility(View.GONE);
        } else {
            // Unknown flags fall back to the settlement display, the same as the "0" branch.
            viewHolder.amountNameText.setText("交易金额：");
            viewHolder.shouldSettleNameText.setText("本月应结：");
            viewHolder.settlementNameText.setText("结算日期：");
            viewHolder.settlementNumberNameText.setText("结算单号：");
            viewHolder.stateText.setText("已结算");

            viewHolder.amountText.setText("￥" + dataBean.getAmtSum());
            viewHolder.shouldSettleText.setText("￥" + dataBean.getSettlementFee());
            viewHolder.settlementText.setText(dataBean.getTime());
            viewHolder.settlementNumberText.setText(dataBean.getOrderNumber());
            viewHolder.dateText.setText(dataBean.getDateTime());

            viewHolder.itemLayout.setVisibility(View.VISIBLE);
        }

        // The tap target is the item layout, not the row root, and it reports the position from
        // this bind.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public FeeBillViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_return_fee_bill_list, viewGroup,
                false);
        return new FeeBillViewHolder(view);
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

    static class FeeBillViewHolder extends RecyclerView.ViewHolder {
        //账单明细的名字
        TextView amountNameText;
        //账单明细的金额
        TextView amountText;
        //本月应结或提现账户的名字
        TextView shouldSettleNameText;
        //本月应结或提现账户名称
        TextView shouldSettleText;
        //账单明细的状态
        TextView stateText;
        //结算日期或者提现日期的名字
        TextView settlementNameText;
        //结算日期或者提现日期的时间
        TextView settlementText;
        //结算单号或者提现单号的名字
        TextView settlementNumberNameText;
        //结算单号或者提现单号
        TextView settlementNumberText;
        /**
         * Entry date, written only by the settlement branches.
         */
        TextView dateText;
        /**
         * Shown for settlement rows and hidden for withdrawal rows; also the tap target.
         */
        RelativeLayout itemLayout;

        public FeeBillViewHolder(View v) {
            super(v);
            amountNameText = (TextView) v.findViewById(R.id.tv_fee_bill_amt_name);
            amountText = (TextView) v.findViewById(R.id.tv_fee_bill_amt);
            shouldSettleNameText = (TextView) v.findViewById(R.id.tv_fee_bill_should_knot_name);
            shouldSettleText = (TextView) v.findViewById(R.id.tv_fee_bill_should_knot);

            stateText = (TextView) v.findViewById(R.id.tv_fee_bill_state);

            settlementNameText = (TextView) v.findViewById(R.id.tv_fee_bill_settlement_name);
            settlementText = (TextView) v.findViewById(R.id.tv_fee_bill_settlement);

            settlementNumberNameText = (TextView) v.findViewById(R.id.tv_fee_bill_settlement_number_name);
            settlementNumberText = (TextView) v.findViewById(R.id.tv_fee_bill_settlement_number);

            dateText = (TextView) v.findViewById(R.id.tv_fee_bill_date);
            itemLayout = (RelativeLayout) v.findViewById(R.id.rl_fee_bill);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
