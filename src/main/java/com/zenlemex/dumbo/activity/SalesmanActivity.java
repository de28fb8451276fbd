/*
 * Hosts the salesman home screen, where three fragments built in a fixed order are swapped into
 * one content frame as bottom bar items are chosen. The back key needs a second press within two
 * seconds before the app is closed. onCreate binds views, then initData fills the fragment list
 * and shows entry 0, then setupBottomBar attaches the selection listener. Bar positions index
 * straight into the list, so a position past its three entries would throw in switchFragment.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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
import com.zenlemex.dumbo.fragment.ContractorFragment;
import com.zenlemex.dumbo.fragment.OpeningMerchantsFragment;
import com.zenlemex.dumbo.fragment.PersonalFragment;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.util.LayoutHeightAdjuster;
import com.zenlemex.dumbo.widget.dialog.DialogManager;
import com.zenlemex.dumbo.widget.bottombar.BottomBarItem;
import com.zenlemex.dumbo.widget.bottombar.BottomBarLayout;

import java.util.ArrayList;
import java.util.List;

public class SalesmanActivity extends LifecycleBaseActivity {
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.bbl)
    BottomBarLayout mBottomBarLayout;

    Activity activity;

    /**
     * The list index equals the bar position: 0 is the contractor fragment, 1 the
     * opening-merchants fragment and 2 the personal fragment.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private Handler handler = new Handler();
    private long lastBackPressTime = 0L;
    private RotateAnimation rotateAnimation;

    private void clearItemAnimation(BottomBarItem item) {
        Animation animation = item.getImageView().getAnimation();
        if (animation != null) {
            animation.cancel();
        }
    }

    private void switchFragment(int position) {
        // replace removes whatever fragment sits in fl_content and adds the chosen one, so only
        // one tab's fragment is attached there at a time.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, fragments.get(position));
        transaction.commit();
    }

    private void setupBottomBar() {
        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem item, int previousPosition, int currentPosition) {

                // This switch runs on every selection, including a repeat tap on the item already
                // shown.
                switchFragment(currentPosition);
                if (currentPosition == 0 && previousPosition
                        == currentPosition) {
                    //如果是首页
                    if (rotateAnimation != null && !rotateAnimation.hasEnded()) {
                        return;
                    }
                }
            }
        });
    }

    private void initData() {
        ContractorFragment contractorFragment = new ContractorFragment();
        fragments.add(contractorFragment);
        OpeningMerchantsFragment openingMerchantsFragment = new OpeningMerchantsFragment();
        fragments.add(openingMerchantsFragment);
        PersonalFragment personalFragment = new PersonalFragment();
        fragments.add(personalFragment);
        // Must follow the three adds, because switchFragment reads from the list.
        switchFragment(0);
    }

    public void exitApp() {
        // Example: a first press at 10000 ms shows the toast and stores 10000; a press at 11500 ms
        // is 1500 ms later, not over 2000, so the app closes; a press at 12500 ms would show the
        // toast again and restart the window. Because lastBackPressTime starts at 0, the first
        // press always shows the toast.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast(getString(R.string.press_exit_again));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // Finishes every activity AppManager tracks before the process exits.
            AppManager.getInstance().finishAllActivities();
            System.exit(0);
            DialogManager.getInstance().release();

        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salesman);
        // Only on devices that report a navigation bar is the root content view passed to
        // LayoutHeightAdjuster.
        if (LayoutHeightAdjuster.hasNavigationBar(this)) {
            LayoutHeightAdjuster.attach(findViewById(android.R.id.content));
        }
        activity = this;
        ButterKnife.bind(this);
        // initData must come before setupBottomBar so the list is filled before any selection
        // callback indexes it.
        initData();
        setupBottomBar();

    }


    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for the back key, so the default back handling never finishes the
        // activity on the first press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
