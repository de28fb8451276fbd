/*
 * Binds the layout views of a MerchantSignListActivity into its fields and sends clicks on the
 * toolbar's left and right images and the cancel button to the activity's Click method. The
 * constructor runs once on the UI thread against the inflated layout. unbind reverses it by
 * nulling the seven fields and detaching the three listeners, and it can be called only once.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.view.MClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MerchantSignListActivity_ViewBinding<T extends MerchantSignListActivity> implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; unbind sets it to null, and that is how a
   * second call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the other two view fields serve the same
   * purpose.
   */
  private View viewToolbarLeft;

  private View viewToolbarRight;

  private View viewBtnCancel;

  @UiThread
  public MerchantSignListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from source or the view has another class, so a
    // broken layout fails at bind time instead of leaving a null field.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarLeft = view;
    // Every listener here forwards to the same Click method, so that method must tell the sources
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mToolbarScreening' and method 'Click'");
    target.mToolbarScreening = Utils.castView(view, R.id.toolbar_right, "field 'mToolbarScreening'", ImageView.class);
    viewToolbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mSerach = Utils.findRequiredViewAsType(source, R.id.et_serach, "field 'mSerach'", MClearEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_merchanlist, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The cancel button has no field on the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'Click'");
    viewBtnCancel = view;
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
    // Throws on a second call, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.mToolbarScreening = null;
    target.view = null;
    target.mSerach = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Listeners are removed because each anonymous listener captures target, so the views would
    // otherwise keep the activity reachable.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewToolbarRight.setOnClickListener(null);
    viewToolbarRight = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;

    this.target = null;
  }
}
