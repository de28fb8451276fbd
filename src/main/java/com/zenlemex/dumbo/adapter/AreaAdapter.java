/*
 * Shows one selectable row per city entry and reports taps to a listener. setAreas supplies the
 * list and rebinds every row. onBindViewHolder fills each row and marks the row whose index equals
 * selectedPosition with a visible check and the accent colour; other rows get a hidden check and
 * black text. A tap stores the tapped row's layout position, rebinds every row so only that row
 * stays marked, then passes the row's tag, position and shown text to the listener.
 */
package com.zenlemex.dumbo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.AddressEntity;

import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<CheckableTextViewHolder> {


    private List<AddressEntity.DataBean.CityBean> cities;
    private AreaItemClickListener listener;
    private LayoutInflater inflater;
    /**
     * Index of the checked row; it starts at 0, so row 0 shows as checked until a tap, and
     * setAreas does not reset it.
     */
    private int selectedPosition;
    private Context context;
    public AreaAdapter(Context mContext) {
        inflater = LayoutInflater.from(mContext);
        context=mContext;
    }

    @Override
    public void onBindViewHolder(final CheckableTextViewHolder holder, final int position) {
        //设置TAG
        holder.itemView.setTag("1");
        // Each pass overwrites the text, so a row ends up showing the last entry of its area list,
        // e.g. areas [A, B, C] show C; an empty area list sets no text here.
        for (int i=0;i<cities.get(position).getArea().size();i++){
            LogUtils.log("++++++++"+cities.get(position).getArea().get(i));
            holder.text.setText(cities.get(position).getArea().get(i));

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = holder.getLayoutPosition();
                notifyDataSetChanged();
                // The listener is called without a null check, so setOnItemClickListener must come
                // before any tap.
                listener.onItemSelected(holder.itemView, (String) holder.itemView.getTag(), selectedPosition,holder.text.getText().toString());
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

    public void setAreas(List<AddressEntity.DataBean.CityBean> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cities==null?0:cities.size();
    }

    public interface AreaItemClickListener {
        void onItemSelected(View view, String tag, int position,String name);
    }

    public void setOnItemClickListener(AreaItemClickListener listener) {
        this.listener = listener;
    }
}
