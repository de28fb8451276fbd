/*
 * Shows the app's version name under a fixed title, and the toolbar back arrow closes the screen
 * through AppManager.
 */
package com.zenlemex.dumbo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.util.AppUtils;

/**
 * 关于我们：应用名和版本号
 */
public class AboutActivity extends LifecycleBaseActivity implements View.OnClickListener {
    ImageView mToolbarBack;
    TextView mToolbarTitle;
    TextView mVersionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        mToolbarBack = (ImageView) findViewById(R.id.toolbar_left);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mVersionName = (TextView) findViewById(R.id.tv_about_version);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarBack.setOnClickListener(this);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("关于我们");
        // A failure to read the version is only logged, so the text view keeps its layout default.
        try {
            mVersionName.setText(AppUtils.getAppVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar arrow is given this listener, so no other id reaches here.
        if (v.getId() == R.id.toolbar_left) {
            AppManager.getInstance().finishLastActivity();
        }
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }
}
