/*
 * Shows one help answer. After the layout is inflated and bound, it shows the toolbar with a fixed
 * title and fills the question and answer text from the "title" and "content" intent extras, which
 * the help list screen supplies when an item is tapped. It has no presenter, and the back icon
 * finishes the activity through AppManager.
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
import com.zenlemex.dumbo.core.presenter.Presenter;

public class HelpDetailsActivity extends LifecycleBaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.tv_help_title)
    TextView mTvHelpTitle;
    @BindView(R.id.tv_help_content)
    TextView mTvHelpContent;
    Activity activity;

    @Override
    public Presenter createPresenter() {
        // No presenter, because this screen only displays data carried in the intent.
        return null;
    }

    private void populateViews() {
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("解答");
        // A missing extra yields null, which TextView.setText shows as empty text.
        mTvHelpTitle.setText(getIntent().getStringExtra("title"));
        mTvHelpContent.setText(getIntent().getStringExtra("content"));

    }

    @SuppressLint("ResourceAsColor")
    private void bindViews() {
        activity = this;
        ButterKnife.bind(this);
    }

    @OnClick({R.id.toolbar_left})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must exist before binding, and the fields must be bound before
        // populateViews touches them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_details);
        bindViews();
        populateViews();
    }
}
