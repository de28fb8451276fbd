/*
 * Shows each stock card as a white row, with its name above a "卡号：" line. onCreateViewHolder
 * builds both text views in code and stores them in the holder, and onBindViewHolder only changes
 * their text.
 */
package com.zenlemex.dumbo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlemex.dumbo.model.PrepaidCardStockEntity;

import java.util.List;

/**
 * 预付卡库存：每张卡的卡名和卡号
 */
public class PrepaidCardStockAdapter extends RecyclerView.Adapter<PrepaidCardStockAdapter.StockViewHolder> {

    List<PrepaidCardStockEntity.DataBean> data;
    public Context context;

    public PrepaidCardStockAdapter(List<PrepaidCardStockEntity.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public StockViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        // 15 dp of padding: at density 3 that is 45 px on each side.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        StockViewHolder holder = new StockViewHolder(row);
        // The name is added first, so it sits above the number in the vertical row.
        holder.nameText = new TextView(context);
        holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        holder.nameText.setTextColor(Color.BLACK);
        row.addView(holder.nameText);
        holder.numberText = new TextView(context);
        holder.numberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        holder.numberText.setTextColor(Color.DKGRAY);
        row.addView(holder.numberText);
        return holder;
    }

    @Override
    public void onBindViewHolder(StockViewHolder holder, int position) {
        PrepaidCardStockEntity.DataBean dataBean = data.get(position);
        holder.nameText.setText(dataBean.getCardName());
        holder.numberText.setText("卡号：" + dataBean.getCardNumber());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return data == null ? 0 : data.size();
    }

    /**
     * The constructor leaves both fields null; onCreateViewHolder assigns them before returning
     * the holder.
     */
    static class StockViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView numberText;

        StockViewHolder(LinearLayout v) {
            super(v);
        }
    }
}
