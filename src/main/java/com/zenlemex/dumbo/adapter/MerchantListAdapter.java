/*
 * Binds merchant records into RecyclerView rows. onCreateViewHolder inflates item_merchant_list
 * and MerchantViewHolder caches its child views. onBindViewHolder then fills those views from the
 * record at a position, formatting the creation time and trade amount and turning the status code
 * into a label. The list is the constructor's own object, so clear() empties the caller's list
 * too, and a null list counts as zero rows. Row taps go to whichever listener
 * setOnItemClickListener last stored, because the click handler reads the field when tapped rather
 * than at bind time.
 */
package com.zenlemex.dumbo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.model.MerchantListEntity;
import com.zenlemex.dumbo.util.AmountFormatter;
import com.zenlemex.dumbo.util.DateFormatUtils;
import com.zenlemex.dumbo.util.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;

//商户列表Adapter
public class MerchantListAdapter extends RecyclerView.Adapter<MerchantListAdapter.MerchantViewHolder> {

    /**
     * Backing rows, held by reference: read by position in onBindViewHolder and emptied in place
     * by clear().
     */
    List<MerchantListEntity.DataBean.ListBean> items;
    public Context context;
    /**
     * Stays null until setOnItemClickListener runs; while it is null, tapping a row does nothing.
     */
    private MerchantItemClickListener listener = null;

    public MerchantListAdapter(List<MerchantListEntity.DataBean.ListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    //字符串日期转时间戳
    public static String parseDateToSeconds(String strDate, String format) {
        // Parses strDate with the given SimpleDateFormat pattern and keeps whole seconds by
        // integer division, so a parse result of 100500 ms becomes "100". An invalid pattern or
        // unparseable text is printed and turned into an empty string, so callers must check for
        // "" before using the result as a number.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(strDate).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(MerchantViewHolder holder, final int position) {

        // Each call reads the record fresh, so every field below is set on every bind and a
        // recycled row shows nothing from its previous record.
        MerchantListEntity.DataBean.ListBean bean = items.get(position);
        ImageLoader.loadCircleImage(context, bean.getDoorphoto(), holder.logoImage, R.mipmap.icon_merchant_head, R.mipmap.icon_merchant_head);
        holder.nameText.setText(bean.getMerchantName());
        // TextUtils.isEmpty treats both null and "" as empty, and either case writes ""
        // explicitly.
        if (TextUtils.isEmpty(bean.getMerchantCode())) {
            holder.merchantIdText.setText("");
        } else {
            holder.merchantIdText.setText(bean.getMerchantCode());
        }
        // Appending "" passes the creation time as text, which is the form
        // DateFormatUtils.formatMillisString takes.
        holder.timeText.setText(DateFormatUtils.formatMillisString(bean.getCreateTime() + ""));
        holder.scoreText.setText(bean.getTradNum());
        holder.phoneText.setText(bean.getLinkTel());
        // If formatting fails, the exception is logged and moneyText is cleared.
        try {
            holder.moneyText.setText(AmountFormatter.formatAmount(BaseApplication.getInstance(), bean.getTradMoney()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.moneyText.setText("");
        }

        // The status is compared as text after appending "", so the match works whether getStatus
        // returns a number or a string. Codes 0 to 5 pick fixed labels; for example, 3 shows 审核中.
        // Any other value, including a null status that becomes "null", falls through to the
        // merchant_exception string resource.
        if ("0".equals(bean.getStatus() + "")) {
            holder.statusText.setText("已通过");
        } else if ("1".equals(bean.getStatus() + "")) {
            holder.statusText.setText("已冻结");
        } else if ("2".equals(bean.getStatus() + "")) {
            holder.statusText.setText("已拒绝");
        } else if ("3".equals(bean.getStatus() + "")) {
            holder.statusText.setText("审核中");
        } else if ("4".equals(bean.getStatus() + "")) {
            holder.statusText.setText("已注销");
        } else if ("5".equals(bean.getStatus() + "")) {
            holder.statusText.setText("待完善");
        } else {
            holder.statusText.setText(context.getResources().getString(R.string.merchant_exception));
        }

        // A fresh listener replaces the one from the row's earlier use and reports the position
        // captured when this bind ran.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public MerchantViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_merchant_list, viewGroup, false);
        return new MerchantViewHolder(v);
    }

    /**
     * Removes every element from the shared list, then redraws all rows because the whole range
     * changed.
     */
    public void clear() {
        items.removeAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(MerchantItemClickListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list yields 0, so the RecyclerView shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    public interface MerchantItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks each child view up once per inflated row, so later binds reuse these references
     * without searching the layout.
     */
    static class MerchantViewHolder extends RecyclerView.ViewHolder {
        ImageView logoImage;
        TextView nameText;
        TextView merchantIdText;
        TextView timeText;
        TextView scoreText;
        TextView moneyText;
        TextView statusText;
        TextView phoneText;

        public MerchantViewHolder(View view) {
            super(view);
            logoImage = (ImageView) view.findViewById(R.id.img_merchant_logo);
            nameText = (TextView) view.findViewById(R.id.tv_merchant_name);
            merchantIdText = (TextView) view.findViewById(R.id.tv_merchant_merid);
            timeText = (TextView) view.findViewById(R.id.tv_merchant_time);
            scoreText = (TextView) view.findViewById(R.id.tv_merchant_trading_score);
            moneyText = (TextView) view.findViewById(R.id.tv_merchant_trading_money);
            statusText = (TextView) view.findViewById(R.id.tv_merchant_status);
            phoneText = (TextView) view.findViewById(R.id.tv_merchant_phone);
        }
    }
}
