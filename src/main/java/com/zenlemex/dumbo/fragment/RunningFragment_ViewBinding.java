/*
 * Connects a RunningFragment to its inflated layout: the constructor looks up eighteen views by id
 * in source, stores each in a field of target, and attaches click handlers to five of them. unbind
 * later reverses all of it. The five clickable views are also kept in this object's own fields,
 * because unbind needs them to detach the listeners after the target's fields are cleared. An
 * instance can be unbound only once.
 */
package com.zenlemex.dumbo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.widget.MyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RunningFragment_ViewBinding<T extends RunningFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled. It becomes null once unbind has run, which is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener. The same view object also sits in
     * target.ImgRight.
     */
    private View viewToolbarRight;

    private View viewTvRunning;

    private View viewTvSplitAccount;

    private View viewBtnSplitAccountTwo;

    private View viewBtnSplitAccount;

    @UiThread
    public RunningFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.TvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'TvTitle'", TextView.class);
        // Clickable views are found and cast in two steps so the untyped View can be kept for the
        // listener and for viewToolbarRight.
        View view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'ImgRight' and method 'Click'");
        target.ImgRight = Utils.castView(view, R.id.toolbar_right, "field 'ImgRight'", ImageView.class);
        viewToolbarRight = view;
        // ButterKnife's debouncing listener drops clicks that arrive before the main thread runs
        // the re-enable step it posts after each accepted click. That flag is shared by all such
        // listeners, so a quick tap on another bound view can be dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", MyScrollView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_dealflow, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        // All four remaining clickable views route to target.onClick, which receives the tapped
        // view and has to tell them apart, for example by its id.
        view = Utils.findRequiredView(source, R.id.tv_running, "field 'tvRunning' and method 'onClick'");
        target.tvRunning = Utils.castView(view, R.id.tv_running, "field 'tvRunning'", TextView.class);
        viewTvRunning = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_split_account, "field 'tvSplitAccount' and method 'onClick'");
        target.tvSplitAccount = Utils.castView(view, R.id.tv_split_account, "field 'tvSplitAccount'", TextView.class);
        viewTvSplitAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvSplitAccount = Utils.findRequiredViewAsType(source, R.id.rv_split_account, "field 'rvSplitAccount'", RecyclerView.class);
        target.llSplitAccount = Utils.findRequiredViewAsType(source, R.id.ll_split_account, "field 'llSplitAccount'", LinearLayout.class);
        target.llSplitAccountIsShow = Utils.findRequiredViewAsType(source, R.id.ll_split_account_is_show, "field 'llSplitAccountIsShow'", LinearLayout.class);
        target.llSplitAccountTitle = Utils.findRequiredViewAsType(source, R.id.ll_split_account_title, "field 'llSplitAccountTitle'", LinearLayout.class);
        target.btnSplitAccountMoneyTwo = Utils.findRequiredViewAsType(source, R.id.btn_split_account_money_two, "field 'btnSplitAccountMoneyTwo'", TextView.class);
        target.btnSplitAccountNumberTwo = Utils.findRequiredViewAsType(source, R.id.btn_split_account_number_two, "field 'btnSplitAccountNumberTwo'", TextView.class);
        target.btnSplitAccountMoney = Utils.findRequiredViewAsType(source, R.id.btn_split_account_money, "field 'btnSplitAccountMoney'", TextView.class);
        target.btnSplitAccountNumber = Utils.findRequiredViewAsType(source, R.id.btn_split_account_number, "field 'btnSplitAccountNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_split_account_two, "field 'btnSplitAccountTwo' and method 'onClick'");
        target.btnSplitAccountTwo = Utils.castView(view, R.id.btn_split_account_two, "field 'btnSplitAccountTwo'", TextView.class);
        viewBtnSplitAccountTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_split_account, "field 'btnSplitAccount' and method 'onClick'");
        target.btnSplitAccount = Utils.castView(view, R.id.btn_split_account, "field 'btnSplitAccount'", TextView.class);
        viewBtnSplitAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls every field the constructor set, then detaches the five click listeners through the
     * views kept here. Without this, the anonymous listeners would keep referencing target from
     * the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws instead of touching the already-cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.TvTitle = null;
        target.ImgRight = null;
        target.scrollView = null;
        target.nestedScrollView = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvRunning = null;
        target.tvSplitAccount = null;
        target.rvSplitAccount = null;
        target.llSplitAccount = null;
        target.llSplitAccountIsShow = null;
        target.llSplitAccountTitle = null;
        target.btnSplitAccountMoneyTwo = null;
        target.btnSplitAccountNumberTwo = null;
        target.btnSplitAccountMoney = null;
        target.btnSplitAccountNumber = null;
        target.btnSplitAccountTwo = null;
        target.btnSplitAccount = null;

        viewToolbarRight.setOnClickListener(null);
        viewToolbarRight = null;
        viewTvRunning.setOnClickListener(null);
        viewTvRunning = null;
        viewTvSplitAccount.setOnClickListener(null);
        viewTvSplitAccount = null;
        viewBtnSplitAccountTwo.setOnClickListener(null);
        viewBtnSplitAccountTwo = null;
        viewBtnSplitAccount.setOnClickListener(null);
        viewBtnSplitAccount = null;

        // Clearing target last marks this binding as spent for the check above.
        this.target = null;
    }
}
