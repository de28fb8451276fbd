/*
 * Binds staff entries to RecyclerView rows showing avatar, nickname, phone, role and online state,
 * with a delete button on each row. Taps are taken only from the delete button, which passes the
 * row position to the listener. addItems appends a page of entries to the end of the held list and
 * notifies only the inserted range, while clear empties the list and redraws everything. Each
 * holder saves the online label's original colors so that every bind can reset them before tinting
 * online staff blue.
 */
package com.zenlemex.dumbo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.model.PersonnelEntity;
import com.zenlemex.dumbo.util.ImageLoader;

import java.util.List;

//员工布局Adapter
public class PersonnelListAdapter extends RecyclerView.Adapter<PersonnelListAdapter.PersonnelViewHolder> {

    /**
     * Shared with the caller. Both addItems and clear change it in place, so it must not be null
     * for them.
     */
    List<PersonnelEntity.DataBean.ListBean> items;
    public Context context;
    private PersonnelItemClickListener listener = null;

    public PersonnelListAdapter(List<PersonnelEntity.DataBean.ListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void addItems(List<PersonnelEntity.DataBean.ListBean> list) {
        // Appends after the current last row. With 20 rows and 10 new entries, the entries go in
        // at index 20 and notifyItemRangeInserted(20, 10) redraws only positions 20 to 29.
        int lastIndex = this.items.size();
        this.items.addAll(lastIndex, list);
        notifyItemRangeInserted(lastIndex, list.size());
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(PersonnelViewHolder holder, final int position) {

        PersonnelEntity.DataBean.ListBean bean = items.get(position);
        ImageLoader.loadCircleImage(context, bean.getHeadImgUrl(), holder.avatarImage, R.mipmap.img_shop_default_head, R.mipmap.img_shop_default_head);
        holder.nameText.setText(bean.getNickName());
        holder.phoneText.setText(bean.getPhoneNum());

        // Role 1 shows shopowner and role 2 shows clerk, compared as text after appending ""; any
        // other value leaves the label as it was.
        if ("1".equals(bean.getClerkType() + "")) {
            holder.clerkTypeText.setText(context.getResources().getString(R.string.shopowner));
        } else if ("2".equals(bean.getClerkType() + "")) {
            holder.clerkTypeText.setText(context.getResources().getString(R.string.clerk));
        }

        // Starts from the colors saved at creation, since a recycled row may still carry the blue
        // of an online entry.
        holder.onlineText.setTextColor(holder.defaultOnlineColors);
        // Only isonline "1" shows online in load_blue; every other value shows offline in the
        // default colors.
        if ("1".equals(bean.getIsonline())) {
            holder.onlineText.setText(context.getResources().getString(R.string.online));
            holder.onlineText.setTextColor(context.getResources().getColor(R.color.load_blue));
        } else if ("0".equals(bean.getClerkType())) {
            holder.onlineText.setText(context.getResources().getString(R.string.offline));
        } else {
            holder.onlineText.setText(context.getResources().getString(R.string.offline));
        }
        // Only the delete button reports the position, captured when this bind ran; taps elsewhere
        // on the row do nothing.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }
    @Override
    public PersonnelViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_personnel_list, viewGroup, false);
        return new PersonnelViewHolder(v);
    }

    public void clear() {
        items.removeAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(PersonnelItemClickListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    public interface PersonnelItemClickListener {
        void onItemClick(int position);
    }

    static class PersonnelViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImage;
        TextView nameText;
        TextView phoneText;
        TextView clerkTypeText;
        TextView onlineText;
        Button deleteButton;
        /**
         * The online label's colors as defined in the layout, restored on every bind.
         */
        ColorStateList defaultOnlineColors;

        public PersonnelViewHolder(View view) {
            super(view);
            avatarImage = (ImageView) view.findViewById(R.id.img_item_personnel_head);
            nameText = (TextView) view.findViewById(R.id.tv_item_personnel_name);
            phoneText = (TextView) view.findViewById(R.id.tv_item_personnel_phone);
            clerkTypeText = (TextView) view.findViewById(R.id.tv_item_personnel_clerktype);
            onlineText = (TextView) view.findViewById(R.id.tv_item_personnel_isonline);
            deleteButton = (Button) view.findViewById(R.id.tv_item_personnel_delete);
            // Captured before any bind has tinted the label, so this holds the layout's own
            // colors.
            defaultOnlineColors = onlineText.getTextColors();
        }
    }
}
