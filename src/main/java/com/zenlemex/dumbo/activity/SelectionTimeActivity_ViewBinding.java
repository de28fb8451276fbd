/*
 * Wires the date-selection screen to its activity. Ten fields receive views found by id, and six
 * clickable views each forward debounced clicks to one Click method, which tells them apart by
 * view id. Each clickable view is also kept in its own field so unbind can detach its listener.
 * unbind nulls the activity's fields, removes the six listeners and clears target, and a second
 * call throws because target is then null.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.view.PickTimeView;

public class SelectionTimeActivity_ViewBinding<T extends SelectionTimeActivity> implements Unbinder {
    protected T target;
    /**
     * One field per clickable view, used only by unbind to remove the listeners.
     */
    private View backView;
    private View completeView;
    private View selectView;
    private View startTimeView;
    private View endTimeView;
    private View clearView;

    @UiThread
    public SelectionTimeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, and the string names the field in that error.
        target.pvLayout = Utils.findRequiredViewAsType(source, R.id.pvLayout, "field 'pvLayout'", LinearLayout.class);
        target.LiYearMonthDay = Utils.findRequiredViewAsType(source, R.id.li_ymd, "field 'LiYearMonthDay'", LinearLayout.class);
        target.LiYearMonth = Utils.findRequiredViewAsType(source, R.id.li_ym, "field 'LiYearMonth'", LinearLayout.class);
        target.pickYearMonth = Utils.findRequiredViewAsType(source, R.id.pickTime, "field 'pickYearMonth'", PickTimeView.class);
        target.pickEndDate = Utils.findRequiredViewAsType(source, R.id.pickDate, "field 'pickEndDate'", PickTimeView.class);
        target.pickStartDate = Utils.findRequiredViewAsType(source, R.id.pickDate2, "field 'pickStartDate'", PickTimeView.class);
        target.tvSelectedStarttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tvSelectedStarttime'", TextView.class);
        target.tvSelectedEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvSelectedEndtime'", TextView.class);
        target.tvSelectedtime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvSelectedtime'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        // view is reused for each clickable view in turn, while the copy stored in the matching
        // field is what unbind later uses.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'Click'");
        backView = view;
        // All six listeners call the same Click, where the id of v decides the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete, "method 'Click'");
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.li_select, "method 'Click'");
        selectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.li_starttime, "method 'Click'");
        startTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.li_endtime, "method 'Click'");
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        // The reset view is wired like the others, and its branch in Click clears the labels and
        // stored dates.
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'Click'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields keeps the activity from holding views past unbind.
        target.pvLayout = null;
        target.LiYearMonthDay = null;
        target.LiYearMonth = null;
        target.pickYearMonth = null;
        target.pickEndDate = null;
        target.pickStartDate = null;
        target.tvSelectedStarttime = null;
        target.tvSelectedEndtime = null;
        target.tvSelectedtime = null;
        target.tvMonth = null;

        // Removing each listener releases the anonymous listener's hold on target, so the views no
        // longer keep the activity reachable.
        backView.setOnClickListener(null);
        backView = null;
        completeView.setOnClickListener(null);
        completeView = null;
        selectView.setOnClickListener(null);
        selectView = null;
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        clearView.setOnClickListener(null);
        clearView = null;

        this.target = null;
    }
}
