/*
 * Shows a mixed RecyclerView of performance records, where each Performer's itemType decides
 * between a daily summary (title) row and a single-order (content) row. getItemViewType passes
 * itemType to onCreateViewHolder, which inflates the content layout for 10 and the title layout
 * for any other value. onBindViewHolder then calls the matching holder's bind. Title rows reuse
 * Performer's fields for summary values: amt carries the date, time the income, orderNum the
 * count, head the refund total and payType the refund count. Taps on either kind of row reach the
 * listener by position.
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
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.model.Performer;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

//业绩订单布局
public class PerformerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list. getItemCount has no null check here,
     * so the list passed in must not be null.
     */
    public List<Performer> performers = new ArrayList<>();
    /**
     * Context used to inflate rows. Each instance keeps its own; the static nested holders load
     * images with their own view's context in bind().
     */
    public Context context;
    /**
     * Null until setOnItemClickListener runs; while null, taps do nothing.
     */
    private PerformerItemClickListener listener = null;

    //构造函数
    public PerformerListAdapter(Context context, List<Performer> performers) {
        this.context = context;
        this.performers = performers;
    }

    public void clear() {
        // Empties the shared list in place and redraws every row.
        performers.removeAll(performers);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(PerformerItemClickListener clickListener) {
        this.listener = clickListener;
    }

    //返回列表大小
    @Override
    public int getItemCount() {
        return performers.size();
    }

    //返回ItemType 用于区分不同界面的ViewHolder,是adapter的重写方法，返回int类型
    @Override
    public int getItemViewType(int position) {
        // This value becomes the viewType given to onCreateViewHolder. 10 yields a content row,
        // and any other value yields a title row.
        return performers.get(position).getItemType();
    }

    //数据的绑定,每个ViewHolder对应一套界面
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each holder is one of the two nested types, so exactly one bind runs for it.
        Performer performer = performers.get(position);
        //根据ViewHolder绑定数据
        if (holder instanceof PerformerContentViewHolder) {
            ((PerformerContentViewHolder) holder).bind(performer);
        }
        if (holder instanceof PerformerTitleViewHolder) {
            ((PerformerTitleViewHolder) holder).bind(performer);
        }
        // Applies to title rows as well as content rows, so a tap on a summary row also reports
        // its position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    //加载布局,该方法用于定义不同界面的ViewHolder内容
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        //Viewtype用于区分不同的item,该值为getItemViewType()方法返回值
        if (viewType == 10) {
            //定义内容ViewHolder
            return new PerformerContentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_adapter_content, viewGroup, false));
        }
        //定义标题ViewHolder
        return new PerformerTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_adapter_title, viewGroup, false));
    }

    //每个Holder对应一个ViewHolder,内容界面
    static class PerformerContentViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;         //付款类型
        TextView timeText;          //交易时间
        TextView priceText;         //交易价格
        TextView orderNumText;      //订单ID
        TextView tradeStateText;    //订单状态
        ImageView pictureImage;     //头像

        //构造函数
        public PerformerContentViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tv_detail_title);
            timeText = (TextView) view.findViewById(R.id.tv_detail_time);
            priceText = (TextView) view.findViewById(R.id.tv_detail_price);
            orderNumText = (TextView) view.findViewById(R.id.tv_detail_orderNum);
            tradeStateText = (TextView) view.findViewById(R.id.tv_detail_tradeState);
            pictureImage = (ImageView) view.findViewById(R.id.img_detail_picture);

            // The tag is false for content rows and true for title rows, so the kind of row can be
            // read from the view itself.
            view.setTag(false);
        }

        /**
         * The order number is prefixed with the odd_numbers string from the application, and the
         * avatar falls back to the default shop head image.
         */
        public void bind(Performer performer) {
            titleText.setText(performer.getPayType());          //付款类型
            priceText.setText(performer.getAmt());              //交易价格
            timeText.setText(performer.getTime());              //交易时间
            tradeStateText.setText(performer.getTradeState());  //交易状态
            orderNumText.setText(BaseApplication.getInstance().getString(R.string.odd_numbers) + performer.getOrderNum()); //订单ID
            ImageLoader.loadCircleImage(pictureImage.getContext(), performer.getHead(), pictureImage, R.mipmap.img_shop_default_head, R.mipmap.img_shop_default_head);
        }
    }

    //标题界面
    static class PerformerTitleViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;          //时间
        TextView incomeText;        //流水
        TextView numberText;        //笔数
        TextView refundText;        //退款流水
        TextView refundNumberText;  //退款流水笔数

        //构造函数
        public PerformerTitleViewHolder(View view) {
            super(view);
            dateText = (TextView) view.findViewById(R.id.tv_detail_date);
            incomeText = (TextView) view.findViewById(R.id.tv_detail_income);
            numberText = (TextView) view.findViewById(R.id.tv_detail_number);
            refundText = (TextView) view.findViewById(R.id.tv_detail_refund);
            refundNumberText = (TextView) view.findViewById(R.id.tv_detail_refund_number);

            // Marks title rows, as opposed to the false tag set on content rows.
            view.setTag(true);
        }

        public void bind(Performer performer) {
            // amt holds the date here and must not be null. When it equals
            // AppUtils.getPastDateString(0), the row reads 今日流水; any other date string is shown as
            // it is.
            if (performer.getAmt().equals(AppUtils.getPastDateString(0))){
                dateText.setText("今日流水");                              //若时间相同，就写为今日流水
            }else {
                dateText.setText(performer.getAmt());                     //日期
            }
            // The remaining summary values come from Performer fields named for order data.
            incomeText.setText(performer.getTime());                      //流水
            numberText.setText(performer.getOrderNum());                  //笔数
            refundText.setText(performer.getHead());                      //退款流水
            refundNumberText.setText(performer.getPayType());             //退款流水笔数
        }
    }

    public interface PerformerItemClickListener {
        void onItemClick(int position);
    }
}
