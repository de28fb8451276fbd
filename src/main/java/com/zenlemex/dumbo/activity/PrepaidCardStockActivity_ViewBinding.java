/*
 * Binds the views of PrepaidCardStockActivity from a source view and wires debounced click
 * handlers for the toolbar back icon, the clear-search icon and the search button. The constructor
 * fills the target's fields and keeps each clickable view, so that unbind can later detach its
 * listener. unbind clears the fields, the listeners and then the target reference, so it can run
 * only once per binding.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;

public class PrepaidCardStockActivity_ViewBinding<T extends PrepaidCardStockActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the back icon's click listener.
   */
  private View toolbarBackView;

  private View deleteView;

  private View searchButtonView;

  @UiThread
  public PrepaidCardStockActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    // findRequiredView throws if the id is absent from the layout, and the quoted description goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'onFinishClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    toolbarBackView = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, so a quick double
    // tap calls onFinishClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.title_rv, "field 'rvTitle'", RelativeLayout.class);
    target.rvPrepaidCardStock = Utils.findRequiredViewAsType(source, R.id.rv_prepaid_card_stock, "field 'rvPrepaidCardStock'", RecyclerView.class);
    target.llNoDate = Utils.findRequiredViewAsType(source, R.id.ll_no_date, "field 'llNoDate'", LinearLayout.class);
    target.edPrepaidSearch = Utils.findRequiredViewAsType(source, R.id.ed_prepaid_search, "field 'edPrepaidSearch'", EditText.class);
    // Tapping the delete icon calls onClearSearchClicked, not a delete-named method.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClearSearchClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearSearchClicked();
      }
    });
    // The search button has no field on the target, so only its view is kept here, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onBtnSearchClicked'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSearchClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind lands here, because the target reference is cleared at the end of
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarText = null;
    target.mToolbarBack = null;
    target.rvTitle = null;
    target.rvPrepaidCardStock = null;
    target.llNoDate = null;
    target.edPrepaidSearch = null;
    target.ivDelete = null;

    // Removing the listeners stops later taps from reaching an activity whose fields are now null.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;

    // The target reference is cleared last, so the guard above catches any repeat call.
    this.target = null;
  }
}
