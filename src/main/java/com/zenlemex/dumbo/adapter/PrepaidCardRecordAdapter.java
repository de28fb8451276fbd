/*
 * Shows application records as four stacked text lines per row: card name, requested count, time,
 * and a review state mapped from its code. Rows are built in code. onCreateViewHolder creates the
 * text views through addText in screen order, and onBindViewHolder only sets their text.
 */
package com.zenlemex.dumbo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlemex.dumbo.model.PrepaidCardRecordEntity;

import java.util.List;

/**
 * 预付卡申请记录：卡名、申请张数、申请时间和审核状态
 */
public class PrepaidCardRecordAdapter extends RecyclerView.Adapter<PrepaidCardRecordAdapter.RecordViewHolder> {

    List<PrepaidCardRecordEntity.DataBean> data;
    public Context context;

    public PrepaidCardRecordAdapter(List<PrepaidCardRecordEntity.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecordViewHolder holder = new RecordViewHolder(row);
        // addText appends to row, so the call order fixes the top-to-bottom order of name, count,
        // time and state.
        holder.nameText = addText(row, 16, Color.BLACK);
        holder.numberText = addText(row, 14, Color.DKGRAY);
        holder.timeText = addText(row, 14, Color.GRAY);
        holder.stateText = addText(row, 14, Color.DKGRAY);
        return holder;
    }

    private TextView addText(LinearLayout row, int sizeSp, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        row.addView(textView);
        return textView;
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        PrepaidCardRecordEntity.DataBean dataBean = data.get(position);
        holder.nameText.setText(dataBean.getCardName());
        holder.numberText.setText("申请数量：" + dataBean.getCardNum());
        holder.timeText.setText("申请时间：" + dataBean.getCreateTime());
        // Example: state "1" shows 已通过, state "5" shows 5 unchanged, and a null state leaves the
        // line empty.
        holder.stateText.setText(stateText(dataBean.getState()));
    }

    /**
     * 与首页 yfkState 一致：0 审核中，1 已通过，2 已驳回；其他值原样显示
     */
    private String stateText(String state) {
        if ("0".equals(state)) {
            return "审核中";
        } else if ("1".equals(state)) {
            return "已通过";
        } else if ("2".equals(state)) {
            return "已驳回";
        }
        // Unknown codes, null included, are returned unchanged.
        return state;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The constructor leaves these fields null; onCreateViewHolder assigns all four before
     * returning the holder.
     */
    static class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView numberText;
        TextView timeText;
        TextView stateText;

        RecordViewHolder(LinearLayout v) {
            super(v);
        }
    }
}
