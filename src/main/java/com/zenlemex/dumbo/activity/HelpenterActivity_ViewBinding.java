/*
 * Binds HelpenterActivity's toolbar, search rows, search field, list and refresh layout from its
 * layout. Clicks on the back icon, the default search row and the cancel text go to the activity's
 * Click method through debouncing listeners; the cancel text gets a listener only, with no field
 * on the activity. The three clicked views are stored here so unbind can detach their listeners
 * before dropping them. unbind also nulls every bound field and throws on a second call.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.view.MClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HelpenterActivity_ViewBinding<T extends HelpenterActivity> implements Unbinder {
  protected T target;

  private View viewToolbarLeft;

  /**
   * Holds the default search row, stored so its listener can be removed.
   */
  private View viewReSearch;

  private View viewHeplenterCancel;

  @UiThread
  public HelpenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // Bound as a plain View, so no cast is needed; the activity only recolours it in setupToolbar.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", MClearEditText.class);
    // The re_search id feeds mReDefSearch, the default search row, while re_input_search below
    // feeds mReSearch; Click switches on these ids to swap the two rows.
    view = Utils.findRequiredView(source, R.id.re_search, "field 'mReDefSearch' and method 'Click'");
    target.mReDefSearch = Utils.castView(view, R.id.re_search, "field 'mReDefSearch'", RelativeLayout.class);
    viewReSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mReSearch = Utils.findRequiredViewAsType(source, R.id.re_input_search, "field 'mReSearch'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_help, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The cancel text is looked up only to attach the listener; its click clears the search field
    // inside Click.
    view = Utils.findRequiredView(source, R.id.tv_heplenter_cancel, "method 'Click'");
    viewHeplenterCancel = view;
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
    // A null target means unbind already ran, so the views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.mView = null;
    target.mEtSearch = null;
    target.mReDefSearch = null;
    target.mReSearch = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Listeners are removed so the views no longer reference the anonymous listeners, and through
    // them the activity.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewReSearch.setOnClickListener(null);
    viewReSearch = null;
    viewHeplenterCancel.setOnClickListener(null);
    viewHeplenterCancel = null;

    this.target = null;
  }
}
