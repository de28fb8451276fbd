/*
 * Lets the user add a receiver account with a name and a share percentage, or view an existing one
 * read-only, and submits new ones through the presenter. onCreate binds the views and measures the
 * screen, then initData picks the mode from the "difference" intent extra, and only then are the
 * text watchers added. The seek bar listener keeps the floating percent label and the proportion
 * string in step with the bar. Click checks the two fields and calls presenter.fetch, and the
 * presenter answers through showAccountReceiverAdd or showError. proportion and channelCode are
 * shared state, filled during setup or dragging and read when saving.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.model.AccountReceiverAddEntity;
import com.zenlemex.dumbo.model.AccountReceiverEntity;
import com.zenlemex.dumbo.model.DateEntity;
import com.zenlemex.dumbo.presenter2.AccountReceiverAddContract;
import com.zenlemex.dumbo.presenter2.AccountReceiverAddPresenterImpl;
import com.zenlemex.dumbo.widget.FastClickUtil;
import com.zenlemex.dumbo.view.MClearEditText;
import com.zenlemex.dumbo.widget.marqueeview.DensityUtil;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

public class AddAlipayReceiverActivity extends LifecycleBaseActivity<AccountReceiverAddContract.AccountReceiverAddPresenter>
        implements AccountReceiverAddContract.AccountReceiverAddView {
    @BindView(R.id.tv_window_date)
    TextView mWindowDate;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.tv_add_receiver_number)
    MClearEditText mEdReceiverNumber;
    @BindView(R.id.tv_add_receiver_name)
    MClearEditText mEdReceiverName;
    @BindView(R.id.seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.btn_preservation)
    Button mPreservation;
    /**
     * Pixels the floating label moves per progress step, computed once in initViews.
     */
    private double sliderStepWidth;
    //DisplayMetrics类描述屏幕的一般信息，如屏幕尺寸和分辨率。
    //获取屏幕宽和高
    private DisplayMetrics displayMetrics;
    private double screenWidth;
    /**
     * Share sent on save, as a two-decimal string; in create mode this default matches the initial
     * progress of 30.
     */
    String proportion = "0.30";
    Activity activity;

    /**
     * Comes from the intent in create mode or from the existing record in edit mode.
     */
    String channelCode = "";


    /**
     * Sets the progress before the listener is attached, so onProgressChanged does not fire for it
     * and proportion keeps its value; for that reason the label position and text are updated here
     * directly.
     */
    @SuppressLint("SetTextI18n")
    private  void setSeekBarProgress(int progress) {
        mSeekBar.setProgress(progress);//默认值
        mSeekBar.setOnSeekBarChangeListener(seekBarListener);//拖动监听
        LinearLayout.LayoutParams marLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Example: a 1080 px screen where 65 dp is 195 px gives a step of 8.85, so progress 30
        // puts the label at (int) 265.5 = 265 px.
        marLayoutParams.leftMargin = (int) (sliderStepWidth * progress);
        //滑块位置自适应
        mWindowDate.setLayoutParams(marLayoutParams);
        //浮动文字设置
        mWindowDate.setText(progress + "%");
    }

    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        //拖动条进度改变的时候调用
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            LinearLayout.LayoutParams marLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            marLayoutParams.leftMargin = (int) (sliderStepWidth * progress);
            //滑块位置自适应
            mWindowDate.setLayoutParams(marLayoutParams);
            //浮动文字设置
            mWindowDate.setText(progress + "%");
            DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));// 格式化小数
            // Example: progress 7 gives 0.07, formatted as "0.07"; Locale.US keeps the decimal
            // separator a dot whatever the device locale is.
            proportion = df.format(progress / 100d);
        }

        //拖动条开始拖动的时候调用
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        //拖动条停止拖动的时候调用
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Both watchers show the text in black when it is non-empty and in the code color when it is
     * cleared; they read resources through activity, so initViews must have run first.
     */
    private void addTextWatchers() {
        mEdReceiverName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mEdReceiverName.setTextColor(activity.getResources().getColor(R.color.black));
                } else {
                    mEdReceiverName.setTextColor(activity.getResources().getColor(R.color.code));
                }
            }
        });
        mEdReceiverNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //DO Nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //DO Nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mEdReceiverNumber.setTextColor(activity.getResources().getColor(R.color.black));
                } else {
                    mEdReceiverNumber.setTextColor(activity.getResources().getColor(R.color.code));
                }
            }
        });

    }


    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    private void initViews() {

        // initData and the watchers read resources through this field.
        activity = this;
        // Binding must happen before any view field is used here or in initData.
        ButterKnife.bind(this);

        //DisplayMetrics类描述屏幕的一般信息，如屏幕尺寸和分辨率。
        //获取屏幕宽和高
        displayMetrics = getResources().getDisplayMetrics();
        // Subtracting 65 dp leaves the distance the label can travel, and dividing by 100 gives
        // one step per percent.
        screenWidth = displayMetrics.widthPixels;
        //滑块实际可移动距离
        sliderStepWidth = (screenWidth - DensityUtil.dp2px(this, 65f)) / 100;
    }

    private void initData() {
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mView.setBackgroundColor(activity.getResources().getColor(R.color.report));
        mToolbarTitle.setText("添加分账接收方");
        // dataBean is read only in the edit branch below.
        AccountReceiverEntity.DataBean dataBean = (AccountReceiverEntity.DataBean) getIntent().getSerializableExtra("dataBean");
        //编辑已有接收方时只读展示
        if (getIntent().getStringExtra("difference").equals("1")) {
            mEdReceiverNumber.setText(dataBean.alipayAccount);
            mEdReceiverName.setText(dataBean.alipayName);
            mEdReceiverNumber.setSelection(dataBean.alipayAccount.length());
            mEdReceiverName.setSelection(dataBean.alipayName.length());
            // Cursor, focus and editability are all switched off so the stored account and name
            // are shown but cannot be changed.
            mEdReceiverNumber.setCursorVisible(false);
            mEdReceiverNumber.setFocusable(false);
            mEdReceiverNumber.setFocusableInTouchMode(false);
            mEdReceiverNumber.setTextColor(activity.getResources().getColor(R.color.black));

            mEdReceiverName.setCursorVisible(false);
            mEdReceiverName.setFocusable(false);
            mEdReceiverName.setFocusableInTouchMode(false);
            mEdReceiverName.setTextColor(activity.getResources().getColor(R.color.black));
            mEdReceiverNumber.setEditable(false);
            mEdReceiverName.setEditable(false);


            channelCode = dataBean.channelCode;

            // Example: proportion "0.3" parses to 0.3, formats to "0.30", times 100 is 30.00,
            // stripped to "30", so the label reads 30% and the bar is set to 30. Rounding to two
            // decimals first makes the product a whole number for parseInt.
            double value = Double.parseDouble(dataBean.proportion);
            DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));// 格式化小数
            proportion = df.format(value);
            String percent = new BigDecimal(proportion).multiply(new BigDecimal("100")).stripTrailingZeros().toPlainString();//字符串
            mWindowDate.setText(percent + "%");
            setSeekBarProgress(Integer.parseInt(percent));

            // The bar shows the stored share but cannot be clicked or dragged.
            mSeekBar.setClickable(false);//禁止点击
            mSeekBar.setEnabled(false);//禁用拖动
            mSeekBar.setSelected(false);
            mSeekBar.setFocusable(false);
        } else {
            // Create mode: the bar starts at 30, matching the default proportion, and the save
            // button is shown.
            setSeekBarProgress(30);
            mPreservation.setVisibility(View.VISIBLE);
            channelCode = getIntent().getStringExtra("channelCode");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_alipay_receiver);
        // initViews must come first, because initData uses the bound views, activity and
        // sliderStepWidth.
        initViews();
        initData();
        // Watchers are added after initData, so filling the fields in edit mode does not pass
        // through them.
        addTextWatchers();
    }


    @OnClick({R.id.toolbar_left, R.id.btn_preservation})
    public void Click(View view) {
        // Returns early when FastClickUtil.isFastDoubleClick reports true for this view id.
        if (FastClickUtil.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_left: //返回
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.btn_preservation: //保存
                // The checks reject empty or blank text. The request gets trimmed values.
                if(mEdReceiverNumber.getText().toString().trim().equals("")){
                    showLongToast("请输入分帐接收方账号");
                    return;
                }
                if(mEdReceiverName.getText().toString().trim().equals("")){
                    showLongToast("请输入分帐接收方名称");
                    return;
                }
                // Both values are trimmed the same way as in the checks above. The request map is
                // copied into a new HashMap, and the tag "accountReceiverAdd" goes to the
                // presenter, whose reply arrives in showAccountReceiverAdd.
                presenter.fetch(
                        new HashMap<>(ApiRequests.submitAlipayBinding("", "",
                                "loginName", "", proportion,
                                channelCode, mEdReceiverNumber.getText().toString().trim(),
                                mEdReceiverName.getText().toString().trim())
                        ), "accountReceiverAdd");
                break;
        }
    }

    @Override
    public AccountReceiverAddContract.AccountReceiverAddPresenter createPresenter() {
        return new AccountReceiverAddPresenterImpl(this, this);
    }

    @Override
    public void showError(Throwable throwable) {
        // Any failure shows the same generic message; the throwable is not shown.
        showToast(getString(R.string.elephant_exception));
    }

    @Override
    public void showAccountReceiverAdd(AccountReceiverAddEntity accountReceiverAddEntity, String type) {
        // Success posts a DateEntity with "101" on the default EventBus and then closes the
        // screen; failure shows the server message and leaves the screen open.
        if ("accountReceiverAddSuccess".equals(type)) {
            EventBus.getDefault().post(new DateEntity("101"));
            AppManager.getInstance().finishLastActivity();
        }else if ("accountReceiverAddFailed".equals(type)) {
            showLongToast(accountReceiverAddEntity.message);
        }
    }

}
