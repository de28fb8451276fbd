/*
 * Wires MyChapterActivity to its layout. The constructor looks up each view by id in source,
 * stores it in the matching activity field, and gives three views a DebouncingOnClickListener that
 * forwards to the activity's Click. unbind nulls those fields and detaches the listeners. A second
 * call to unbind throws IllegalStateException because target is already null.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyChapterActivity_ViewBinding<T extends MyChapterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener. The toolbar_text view is both the
   * mToolbarRightTitle field and a click source.
   */
  private View viewToolbarText;

  private View viewToolbarLeft;

  private View viewBtnChapterSee;

  @UiThread
  public MyChapterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // findRequiredView fails when the id is absent from source, and castView fails when the view
    // is not the requested type. The description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_text, "field 'mToolbarRightTitle' and method 'Click'");
    target.mToolbarRightTitle = Utils.castView(view, R.id.toolbar_text, "field 'mToolbarRightTitle'", TextView.class);
    viewToolbarText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.mTvChpterNumber = Utils.findRequiredViewAsType(source, R.id.tv_chapter_number, "field 'mTvChpterNumber'", TextView.class);
    target.mImgChpter = Utils.findRequiredViewAsType(source, R.id.img_my_chapter, "field 'mImgChpter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mToolbarBack' and method 'Click'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_left, "field 'mToolbarBack'", ImageView.class);
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.re_chapter, "field 'mRecyclerView'", RecyclerView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // btn_chapter_see has no activity field, so it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_chapter_see, "method 'Click'");
    viewBtnChapterSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The listeners captured the constructor's target parameter, not this field. Detaching them
    // below is what stops the views calling into the activity after unbind.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbarRightTitle = null;
    target.mTvChpterNumber = null;
    target.mImgChpter = null;
    target.mToolbarBack = null;
    target.mRecyclerView = null;
    target.view = null;
    target.refreshLayout = null;

    viewToolbarText.setOnClickListener(null);
    viewToolbarText = null;
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewBtnChapterSee.setOnClickListener(null);
    viewBtnChapterSee = null;

    this.target = null;
  }
}
