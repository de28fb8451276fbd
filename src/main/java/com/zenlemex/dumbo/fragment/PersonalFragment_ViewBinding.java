/*
 * Connects the views of the personal layout to PersonalFragment. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and gives the thirteen clickable rows a
 * DebouncingOnClickListener that forwards to the fragment's Click method. It keeps its own
 * reference to each clickable row so that unbind can detach the listeners later. unbind clears
 * every field it set and every listener, then clears target, so a second call throws
 * IllegalStateException.
 */
package com.zenlemex.dumbo.fragment;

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

/**
 * T lets the binding serve PersonalFragment or a subclass, since every field and method it touches
 * is reached through T.
 */
public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null target is how unbind detects a
   * second call.
   */
  protected T target;

  /**
   * Each View field below keeps one clickable row so that unbind can remove its listener. Rows
   * without a fragment field, such as rl_account_info, are held only here.
   */
  private View personChapterView;

  private View buView;

  private View cardView;

  private View basicView;

  private View separateView;

  private View accountInfoView;

  private View openPrepaidCardView;

  private View settingView;

  private View phoneView;

  private View shareView;

  private View aboutView;

  private View mineChapterView;

  private View helpView;

  @UiThread
  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mImgChapter = Utils.findRequiredViewAsType(source, R.id.img_person_chapter, "field 'mImgChapter'", ImageView.class);
    target.mTvChapterNumber = Utils.findRequiredViewAsType(source, R.id.tv_person_chapter_number, "field 'mTvChapterNumber'", TextView.class);
    // A view that is both a field and a click target is looked up once. castView gives the typed
    // field, while the plain View keeps the listener reference.
    view = Utils.findRequiredView(source, R.id.rl_person_chapter, "field 'mRlChapter' and method 'Click'");
    target.mRlChapter = Utils.castView(view, R.id.rl_person_chapter, "field 'mRlChapter'", RelativeLayout.class);
    personChapterView = view;
    // The debouncing listener is a first filter against rapid clicks, ahead of the FastClickUtil
    // check inside Click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mAccountHead = Utils.findRequiredViewAsType(source, R.id.iv_account_icon, "field 'mAccountHead'", ImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_account_name_text, "field 'mNickName'", TextView.class);
    target.mLoginName = Utils.findRequiredViewAsType(source, R.id.tv_account_authority, "field 'mLoginName'", TextView.class);
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.tv_personal_version_name, "field 'mVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_share, "field 'mShare' and method 'Click'");
    target.mShare = Utils.castView(view, R.id.rl_mine_share, "field 'mShare'", RelativeLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_bu, "field 'mBu' and method 'Click'");
    target.mBu = Utils.castView(view, R.id.rl_mine_bu, "field 'mBu'", RelativeLayout.class);
    buView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_card, "field 'mCard' and method 'Click'");
    target.mCard = Utils.castView(view, R.id.rl_mine_card, "field 'mCard'", RelativeLayout.class);
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_basic, "field 'mBasic' and method 'Click'");
    target.mBasic = Utils.castView(view, R.id.rl_mine_basic, "field 'mBasic'", RelativeLayout.class);
    basicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_separate, "field 'mSeparate' and method 'Click'");
    target.mSeparate = Utils.castView(view, R.id.rl_mine_separate, "field 'mSeparate'", RelativeLayout.class);
    separateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // phone is only displayed, so it gets a field and no listener.
    target.phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phone'", TextView.class);
    // From here on the rows have no field in the fragment, only the Click method, so just the
    // listener and the local reference are kept.
    view = Utils.findRequiredView(source, R.id.rl_account_info, "method 'Click'");
    accountInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_open_prepaid_card, "method 'Click'");
    openPrepaidCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_setting, "method 'Click'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_phone, "method 'Click'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_about, "method 'Click'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_chapter, "method 'Click'");
    mineChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_help, "method 'Click'");
    helpView = view;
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
    // A second call throws here, because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the fragment's view fields so that it holds no views after unbinding.
    target.mImgChapter = null;
    target.mTvChapterNumber = null;
    target.mRlChapter = null;
    target.mAccountHead = null;
    target.mNickName = null;
    target.mLoginName = null;
    target.mVersionName = null;
    target.mShare = null;
    target.mBu = null;
    target.mCard = null;
    target.mBasic = null;
    target.mSeparate = null;
    target.phone = null;

    // Each listener is removed before its reference is dropped, so the rows can no longer call
    // back into the fragment's Click.
    personChapterView.setOnClickListener(null);
    personChapterView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    buView.setOnClickListener(null);
    buView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    basicView.setOnClickListener(null);
    basicView = null;
    separateView.setOnClickListener(null);
    separateView = null;
    accountInfoView.setOnClickListener(null);
    accountInfoView = null;
    openPrepaidCardView.setOnClickListener(null);
    openPrepaidCardView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    mineChapterView.setOnClickListener(null);
    mineChapterView = null;
    helpView.setOnClickListener(null);
    helpView = null;

    // Cleared last, once every field and listener is gone; from now on the binding counts as
    // already unbound.
    this.target = null;
  }
}
