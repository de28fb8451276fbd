/*
 * Wires CardDataQueryActivity's views the way ButterKnife does. The constructor looks up each
 * required view in source by id, casts it and stores it into a field of target. It also attaches
 * debounced click listeners that call the activity's two toolbar handlers. It keeps both clicked
 * views so that unbind can detach their listeners later. unbind then nulls every field and marks
 * the binding as cleared.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;

public class CardDataQueryActivity_ViewBinding<T extends CardDataQueryActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null as its "already cleared" marker.
   */
  protected T target;

  /**
   * Holds the toolbar_text view, despite its name, so that unbind can remove its listener.
   */
  private View toolImgRightView;

  private View toolbarBackView;

  @UiThread
  public CardDataQueryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted description appears in that error.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    View view;
    // One lookup serves both the mToolbarText field and the onToolbarTextClicked listener, so both
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.toolbar_text, "field 'mToolbarText' and method 'onToolbarTextClicked'");
    target.mToolbarText = Utils.castView(view, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    toolImgRightView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a posted reset has run
    // on the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarTextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'onFinishClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.title_rv, "field 'rvTitle'", RelativeLayout.class);
    target.tvCardNumberAll = Utils.findRequiredViewAsType(source, R.id.tv_card_number_all, "field 'tvCardNumberAll'", TextView.class);
    target.tvCardMoneyAll = Utils.findRequiredViewAsType(source, R.id.tv_card_money_all, "field 'tvCardMoneyAll'", TextView.class);
    target.tvCardTransactionMoneyAll = Utils.findRequiredViewAsType(source, R.id.tv_card_transaction_money_all, "field 'tvCardTransactionMoneyAll'", TextView.class);
    target.tvCardNumberToday = Utils.findRequiredViewAsType(source, R.id.tv_card_number_today, "field 'tvCardNumberToday'", TextView.class);
    target.tvCardMoneyToday = Utils.findRequiredViewAsType(source, R.id.tv_card_money_today, "field 'tvCardMoneyToday'", TextView.class);
    target.tvCardMoneyTransactionToday = Utils.findRequiredViewAsType(source, R.id.tv_card_money_transaction_today, "field 'tvCardMoneyTransactionToday'", TextView.class);
    target.tvCardMoneyTransactionYesterday = Utils.findRequiredViewAsType(source, R.id.tv_card_money_transaction_yesterday, "field 'tvCardMoneyTransactionYesterday'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarText = null;
    target.mToolbarBack = null;
    target.rvTitle = null;
    target.tvCardNumberAll = null;
    target.tvCardMoneyAll = null;
    target.tvCardTransactionMoneyAll = null;
    target.tvCardNumberToday = null;
    target.tvCardMoneyToday = null;
    target.tvCardMoneyTransactionToday = null;
    target.tvCardMoneyTransactionYesterday = null;

    // Listeners are detached through the kept references before those references are dropped;
    // after nulling they could no longer be reached.
    toolImgRightView.setOnClickListener(null);
    toolImgRightView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;

    this.target = null;
  }
}
