/*
 * Base adapter for the three region lists. It builds each row as a padded TextView in code and
 * colors the row at selectedPosition with the accent color and all others black. On a click it
 * stores the new position, redraws all rows and hands code, position and name to the subclass's
 * select. Subclasses only say how to read a code and a name from their bean type.
 */
package com.zenlemex.dumbo.widget.address.addressAdapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlemex.dumbo.R;

import java.util.List;

/**
 * 省市区列表的共同部分：点击一项后高亮它，并把 (View, 编码, 位置, 名称) 交给子类回调
 */
public abstract class RegionAdapter<T> extends RecyclerView.Adapter<RegionAdapter.ViewHolder> {

    private final Context context;
    private List<T> data;
    /**
     * -1 means no row is highlighted; setData resets it so each new list starts unselected.
     */
    private int selectedPosition = -1;

    RegionAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> data) {
        this.data = data;
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    abstract String codeOf(T bean);

    abstract String nameOf(T bean);

    /** 回调选中的一项 */
    abstract void select(View view, String code, int position, String name);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // 15dp converted to pixels, with vertical padding at two thirds of it, e.g. 45px at
        // density 3 gives 30px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding * 2 / 3, padding, padding * 2 / 3);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final T bean = data.get(position);
        holder.nameText.setText(nameOf(bean));
        holder.nameText.setTextColor(position == selectedPosition
                ? context.getResources().getColor(R.color.colorAccent) : Color.BLACK);
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // Redraws every row so the old highlight is cleared as the new one is set.
                notifyDataSetChanged();
                select(v, codeOf(bean), position, nameOf(bean));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setData, or after setData(null), the list shows no rows.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        ViewHolder(TextView v) {
            super(v);
            nameText = v;
        }
    }
}
