/*
 * Connects HomeFragment's view fields and its single Click handler to the views inside a root
 * view, and later disconnects them. The constructor looks up each view by id in source, casts it
 * to the field's declared type and stores it on target. Nine clickable views also get a debounced
 * listener that forwards to target.Click, and each of those views is kept in a private field.
 * unbind clears all of it and can run only once, since a second call throws; both methods are
 * marked for the UI thread.
 */
package com.zenlemex.dumbo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.widget.MyScrollView;
import com.zenlemex.dumbo.widget.marqueeview.MarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

/**
 * Generic over T so the same binding serves HomeFragment or a subclass of it; target holds the
 * fragment until unbind sets it to null.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here, apart from target's fields, so unbind can detach their
   * listeners even for ids such as li_gathering that have no field on the fragment.
   */
  private View viewToolbarRight;

  private View viewToolbarTextRight;

  private View viewToolbarHead;

  private View viewImgHomeAssetsSo;

  private View viewImgHomeFee;

  private View viewLiGatheringCode;

  private View viewLiGathering;

  private View viewLiStatement;

  private View viewImgHomeRecharge;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup and is stored in the matching private field before
    // its listener is set, so that field and the listener always refer to the same View.
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mMessagePic' and method 'Click'");
    target.mMessagePic = Utils.castView(view, R.id.toolbar_right, "field 'mMessagePic'", ImageView.class);
    viewToolbarRight = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, then calls doClick. Every listener in this class forwards to the same target.Click,
    // which receives the clicked View.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.toolbar_nickname, "field 'mNickName'", TextView.class);
    // include_view is bound as a plain View, so no cast is made and any view type is accepted for
    // that id.
    target.view = Utils.findRequiredView(source, R.id.include_view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.toolbar_text_right, "field 'mToolbarIncoming' and method 'Click'");
    target.mToolbarIncoming = Utils.castView(view, R.id.toolbar_text_right, "field 'mToolbarIncoming'", ImageView.class);
    viewToolbarTextRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.toolbar_phone, "field 'mPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_head, "field 'mHeadPic' and method 'Click'");
    target.mHeadPic = Utils.castView(view, R.id.toolbar_head, "field 'mHeadPic'", ImageView.class);
    viewToolbarHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home_assets_so, "field 'mAssetsSO' and method 'Click'");
    target.mAssetsSO = Utils.castView(view, R.id.img_home_assets_so, "field 'mAssetsSO'", ImageView.class);
    viewImgHomeAssetsSo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home_fee, "field 'mImgFee' and method 'Click'");
    target.mImgFee = Utils.castView(view, R.id.img_home_fee, "field 'mImgFee'", ImageView.class);
    viewImgHomeFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mTvReceiptsAmt = Utils.findRequiredViewAsType(source, R.id.tv_receiptsAmt, "field 'mTvReceiptsAmt'", TextView.class);
    target.mTvPenReceipts = Utils.findRequiredViewAsType(source, R.id.tv_penReceipts, "field 'mTvPenReceipts'", TextView.class);
    target.mTvRechargeAmt = Utils.findRequiredViewAsType(source, R.id.tv_rechargeAmt, "field 'mTvRechargeAmt'", TextView.class);
    target.mTvPenRecharge = Utils.findRequiredViewAsType(source, R.id.tv_penRecharge, "field 'mTvPenRecharge'", TextView.class);
    target.mTvWhiteScore = Utils.findRequiredViewAsType(source, R.id.tv_home_white_score, "field 'mTvWhiteScore'", TextView.class);
    target.mTvRedScore = Utils.findRequiredViewAsType(source, R.id.tv_home_red_score, "field 'mTvRedScore'", TextView.class);
    target.mTvBlueScore = Utils.findRequiredViewAsType(source, R.id.tv_home_blue_score, "field 'mTvBlueScore'", TextView.class);
    target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.tv_home_commission, "field 'mTvCommission'", TextView.class);
    target.mTvTasks = Utils.findRequiredViewAsType(source, R.id.tv_home_tasks, "field 'mTvTasks'", TextView.class);
    target.mTvSettlementFund = Utils.findRequiredViewAsType(source, R.id.tv_home_settlement_fund, "field 'mTvSettlementFund'", TextView.class);
    // mHomeAssetsLayout and mHsHomeAssets are bound as LinearLayout, whatever mHsHomeAssets' name suggests. The
    // layout must keep them LinearLayouts.
    target.mHomeAssetsLayout = Utils.findRequiredViewAsType(source, R.id.li_home_assets, "field 'mHomeAssetsLayout'", LinearLayout.class);
    target.mHsHomeAssets = Utils.findRequiredViewAsType(source, R.id.rl_home_blue, "field 'mHsHomeAssets'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", MyScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mBannerNet = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerNet'", XBanner.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    // From here on the views are only click sources: the fragment has no field for them, which is
    // why each description names just method 'Click'.
    view = Utils.findRequiredView(source, R.id.li_gathering, "method 'Click'");
    viewLiGathering = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_gathering_code, "method 'Click'");
    viewLiGatheringCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_statement, "method 'Click'");
    viewLiStatement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home_recharge, "method 'Click'");
    viewImgHomeRecharge = view;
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
    // Copying target to a local and checking it for null makes a second unbind call fail loudly
    // instead of silently doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twenty-five fragment fields set in the constructor are cleared, so the fragment no
    // longer references those views after unbinding.
    target.mMessagePic = null;
    target.mNickName = null;
    target.view = null;
    target.mToolbarIncoming = null;
    target.mTitle = null;
    target.mPhone = null;
    target.mHeadPic = null;
    target.mAssetsSO = null;
    target.mImgFee = null;
    target.mTvReceiptsAmt = null;
    target.mTvPenReceipts = null;
    target.mTvRechargeAmt = null;
    target.mTvPenRecharge = null;
    target.mTvWhiteScore = null;
    target.mTvRedScore = null;
    target.mTvBlueScore = null;
    target.mTvCommission = null;
    target.mTvTasks = null;
    target.mTvSettlementFund = null;
    target.mHomeAssetsLayout = null;
    target.mHsHomeAssets = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.mBannerNet = null;
    target.marqueeView = null;

    // Removing each listener breaks the reference from the view back to target through the
    // anonymous listener. These fields are non-null here because the constructor sets all nine of
    // them before unbind can run.
    viewToolbarRight.setOnClickListener(null);
    viewToolbarRight = null;
    viewToolbarTextRight.setOnClickListener(null);
    viewToolbarTextRight = null;
    viewToolbarHead.setOnClickListener(null);
    viewToolbarHead = null;
    viewImgHomeAssetsSo.setOnClickListener(null);
    viewImgHomeAssetsSo = null;
    viewImgHomeFee.setOnClickListener(null);
    viewImgHomeFee = null;
    viewLiGathering.setOnClickListener(null);
    viewLiGathering = null;
    viewLiGatheringCode.setOnClickListener(null);
    viewLiGatheringCode = null;
    viewLiStatement.setOnClickListener(null);
    viewLiStatement = null;
    viewImgHomeRecharge.setOnClickListener(null);
    viewImgHomeRecharge = null;

    // Clearing target last is what makes the already-cleared check above throw on any later call.
    this.target = null;
  }
}
