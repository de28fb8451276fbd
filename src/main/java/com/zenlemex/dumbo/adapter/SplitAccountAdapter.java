/*
 * Lists split-account orders, each row showing channel name, order number, paid amount, total
 * share, state and a round picture, and forwards row taps by index to an optional listener. The
 * constructor replaces the default empty list with the caller's list, which must not be null since
 * getItemCount reads its size directly. onCreateViewHolder always builds a SplitAccountViewHolder,
 * so the type check in onBindViewHolder always passes and bind fills the row. clearItems empties
 * the caller's list in place.
 */
package com.zenlemex.dumbo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.model.DimensionListBeans;
import com.zenlemex.dumbo.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SplitAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SplitAccountItemClickListener listener = null;
    /**
     * Holds the application context of the most recently built adapter. Every instance shares
     * it; rows use their own view's context for inflating and image loading.
     */
    public static Context context;
    /**
     * Public and reassignable; the constructor always overwrites this initial empty list with
     * mItems.
     */
    public List<DimensionListBeans.DataBean.ItemsBean.Item00Bean.OrderListBean>  items=new ArrayList<>();

    //constructor
    public SplitAccountAdapter(Context c, List<DimensionListBeans.DataBean.ItemsBean.Item00Bean.OrderListBean> mItems) {
        context = c.getApplicationContext();
        items=mItems;
    }

    public void clearItems(){
        // Empties the list object passed to the constructor, so the caller sees it empty too.
        items.removeAll(items);
        notifyDataSetChanged();
    }


    //item点击事件接口
    public interface SplitAccountItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(SplitAccountItemClickListener listener) {
        this.listener = listener;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        DimensionListBeans.DataBean.ItemsBean.Item00Bean.OrderListBean dataBean = items
                .get(position);
        if (holder instanceof SplitAccountViewHolder) {
            ((SplitAccountViewHolder) holder).bind(dataBean);
        }
        // The click handler is set for every row whatever its holder type and reports the position
        // captured at bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses item_adapter_split_account.
        RecyclerView.ViewHolder result;
        // Inflates with the parent's context.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        result = new SplitAccountViewHolder(
                inflater.inflate(R.layout.item_adapter_split_account, parent, false)
        );
        return result;
    }

    static class SplitAccountViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView orderNumView;
        TextView amountView;
        TextView priceView;
        TextView stateView;
        ImageView pictureView;

        public SplitAccountViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_detail_title);
            orderNumView = (TextView) itemView.findViewById(R.id.tv_detail_orderNum);
            amountView = (TextView) itemView.findViewById(R.id.tv_pay_money);
            priceView = (TextView) itemView.findViewById(R.id.tv_detail_price);
            stateView = (TextView) itemView.findViewById(R.id.tv_detail_tradeState);
            pictureView = (ImageView) itemView.findViewById(R.id.img_detail_picture);
            // Each freshly created row starts with a Boolean false tag.
            itemView.setTag(false);
        }

        public void bind( DimensionListBeans.DataBean.ItemsBean.Item00Bean.OrderListBean listBean) {
            titleView.setText(listBean.getChannelCodeName());
            // Labels are joined with values by string concatenation, so an order number X shows as
            // the label followed by X.
            orderNumView.setText("分账单号："+listBean.getMyrderNumber());
            amountView.setText("支付金额："+listBean.getAmt());
            priceView.setText(listBean.getSumMyAmt());
            // The state is shown as returned by getState, with no mapping to a label.
            stateView.setText(listBean.getState());
            ImageLoader.loadCircleImage(itemView.getContext(),listBean.getPicture(),pictureView,R.mipmap.img_shop_default_head,R.mipmap.img_shop_default_head);
        }
    }





}
