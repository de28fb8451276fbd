/*
 * Lists banks by their code name in a RecyclerView and forwards row taps to an optional listener.
 * The list is given once to the constructor and kept by reference. getItemCount treats a null list
 * as empty, while onBindViewHolder reads the row's entry and sets a click handler that reports the
 * index.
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
import com.zenlemex.dumbo.model.BankListEntity;

import java.util.List;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.BankListViewHolder> {
    public Context context;
    List<BankListEntity.DataBean> banks;

    /**
     * Null until setOnItemClickListener is called; taps are ignored until then.
     */
    private BankListItemClickListener listener = null;

    public BankListAdapter(List<BankListEntity.DataBean> bankEntities, Context context) {
        this.banks = bankEntities;
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final BankListViewHolder holder, final int position) {
        BankListEntity.DataBean bankEntity = banks.get(position);
        holder.nameView.setText(bankEntity.getCodeName());
        //添加监听器
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the position captured when this row was bound; if the list changes
                    // without a rebind, this index can differ from the row's current place.
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public BankListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchat_recycle,
                        parent, false);
        BankListViewHolder bankListViewHolder = new BankListViewHolder(view);
        return bankListViewHolder;
    }

    /**
     * 定义一个Item事件监听接口
     */
    public interface BankListItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(BankListItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return banks == null ? 0 : banks.size();
    }

    /**
     * Caches the name TextView from item_merchat_recycle so binding skips repeated lookups.
     */
    static class BankListViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public BankListViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_type);
        }
    }
}
