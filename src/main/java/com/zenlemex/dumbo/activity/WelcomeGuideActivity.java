/*
 * Shows a three-page swipeable introduction with a row of indicator dots, and on its last page a
 * button that marks the guide as seen and opens the login screen. onCreate sets the content view,
 * then initPages builds the pages and wires the pager, then initDots binds the dots; both look up
 * views in that layout, so they must run after setContentView. Swipes and dot taps both end in
 * updateDot, which keeps currentPage and the one enabled dot in step. Every pause also clears the
 * first-open flag and finishes the activity.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.adapter.PageViewAdapter;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class WelcomeGuideActivity extends LifecycleBaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private PageViewAdapter pageAdapter;
    /**
     * One indicator per guide page, read from the children of the dot container; the enabled one
     * marks the current page.
     */
    private ImageView[] dots;                   //点图
    /**
     * Index of the page whose dot is enabled; updateDot compares against it to skip updates that
     * change nothing.
     */
    private int currentPage;                    //当前页
    private Button loginButton;                 //点击按钮，跳转登录界面
    private List<View> guideViews;
    /**
     * Set to this in onCreate; the enter-button branch of onClick uses it to start login and set
     * the transition.
     */
    Activity activity;

    // 引导页布局id
    private static final int[] guideLayouts = new int[]{
            R.layout.layout_guid_one,
            R.layout.layout_guid_two,
            R.layout.layout_guid_three,
    };

    @Override
    public Presenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    /**
     * 初始化引导页视图列表
     */
    private void initPages() {
        // Each layout is inflated with no parent, so the pager adapter receives detached views;
        // only the last page's button is looked up, tagged and given this click listener.
        guideViews = new ArrayList<View>();
        for (int i = 0; i < guideLayouts.length; i++) {
            View layout = LayoutInflater.from(this).inflate(guideLayouts[i], null);
            //判断是否是最后一页，若是则显示跳转按钮
            if (i == guideLayouts.length - 1) {
                loginButton = (Button) layout.findViewById(R.id.btn_login);
                // The string tag is how onClick tells the enter button apart from the dots, whose
                // tags are Integer indexes.
                loginButton.setTag("enter");
                loginButton.setOnClickListener(this);
            }
            guideViews.add(layout);
        }
        viewPager = (ViewPager) findViewById(R.id.vp_guide);
        pageAdapter = new PageViewAdapter(guideViews);
        viewPager.setAdapter(pageAdapter);
        // Swipes report the newly selected page to updateDot, so the dots follow the pager.
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    /**
     * 当前引导小点的选中
     */
    private void updateDot(int position) {
        // Returns early when the position is already current, so reselecting the shown page leaves
        // the dots alone. Example: from page 0, selecting 2 enables dot 2, disables dot 0 and sets
        // currentPage to 2.
        if (position < 0 || position > guideLayouts.length || currentPage == position) {
            return;
        }
        dots[position].setEnabled(true);
        dots[currentPage].setEnabled(false);
        currentPage = position;
    }

    /**
     * 设置当前的引导页
     */
    private void setPage(int position) {
        if (position < 0 || position > guideLayouts.length) {
            return;
        }
        // setCurrentItem fires onPageSelected when the page actually changes, so updateDot can run
        // from both the listener and onClick; its equality check turns the second call into a
        // no-op.
        viewPager.setCurrentItem(position);

    }

    /**
     * 初始化底部小点
     */
    private void initDots() {
        LinearLayout llDots = (LinearLayout) findViewById(R.id.ll_dots);
        // Dot i is read from child i of the container, so the container needs at least as many
        // ImageView children as there are pages.
        dots = new ImageView[guideLayouts.length];
        //循环遍历底部的指示器的点
        for (int i = 0; i < guideLayouts.length; i++) {
            dots[i] = (ImageView) llDots.getChildAt(i);//底部的点
            dots[i].setEnabled(false);  //都设为灰色
            dots[i].setOnClickListener(this);  //设置监听
            // The Integer tag is the page index that onClick casts back and passes to setPage.
            dots[i].setTag(i);
        }
        currentPage = 0;
        // Starts with only the first dot enabled, matching the pager's initial page 0.
        dots[currentPage].setEnabled(true);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        if (v.getTag().equals("enter")) {
            // Clearing the first-open preference before navigating means later launches skip this
            // guide; AppManager is then asked to finish its last activity.
            PreferenceUtil.putWelcomePageBoolean(WelcomeGuideActivity.this, "first_open", Boolean.FALSE);
            IntentUtils.startActivity(activity, LoginActivity.class);
            activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            AppManager.getInstance().finishLastActivity();
        } else {
            // A dot tap moves the pager and the dots together.
            int position = (Integer) v.getTag();
            setPage(position);
            updateDot(position);
        }
    }

    /**
     * 生命周期方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_guide);
        activity = WelcomeGuideActivity.this;
        initPages();
        initDots();
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            updateDot(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, including the one caused by opening the login screen, marks the guide as seen
        // and finishes this activity.
        PreferenceUtil.putWelcomePageBoolean(activity, "first_open", Boolean.FALSE);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
