/*
 * Lets the user fill in or view a WeChat profit-sharing receiver and submits it through the
 * presenter. The receiver has an account, a name, a receiver type code, a relationship code and a
 * percentage share. onCreate calls initFromIntent first, which binds views and then branches: when
 * "difference" is "1" it fills and locks the fields from a passed dataBean, otherwise it sets
 * add-mode defaults and shows the save button. Two bottom popups turn Chinese labels into the
 * receiverType and receiverRelationship codes, and the seek bar keeps proportion as a two-decimal
 * fraction. Click validates and sends everything tagged "accountReceiverAdd", and the outcome
 * returns through showAccountReceiverAdd or showError.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.widget.WheelListView;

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

import d.a.a.b.e_2;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

//微信分账添加
public class AddWeChatReceiverActivity extends LifecycleBaseActivity<AccountReceiverAddContract.AccountReceiverAddPresenter> implements AccountReceiverAddContract.AccountReceiverAddView {


    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_add_receiver_type)
    TextView mTvReceiverType;
    @BindView(R.id.tv_add_receiver_name)
    MClearEditText mEdReceiverName;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.tv_add_receiver_number)
    MClearEditText mEdReceiverNumber;
    @BindView(R.id.tv_add_receiver_relationship)
    TextView mTvReceiverRelationship;
    @BindView(R.id.btn_preservation)
    Button mPreservation;

    /**
     * Default code that matches the "商户" label from initFromIntent.
     */
    private String receiverType ="MERCHANT_ID";
    /**
     * Replaced on each showTypePicker call; the close, confirm and outside-touch handlers dismiss
     * whichever popup this field holds when they run.
     */
    private View typePickerView;
    private PopupWindow typePickerPopup;
    /**
     * Replaced on each showRelationshipPicker call, in the same way as the type popup fields.
     */
    private View relationshipPickerView;
    private PopupWindow relationshipPickerPopup;
    /**
     * Default code that matches the "服务商" label from initFromIntent.
     */
    private String receiverRelationship="SERVICE_PROVIDER";
    /**
     * Set to this at the start of initFromIntent. The toolbar setup, the text watchers and both
     * pickers read resources through it, so they fail if they run before that.
     */
    Activity activity;
    /**
     * Pixel size of the display, read once in initFromIntent and used to size both picker popups.
     */
    private int screenWidth;
    private int screenHeight;
    @BindView(R.id.seekbar)
    SeekBar mSeekBar;
    /**
     * Floating percent label whose left margin is moved so it follows the seek bar thumb.
     */
    @BindView(R.id.tv_window_date)
    TextView mWindowDate;
    private double displayWidth;
    /**
     * Pixels per percent of seek progress: the display width minus DensityUtil.dp2px(this, 65f),
     * divided by 100. For example, if that call returns 180 on a 1080px-wide screen, the step is
     * 900 / 100 = 9.0px.
     */
    private double progressStepWidth;
    private DisplayMetrics displayMetrics;
    /**
     * Share sent with the add request, as a fraction with two decimals and a dot separator, so 10
     * percent is "0.10". The default matches the progress of 10 set in add mode.
     */
    private String proportion = "0.10";
    /**
     * Taken from dataBean in edit mode or from the "channelCode" extra otherwise, and passed
     * unchanged to the request. getStringExtra yields null when the extra is absent.
     */
    private String channelCode= "";
    @Override
    public AccountReceiverAddContract.AccountReceiverAddPresenter createPresenter() {
        return new AccountReceiverAddPresenterImpl(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_receiver);

        // Must run before the next two calls, because it calls ButterKnife.bind and sets activity,
        // and both setupToolbar and bindInputWatchers dereference them.
        initFromIntent();

        setupToolbar();

        // Attached only after initFromIntent may have filled the fields, so the watchers do not
        // fire for that text; the edit branch sets black text itself for that reason.
        bindInputWatchers();
    }

    private void setupToolbar() {
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mView.setBackgroundColor(activity.getResources().getColor(R.color.report));
        mToolbarTitle.setText("添加分账接收方");
    }

    /**
     * Each edit field gets black text while it holds at least one character and the R.color.code
     * color when empty, rechecked after every edit.
     */
    private void bindInputWatchers() {
        mEdReceiverName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length()>0){
                    mEdReceiverName.setTextColor(activity.getResources().getColor(R.color.black));
                }else {
                    mEdReceiverName.setTextColor(activity.getResources().getColor(R.color.code));
                }

            }
        });


        mEdReceiverNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length()>0){
                    mEdReceiverNumber.setTextColor(activity.getResources().getColor(R.color.black));
                }else {
                    mEdReceiverNumber.setTextColor(activity.getResources().getColor(R.color.code));
                }

            }
        });

    }

    /**
     * Moves the seek bar and the percent label to progress. The listener is attached only after
     * setProgress, so this initial set does not run onProgressChanged and proportion keeps the
     * value already chosen for this mode; later user drags do run it.
     */
    private void setSeekProgress(int progress) {
        mSeekBar.setProgress(progress);
        mSeekBar.setOnSeekBarChangeListener(seekBarListener);

        LinearLayout.LayoutParams linearParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        // Places the label under the thumb. For example, a 9.0px step at progress 10 gives a 90px
        // margin.
        linearParams.leftMargin = (int) (progressStepWidth * progress);
        //控件所在位置的左上坐标
        mWindowDate.setLayoutParams(linearParams);
        mWindowDate.setText(progress + "%");//seekBar刻度文字
    }

    /**
     * Binds views, sets default labels and measures the screen, then branches on the "difference"
     * extra: "1" shows an existing receiver read-only, any other value starts a new one. The extra
     * must be present, since equals is called on it directly.
     */
    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    private void initFromIntent() {
        activity = this;
        ButterKnife.bind(this);
        // These labels pair with the field defaults MERCHANT_ID and SERVICE_PROVIDER; the "1"
        // branch may replace both.
        mTvReceiverType.setText("商户");
        mTvReceiverRelationship.setText("服务商");

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenHeight =dm.heightPixels;
        screenWidth = dm.widthPixels;

        displayMetrics = getResources().getDisplayMetrics();
        this.displayWidth = displayMetrics.widthPixels;
        // Computed once here, so the label offset does not follow later changes in screen width.
        progressStepWidth = (displayWidth - DensityUtil.dp2px(this,65f)) / 100;

        // Only dereferenced inside the "1" branch, so add mode works without a dataBean extra.
        AccountReceiverEntity.DataBean dataBean = (AccountReceiverEntity.DataBean) getIntent().getSerializableExtra("dataBean");
        String difference  = getIntent().getStringExtra("difference");
        if (difference.equals("1")){
            // In the "1" branch, dataBean and its type, merchantCode, merchantName, relationalType and
            // proportion must all be non-null. Unknown type or relationalType codes leave the
            // defaults in place.
            if (dataBean.type.equals("MERCHANT_ID")){
                receiverType ="MERCHANT_ID";
                mTvReceiverType.setText("商户");
            }else if (dataBean.type.equals("PERSONAL_WECHATID")){
                receiverType ="PERSONAL_WECHATID";
                mTvReceiverType.setText("个人微信号");
            }else if (dataBean.type.equals("PERSONAL_OPENID")){
                receiverType ="PERSONAL_OPENID";
                mTvReceiverType.setText("个人openid");
            }else if (dataBean.type.equals("PERSONAL_SUB_OPENID")){
                receiverType ="PERSONAL_SUB_OPENID";
                mTvReceiverType.setText("个人sub openid");
            }

            mEdReceiverNumber.setText(dataBean.merchantCode);
            mEdReceiverName.setText(dataBean.merchantName);
            mEdReceiverNumber.setSelection(dataBean.merchantCode.length());
            mEdReceiverName.setSelection(dataBean.merchantName.length());

            // The account and name of an existing receiver are made read-only: no cursor, no focus
            // by touch and no clear icon. The cursor was moved to the end just before that.
            mEdReceiverNumber.setCursorVisible(false);
            mEdReceiverNumber.setFocusable(false);
            mEdReceiverNumber.setFocusableInTouchMode(false);
            mEdReceiverNumber.setTextColor(activity.getResources().getColor(R.color.black));
            mEdReceiverName.setCursorVisible(false);
            mEdReceiverName.setFocusable(false);
            mEdReceiverName.setFocusableInTouchMode(false);
            mEdReceiverName.setTextColor(activity.getResources().getColor(R.color.black));
            mEdReceiverNumber.setClearIconVisible(false);
            mEdReceiverName.setClearIconVisible(false);

            if (dataBean.relationalType.equals("SERVICE_PROVIDER")){
                receiverRelationship = "SERVICE_PROVIDER";
                mTvReceiverRelationship.setText("服务商");
            }else if (dataBean.relationalType.equals("STORE")){
                receiverRelationship ="STORE";
                mTvReceiverRelationship.setText("门店");
            }else if (dataBean.relationalType.equals("STAFF")){
                receiverRelationship ="STAFF";
                mTvReceiverRelationship.setText("员工");
            }else if (dataBean.relationalType.equals("STORE_OWNER")){
                receiverRelationship ="STORE_OWNER";
                mTvReceiverRelationship.setText("店主");
            }else if (dataBean.relationalType.equals("PARTNER")){
                receiverRelationship ="PARTNER";
                mTvReceiverRelationship.setText("合作伙伴");
            }else if (dataBean.relationalType.equals("HEADQUARTER")){
                receiverRelationship ="HEADQUARTER";
                mTvReceiverRelationship.setText("总部");
            }else if (dataBean.relationalType.equals("BRAND")){
                receiverRelationship ="BRAND";
                mTvReceiverRelationship.setText("品牌方");
            }else if (dataBean.relationalType.equals("DISTRIBUTOR")){
                receiverRelationship ="DISTRIBUTOR";
                mTvReceiverRelationship.setText("分销商");
            }else if (dataBean.relationalType.equals("USER")){
                receiverRelationship ="USER";
                mTvReceiverRelationship.setText("用户");
            }else if (dataBean.relationalType.equals("SUPPLIER")){
                receiverRelationship ="SUPPLIER";
                mTvReceiverRelationship.setText("供应商");
            }else if (dataBean.relationalType.equals("CUSTOM")){
                receiverRelationship ="CUSTOM";
                mTvReceiverRelationship.setText("自定义");
            }

            // Edit mode reuses the stored channel code, so the request keeps the channel of the
            // receiver being shown.
            channelCode = dataBean.channelCode;
            // Normalises the stored fraction to two decimals, then derives a whole percent. For
            // example, "0.3" becomes "0.30", times 100 gives 30.00, and stripping zeros gives
            // "30". toPlainString matters for a full share: "1" becomes 100.00, which strips to
            // 1E+2, and only the plain form "100" parses as an int. Two decimals times 100 is
            // always a whole number, so parseInt below never sees a fraction.
            double fraction = Double.parseDouble(dataBean.proportion);
            DecimalFormat decimalFormat=new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
            proportion = decimalFormat.format(fraction);
            //去掉0
            BigDecimal bigDecimal=new BigDecimal(proportion).multiply(new BigDecimal("100"));
            String percent= bigDecimal.stripTrailingZeros().toPlainString();
            // Overwritten by setSeekProgress below with the same whole percent.
            mWindowDate.setText(percent + "%");
            // With the bar disabled, the proportion taken from dataBean cannot be changed by
            // dragging.
            mSeekBar.setClickable(false);
            mSeekBar.setEnabled(false);
            mSeekBar.setSelected(false);
            mSeekBar.setFocusable(false);
            setSeekProgress(Integer.parseInt(percent));

        }else {
            // Add mode: progress 10 matches the "0.10" default of proportion. Only this branch
            // makes the save button visible; the edit branch leaves it as the layout declares it.
            setSeekProgress(10);
            mPreservation.setVisibility(View.VISIBLE);
            channelCode = getIntent().getStringExtra("channelCode");
        }
    }

    /**
     * Only onProgressChanged acts. It moves the label as setSeekProgress does and recomputes
     * proportion from the whole progress: 37 gives 37 / 100.0 = 0.37, formatted "0.37". Locale.US
     * keeps the decimal separator a dot whatever the device locale is.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            LinearLayout.LayoutParams linearParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            linearParams.leftMargin = (int) (progressStepWidth * progress);
            //控件所在位置的左上坐标
            mWindowDate.setLayoutParams(linearParams);
            mWindowDate.setText(progress + "%");//seekBar刻度文字

            DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
            proportion = df.format(progress / 100.0);

        }
    };



    /**
     * Builds a fresh bottom popup over li_layout on each call, listing eleven relationship labels.
     * Only the confirm button writes the label and its code back; close and outside touch dismiss
     * it without changing anything.
     */
    private void showRelationshipPicker() {
        relationshipPickerView = View.inflate(this, R.layout.layout_merchant_nature, null);
        // Every dismiss path in this method, whether close, confirm or outside touch, pairs with
        // setWindowAlpha(1f) to undo this 0.5 value.
        setWindowAlpha(0.5f);
        // 创建一个popuWindow
        relationshipPickerPopup = new PopupWindow(relationshipPickerView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relationshipPickerPopup.setAnimationStyle(R.style.popwin_anim_style);
        relationshipPickerPopup.setFocusable(false);
        relationshipPickerPopup.setOutsideTouchable(true);
        // Overrides the MATCH_PARENT sizes from the constructor with full screen width and half
        // the screen height, for example 960px on a 1920px-tall screen.
        relationshipPickerPopup.setWidth(screenWidth);
        relationshipPickerPopup.setHeight(screenHeight / 2);

        //设置点击弹窗外隐藏自身
        relationshipPickerPopup.setBackgroundDrawable(new PaintDrawable());
        relationshipPickerPopup.showAtLocation((View) findViewById(R.id.li_layout), Gravity.BOTTOM, 0, 0);
        // 数据
        final String[] selected = {"服务商"};

        WheelListView wheelViewSingle = relationshipPickerView.findViewById(R.id.wheelview_single);
        wheelViewSingle.setItems(new String[]{"服务商", "门店", "员工", "店主", "合作伙伴", "总部","品牌方","分销商","用户","供应商","自定义"}, 0); // 默认选中第0个
        wheelViewSingle.setSelectedTextColor(activity.getResources().getColor(R.color.black));
        //设置分隔线
        e_2 lineConfig = new e_2();
        lineConfig.k(Color.parseColor("#cccccc"));//设置线颜色
        lineConfig.j(100);
        lineConfig.o(d.a.a.f.b_2.I(this, 1.0F));
        lineConfig.n(false);
        wheelViewSingle.setLineConfig(lineConfig);

        // Records the label the wheel settles on. The one-element array lets this anonymous
        // listener write a local that the confirm handler reads. It starts at the first label
        // because setItems selects index 0, so confirming without scrolling yields
        // SERVICE_PROVIDER.
        wheelViewSingle.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void a(int position, String item) {
                selected[0] = item;
            }
        });

        d.a.a.e.b_2 pickerDialogConfig = new d.a.a.e.b_2(this);
        pickerDialogConfig.p0(true);
        pickerDialogConfig.A0(0.5f, 0.5f, 1f);
        pickerDialogConfig.q0(true);
        pickerDialogConfig.n0(18);
        pickerDialogConfig.m0(0xFF279BAA);
        pickerDialogConfig.o0(0xFF999999);
        pickerDialogConfig.h0(true);
        pickerDialogConfig.l0(3);




        ImageView ivClose = relationshipPickerView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowAlpha(1f);
                relationshipPickerPopup.dismiss();
            }
        });
        TextView tvTitle = relationshipPickerView.findViewById(R.id.tv_title);
        tvTitle.setText("与分账方关系类型");


        TextView tvDetermine = relationshipPickerView.findViewById(R.id.tv_determine);
        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text view always shows the raw wheel label, while the code is chosen by the
                // chain below.
                mTvReceiverRelationship.setText(selected[0]);
                // These labels must match the items passed to setItems in this method exactly,
                // and the codes must match the reverse mapping in initFromIntent. A label with no
                // match keeps the previous code.
                if (selected[0].equals("服务商")){
                    receiverRelationship ="SERVICE_PROVIDER";
                }else if (selected[0].equals("门店")){
                    receiverRelationship ="STORE";
                }else if (selected[0].equals("员工")){
                    receiverRelationship ="STAFF";
                }else if (selected[0].equals("店主")){
                    receiverRelationship ="STORE_OWNER";
                }else if (selected[0].equals("合作伙伴")){
                    receiverRelationship ="PARTNER";
                }else if (selected[0].equals("总部")){
                    receiverRelationship ="HEADQUARTER";
                }else if (selected[0].equals("品牌方")){
                    receiverRelationship ="BRAND";
                }else if (selected[0].equals("分销商")){
                    receiverRelationship ="DISTRIBUTOR";
                }else if (selected[0].equals("用户")){
                    receiverRelationship ="USER";
                }else if (selected[0].equals("供应商")){
                    receiverRelationship ="SUPPLIER";
                }else if (selected[0].equals("自定义")){
                    receiverRelationship ="CUSTOM";
                }

                setWindowAlpha(1f);
                relationshipPickerPopup.dismiss();
            }
        });

        // 设置反应范围
        relationshipPickerPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The popup is never made focusable in this method, so the isFocusable test passes
                // and any touch reported outside dismisses it and restores the alpha. Returning
                // true consumes that event; other events go on to the popup.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE && !relationshipPickerPopup.isFocusable()) {
                    relationshipPickerPopup.dismiss();
                    setWindowAlpha(1f);
                    return true;
                }
                return false;
            }
        });
    }



    /**
     * Builds the popup the same way as showRelationshipPicker, but with the four receiver type
     * labels. Confirm maps the chosen label to receiverType, while close and outside touch leave
     * it unchanged.
     */
    private void showTypePicker() {
        typePickerView = View.inflate(this, R.layout.layout_merchant_nature, null);
        setWindowAlpha(0.5f);
        // 创建一个popuWindow
        typePickerPopup = new PopupWindow(typePickerView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        typePickerPopup.setAnimationStyle(R.style.popwin_anim_style);
        typePickerPopup.setFocusable(false);
        typePickerPopup.setOutsideTouchable(true);
        typePickerPopup.setWidth(screenWidth);
        // Full width and half the screen height, as in the relationship popup.
        typePickerPopup.setHeight(screenHeight / 2);

        //设置点击弹窗外隐藏自身
        typePickerPopup.setBackgroundDrawable(new PaintDrawable());
        typePickerPopup.showAtLocation((View) findViewById(R.id.li_layout), Gravity.BOTTOM, 0, 0);

        // 数据
        final String[] selected = {"商户"};

        WheelListView wheelViewSingle = typePickerView.findViewById(R.id.wheelview_single);
        wheelViewSingle.setItems(new String[]{"商户", "个人微信号", "个人openid", "个人sub openid"}, 0); // 默认选中第0个
        wheelViewSingle.setSelectedTextColor(activity.getResources().getColor(R.color.black));
        //设置分隔线
        e_2 lineConfig = new e_2();
        lineConfig.k(Color.parseColor("#cccccc"));//设置线颜色
        lineConfig.j(100);
        lineConfig.o(d.a.a.f.b_2.I(this, 1.0F));
        lineConfig.n(false);
        wheelViewSingle.setLineConfig(lineConfig);

        // Starts at "商户" to match index 0 given to setItems, so confirming without scrolling keeps
        // MERCHANT_ID.
        wheelViewSingle.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void a(int position, String item) {
                selected[0] = item;
            }
        });

        d.a.a.e.b_2 pickerDialogConfig = new d.a.a.e.b_2(this);
        pickerDialogConfig.p0(true);
        pickerDialogConfig.A0(0.5f, 0.5f, 1f);
        pickerDialogConfig.q0(true);
        pickerDialogConfig.n0(18);
        pickerDialogConfig.m0(0xFF279BAA);
        pickerDialogConfig.o0(0xFF999999);
        pickerDialogConfig.h0(true);
        pickerDialogConfig.l0(3);




        ImageView ivClose = typePickerView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowAlpha(1f);
                typePickerPopup.dismiss();
            }
        });
        TextView tvTitle = typePickerView.findViewById(R.id.tv_title);
        tvTitle.setText("分账接收方类型");


        TextView tvDetermine = typePickerView.findViewById(R.id.tv_determine);
        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvReceiverType.setText(selected[0]);
                // These labels must match the items passed to setItems in this method exactly. An
                // unmatched label leaves receiverType unchanged.
                if (selected[0].equals("商户")){
                    receiverType ="MERCHANT_ID";
                }else if (selected[0].equals("个人微信号")){
                    receiverType ="PERSONAL_WECHATID";
                }else if (selected[0].equals("个人openid")){
                    receiverType ="PERSONAL_OPENID";
                }else if (selected[0].equals("个人sub openid")){
                    receiverType ="PERSONAL_SUB_OPENID";
                }

                setWindowAlpha(1f);
                typePickerPopup.dismiss();
            }
        });

        // 设置反应范围
        typePickerPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same outside-touch dismissal as the relationship popup, since this popup is also
                // never made focusable.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE && !typePickerPopup.isFocusable()) {
                    typePickerPopup.dismiss();
                    setWindowAlpha(1f);
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Single ButterKnife handler for the back button, the two picker rows and the save button.
     */
    @OnClick({R.id.toolbar_left, R.id.tv_add_receiver_type, R.id.tv_add_receiver_relationship, R.id.btn_preservation})
    public void Click(View view) {
        // Repeated taps on the same view within the FastClickUtil window are dropped, which keeps a
        // double tap from sending the add request twice.
        if (FastClickUtil.isFastDoubleClick(view.getId())){
            return;
        }
        switch (view.getId()){
            case R.id.toolbar_left:
                // Back leaves without sending anything and hands closing to AppManager.
                AppManager.getInstance().finishLastActivity();
                break;
            // Checks run in order and stop at the first empty value with a toast. Only when both
            // codes and the trimmed account and name are non-empty is the request sent. It carries
            // the trimmed account and name, both codes, proportion, channelCode and two empty
            // strings, tagged "accountReceiverAdd".
            case R.id.btn_preservation:
                if (receiverType.equals("")){
                    showLongToast("请选择分帐接收方类型");
                }else if (mEdReceiverNumber.getText().toString().trim().equals("")){
                    showLongToast("请输入分帐接收方账号");
                }else if (mEdReceiverName.getText().toString().trim().equals("")){
                    showLongToast("请输入分帐接收方名称");
                }else if (receiverRelationship.equals("")){
                    showLongToast("请选择分帐接收方类型");
                }else {
                    //添加分账接收方
                    presenter.fetch(new HashMap<>(ApiRequests.submitAlipayBinding(mEdReceiverNumber.getText().toString().trim(),mEdReceiverName.getText().toString().trim(),receiverType,receiverRelationship,proportion,channelCode,"","")), "accountReceiverAdd");

                }
                break;
            case R.id.tv_add_receiver_type:
                // The picker opens fresh on each tap, so it shows the first label again rather
                // than the current choice.
                showTypePicker();
                break;
            case R.id.tv_add_receiver_relationship:
                showRelationshipPicker();
                break;
            default:
                break;
        }
    }



    @Override
    public void showError(Throwable e) {
        // Every request failure shows the same generic string. The fields are left as they were,
        // so the user can press save again.
        showToast(getString(R.string.elephant_exception));
    }

    @Override
    public void showAccountReceiverAdd(AccountReceiverAddEntity accountReceiverAddEntity, String tag) {
        // On the success tag, posts DateEntity("101") on the default EventBus for its subscribers,
        // then asks AppManager to finish the last activity. The failure tag shows the server's
        // message, and any other tag is ignored.
        if ("accountReceiverAddSuccess".equals(tag)) {
            EventBus.getDefault().post(new DateEntity("101"));
            AppManager.getInstance().finishLastActivity();
        } else if ("accountReceiverAddFailed".equals(tag)) {
            showLongToast(accountReceiverAddEntity.message);
        }
    }
}
