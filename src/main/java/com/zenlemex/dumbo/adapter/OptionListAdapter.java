/*
 * Backs a list of saved login accounts, showing each account's phone and name beside a delete
 * icon. Tapping delete removes the account from the in-memory list, asks AccountDao to delete it
 * by phone, has LoginActivity check whether the history is now empty, then refreshes the list. The
 * activity passed in must be a LoginActivity, because the constructor casts it to that type.
 */
package com.zenlemex.dumbo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.activity.LoginActivity;
import com.zenlemex.dumbo.db.AccountDao;
import com.zenlemex.dumbo.db.AccountEntity;

import java.util.ArrayList;

public class OptionListAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's list, so deletions change that list as well.
     */
    private ArrayList<AccountEntity> options = new ArrayList<>();
    /**
     * Used only to delete an account by phone when its delete icon is tapped.
     */
    AccountDao deleteCallback;
    private LoginActivity activity = null;

    public OptionListAdapter(Activity activity, ArrayList<AccountEntity> options, AccountDao deleteCallback) {
        this.activity = (LoginActivity)activity;
        this.deleteCallback = deleteCallback;
        this.options = options;
    }

    @Override
    public int getCount() {
        return options.size();
    }
    @Override
    public Object getItem(int i) {
        return options.get(i);
    }
    @Override
    public long getItemId(int i) {
        // The row's position doubles as its ID.
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        OptionViewHolder holder = null;
        // A row is inflated only when there is no recycled view to reuse. The holder rides in the
        // view's tag, so reused views skip the findViewById lookups.
        if (view == null) {
            holder = new OptionViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.option_item, null);

            holder.labelText = (TextView) view.findViewById(R.id.item_text);
            holder.nickText = (TextView) view.findViewById(R.id.nick);
            holder.deleteImage = (ImageView) view.findViewById(R.id.delImage);
            holder.itemLayout = (RelativeLayout) view.findViewById(R.id.rl_item);
            view.setTag(holder);
        } else {
            holder = (OptionViewHolder) view.getTag();
        }
        final AccountEntity account = options.get(i);

        holder.labelText.setText(account.getPhone());
        holder.nickText.setText(account.getName());

        // The account leaves the list before the database delete and before checkHistoryEmpty
        // runs. notifyDataSetChanged comes last, so the redraw reflects the removal.
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                options.remove(account);
                deleteCallback.deleteAccount(account.getPhone());
                activity.checkHistoryEmpty();
                notifyDataSetChanged();
            }
        });
        notifyDataSetChanged();

        return view;
    }

    /**
     * Caches a row's views; it is stored as the row's tag.
     */
    static class OptionViewHolder {
        TextView labelText;
        TextView nickText;
        ImageView deleteImage;
        RelativeLayout itemLayout;
    }
}
