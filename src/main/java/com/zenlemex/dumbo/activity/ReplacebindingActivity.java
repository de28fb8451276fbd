/*
 * Lets the user replace a bound settlement bank card. The holder name and ID number come from
 * intent extras, while the card number, bank, sub-branch and account type are typed or picked on
 * screen. The activity's requests all go through presenter.queryBankList with a request map and a
 * tag. Results come back through showReplaceBinding (card BIN lookup and save) and showBankList
 * (bank list). Typing the card number fires BIN lookups that fill bankName, the deposit field
 * loads the bank list into a bottom popup, and the nature field opens a wheel popup that sets
 * accountType. Save checks the values in order, then submits them together with openingCode.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.widget.WheelListView;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.adapter.BankListAdapter;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.model.BankListEntity;
import com.zenlemex.dumbo.model.RelpaceBindingEntity;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.presenter2.BankCardPresenter;
import com.zenlemex.dumbo.presenter2.BankListContract;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.view.MClearEditText;

import d.a.a.b.e_2;

import java.util.HashMap;
import java.util.List;

public class ReplacebindingActivity extends LifecycleBaseActivity<BankListContract.BankListPresenter> implements BankListContract.BankListView{
    /**
     * Set to this in initView, and used as the Context for the adapter, the navigation call and
     * resource lookups.
     */
    Activity activity;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.tv_replace_deposit)
    TextView mReplaceDeposit;
    @BindView(R.id.et_replace_cardholder)
    TextView mCardholder;
    @BindView(R.id.et_replace_idCard)
    TextView mIdCard;
    @BindView(R.id.et_replace_nature)
    TextView mNature;
    @BindView(R.id.et_replace_card_number)
    MClearEditText mCardNumber;
    @BindView(R.id.et_replace_sub_branch)
    MClearEditText mSubBranch;
    @BindView(R.id.view)
    View view;
    String cardNumberText = "";                         //银行卡号
    String subBranchText = "";                          //支行名称
    String bankName = "";                               //开户行信息
    String accountType = "";                            //账户性质
    /**
     * This is set from the "openingCode" intent extra and then replaced by a pick in the bank list
     * popup, or by a card BIN match once that list is loaded.
     */
    String openingCode = "";
    /**
     * Stays empty while no bank popup is open and becomes "0" once the list arrives; the back
     * arrow and an item pick reset it to "". While it is "0", tapping the deposit field sends no
     * new request.
     */
    String bankListState = "";
    /**
     * A new window is built each time the list loads, and the toolbar back branch dismisses it if
     * it is showing.
     */
    private PopupWindow depositPopup;
    private View bankPopupView;
    private PopupWindow naturePopup;
    private View natureView;
    private int screenWidth;        //屏幕宽度
    private int screenHeight;       //屏幕高度
    /**
     * Stays null until the first successful bank list response; showReplaceBinding searches it to
     * find the code for a bank name matched by BIN.
     */
    List<BankListEntity.DataBean> bankList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before initView, because ButterKnife.bind there looks the bound
        // views up in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replacebinding);
        initView();
    }

    @Override
    public void showError(Throwable errorMsg) {

    }

    private void initView() {
        activity = this;
        // Fills the @BindView fields and wires the @OnClick ids to Click; every view access below
        // depends on this call.
        ButterKnife.bind(this);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        view.setBackgroundResource(R.color.transparent);
        mToolbarTitle.setText("更换绑定");
        // Screen size is read once here and later sizes both popups.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        mCardholder.setText(getIntent().getStringExtra("AccountName"));
        mIdCard.setText(getIntent().getStringExtra("IdCard"));
        // These reads only seed the fields; the save branch reads both edit texts again before
        // checking them.
        cardNumberText = mCardNumber.getText().toString().trim();
        subBranchText = mSubBranch.getText().toString().trim();
        // openingCode is null if the extra is absent. It is passed to bindSettlementAccount on
        // save unless a bank pick or a BIN match replaces it.
        openingCode = getIntent().getStringExtra("openingCode");
        mCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lookup fires when the trimmed number is exactly 6 characters long, e.g. on
                // typing the sixth digit of 123456. At 8 characters it fires again only if
                // bankName is currently 其它行. Other lengths send nothing, and deleting back to 6
                // characters repeats the 6-digit lookup.
                if (mCardNumber.getText().toString().trim().length() == 6) {
                    presenter.queryBankList(new HashMap<>(ApiRequests.queryCardBin(mCardNumber.getText().toString().trim())),"cardBinSelect");
                }
                else if (mCardNumber.getText().toString().trim().length() == 8) {
                    if (bankName.equals("其它行")){
                        presenter.queryBankList(new HashMap<>(ApiRequests.queryCardBin(mCardNumber.getText().toString().trim())),"cardBinSelect");
                    }
                }

            }
        });
        mCardNumber.setOnClearClickListener(new MClearEditText.OnClearClickListener() {
            @Override
            public void onClick() {
                // Clearing the card number blanks the shown bank text and bankName. openingCode
                // keeps its last value.
                mReplaceDeposit.setText("");
                bankName = "";
            }
        });
    }

    @OnClick({R.id.toolbar_left, R.id.tv_replace_deposit, R.id.tv_preservation,R.id.et_replace_nature})
    public void Click(View view) {
        // This one handler serves all four @OnClick ids, and most branches hide the soft keyboard
        // before acting.
        switch (view.getId()) {
            case R.id.toolbar_left:
                AppUtils.hideSoftKeyboard(view);
                // The bank popup is dismissed before the activity finishes, so it is not left
                // attached to a closing window.
                if (depositPopup != null && depositPopup.isShowing()) {
                    depositPopup.dismiss();
                }
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.tv_replace_deposit:
                // The list is requested only when no bank popup is up; the popup itself opens from
                // showBankList once the request succeeds.
                if (bankListState.equals("")) {
                    AppUtils.hideSoftKeyboard(view);
                    presenter.queryBankList(new HashMap<>(ApiRequests.queryUserBasic()),"bankList");
                }
                break;
            case R.id.et_replace_nature:
                AppUtils.hideSoftKeyboard(view);
                showNaturePopup();
                break;
            case R.id.tv_preservation:
                AppUtils.hideSoftKeyboard(view);

                cardNumberText = mCardNumber.getText().toString().trim();
                subBranchText = mSubBranch.getText().toString().trim();
                // The checks stop at the first empty value, so only one toast shows. For example,
                // an empty card number together with an empty branch gives only the card number
                // message.
                if (cardNumberText.equals("")) {
                    showToast("请输入正确银行卡号");
                } else if (bankName.equals("")) {
                    showToast("开户行信息有误");
                }else if (subBranchText.equals("")) {
                    showToast("请输入详细支行名称");
                }else if (accountType.equals("")) {
                    showToast("请选择账户性质");
                } else {
                    // type, AccountName and IdCard are passed on straight from the intent extras.
                    // Save goes through the same presenter call as the lookups. The "saveBank" tag
                    // picks the result path.
                    presenter.queryBankList(new HashMap<>(ApiRequests.bindSettlementAccount(getIntent().getStringExtra("type"),getIntent().getStringExtra("AccountName"),getIntent().getStringExtra("IdCard"),cardNumberText,subBranchText,bankName,accountType,openingCode)),"saveBank");
                }
                break;
            default:
                break;
        }
    }
    //更换绑定
    @Override
    public void showReplaceBinding(RelpaceBindingEntity relpaceBindingEntity, String type) {
        // A BIN match names the bank only. Its code is taken from the bank list once that is
        // loaded, else the intent's code stays.
        if ("cardBinSuccess".equals(type)) {
            bankName = relpaceBindingEntity.getData().getBankName();
            mReplaceDeposit.setText(relpaceBindingEntity.getData().getBankName());
            // When the list is loaded, openingCode is cleared first, so a name with no match in
            // the list leaves it empty rather than keeping the previous bank's code. If two
            // entries share the name, the last one wins.
            if (bankList != null) {
                openingCode = "";
                for (BankListEntity.DataBean bank : bankList) {
                    if (bank.getCodeName().equals(bankName)) openingCode = bank.getCode();
                }
            }
        } else if ("cardBinFailed".equals(type)) {
            // A failure with no error code always shows its message, and a coded failure shows it
            // unless the code is one of the six listed, which show nothing here.
            if (StringUtils.isEmpty(relpaceBindingEntity.getErrorCode())) {
                showToast(relpaceBindingEntity.getMessage());
            } else if (!relpaceBindingEntity.getErrorCode().equals("072") && !relpaceBindingEntity.getErrorCode().equals("078") && !relpaceBindingEntity.getErrorCode().equals("079") && !relpaceBindingEntity.getErrorCode().equals("080")
                    && !relpaceBindingEntity.getErrorCode().equals("081") && !relpaceBindingEntity.getErrorCode().equals("082")) {
                showToast(relpaceBindingEntity.getMessage());
            }
        }else if ("saveBankSuccess".equals(type)) {
            IntentUtils.startActivity(activity, BindingSucceedActivity.class);
        }else if ("saveBankFailed".equals(type)) {
            // This branch uses the same error filter as the BIN failure branch.
            if (StringUtils.isEmpty(relpaceBindingEntity.getErrorCode())) {
                showToast(relpaceBindingEntity.getMessage());
            } else if (!relpaceBindingEntity.getErrorCode().equals("072") && !relpaceBindingEntity.getErrorCode().equals("078") && !relpaceBindingEntity.getErrorCode().equals("079") && !relpaceBindingEntity.getErrorCode().equals("080")
                    && !relpaceBindingEntity.getErrorCode().equals("081") && !relpaceBindingEntity.getErrorCode().equals("082")) {
                showToast(relpaceBindingEntity.getMessage());
            }
        }
    }
    //开户银行
    @Override
    public void showBankList(BankListEntity bankListEntity, String type) {
        // A successful list marks the popup as open, keeps the list for later BIN matches and
        // builds the popup from it.
        if ("bankListSuccess".equals(type)) {
            bankListState = "0";
            bankList = bankListEntity.getData();
            showDepositPopup();
        } else if ("bankListFailed".equals(type)) {
            if (StringUtils.isEmpty(bankListEntity.getErrorCode())) {
                showToast(bankListEntity.getMessage());
            } else if (!bankListEntity.getErrorCode().equals("072") && !bankListEntity.getErrorCode().equals("078") && !bankListEntity.getErrorCode().equals("079") && !bankListEntity.getErrorCode().equals("080")
                    && !bankListEntity.getErrorCode().equals("081") && !bankListEntity.getErrorCode().equals("082")) {
                showToast(bankListEntity.getMessage());
            }
        } else if ("Exception".equals(type)) {
            // The Exception tag shows the entity's message without the error-code filter.
            showToast(bankListEntity.getMessage());
        }
    }
    /**
     * 开户银行弹窗
     */
    private void showDepositPopup() {
        // Each call builds a fresh view and PopupWindow, replacing the earlier references.
        bankPopupView = View.inflate(this, R.layout.layout_merchant, null);
        // Dims the window behind the popup; the back arrow and an item pick set it back to 1.0f.
        setWindowAlpha(0.5f);

        depositPopup = new PopupWindow(bankPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        depositPopup.setAnimationStyle(R.style.popwin_anim_style);
        // Because the popup is neither focusable nor outside-touchable, taps outside it do not
        // dismiss it.
        depositPopup.setFocusable(false);
        depositPopup.setOutsideTouchable(false);
        depositPopup.setWidth(screenWidth);
        // The height is two thirds of the screen; for example, 1920 px tall gives (int) (1920 /
        // 1.5) = 1280 px.
        depositPopup.setHeight((int) (screenHeight / 1.5));
        depositPopup.setBackgroundDrawable(new PaintDrawable());
        // Anchored at the bottom edge, using li_layout from the activity layout as the parent.
        depositPopup.showAtLocation((View) findViewById(R.id.li_layout), Gravity.BOTTOM, 0, 0);
        ImageView back = (ImageView) bankPopupView.findViewById(R.id.iv_back);
        TextView mTvTitle = (TextView) bankPopupView.findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.deposit_bank));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                depositPopup.dismiss();
                setWindowAlpha(1.0f);
                bankListState = "";
            }
        });
        RecyclerView mRecyclerView = (RecyclerView) bankPopupView.findViewById(R.id.re_merchant);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        BankListAdapter mAdapter = new BankListAdapter(bankList, activity);
        mAdapter.setOnItemClickListener(new BankListAdapter.BankListItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes bankList, the same list the adapter was built from, so the
                // shown text, bankName and openingCode all come from one entry.
                mReplaceDeposit.setText(bankList.get(position).getCodeName());
                bankName = bankList.get(position).getCodeName();
                openingCode = bankList.get(position).getCode();
                depositPopup.dismiss();
                setWindowAlpha(1.0f);
                bankListState = "";
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }
    //账户性质
    private void showNaturePopup() {
        // Like the bank popup, this one builds a fresh view and window on each call; its height is
        // a third of the screen, e.g. 1920 / 3 = 640 px.
        natureView = View.inflate(this, R.layout.layout_merchant_nature, null);
        setWindowAlpha(0.5f);
        naturePopup = new PopupWindow(natureView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        naturePopup.setAnimationStyle(R.style.popwin_anim_style);
        naturePopup.setFocusable(false);
        // Being outside-touchable but not focusable lets taps outside the popup reach the touch
        // interceptor below as ACTION_OUTSIDE.
        naturePopup.setOutsideTouchable(true);
        naturePopup.setWidth(screenWidth);
        naturePopup.setHeight(screenHeight / 3);
        naturePopup.setBackgroundDrawable(new PaintDrawable());
        naturePopup.showAtLocation((View) findViewById(R.id.li_layout), Gravity.BOTTOM, 0, 0);
        // This is a one-element array so the anonymous listener can store the choice. It holds the
        // wheel's initial item until the wheel reports a change.
        final String[] str = new String[]{"对公"};
        WheelListView wheelView = (WheelListView) natureView.findViewById(R.id.wheelview_single);
        String[] accountArray = new String[]{"对公", "对私"};  //账户性质
        // Index 0 is selected, matching str's initial value, so confirming without scrolling
        // stores the first item.
        wheelView.setItems(accountArray, 0);
        wheelView.setSelectedTextColor(activity.getResources().getColor(R.color.black));
        e_2 lineConfig = new e_2();
        lineConfig.k(Color.parseColor("#cccccc"));
        lineConfig.j(100);
        lineConfig.o(d.a.a.f.b_2.I(this, 1.0f));
        lineConfig.n(false);
        wheelView.setLineConfig(lineConfig);
        wheelView.setOnWheelChangeListener(new WheelListView.c_2() {
            @Override
            public void a(int index, String item) {
                str[0] = item;
            }
        });
        d.a.a.e.b_2 pickerDialogConfig = new d.a.a.e.b_2(this);
        pickerDialogConfig.p0(true);
        pickerDialogConfig.A0(0.5f, 0.5f, 1.0f);
        pickerDialogConfig.q0(true);
        pickerDialogConfig.n0(18);
        pickerDialogConfig.m0(0xFF279BAA);
        pickerDialogConfig.o0(0xFF999999);
        pickerDialogConfig.h0(true);
        pickerDialogConfig.l0(3);
        ImageView close = (ImageView) natureView.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with this button leaves the previous mNature text and accountType
                // unchanged.
                setWindowAlpha(1.0f);
                naturePopup.dismiss();
            }
        });
        TextView mTvTitle = (TextView) natureView.findViewById(R.id.tv_title);
        mTvTitle.setText("账户性质");

        TextView mTvDetermine = (TextView) natureView.findViewById(R.id.tv_determine);
        mTvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNature.setText(str[0]);
                // "对私" maps to "1". Anything else maps to "0"
                // while mNature shows the stored text.
                if (str[0].equals("对私")) {
                    accountType = "1";
                } else {
                    accountType = "0";
                }
                setWindowAlpha(1.0f);
                naturePopup.dismiss();
            }
        });
        naturePopup.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //判断是否在popupView之外进行的点击
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE && !naturePopup.isFocusable()) {
                    // Returns true only for an outside touch, consuming it after the dismiss;
                    // other touches go on to the popup as usual.
                    naturePopup.dismiss();
                    // 设置屏幕背景不变暗
                    setWindowAlpha(1.0f);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public BankListContract.BankListPresenter createPresenter() {
        // Passes this as both constructor arguments; the activity is the BankListView whose show
        // methods receive the results.
        return new BankCardPresenter(this,this);
    }

}
