/*
 * Lists split-account entries with name, sized logo and a status label, and forwards row taps by
 * index to an optional listener. Each holder records the status view's layout text and colours
 * when created; every bind first restores them, then the status code branches override the text
 * and sometimes the colour. Because of that reset, a recycled row that showed a red pending label
 * and is rebound to a closed entry shows the layout colour instead of red. The list passed in is
 * kept as given, and a null list counts as zero rows.
 */
package com.zenlemex.dumbo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.model.SeparateAccountEntity;
import com.zenlemex.dumbo.util.ImageLoader;

import java.util.List;

public class SeparateAccountAdapter extends RecyclerView.Adapter<SeparateAccountAdapter.SeparateAccountViewHolder> {
    public Context context;
    private SeparateAccountItemClickListener listener = null;
    List<SeparateAccountEntity.DataBean> accounts;
    public SeparateAccountAdapter(List<SeparateAccountEntity.DataBean> accounts, Context context) {
        this.accounts = accounts;
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(SeparateAccountViewHolder holder, final int position) {
        SeparateAccountEntity.DataBean data = accounts.get(position);
        holder.nameView.setText(data.name);
        // Uses the sized loader rather than the circular one, with the empty-picture icon for both
        // fallback arguments.
        ImageLoader.loadImageSized(context,data.logo,holder.logoView,R.mipmap.ic_empty_picture,R.mipmap.ic_empty_picture);
        // Status codes map to labels: "-1" unauthorized, "0" set payee, "1" closed, "2" pending.
        // Any other code shows the label text and colour that the layout defines.
        holder.statusView.setText(holder.defaultStatusText);
        holder.statusView.setTextColor(holder.defaultStatusColors);
        // status must be non-null, since equals is called on it; an unknown code such as "3" skips
        // every branch.
        if(data.status.equals("-1")){
            holder.statusView.setText("未授权");
        }else if (data.status.equals("0")){
            // Only the "0" and "2" branches set a colour. The other branches use the colour
            // that the layout defines.
            holder.statusView.setText("设置收账方");
            holder.statusView.setTextColor(context.getColor(R.color.bu));
        }else if(data.status.equals("1")){
            holder.statusView.setText("关闭");
        }else if(data.status.equals("2")){
            // For status "2" both channels get red text; only the label differs, depending on
            // whether channelCode is exactly WECHAT, compared case-sensitively, and channelCode
            // must be non-null here.
            if(data.channelCode.equals("WECHAT")){
                holder.statusView.setText("申请中");
                holder.statusView.setTextColor(context.getColor(R.color.red));
            }else{
                holder.statusView.setText("待授权");
                holder.statusView.setTextColor(context.getColor(R.color.red));
            }
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the bind-time index; taps do nothing while no listener is set.
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public SeparateAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_separate, parent, false);
        SeparateAccountViewHolder separateAccountViewHolder=new SeparateAccountViewHolder(view);
        return separateAccountViewHolder;
    }

    public void setOnItemClickListener(SeparateAccountItemClickListener listener) {
        this.listener = listener;
    }

    static class SeparateAccountViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        TextView nameView;
        TextView statusView;
        /**
         * Captured once from the freshly inflated layout, before any bind has changed the view, so
         * these are the layout's own values.
         */
        CharSequence defaultStatusText;
        ColorStateList defaultStatusColors;

        public SeparateAccountViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.img_separate);
            nameView = itemView.findViewById(R.id.tv_separate_account);
            statusView = itemView.findViewById(R.id.tv_separate_unauthorized);
            defaultStatusText = statusView.getText();
            defaultStatusColors = statusView.getTextColors();
        }
    }

    @Override
    public int getItemCount() {
        return accounts == null ? 0 : accounts.size();
    }

    public interface SeparateAccountItemClickListener {
        void onItemClick(int position);
    }

}
