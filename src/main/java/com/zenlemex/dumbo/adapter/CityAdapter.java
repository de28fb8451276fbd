/*
 * Shows one selectable row per city name and reports which city was tapped. setCities swaps in a
 * list and rebinds. Bind writes the city's name, then marks the row with a check and the accent
 * colour if its index equals selectedPosition, otherwise hides the check and uses black. A tap
 * records the row's layout position, rebinds all rows so the mark moves, and hands the tag,
 * position and city name to the listener.
 */
package com.zenlemex.dumbo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.model.AddressEntity;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CheckableTextViewHolder> {


    private List<AddressEntity.DataBean.CityBean> cities;
    private CityItemClickListener listener;
    private LayoutInflater inflater;
    /**
     * Defaults to 0, so the first city appears checked before any tap; setCities does not reset
     * it.
     */
    private int selectedPosition;
    private Context context;
    public CityAdapter(Context mContext) {
        inflater = LayoutInflater.from(mContext);
        context=mContext;
    }

    @Override
    public void onBindViewHolder(final CheckableTextViewHolder holder, final int position) {
        //设置TAG
        holder.itemView.setTag("1");
        holder.text.setText(cities.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = holder.getLayoutPosition();
                notifyDataSetChanged();
                // The name comes from the bind-time position while selectedPosition comes from
                // getLayoutPosition; the listener must be set first because it is called without a
                // null check.
                listener.onItemSelected(holder.itemView, (String) holder.itemView.getTag(), selectedPosition,cities.get(position).getName());
            }
        });
        if (position == selectedPosition){
            holder.checkMark.setVisibility(View.VISIBLE);
            holder.text.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.checkMark.setVisibility(View.GONE);
            holder.text.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    @Override
    public CheckableTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_area, parent, false);
        return new CheckableTextViewHolder(itemView);
    }

    public void setCities(List<AddressEntity.DataBean.CityBean> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cities==null?0:cities.size();
    }

    public interface CityItemClickListener {
        void onItemSelected(View view, String tag, int position,String name);
    }

    public void setOnItemClickListener(CityItemClickListener listener) {
        this.listener = listener;
    }
}
