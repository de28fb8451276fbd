/*
 * Assigns seven text and image views from the inflated layout to the fragment's fields, and routes
 * clicks on the business listings button and the chapter row to its Click method. Both click
 * listeners are DebouncingOnClickListener instances. The two clickable views are kept in fields so
 * that unbind can detach their listeners. unbind nulls the target reference first, then every
 * bound field, then the listeners.
 */
package com.zenlemex.dumbo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;

public class ContractorFragment_ViewBinding<T extends ContractorFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can clear this view's listener and release it.
   */
  private View listingsButton;

  private View chapterLayout;

  @UiThread
  public ContractorFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for both clickable views; each one is saved to its own field before the variable is
    // overwritten.
    View view;
    target.mTvChpterNumber = Utils.findRequiredViewAsType(source, R.id.tv_contractor_chapter_number, "field 'mTvChpterNumber'", TextView.class);
    target.mImgChpter = Utils.findRequiredViewAsType(source, R.id.img_contractor_chapter, "field 'mImgChpter'", ImageView.class);
    target.mSignedMonth = Utils.findRequiredViewAsType(source, R.id.tv_contractor_signed_this_month, "field 'mSignedMonth'", TextView.class);
    target.mSignedMonthTransaction = Utils.findRequiredViewAsType(source, R.id.tv_contractor_signed_this_month_transaction, "field 'mSignedMonthTransaction'", TextView.class);
    target.mSignedLastMonth = Utils.findRequiredViewAsType(source, R.id.tv_contractor_signed_last_month, "field 'mSignedLastMonth'", TextView.class);
    target.mSignedLastMonthTransaction = Utils.findRequiredViewAsType(source, R.id.tv_contractor_signed_last_month_transaction, "field 'mSignedLastMonthTransaction'", TextView.class);
    target.mSignedMerchants = Utils.findRequiredViewAsType(source, R.id.tv_contractor_signed_merchants, "field 'mSignedMerchants'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_contractor_business_listings, "method 'Click'");
    listingsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on, so Click can switch on its id.
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_chapter, "method 'Click'");
    chapterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChpterNumber = null;
    target.mImgChpter = null;
    target.mSignedMonth = null;
    target.mSignedMonthTransaction = null;
    target.mSignedLastMonth = null;
    target.mSignedLastMonthTransaction = null;
    target.mSignedMerchants = null;

    listingsButton.setOnClickListener(null);
    listingsButton = null;
    chapterLayout.setOnClickListener(null);
    chapterLayout = null;
  }
}
