/*
 * Shows two message lists, one fragment per page of a ViewPager, under a TabNavitationLayout
 * labelled from titles. The back arrow closes the screen through AppManager. onCreate sets the
 * layout, builds the pages, then fills the toolbar. createPresenter returns null, so this screen
 * runs without a presenter.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.adapter.FragmentListAdapter;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.fragment.SystemMessageFragement;
import com.zenlemex.dumbo.fragment.TransactionNoticeFragement;
import com.zenlemex.dumbo.view.bar.TabNavitationLayout;

import java.util.ArrayList;
import java.util.List;

public class NewMessageActivity extends LifecycleBaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.include_bg)
    View view;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tb_bar)
    TabNavitationLayout tabNavitationLayout;
    Activity activity;
    private FragmentListAdapter pagerAdapter;
    private List<Fragment> fragments;
    /**
     * Tab labels in page order. The first goes with SystemMessageFragement and the second with
     * TransactionNoticeFragement, so this array and the fragments list must keep the same order
     * and length.
     */
    private String[] titles = {"系统消息","交易通知"};

    private void initToolbar (){
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        mToolbarTitle.setText(getResources().getString(R.string.message));
    }


    @SuppressLint("ResourceAsColor")
    private void initViews (){
        activity = this;
        // Binding happens before any view is used, and the fragment list is built in page order
        // before the adapter takes it.
        ButterKnife.bind(this);
        fragments = new ArrayList<>();
        fragments.add(new SystemMessageFragement());
        fragments.add(new TransactionNoticeFragement());
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The tab layout gets the pager after its adapter is set, together with the same titles
        // array.
        tabNavitationLayout.setViewPager(this, titles, viewPager,R.drawable.shape_message, R.drawable.shape_message,R.drawable.shape_message,R.color.report_def, R.color.white,16,0,0.0F,true);


    }

    /**
     * Only the back arrow is handled. Any other id falls through the switch with no effect.
     */
    @OnClick({R.id.toolbar_left})
    public void Click(View view){
        switch (view.getId()){
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message);
        // initViews runs first because it binds the toolbar views that initToolbar reads.
        initViews();
        initToolbar();
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }
}
