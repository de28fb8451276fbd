/*
 * Lists prepaid card types, each row showing a card name, its stock count and a pay button. Two
 * optional listeners receive positions: the pay button reports taps on every row, while the stock
 * text reports them only when the stock is not "0". The caller's list is used directly, and a null
 * list counts as empty.
 */
package com.zenlemex.dumbo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.model.PrepaidCardTypeEntity;

import java.util.List;

public class PrepaidCardTypeAdapter extends RecyclerView.Adapter<PrepaidCardTypeAdapter.PrepaidCardViewHolder> {

    List<PrepaidCardTypeEntity.DataBean> data;
    public Context context;
    private OnItemClickListener onItemClickListener = null;
    private OnButtonClickListener onButtonClickListener = null;

    public PrepaidCardTypeAdapter(List<PrepaidCardTypeEntity.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(PrepaidCardViewHolder viewHolder, int position) {
        PrepaidCardTypeEntity.DataBean dataBean = data.get(position);
        viewHolder.nameText.setText(dataBean.getCardName() + "");
        // getBalcard must be non-null here. Example: stock "0" gives the text the code colour and
        // no listener; stock "3" gives it the color_007AFF colour and makes a tap report this
        // position.
        if (dataBean.getBalcard().equals("0")) {
            viewHolder.balanceText.setTextColor(context.getResources().getColor(R.color.code));
            // The listener has to be cleared, because a holder recycled from a row with stock
            // would otherwise keep that row's listener.
            viewHolder.balanceText.setOnClickListener(null);
        } else {
            viewHolder.balanceText.setTextColor(context.getResources().getColor(R.color.color_007AFF));
            viewHolder.balanceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onButtonClick(position);
                    }
                }
            });
        }
        // Label and count are joined as text, so a stock of 12 reads as the label, a space, then
        // 12.
        viewHolder.balanceText.setText("库存 " + dataBean.getBalcard());
        // Set on every row whatever the stock, using the position from this bind.
        viewHolder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public PrepaidCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_prepaid_card_type, viewGroup,
                false);
        return new PrepaidCardViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        onButtonClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class PrepaidCardViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView balanceText;
        Button payButton;

        public PrepaidCardViewHolder(View v) {
            super(v);
            nameText = (TextView) v.findViewById(R.id.tv_name);
            balanceText = (TextView) v.findViewById(R.id.tv_card_number_all);
            payButton = (Button) v.findViewById(R.id.btn_yes);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnButtonClickListener {
        void onButtonClick(int position);
    }
}
