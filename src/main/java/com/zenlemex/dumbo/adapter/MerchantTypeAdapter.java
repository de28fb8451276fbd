/*
 * Shows merchant service types, one text per row, and passes row taps by position to an optional
 * listener. The caller's list is used directly, and a null list counts as empty.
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
import com.zenlemex.dumbo.model.MerchantsTypeEntity;

import java.util.List;

public class MerchantTypeAdapter extends RecyclerView.Adapter<MerchantTypeAdapter.MerchantTypeViewHolder> {

    List<MerchantsTypeEntity.DataBean> data;
    public Context context;
    private OnItemClickListener onItemClickListener = null;

    public MerchantTypeAdapter(List<MerchantsTypeEntity.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(MerchantTypeViewHolder viewHolder, int position) {
        MerchantsTypeEntity.DataBean dataBean = data.get(position);
        // Appending an empty string turns the service value into text, so a null service is shown
        // as "null".
        viewHolder.typeText.setText(dataBean.getService() + "");

        // Listens on the row root and reports the position from this bind; a tap does nothing
        // while no listener is set.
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
    public MerchantTypeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_merchat_recycle, viewGroup,
                false);
        return new MerchantTypeViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Keeps the single text view so binding skips repeated lookups.
     */
    static class MerchantTypeViewHolder extends RecyclerView.ViewHolder {
        TextView typeText;

        public MerchantTypeViewHolder(View v) {
            super(v);
            typeText = (TextView) v.findViewById(R.id.tv_type);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
