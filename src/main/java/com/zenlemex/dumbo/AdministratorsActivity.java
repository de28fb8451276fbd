/*
 * Hosts the merchant home screen. Four fragments are built once in a fixed order, and the bottom
 * bar's selected position indexes straight into that list. Each selection replaces whatever sits
 * in fl_content. onCreate must find the bar before setupBottomBar attaches the listener, and
 * initData shows position 0 before any tap. Back presses never reach the default handling; exitApp
 * keeps lastBackPressTime as the only state shared between presses.
 */
package com.zenlemex.dumbo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.fragment.BranchStoreFragment;
import com.zenlemex.dumbo.fragment.HomeFragment;
import com.zenlemex.dumbo.fragment.PersonalFragment;
import com.zenlemex.dumbo.fragment.RunningFragment;
import com.zenlemex.dumbo.fragment.ShopListFragment;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.widget.bottombar.BottomBarItem;
import com.zenlemex.dumbo.widget.bottombar.BottomBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户主页（角色 "0"-"3"）：首页、流水、门店、我的，由底部栏切换，显示在 fl_content。
 * 分店店长（角色 "3"）的门店页是本店，其他角色是门店列表。
 */
public class AdministratorsActivity extends LifecycleBaseActivity {
    BottomBarLayout mBottomBarLayout;

    Activity activity;

    /**
     * The index in this list must match the bottom bar item index, because onItemSelected passes
     * currentPosition straight to get(). A bar with more items than this list would throw from
     * get().
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Starting at 0 means the first back press always shows the hint.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_administrators);
        activity = this;
        mBottomBarLayout = (BottomBarLayout) findViewById(R.id.bbl);
        // initData must run first so the list is filled before any selection can reach
        // showFragment.
        initData();
        setupBottomBar();
    }

    /**
     * 初始化数据：列表顺序即底部栏顺序
     */
    private void initData() {
        fragments.add(new HomeFragment());// 首页
        fragments.add(new RunningFragment());// 流水
        // The role is read once; a role change (e.g. "0" to "1" after a merchant application)
        // keeps the store list, which serves both.
        String role = String.valueOf(SpUtils.getInstance().get("role", ""));
        if (role.equals("3")) {
            fragments.add(new BranchStoreFragment());// 本店
        } else {
            fragments.add(new ShopListFragment());// 门店列表
        }
        fragments.add(new PersonalFragment());// 我的
        showFragment(0);
    }

    /**
     * 显示某个fragment
     */
    private void showFragment(int position) {
        // replace removes the previous fragment's view on every switch. The list keeps each
        // instance, so the same fragment object comes back the next time its tab is picked.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, fragments.get(position))
                .commit();
    }

    /**
     * 底部按钮的设置
     */
    private void setupBottomBar() {
        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                showFragment(currentPosition);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never closes this screen by itself; exitApp decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 两秒内连按两次返回键退出
     */
    public void exitApp() {
        // Example: a first press stores the current time and shows the hint. A second press 1500
        // ms later gives 1500, which is not over 2000, so every tracked activity is finished. A
        // press exactly 2000 ms later also exits, because the test is strictly greater than. A
        // press 2500 ms later only shows the hint again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast(getString(R.string.press_exit_again));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().finishAllActivities();
        }
    }

    /**
     * 本页不发请求，没有 Presenter
     */
    @Override
    public Presenter createPresenter() {
        return null;
    }
}
