/*
 * Binds a list of receiver accounts to RecyclerView rows, each showing a name, a number and a
 * delete button. The adapter keeps the caller's list itself, so clear() empties that same list.
 * Row taps and delete taps are passed by position to listeners the caller registers, and a tap
 * does nothing while its listener is unset.
 */
package com.zenlemex.dumbo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.model.AccountReceiverEntity;

import java.util.List;

public class AccountReceiverAdapter extends RecyclerView.Adapter<AccountReceiverAdapter.ReceiverViewHolder> {

    /**
     * Caller-owned list used as is; getItemCount treats null as empty, but onBindViewHolder and
     * clear need it non-null.
     */
    List<AccountReceiverEntity.DataBean> data;
    public Context context;
    private OnItemClickListener onItemClickListener = null;
    private OnDeleteClickListener onDeleteClickListener = null;

    public AccountReceiverAdapter(List<AccountReceiverEntity.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(ReceiverViewHolder viewHolder, int position) {
        AccountReceiverEntity.DataBean dataBean = data.get(position);
        //支付宝显示支付宝名称和账号，其余显示商户名称和编号
        if (dataBean.channelCode.equals("ALIPAY")) {
            viewHolder.nameText.setText(dataBean.alipayName);
            viewHolder.numberText.setText(dataBean.alipayAccount);
        } else {
            viewHolder.nameText.setText(dataBean.merchantName);
            viewHolder.numberText.setText(dataBean.merchantCode);
        }
        // Both listeners capture the position passed to this bind; a row that moves without being
        // rebound keeps reporting its old position.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.onDeleteClick(position);
                }
            }
        });
    }

    @Override
    public ReceiverViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_receiver, viewGroup, false);
        return new ReceiverViewHolder(view);
    }

    public void clear() {
        // Removing the list's own elements leaves the shared list empty, then every row is
        // redrawn.
        data.removeAll(data);
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        onDeleteClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the row's views once per inflation, so binding does not search the layout again.
     */
    static class ReceiverViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView numberText;
        Button deleteButton;
        RelativeLayout itemLayout;

        public ReceiverViewHolder(View v) {
            super(v);
            nameText = (TextView) v.findViewById(R.id.tv_receiver_name);
            numberText = (TextView) v.findViewById(R.id.tv_receiver_number);
            deleteButton = (Button) v.findViewById(R.id.tv_receiver_delete);
            itemLayout = (RelativeLayout) v.findViewById(R.id.rl_receiver);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }
}
