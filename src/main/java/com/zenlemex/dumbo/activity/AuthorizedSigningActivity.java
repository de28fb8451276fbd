/*
 * Collects a second-level merchant's signing details and submits them through
 * SubLedgerAddContract.Presenter. The merchant data shown and sent comes from the
 * SeparateAccountEntity.DataBean passed in the intent under "accountEntity". A seek bar sets a
 * percentage, which is kept in ratio as a two-decimal string, and a text box holds a description
 * of up to 150 characters. initData binds the views and computes the seek step width before
 * initViews and initSeekBar use them. The presenter reports the outcome through onSubLedgerAdded
 * or onSubLedgerError.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.model.SeparateAccountEntity;
import com.zenlemex.dumbo.model.SubLedgerAddEntity;
import com.zenlemex.dumbo.presenter2.SubLedgerAddContract;
import com.zenlemex.dumbo.presenter2.SubLedgerAddPresenterImpl;
import com.zenlemex.dumbo.view.MClearEditText;
import com.zenlemex.dumbo.widget.marqueeview.DensityUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

public class AuthorizedSigningActivity extends LifecycleBaseActivity<SubLedgerAddContract.Presenter> implements SubLedgerAddContract.View2 {

    Activity activity;

    @BindView(R.id.tv_authorized_number)
    TextView mAuthorizedNumber;
    @BindView(R.id.tv_authorized_name)
    TextView mAuthorizedName;
    @BindView(R.id.tv_authorized_abbreviation)
    TextView mAuthorizedAbbreviation;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_window_date)
    TextView mWindowDate;
    /**
     * Pixels per percentage point, used to move the percentage label with the thumb; it is set in
     * initData.
     */
    private double seekStepWidth;

    @BindView(R.id.et_feedback_content)
    MClearEditText mEtFeedbackContent;
    @BindView(R.id.tv_feedback_content_number)
    TextView mEtFeedbackNumber;

    @BindView(R.id.img_feedback_describe)
    ImageView mImgFeedBackDescribe;

    @BindView(R.id.view)
    View mView;

    private double screenWidth;
    private DisplayMetrics displayMetrics;

    SeparateAccountEntity.DataBean accountEntity;

    /**
     * Matches the starting progress of 10, because the first setProgress in initSeekBar does not
     * reach seekBarListener.
     */
    String ratio = "0.10";

    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            //拖动改变分润比例更新字体在滑块上的位置以及内容
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The label offset grows linearly with progress. With a step width of 7.8 px, progress
            // 10 places the label 78 px from the left.
            layoutParams.leftMargin = (int) (seekStepWidth * progress);
            mWindowDate.setLayoutParams(layoutParams);
            mWindowDate.setText(progress + "%");// 当前进度值
            //设置分润比
            DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
            // Progress becomes a two-decimal fraction in the US locale, so the separator is a dot:
            // 25 gives "0.25", 5 gives "0.05" and 100 gives "1.00".
            ratio = df.format((double)progress/100);

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

    };

    // 分润信息输入框监听 限制字数
    private void setupFeedbackWatcher() {
        mEtFeedbackContent.addTextChangedListener(new TextWatcher() {
            // Captured before each edit and checked against the 150-character limit afterwards.
            private CharSequence previousText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against 150.
                int leftTextNumber = s.length();
                mEtFeedbackNumber.setText(leftTextNumber + "/150");// 输入的字数
                selectionStart = mEtFeedbackContent.getSelectionStart();
                selectionEnd = mEtFeedbackContent.getSelectionEnd();
                // Over the limit, the text from one place before the selection start to the
                // selection end is deleted, and the cursor moves back one place.
                if (previousText.length() > 150) {// 这里可以修改字数限制
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    mEtFeedbackContent.setText(s);
                    mEtFeedbackContent.setSelection(tempSelection);// 设置光标位置
                }
                // The hint image is visible only while the box is empty.
                if (leftTextNumber > 0) {
                    mImgFeedBackDescribe.setVisibility(View.GONE);
                } else {
                    mImgFeedBackDescribe.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public SubLedgerAddContract.Presenter createPresenter() {
        return new SubLedgerAddPresenterImpl(this, this);
    }


    @Override
    public void onSubLedgerAdded(SubLedgerAddEntity addEntity, String flag) {
        // The presenter reports the outcome with a flag string; any flag other than these two is
        // ignored.
        if ("subLedgerAddSuccess".equals(flag)) {
            IntentUtils.startActivity(activity, SubmittedActivity.class);//跳转到授权签约成功页
            AppManager.getInstance().finishLastActivity();
        } else if ("subLedgerAddFailed".equals(flag)) {
            showLongToast(addEntity.message);
        }
    }

    @Override
    public void onSubLedgerError(Throwable errorMsg) {
        showLongToast("提交失败，请稍后重试");
    }


    private void initSeekBar(int processValue) {
        // The listener is attached after setProgress, so the label position and text are set by
        // hand below.
        mSeekBar.setProgress(processValue);
        mSeekBar.setOnSeekBarChangeListener(seekBarListener);
        //初始化进度条值
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) (processValue * seekStepWidth);
        mWindowDate.setLayoutParams(layoutParams);
        mWindowDate.setText(processValue + "%");
    }


    @SuppressLint("ResourceAsColor")
    private void initData() {
        activity = this;
        ButterKnife.bind(this);
        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        // 100 dp is taken off the screen width and the rest is split into 100 steps. If dip2px
        // returns 300 on a 1080 px screen, each step is 7.8 px.
        seekStepWidth = (screenWidth - DensityUtil.dip2px(this, 100.0F)) / 100.0;
    }

    private void initViews() {
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("授权签约信息");
        mView.setBackgroundColor(activity.getResources().getColor(R.color.report));
        // The fields of this entity are read right away, so the starting intent must carry it
        // under "accountEntity".
        accountEntity = (SeparateAccountEntity.DataBean) getIntent().getSerializableExtra("accountEntity");
        //授权编号
        mAuthorizedNumber.setText(accountEntity.merchantCode);
        //二级商户号
        mAuthorizedName.setText(accountEntity.merchantName);
        //二级商户简称
        mAuthorizedAbbreviation.setText(accountEntity.name);
    }

        @OnClick({R.id.toolbar_left, R.id.btn_submit})
        public void Click(View view) {
            switch (view.getId()) {
                //返回
                case R.id.toolbar_left:
                    AppManager.getInstance().finishLastActivity();
                    break;
                /**
                 * 提交二级商户信息
                 */
                case R.id.btn_submit:
                    String describe = mEtFeedbackContent.getText().toString().trim();
                    // The check uses the trimmed text, so a description of only spaces is
                    // rejected. Otherwise the request is built from the merchant fields, the
                    // description and the current ratio, and sent with the tag "subLedgerAdd".
                    if (describe.equals("")) {
                        showToast("请输入场景描述");
                    } else {
                        //请求接口 创建二级商户
                        presenter.querySubLedgerAdd(new HashMap<>(ApiRequests.createMerchant(accountEntity.merchantName, accountEntity.merId, mEtFeedbackContent.getText().toString(), ratio, accountEntity.ledgerType, accountEntity.channelCode)), "subLedgerAdd");
                    }
                    break;
            }
        }


        @Override
        protected void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_authorized_signing);
            // Runs first because it binds the views and computes seekStepWidth, which initViews
            // and initSeekBar rely on.
            initData();
            initViews();
            setupFeedbackWatcher();
            int processValue = 10;//初始值设置为10
            initSeekBar(processValue);
        }
    }
