/*
 * Shows the rules screen, whose only control is a back button that closes the top activity through
 * AppManager. onCreate inflates the layout before bindViews, because ButterKnife can only find
 * views that already exist. No presenter is created.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.presenter.Presenter;

public class RulesActivity extends LifecycleBaseActivity {
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;

    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);
        bindViews();
        setupExtras();
    }

    @OnClick(R.id.toolbar_left)
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
        }
    }

    private void setupExtras() {

    }

    @SuppressLint("ResourceAsColor")
    private void bindViews() {
        activity = this;
        ButterKnife.bind(this);
        setLightStatusBar(false);
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }
}
