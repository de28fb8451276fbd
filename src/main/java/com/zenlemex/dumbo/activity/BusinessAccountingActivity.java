/*
 * Shows the merchant's split-ledger accounts in a list and sends each tapped account to a screen,
 * a toast or a bottom popup, chosen by its status and channel. onCreate binds the views, reads the
 * screen size and asks the presenter to load the overview. The presenter answers through
 * showSeparateAccount and showSubLedgerAdd, and each result is told apart by a tag string. A tap
 * stores the account in selectedAccount, which the popups' confirm buttons later read together
 * with ledgerType. Both popups dim the window to half alpha and restore full alpha on every
 * dismiss path. An EventBus event of type "100" reloads the list, and the registration lasts from
 * onCreate to onDestroy.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.zenlemex.dumbo.adapter.SeparateAccountAdapter;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.model.DateEntity;
import com.zenlemex.dumbo.model.SeparateAccountEntity;
import com.zenlemex.dumbo.model.SubLedgerAddEntity;
import com.zenlemex.dumbo.presenter2.SubLedgerContract;
import com.zenlemex.dumbo.presenter2.SubLedgerPresenter;
import com.zenlemex.dumbo.widget.FastClickUtil;
import com.zenlemex.dumbo.util.StringUtils;

import picker.wheel.core.config.WheelLineConfig;
import picker.wheel.core.dialog.PickerDialogConfig;
import picker.wheel.core.util.DensityUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessAccountingActivity extends LifecycleBaseActivity<SubLedgerContract.Presenter> implements SubLedgerContract.View2 {

    /**
     * Assigned to this in initViews, so any use before that call sees null.
     */
    Activity activity;
    SeparateAccountAdapter adapter;

    /**
     * The account tapped last in the list. The popups' confirm handlers read its fields, so it
     * must be set before either popup opens.
     */
    SeparateAccountEntity.DataBean selectedAccount;
    /**
     * Becomes "1" or "2" once a popup is confirmed, and is sent with the create request or on the
     * signing extra.
     */
    String ledgerType="";

    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.view)
    View mView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecycleView;

    /**
     * Holds only the most recently opened popup. Each show method replaces it, and the dismiss
     * handlers and onDestroy act on whichever one is current.
     */
    private PopupWindow popupWindow;
    private View popupView;
    /**
     * Screen size in pixels, read once in initViews and used to size both popups.
     */
    private int screenWidth;
    private int screenHeight;

    @OnClick({R.id.toolbar_left})
    public void Click(View v){
        // Repeat taps within FastClickUtil's window are dropped, on top of the debouncing listener
        // installed by the view binding.
        if (FastClickUtil.isFastDoubleClick(v.getId())){

        }else {
            switch (v.getId()){
                case R.id.toolbar_left:
                    AppManager.getInstance().finishLastActivity();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_accounting);

        // initViews must run first because it assigns activity and binds the views that
        // initToolbar dereferences.
        initViews();
        initToolbar();
    }

    private void initToolbar() {
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mView.setBackgroundColor(activity.getResources().getColor(R.color.report));
        mToolbarTitle.setText("商家分账");
    }

    @SuppressLint("ResourceAsColor")
    private void initViews() {
        activity = this;
        // Binds the annotated fields and the back-button click; the fields stay null until this
        // returns.
        ButterKnife.bind(this);

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        // Asynchronous load tagged "separate". Its outcome comes back through showSeparateAccount
        // with a success or failure tag.
        presenter.load(new HashMap<>(ApiRequests.queryMerchantOverview()), "separate");

        // Paired with the unregister in onDestroy; onDateEntityEvent is delivered only while this
        // registration holds.
        EventBus.getDefault().register(this);
    }

    @Override
    public SubLedgerContract.Presenter createPresenter() {
        return new SubLedgerPresenter(this, this);
    }

    @Override
    public void showSeparateAccount(SeparateAccountEntity entity, String s) {
        // Tags other than the two handled here are ignored.
        if ("separateSuccess".equals(s)) {
            // Captured as final so the click listener indexes the same list the adapter displays.
            final List<SeparateAccountEntity.DataBean> accounts = entity.data;

            // A new layout manager and adapter are built on every successful load, so a reload
            // triggered by an event replaces the list instead of updating it.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecycleView.setLayoutManager(layoutManager);
            adapter = new SeparateAccountAdapter(accounts, activity);
            mRecycleView.setAdapter(adapter);

            adapter.setOnItemClickListener(new SeparateAccountAdapter.SeparateAccountItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Stored before routing so the popups' confirm buttons can build their request
                    // from this account.
                    selectedAccount = accounts.get(position);

                    // Routing by status: "-1" goes to the signing popup for WECHAT and the add
                    // popup otherwise. "0" opens SetReceiverActivity. "1" (closed) says so in a
                    // toast. "2" shows a toast for WECHAT
                    // and the QR screen otherwise. "-3" opens the QR screen, "-4" the signing
                    // popup, and any other value shows a toast. status and channelCode must be
                    // non-null, since equals is called on them.
                    if (accounts.get(position).status.equals("-1")) {
                        if (accounts.get(position).channelCode.equals("WECHAT")) {
                            showAuthorizedSigningPopup();
                        } else {
                            showSubLedgerAddPopup();
                        }
                    } else {
                        if (accounts.get(position).status.equals("0")) {
                            IntentUtils.startActivityWithExtra(activity, SetReceiverActivity.class,
                                    "channelCode", accounts.get(position).channelCode);
                        } else {
                            if (accounts.get(position).status.equals("1")) {
                                showToast(accounts.get(position).name + "已关闭");
                            } else if (accounts.get(position).status.equals("2")) {
                                if (accounts.get(position).channelCode.equals("WECHAT")) {
                                    showToast("申请中");
                                } else {
                                    IntentUtils.startActivity(activity, AuthorizedQRCodeActivity.class);
                                }
                            } else if(accounts.get(position).status.equals("-3")){
                                IntentUtils.startActivity(activity, AuthorizedQRCodeActivity.class);
                            } else if(accounts.get(position).status.equals("-4")) {
                                showAuthorizedSigningPopup();
                            } else {
                                showToast("分账异常");
                            }
                        }
                    }
                }
            });

        } else if ("separateFailed".equals(s)) {
            // An empty errorCode shows the message. One of the six listed codes shows nothing. Any
            // other code shows the message.
            if (StringUtils.isEmpty(entity.errorCode)){
                showToast(entity.message);
            } else {
                if (entity.errorCode.equals("072") ||
                        entity.errorCode.equals("078") ||
                        entity.errorCode.equals("079") ||
                        entity.errorCode.equals("080") ||
                        entity.errorCode.equals("081") ||
                        entity.errorCode.equals("082")
                        ) {

                } else {
                    showToast(entity.message);
                }
            }
        }
    }

    @Override
    public void showSubLedgerAdd(SubLedgerAddEntity entity, String s) {
        // On success the add popup closes and alpha is restored before the QR screen opens. On
        // failure the popup stays open and the message is shown as a long toast.
        if ("subLedgerAddSuccess".equals(s)){
            setWindowAlpha(1.0f);
            popupWindow.dismiss();
            IntentUtils.startActivity(activity, AuthorizedQRCodeActivity.class);
        } else if ("subLedgerAddFailed".equals(s)) {
            showLongToast(entity.message);
        }
    }

    //添加分账账号
    private void showSubLedgerAddPopup() {
        // Each call inflates a fresh view and popup, overwriting popupView and popupWindow, so
        // only this instance stays reachable afterwards.
        popupView = View.inflate(this, R.layout.layout_merchant_nature, null);
        // Dims the window behind the popup. Every dismiss path below resets it to 1.0.
        setWindowAlpha(0.5f);
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow的退出动画
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        // A non-focusable popup with outside touch enabled receives ACTION_OUTSIDE, and the touch
        // interceptor below uses that event to close it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        // The explicit width and height replace the MATCH_PARENT values given to the constructor.
        // For example, a screen 1920 pixels high gives a popup 640 pixels high.
        popupWindow.setWidth(screenWidth);
        popupWindow.setHeight(screenHeight / 3);
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        // Anchored to R.id.li_layout in this activity's layout and pinned to the bottom edge with
        // no offset.
        popupWindow.showAtLocation((View) BusinessAccountingActivity.this.findViewById(R.id.li_layout), Gravity.BOTTOM, 0, 0);

        // One-element array so the anonymous listener can write the choice. Until the listener
        // fires, s[0] holds the wheel's initially selected item.
        final String[] s = {"接口分账"};
        WheelListView wheelListView = (WheelListView) popupView.findViewById(R.id.wheelview_single);
        // Index 0 is preselected, which matches the starting value of s[0], so confirming without
        // scrolling sends ledger type "1".
        wheelListView.setItems(new String[]{"接口分账", "平台分账"}, 0);
        wheelListView.setSelectedTextColor(activity.getResources().getColor(R.color.black));

        WheelLineConfig wheelLineConfig = new WheelLineConfig();
        wheelLineConfig.setColor(Color.parseColor("#cccccc"));
        wheelLineConfig.setAlpha(100);
        // The divider thickness is 1 dp converted to pixels for this display.
        wheelLineConfig.setThickness(DensityUtils.dpToPx(this, 1.0f));
        wheelLineConfig.setShadowVisible(false);
        wheelListView.setLineConfig(wheelLineConfig);
        //设置监听
        wheelListView.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void a(int position, String item) {
                s[0] = item;
            }
        });

        PickerDialogConfig config = new PickerDialogConfig(this);
        config.setCanLoop(true);
        config.setColumnWeight(0.5f, 0.5f, 1f);
        config.setTextGradient(true);
        config.setTextSize(18);
        config.setSelectedTextColor(-14181462);
        config.setUnSelectedTextColor(-6710887);
        config.setLineVisible(true);
        config.setVisibleItemCount(3);

        ImageView imgQuit = (ImageView) popupView.findViewById(R.id.iv_close);//退出
        TextView title = (TextView) popupView.findViewById(R.id.tv_title);
        title.setText("分账性质");
        //退出
        imgQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowAlpha(1.0f);
                popupWindow.dismiss();
            }
        });

        TextView tv_determine = (TextView) popupView.findViewById(R.id.tv_determine);

        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "接口分账" maps to ledger type "1". Any other value maps to "2".
                if (s[0].equals("接口分账")) {
                    ledgerType = "1";
                } else {
                    ledgerType = "2";
                }

                // The result arrives in showSubLedgerAdd tagged "subLedgerAddSuccess" or
                // "subLedgerAddFailed", and the popup stays open until success. selectedAccount
                // must be non-null here.
                presenter.load(new HashMap<>(ApiRequests.createMerchant(
                        selectedAccount.merchantName, selectedAccount.merId, "",
                        "0.3", ledgerType, selectedAccount.channelCode)), "subLedgerAdd");

            }
        });

        //点击弹窗外部时关闭
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only outside touches are consumed. Returning false lets every other touch reach
                // the popup's own views.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    // Focusable was set to false above, so an outside touch dismisses the popup
                    // and restores alpha.
                    if (!popupWindow.isFocusable()) {
                        popupWindow.dismiss();
                        setWindowAlpha(1.0f);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    //选择分账性质后进入授权签约页面
    private void showAuthorizedSigningPopup() {
        // Preset to "1" when the popup opens. The confirm handler overwrites it from the wheel
        // choice before it is used.
        ledgerType = "1";
        popupView = View.inflate(this, R.layout.layout_merchant_nature, null);
        setWindowAlpha(0.5f);
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow的退出动画
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(screenWidth);
        popupWindow.setHeight(screenHeight / 3);
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        popupWindow.showAtLocation((View) BusinessAccountingActivity.this.findViewById(R.id.li_layout), Gravity.BOTTOM, 0, 0);

        // The same one-element holder as in the add popup, starting at the preselected item.
        final String[] s = {"接口分账"};
        WheelListView wheelListView = (WheelListView) popupView.findViewById(R.id.wheelview_single);
        wheelListView.setItems(new String[]{"接口分账", "平台分账"}, 0);
        wheelListView.setSelectedTextColor(activity.getResources().getColor(R.color.black));

        WheelLineConfig wheelLineConfig = new WheelLineConfig();
        wheelLineConfig.setColor(Color.parseColor("#cccccc"));
        wheelLineConfig.setAlpha(100);
        wheelLineConfig.setThickness(DensityUtils.dpToPx(this, 1.0f));
        wheelLineConfig.setShadowVisible(false);
        wheelListView.setLineConfig(wheelLineConfig);
        //设置监听
        wheelListView.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void a(int position, String item) {
                s[0] = item;
            }
        });

        PickerDialogConfig config = new PickerDialogConfig(this);
        config.setCanLoop(true);
        config.setColumnWeight(0.5f, 0.5f, 1f);
        config.setTextGradient(true);
        config.setTextSize(18);
        config.setSelectedTextColor(-14181462);
        config.setUnSelectedTextColor(-6710887);
        config.setLineVisible(true);
        config.setVisibleItemCount(3);

        ImageView imgQuit = (ImageView) popupView.findViewById(R.id.iv_close);//退出
        TextView title = (TextView) popupView.findViewById(R.id.tv_title);
        title.setText("分账性质");
        //退出
        imgQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowAlpha(1.0f);
                popupWindow.dismiss();
            }
        });

        TextView tv_determine = (TextView) popupView.findViewById(R.id.tv_determine);

        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (s[0].equals("接口分账")) {
                    ledgerType = "1";
                } else {
                    ledgerType = "2";
                }

                // Unlike the add popup, this one closes at once on confirm because it only hands
                // off to another screen and waits for no result.
                setWindowAlpha(1.0f);
                popupWindow.dismiss();

                Intent intent = new Intent(activity, AuthorizedSigningActivity.class);
                // The chosen type is set on the account before the account is put as the extra, so
                // AuthorizedSigningActivity receives both together.
                selectedAccount.setLedgerType(ledgerType);
                intent.putExtra("accountEntity", selectedAccount);
                startActivity(intent);

            }
        });

        //点击弹窗外部时关闭
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (!popupWindow.isFocusable()) {
                        popupWindow.dismiss();
                        setWindowAlpha(1.0f);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateEntityEvent(DateEntity dateEntity) {
        // Only type "100" triggers a reload with the same "separate" tag. getType must return
        // non-null for this check.
        if (dateEntity.getType().equals("100")) {
            presenter.load(new HashMap<>(ApiRequests.queryMerchantOverview()), "separate");
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the current popup before teardown so its window is not left attached. Popups
        // that were replaced earlier are not tracked here.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
        // After this call, later events no longer reach this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showError(Throwable e) {

    }
}
