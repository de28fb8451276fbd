/*
 * Shows a message's title, content and creation time, taken from the Intent extras
 * messagefirsttitle, messagesecondtitle and createTime. A toolbar titled 详情 sits above them.
 * onCreate sets the layout, binds views, then fills them. The toolbar back button closes the
 * screen through AppManager without sending any broadcast.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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

//显示消息的标题、内容和时间

public class MessageParticularsActivity extends LifecycleBaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.tv_message_title)
    TextView mTvMessageTitle;
    @BindView(R.id.tv_message_time)
    TextView mTvMessageTime;
    @BindView(R.id.tv_message_content)
    TextView mTvMessageContent;
    /**
     * Bound to include_bg and given a transparent background in initViews. Inside Click, the
     * parameter named view hides this field.
     */
    @BindView(R.id.include_bg)
    View view;
    Activity activity;
    private void initViews() {
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("详情");
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        Intent intent=getIntent();
        // A missing extra makes getStringExtra return null, which setText shows as empty text.
        mTvMessageTitle.setText(intent.getStringExtra("messagefirsttitle"));
        mTvMessageContent.setText(intent.getStringExtra("messagesecondtitle"));
        mTvMessageTime.setText(intent.getStringExtra("createTime"));
    }

    @SuppressLint("ResourceAsColor")
    private void bindViews() {
        activity=this;
        ButterKnife.bind(MessageParticularsActivity.this);
    }

    /**
     * Only toolbar_left is routed here; the default case ignores any other view.
     */
    @OnClick({R.id.toolbar_left})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindViews must run before initViews, which uses the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_particulars);
        bindViews();
        initViews();

    }

    /**
     * No presenter for this screen.
     */
    @Override
    public Presenter createPresenter() {
        return null;
    }
}
