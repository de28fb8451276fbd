/*
 * Lists stores with round head image, name, address, phone and contact name, and forwards row taps
 * by index to an optional listener. Rows whose parent id is 0 show a marker image; other rows hide
 * it but keep its space. The list passed to the constructor is held by reference and clearStores
 * empties it in place; a null list counts as zero rows, but clearStores needs a non-null one.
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
import com.zenlemex.dumbo.model.StoreListEntity;
import com.zenlemex.dumbo.util.ImageLoader;

import java.util.List;

public class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.StoreListViewHolder> {
    public Context context;
    List<StoreListEntity.DataBean.ListBean> stores;

    private StoreListItemClickListener listener = null;

    public StoreListAdapter(List<StoreListEntity.DataBean.ListBean> storeEntities, Context context) {
        this.stores = storeEntities;
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final StoreListViewHolder holder, final int position) {
        StoreListEntity.DataBean.ListBean storeEntity = stores.get(position);
        ImageLoader.loadCircleImage(context,storeEntity.getHeadPortrait(), holder.headView,R.mipmap.icon_merchant_head,R.mipmap.icon_merchant_head);
        // String.valueOf turns the parent id into text whatever its type, so 0 as a number or "0"
        // as text both match; a null id becomes "null" and hides the marker.
        if ("0".equals(String.valueOf(storeEntity.getParentId()))) {
            holder.totalView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the marker's space in the layout, unlike GONE.
            holder.totalView.setVisibility(View.INVISIBLE);
        }

        holder.shopNameView.setText(storeEntity.getStoreName());
        holder.addressView.setText(storeEntity.getAddress());
        holder.phoneView.setText(storeEntity.getLinkTel());
        holder.contactsView.setText(storeEntity.getLinkName());
        //添加监听器
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the bind-time index; taps are ignored until a listener is set.
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public StoreListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_storelist,
                        parent, false);
        StoreListViewHolder storeListViewHolder = new StoreListViewHolder(view);
        return storeListViewHolder;
    }

    public void clearStores() {
        // Removes every element from the shared list, which the caller's reference also sees.
        stores.removeAll(stores);
        notifyDataSetChanged();
    }

    /**
     * 定义一个Item事件监听接口
     */
    public interface StoreListItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(StoreListItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return stores == null ? 0 : stores.size();
    }

    static class StoreListViewHolder extends RecyclerView.ViewHolder {
        ImageView headView;
        ImageView totalView;
        TextView shopNameView;
        TextView auditStatusView;
        TextView addressView;
        TextView phoneView;
        TextView contactsView;
        TextView placeholderView;

        /**
         * Looks up the item_storelist views once per created holder, so binding only sets values.
         */
        public StoreListViewHolder(View itemView) {
            super(itemView);
            headView = itemView.findViewById(R.id.img_item_shop_head);
            totalView = itemView.findViewById(R.id.img_item_shop_total);
            auditStatusView = itemView.findViewById(R.id.tv_item_shop_audit_status);
            shopNameView = itemView.findViewById(R.id.tv_item_shop_name);
            addressView = itemView.findViewById(R.id.tv_item_shop_address);
            phoneView = itemView.findViewById(R.id.tv_item_shop_phone);
            contactsView = itemView.findViewById(R.id.tv_item_shop_contacts);
        }
    }
}
