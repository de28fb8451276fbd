/*
 * Success screen after a submission, showing a titled toolbar and a coloured strip. The back icon
 * and the button both close the top activity and post DateEntity("100") on the default EventBus
 * for any subscriber.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.model.DateEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * @功能 提交成功页面
 *
 */

public class SubmittedActivity extends LifecycleBaseActivity {
    Activity activity;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.view)
    View mView;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitted);
        bindViews();
        initToolbar();
    }

    private void initToolbar() {
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("提交成功");
        // The strip colour comes from the report colour resource, read through the activity's
        // Resources.
        mView.setBackgroundColor(activity.getResources().getColor(R.color.report));
    }

    @SuppressLint("ResourceAsColor")
    private void bindViews() {
        activity = this;
        ButterKnife.bind(this);

    }

    @OnClick({R.id.toolbar_left, R.id.btn_submission})
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
            // Both ids fall through to the same action; the event is posted after
            // finishLastActivity has been called.
            case R.id.btn_submission:
                AppManager.getInstance().finishLastActivity();
                EventBus.getDefault().post(new DateEntity("100"));
                break;
        }
    }

}
