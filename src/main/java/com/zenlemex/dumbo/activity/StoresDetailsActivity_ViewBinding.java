/*
 * Binds StoresDetailsActivity's view fields to layout views by id and routes clicks on seven of
 * them to target.Click through debouncing listeners; unbind reverses both steps. Each clickable
 * view is also kept in a field of this class so unbind can detach its listener.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;

/**
 * T is the bound activity type; target stays non-null from the constructor until unbind.
 */
public class StoresDetailsActivity_ViewBinding<T extends StoresDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the toolbar_left view so unbind can clear its listener; the fields below do the same for
   * the other clickable views.
   */
  private View view2131231545;

  private View view2131231851;

  private View view2131231849;

  private View view2131231092;

  private View view2131231565;

  private View view2131231852;

  private View view2131231848;

  @UiThread
  public StoresDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // One local view is reused per id: it is found once, cast into the activity's field, kept here
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    view2131231545 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to Click, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_stores_details_head, "field 'mStoresHead' and method 'Click'");
    target.mStoresHead = Utils.castView(view, R.id.img_stores_details_head, "field 'mStoresHead'", ImageView.class);
    view2131231851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // The merchant number takes no clicks, so it is only cast into its field and not kept here.
    target.mStoresMerchantNo = Utils.findRequiredViewAsType(source, R.id.tv_stores_details_merchantNo, "field 'mStoresMerchantNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_stores_details_name, "field 'mStoresName' and method 'Click'");
    target.mStoresName = Utils.castView(view, R.id.tv_stores_details_name, "field 'mStoresName'", TextView.class);
    view2131231849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stores_details_region, "field 'mStoresRegion' and method 'Click'");
    target.mStoresRegion = Utils.castView(view, R.id.tv_stores_details_region, "field 'mStoresRegion'", TextView.class);
    view2131231092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stores_details_address, "field 'mStoresAddress' and method 'Click'");
    target.mStoresAddress = Utils.castView(view, R.id.tv_stores_details_address, "field 'mStoresAddress'", TextView.class);
    view2131231565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stores_details_contact, "field 'mStoresContact' and method 'Click'");
    target.mStoresContact = Utils.castView(view, R.id.tv_stores_details_contact, "field 'mStoresContact'", TextView.class);
    view2131231852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv__stores_details_phone, "field 'mStoresPhone' and method 'Click'");
    target.mStoresPhone = Utils.castView(view, R.id.tv__stores_details_phone, "field 'mStoresPhone'", TextView.class);
    view2131231848 = view;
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
    // A second unbind throws here because the first call nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's view fields so it no longer holds the views.
    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.mStoresHead = null;
    target.mStoresMerchantNo = null;
    target.mStoresName = null;
    target.mStoresRegion = null;
    target.mStoresAddress = null;
    target.mStoresContact = null;
    target.mStoresPhone = null;

    // Clears each listener, since every anonymous listener refers to target.
    view2131231545.setOnClickListener(null);
    view2131231545 = null;
    view2131231851.setOnClickListener(null);
    view2131231851 = null;
    view2131231849.setOnClickListener(null);
    view2131231849 = null;
    view2131231092.setOnClickListener(null);
    view2131231092 = null;
    view2131231565.setOnClickListener(null);
    view2131231565 = null;
    view2131231852.setOnClickListener(null);
    view2131231852 = null;
    view2131231848.setOnClickListener(null);
    view2131231848 = null;

    // Marks the bindings as cleared for the check above.
    this.target = null;
  }
}
