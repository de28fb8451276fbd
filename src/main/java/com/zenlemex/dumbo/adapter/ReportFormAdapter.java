/*
 * Lists per-store report rows with name, count, amount sum and round logo, and forwards row taps
 * by index to an optional listener. The adapter keeps the list handed to its constructor;
 * clearReports empties that same list and redraws. A null list counts as zero rows.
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
import com.zenlemex.dumbo.model.ReportFormEntity;
import com.zenlemex.dumbo.util.ImageLoader;

import java.util.List;

public class ReportFormAdapter extends RecyclerView.Adapter<ReportFormAdapter.ReportFormViewHolder> {
    public Context context;
    List<ReportFormEntity.DataBean.Items2Bean> reports;

    private ReportFormItemClickListener listener = null;

    public ReportFormAdapter(List<ReportFormEntity.DataBean.Items2Bean> reportFormEntities, Context context) {
        this.reports = reportFormEntities;
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final ReportFormViewHolder holder, final int position) {
        ReportFormEntity.DataBean.Items2Bean reportFormEntity = reports.get(position);
        holder.nameView.setText(reportFormEntity.getStoreName());
        // The count is joined with a unit suffix by string concatenation, so a count of 12 shows
        // as 12 followed by the suffix.
        holder.penView.setText(reportFormEntity.getStoreInfonumber() + "笔");
        holder.amountView.setText(reportFormEntity.getStoreInfoamtSum());
        // Loads the store's logo into the round image view using the adapter's context; both
        // fallback arguments are the same report icon.
        ImageLoader.loadCircleImage(context,reportFormEntity.getStoreLog(),holder.logoView,R.mipmap.icon_report_def,R.mipmap.icon_report_def);
        //添加监听器
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Taps are ignored until a listener is set; the index reported is the one
                    // captured at bind.
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public ReportFormViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_list,
                        parent, false);
        ReportFormViewHolder reportFormViewHolder = new ReportFormViewHolder(view);
        return reportFormViewHolder;
    }

    public void clearReports() {
        // Needs a non-null list; removing the list from itself clears it in place.
        reports.removeAll(reports);
        notifyDataSetChanged();
    }

    /**
     * 定义个Item事件监听接口
     */
    public interface ReportFormItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(ReportFormItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return reports == null ? 0 : reports.size();
    }

    /**
     * Holds the four views of item_category_list, found once when the holder is created.
     */
    static class ReportFormViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView penView;
        TextView amountView;
        ImageView logoView;

        public ReportFormViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_item_category_name);
            penView = view.findViewById(R.id.tv_item_category_pen);
            amountView = view.findViewById(R.id.tv_item_category_amt);
            logoView = view.findViewById(R.id.img_item_category_head);
        }
    }
}
