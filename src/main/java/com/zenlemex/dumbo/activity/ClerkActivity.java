/*
 * Main tabbed screen. initData builds three fragments in a list whose index matches a bottom-bar
 * position, then shows position 0. Each tab selection replaces the content frame with the fragment
 * at that position. The back key goes through a two-press exit check with a 2000 ms window. This
 * screen has no presenter.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.presenter.BasePresenter;
import com.zenlemex.dumbo.fragment.HomeFragment;
import com.zenlemex.dumbo.fragment.PersonalFragment;
import com.zenlemex.dumbo.fragment.RunningFragment;
import com.zenlemex.dumbo.widget.dialog.DialogManager;
import com.zenlemex.dumbo.widget.bottombar.BottomBarItem;
import com.zenlemex.dumbo.widget.bottombar.BottomBarLayout;

import java.util.ArrayList;
import java.util.List;

public class ClerkActivity extends LifecycleBaseActivity {
    Activity activity;

    @BindView(R.id.bbl)
    BottomBarLayout mBottomBarLayout;

    @BindView(R.id.fl_content)
    FrameLayout mFlContent;

    /**
     * Index equals the bottom-bar position: 0 home, 1 running, 2 personal. A position of 3 or more
     * would throw IndexOutOfBoundsException in showFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private RotateAnimation rotateAnimation;

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clerk);
        activity = this;
        ButterKnife.bind(this);
        initData();
        setupBottomBar();
    }

    /**
     * 取消动画
     */
    private void cancelAnimation(BottomBarItem view) {
        Animation animation = view.getImageView().getAnimation();
        if (animation != null) animation.cancel();
    }


    /**
     * 显示某个fragment
     */
    private void showFragment(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes whatever is in fl_content and adds the chosen instance. The same three
        // Fragment objects are reused on every switch.
        transaction.replace(R.id.fl_content, fragments.get(position));
        // commit is asynchronous; the fragment appears on a later pass of the main thread.
        transaction.commit();
    }

    /**
     * 底部按钮的设置
     */
    private void setupBottomBar() {
        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                //点击Tab跳转页面
                showFragment(currentPosition);

                //重复点击Home键
                if (currentPosition == 0 && previousPosition == currentPosition) {
                    if (rotateAnimation != null && !rotateAnimation.hasEnded()) {
                        return;
                    }
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        HomeFragment homeFragment = new HomeFragment();
        fragments.add(homeFragment);// Home

        RunningFragment runningFragment = new RunningFragment();//流水
        fragments.add(runningFragment);

        PersonalFragment personalFragment = new PersonalFragment();//我的
        fragments.add(personalFragment);
        // Shows the home tab at start, before any bar selection has happened.
        showFragment(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                exitApp();
                // Returning here skips super.onKeyDown, so the default back handling never closes
                // the activity; exitApp decides instead.
                return false;
            }
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }




    /**
     * Starts at 0, so the first press is always more than 2000 ms after it.
     */
    private long lastBackPressTime = 0;

    public void exitApp() {
        // Example: a press at 10000 ms shows the toast and records 10000. The next press at 11500
        // is 1500 ms later, so the app exits. A press at 12500 instead would be 2500 ms later and
        // only show the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast(getString(R.string.press_exit_again));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().finishAllActivities();
            System.exit(0);
            DialogManager.getInstance().dismiss();
        }
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }


}
