/*
 * Binds CardActivity's twelve view fields from a source view. It also attaches click listeners to
 * toolbar_left, btn_bing and tv_perfect, and each listener forwards to the activity's Click
 * method, which switches on the view id. unbind clears the fields, removes those three listeners
 * and drops the target, so it may run only once per binding.
 */
package com.zenlemex.dumbo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;

public class CardActivity_ViewBinding<T extends CardActivity> implements Unbinder {
  protected T target;

  /**
   * backView, bingView and perfectView keep the three clickable views so that unbind can detach
   * their listeners.
   */
  private View backView;

  private View bingView;

  private View perfectView;

  @UiThread
  public CardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view is of another class; the quoted
    // text names the field in that error.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    View view;
    // Views that are both a field and a click source are fetched once with findRequiredView and
    // then cast, so the same object gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling Click with the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Click(clickedView);
      }
    });
    target.mCardLogo = Utils.findRequiredViewAsType(source, R.id.img_card_logo, "field 'mCardLogo'", ImageView.class);
    target.mNewCardLogo = Utils.findRequiredViewAsType(source, R.id.img_new_card_logo, "field 'mNewCardLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_bing, "field 'mBing' and method 'Click'");
    target.mBing = Utils.castView(view, R.id.btn_bing, "field 'mBing'", Button.class);
    bingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Click(clickedView);
      }
    });
    target.mCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mCardName'", TextView.class);
    target.mNewCardName = Utils.findRequiredViewAsType(source, R.id.tv_new_card_name, "field 'mNewCardName'", TextView.class);
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mCardNumber'", TextView.class);
    target.mNewCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_new_card_number, "field 'mNewCardNumber'", TextView.class);
    target.mCardAuditProgress = Utils.findRequiredViewAsType(source, R.id.tv_new_audit_progress, "field 'mCardAuditProgress'", TextView.class);
    // tv_perfect is bound as a TextView and is also clickable; CardActivity shows or hides it
    // according to newFlag.
    view = Utils.findRequiredView(source, R.id.tv_perfect, "field 'mCardPerfect' and method 'Click'");
    target.mCardPerfect = Utils.castView(view, R.id.tv_perfect, "field 'mCardPerfect'", TextView.class);
    perfectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Click(clickedView);
      }
    });
    // mAddCard gets no listener here; showCardList only shows or hides it.
    target.mAddCard = Utils.findRequiredViewAsType(source, R.id.li_add_card, "field 'mAddCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind sees a null target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.mCardLogo = null;
    target.mNewCardLogo = null;
    target.mBing = null;
    target.mCardName = null;
    target.mNewCardName = null;
    target.mCardNumber = null;
    target.mNewCardNumber = null;
    target.mCardAuditProgress = null;
    target.mCardPerfect = null;
    target.mAddCard = null;

    // Listeners are removed so the views stop calling into the activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    bingView.setOnClickListener(null);
    bingView = null;
    perfectView.setOnClickListener(null);
    perfectView = null;

    // Clearing target last is what marks this binding as used.
    this.target = null;
  }
}
