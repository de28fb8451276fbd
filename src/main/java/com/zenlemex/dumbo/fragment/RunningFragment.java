/*
 * Shows the merchant's transaction list and, on a second tab, the split-account order list, each
 * fetched page by page with an optional date filter, and stores the merchant profile locally.
 * tabType selects the live list. page, startDate, endDate and dateMonth are shared by both tabs,
 * and a tab switch, date result, type choice or broadcast resets them before asking the presenter
 * for page 1 again. Requests go out through presenter.fetch with a text tag, and answers arrive
 * through the BillView callbacks showBill, showDimensionList and showMerchantCode. Those append to
 * performers or orderList and bind a fresh adapter over that same list. doesItExist from the
 * latest answer decides whether another page is requested.
 */
package com.zenlemex.dumbo.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.activity.ApplyMerchantsActivity;
import com.zenlemex.dumbo.activity.DealflowBillActivity;
import com.zenlemex.dumbo.activity.DimensionDetailsActivity;
import com.zenlemex.dumbo.activity.FailApplyActivity;
import com.zenlemex.dumbo.activity.SelectionTimeActivity;
import com.zenlemex.dumbo.adapter.PerformerListAdapter;
import com.zenlemex.dumbo.adapter.SplitAccountAdapter;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.LifecycleBaseFragment;
import com.zenlemex.dumbo.config.BroadcastActions;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.ByMerchantCodeEntity;
import com.zenlemex.dumbo.model.DealflowEntity;
import com.zenlemex.dumbo.model.DeviceQueryEntity;
import com.zenlemex.dumbo.model.DimensionListBeans;
import com.zenlemex.dumbo.model.DimensionTypeSeleteBean;
import com.zenlemex.dumbo.model.Performer;
import com.zenlemex.dumbo.model.RunningFragmentBean;
import com.zenlemex.dumbo.presenter2.BillContract;
import com.zenlemex.dumbo.presenter2.BillPresenterImpl;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.view.decoration.ListItemDecoration;
import com.zenlemex.dumbo.view.dlg.DialogHelper;
import com.zenlemex.dumbo.view.dlg.ResultCallback;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;
import com.zenlemex.dumbo.widget.FastClickUtil;
import com.zenlemex.dumbo.widget.MyScrollView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description : 流水页面
 */
public class RunningFragment extends LifecycleBaseFragment<BillContract.BillPresenter> implements BillContract.BillView {
    /**
     * Set to the hosting activity at the start of initViews. Every adapter, dialog, intent and the
     * receiver registration here use it, so it must be assigned before any of them run.
     */
    public Context context;
    /**
     * Created again in showBill for each page that arrives, always over the same performers list.
     * Clearing performers and notifying this adapter therefore empties the running list on screen.
     */
    PerformerListAdapter dealflowAdapter;
    /**
     * One manager per list, both built in initViews with the blank-page and abnormal layouts. Only
     * statusLayoutManager, the running-list one, is switched by showBill.
     */
    StatusLayoutManager statusLayoutManager, splitStatusLayoutManager;
    /**
     * Flat rows for the running tab: for each day key, a summary row followed by that day's order
     * rows. It only gains rows in showBill, which then always creates dealflowAdapter, so code
     * that notifies the adapter whenever this list is non-empty can rely on the adapter existing.
     */
    List<Performer> performers;
    /**
     * Copied from the data of the most recent bill or split-account answer, whichever came last.
     * Null or the text "false" stops the g callback from asking for another page.
     */
    String doesItExist;
    @BindView(R.id.toolbar_right)
    ImageView ImgRight;
    @BindView(R.id.toolbar_title)
    TextView TvTitle;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_dealflow)
    RecyclerView recyclerView;
    @BindView(R.id.tv_running)
    TextView tvRunning;
    @BindView(R.id.tv_split_account)
    TextView tvSplitAccount;

    @BindView(R.id.scrollview)
    MyScrollView scrollView;
    @BindView(R.id.ll_split_account_is_show)
    LinearLayout llSplitAccountIsShow;
    @BindView(R.id.btn_split_account)
    TextView btnSplitAccount;
    @BindView(R.id.btn_split_account_number)
    TextView btnSplitAccountNumber;
    @BindView(R.id.btn_split_account_money)
    TextView btnSplitAccountMoney;

    @BindView(R.id.ll_split_account)
    LinearLayout llSplitAccount;
    @BindView(R.id.ll_split_account_title)
    LinearLayout llSplitAccountTitle;
    @BindView(R.id.btn_split_account_two)
    TextView btnSplitAccountTwo;
    @BindView(R.id.btn_split_account_number_two)
    TextView btnSplitAccountNumberTwo;
    @BindView(R.id.btn_split_account_money_two)
    TextView btnSplitAccountMoneyTwo;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.rv_split_account)
    RecyclerView rvSplitAccount;

    private AlertDialogBuilder statusDialog;
    /**
     * Choices handed to the type dialog in onClick; built once in initDimensionTypes with the
     * first entry pre-selected.
     */
    private List<DimensionTypeSeleteBean> dimensionTypes;
    /**
     * Replaced on every split-account page in showDimensionList. It is non-null whenever orderList
     * has entries, which the m callback and onActivityResult rely on.
     */
    private SplitAccountAdapter splitAccountAdapter;

    /**
     * Page number for the next request. It is reset to 1 when a filter, tab or broadcast restarts
     * a list, and incremented only in the g callback.
     */
    int page = 1;
    /**
     * Date filter. As onActivityResult assigns them, either dateMonth is set and startDate and
     * endDate are empty, or the range is set and dateMonth is empty. All three empty means no date
     * filter, which is the state after every reset.
     */
    String startDate = "";
    String endDate = "";
    String dateMonth = "";
    /**
     * Channel filter, sent only with the split-account query. It starts at "ALL", matching the
     * pre-selected first entry of dimensionTypes, and is kept across tab switches.
     */
    String payType = "ALL";
    String unusedDate = "";
    String orderStatus = "W";
    /**
     * Loaded from SpUtils in initDimensionTypes. osType and merchantStatus decide in initViews and
     * showStatusDialog which path the screen takes, while role and storeCode feed requestBill.
     */
    String merchantStatus, osType, role, storeCode;

    /**
     * "0" shows the running list and "1" the split-account list. The m and g callbacks, date
     * results and the scroll listener all branch on this value.
     */
    private String tabType = "0";
    private int titleHeight = 0;

    /**
     * Orders for the split-account tab, appended page by page in showDimensionList and shared with
     * whichever SplitAccountAdapter was created last.
     */
    private List<DimensionListBeans.DataBean.ItemsBean.Item00Bean.OrderListBean> orderList = new ArrayList<>();

    /**
     * Opens the time-selection screen under request code 1. The chosen dates come back through
     * onActivityResult, which also requires a result code of 1. FastClickUtil drops a second tap
     * that follows the first too closely.
     */
    @OnClick(R.id.toolbar_right)
    public void Click(View view) {
        if (view.getId() == R.id.toolbar_right && !FastClickUtil.isFastDoubleClick(R.id.toolbar_right)) {
            Intent intent = new Intent(context, SelectionTimeActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_running, R.id.tv_split_account, R.id.btn_split_account, R.id.btn_split_account_two})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both type buttons, the inline one and its copy in llSplitAccountIsShow, open the
            // same dialog. Both labels are set together so they always show the same choice.
            case R.id.btn_split_account:
            case R.id.btn_split_account_two:
                DialogHelper.showAllDimensionTypes(getFragmentManager(), false, new ResultCallback<String>() {
                    @Override
                    public void onResult(String dimensionType) {
                        // A new type restarts the split-account list from page 1 with no date
                        // filter, so earlier rows and dates are dropped before the request.
                        page = 1;
                        startDate = "";
                        endDate = "";
                        dateMonth = "";
                        btnSplitAccountTwo.setText(dimensionType);
                        btnSplitAccount.setText(dimensionType);
                        orderList.clear();
                        if (splitAccountAdapter != null) {
                            splitAccountAdapter.notifyDataSetChanged();
                        }
                        // The chosen label is matched by substring against the four entries built
                        // in initDimensionTypes, in this order. A label matching none of them
                        // leaves payType at its previous value.
                        if (dimensionType.contains("全部类型")) {
                            payType = "ALL";
                        } else if (dimensionType.contains("微信")) {
                            payType = "WECHAT";
                        } else if (dimensionType.contains("支付宝")) {
                            payType = "ALIPAY";
                        } else if (dimensionType.contains("POS")) {
                            payType = "POS";
                        }
                        requestDimensionList(page);
                    }
                }, dimensionTypes);
                break;
            // Switching tabs empties both lists and resets paging and dates, so the newly shown
            // tab starts from page 1 without the other tab's date filter. The 34 dip black text
            // marks the active tab and the 24 dip grey text the other one.
            case R.id.tv_running:
                performers.clear();
                orderList.clear();
                if (dealflowAdapter != null) {
                    dealflowAdapter.notifyDataSetChanged();
                }
                if (splitAccountAdapter != null) {
                    splitAccountAdapter.notifyDataSetChanged();
                }
                tabType = "0";
                page = 1;
                dateMonth = "";
                startDate = "";
                endDate = "";
                refreshLayout.y();
                recyclerView.setVisibility(View.VISIBLE);
                llSplitAccount.setVisibility(View.GONE);
                tvRunning.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34);
                tvSplitAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                tvRunning.setTextColor(getResources().getColor(R.color.black));
                tvSplitAccount.setTextColor(getResources().getColor(R.color.text_color_9B9B9B));
                break;
            // Mirror of the running-tab case, with visibility and text styles swapped and tabType
            // set to "1".
            case R.id.tv_split_account:
                performers.clear();
                orderList.clear();
                if (dealflowAdapter != null) {
                    dealflowAdapter.notifyDataSetChanged();
                }
                if (splitAccountAdapter != null) {
                    splitAccountAdapter.notifyDataSetChanged();
                }
                tabType = "1";
                page = 1;
                dateMonth = "";
                startDate = "";
                endDate = "";
                refreshLayout.y();
                recyclerView.setVisibility(View.GONE);
                llSplitAccount.setVisibility(View.VISIBLE);
                tvRunning.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                tvSplitAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34);
                tvRunning.setTextColor(getResources().getColor(R.color.text_color_9B9B9B));
                tvSplitAccount.setTextColor(getResources().getColor(R.color.black));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_runnimg;
    }

    @Override
    protected void initViews() {
        // This must run first, because the dialog, the receiver registration, both layout managers
        // and the inflated status pages all use context.
        context = getActivity();
        statusDialog = new AlertDialogBuilder(context).create();
        performers = new ArrayList<>();
        refreshLayout.u(new ClassicsHeader(context));
        refreshLayout.G(new ClassicsFooter(context).F(com.scwang.smartrefresh.layout.c.c_2.c));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new ListItemDecoration());

        rvSplitAccount.setLayoutManager(new LinearLayoutManager(context));
        rvSplitAccount.setNestedScrollingEnabled(false);
        rvSplitAccount.setHasFixedSize(true);

        // Both copies of the amount and count labels start at zero. showDimensionList later fills
        // all four with the totals from each successful answer.
        btnSplitAccountMoneyTwo.setText(String.format(getString(R.string.tv_split_account_money), "0"));
        btnSplitAccountNumberTwo.setText(String.format(getString(R.string.tv_split_account_number), "0"));
        btnSplitAccountMoney.setText(String.format(getString(R.string.tv_split_account_money), "0"));
        btnSplitAccountNumber.setText(String.format(getString(R.string.tv_split_account_number), "0"));
        // Measured height at this point in setup. The scroll listener compares against getHeight()
        // at scroll time instead of this value.
        titleHeight = llSplitAccountTitle.getMeasuredHeight();

        //注册广播用来刷新数据
        registerReceiver();
        // initDimensionTypes loads osType, merchantStatus, role and storeCode, so it must run
        // before showStatusDialog and the status check below, which read them. String.valueOf
        // never yields null, so the equals calls that follow always get a string.
        initDimensionTypes();
        showStatusDialog();

        // Each list gets its own status manager, with the blank-page layout and the abnormal
        // layout passed to the builder.
        statusLayoutManager = new StatusLayoutManager.Builder(recyclerView)
                .Q(AppUtils.inflateView(R.layout.layout_blank_page, context))
                .T(AppUtils.inflateView(R.layout.layout_abnormal, context))
                .w();

        splitStatusLayoutManager = new StatusLayoutManager.Builder(rvSplitAccount)
                .Q(AppUtils.inflateView(R.layout.layout_blank_page, context))
                .T(AppUtils.inflateView(R.layout.layout_abnormal, context))
                .w();

        // Only an osType of "2" together with merchantStatus "0" installs the m and g callbacks.
        // Any other combination asks for the merchant profile under the tag "byMerchant", which
        // showMerchantCode stores. showStatusDialog has already shown the dialog for that
        // combination.
        if (osType.equals("2") && merchantStatus.equals("0")) {
            refreshLayout.y();
            refreshLayout.A(true);
            refreshLayout.m0(new com.scwang.smartrefresh.layout.d.d_2() {
                @Override
                public void m(@android.support.annotation.NonNull j refreshLayout) {
                    if (tabType.equals("0")) {
                        if (performers.size() == 0) {
                            page = 1;
                            requestBill(page);
                            refreshLayout.M();
                        } else {
                            performers.clear();
                            dealflowAdapter.notifyDataSetChanged();
                            page = 1;
                            requestBill(page);
                            refreshLayout.M();
                        }
                    } else if (tabType.equals("1")) {
                        if (orderList.size() == 0) {
                            page = 1;
                            requestDimensionList(page);
                            refreshLayout.M();
                        } else {
                            orderList.clear();
                            splitAccountAdapter.notifyDataSetChanged();
                            page = 1;
                            requestDimensionList(page);
                            refreshLayout.M();
                        }
                    }
                }
            });
            refreshLayout.k0(true);
            refreshLayout.c(false);
            refreshLayout.T(new com.scwang.smartrefresh.layout.d.b_2() {
                @Override
                public void g(@android.support.annotation.NonNull j refreshLayout) {
                    if (doesItExist == null || doesItExist.equals("false")) {
                        refreshLayout.t();
                        refreshLayout.a(true);
                    } else {
                        page++;
                        if (tabType.equals("0")) {
                            requestBill(page);
                        } else if (tabType.equals("1")) {
                            requestDimensionList(page);
                        }
                        refreshLayout.g();
                    }
                }
            });
        } else {
            HashMap<String, Object> params = new HashMap<>(ApiRequests.queryMerchantProfile());
            presenter.fetch(params, "byMerchant");
        }

        // Applies the tab style for the current tabType. On a first creation this is "0", matching
        // the field's initial value.
        if (tabType.equals("0")) {
            recyclerView.setVisibility(View.VISIBLE);
            llSplitAccount.setVisibility(View.GONE);
            tvRunning.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34);
            tvSplitAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            tvRunning.setTextColor(getResources().getColor(R.color.black));
            tvSplitAccount.setTextColor(getResources().getColor(R.color.text_color_9B9B9B));
        } else if (tabType.equals("1")) {
            recyclerView.setVisibility(View.GONE);
            llSplitAccount.setVisibility(View.VISIBLE);
            tvRunning.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            tvSplitAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34);
            tvRunning.setTextColor(getResources().getColor(R.color.text_color_9B9B9B));
            tvSplitAccount.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Builds the four channel choices with the first one selected, shows the filter icon, and
     * loads the user settings that the rest of initViews reads.
     */
    private void initDimensionTypes() {
        dimensionTypes = new ArrayList<>();
        dimensionTypes.add(new DimensionTypeSeleteBean("全部类型", true));
        dimensionTypes.add(new DimensionTypeSeleteBean("微信", false));
        dimensionTypes.add(new DimensionTypeSeleteBean("支付宝", false));
        dimensionTypes.add(new DimensionTypeSeleteBean("POS", false));

        // 右边筛选按钮显示
        ImgRight.setVisibility(View.VISIBLE);
        ImgRight.setImageResource(R.mipmap.btn_running_screen);
        merchantStatus = String.valueOf(SpUtils.getDefault().get("status", ""));
        osType = String.valueOf(SpUtils.getDefault().get("ostype", ""));
        role = String.valueOf(SpUtils.getDefault().get("role", ""));
        // Roles "1" and "2" query statistics with an empty store code; any other role is limited
        // to its stored storeCode.
        if (role.equals("1") || role.equals("2")) {
            storeCode = "";
        } else {
            storeCode = String.valueOf(SpUtils.getDefault().get("storeCode", ""));
        }

        // The scroll listener is attached here, during initViews, after the views it touches have
        // been bound.
        setScrollListener();
    }

    //注册广播
    private void registerReceiver() {
        // Listens for two actions: one reloads the running list, the other fetches the merchant
        // profile again.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.refreshWaterAction);
        intentFilter.addAction(BroadcastActions.refreshHomeAction);

        // Registered on the activity stored in context, and unregistered in onDestroy through
        // getActivity(), the same activity. The receiver field is assigned when the fragment is
        // constructed, so it is already set when this runs.
        context.registerReceiver(receiver, intentFilter);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            LogUtils.info("++++++流水:" + action);
            // A running refresh empties performers, clears the date filter and asks for page 1 of
            // the running list whichever tab is showing. orderList and payType are left untouched.
            if (action.equals(BroadcastActions.refreshWaterAction)) {
                performers.clear();
                if (dealflowAdapter != null) {
                    dealflowAdapter.notifyDataSetChanged();
                }

                dateMonth = "";
                startDate = "";
                endDate = "";
                page = 1;
                requestBill(page);

            } else if (action.equals(BroadcastActions.refreshHomeAction)) {
                HashMap<String, Object> params = new HashMap<>(ApiRequests.queryMerchantProfile());
                presenter.fetch(params, "byMerchant");
            }
        }
    };

    private void setScrollListener() {
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // scrollY arrives in pixels. It is converted to dp and back to pixels through
                // AppUtils, so scY is compared as pixels.
                int y = AppUtils.pxToDp(getActivity(), scrollY);
                int scY = AppUtils.dpToPx(getActivity(), y);

                // The sticky copy of the type and totals bar appears only on the split tab, and
                // only after scrolling past the current height of llSplitAccountTitle. On the
                // running tab its visibility is left as it was.
                if (scY > llSplitAccountTitle.getHeight()) {
                    if (tabType.equals("1")) {
                        llSplitAccountIsShow.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (tabType.equals("1")) {
                        llSplitAccountIsShow.setVisibility(View.INVISIBLE);
                    }
                }

                // Once scrolled more than 50 px, the toolbar shows the name of the active tab.
                // Above that point the title is hidden and its text emptied.
                if (scY > 50) {
                    TvTitle.setVisibility(View.VISIBLE);
                    if (tabType.equals("0")) {
                        TvTitle.setText(context.getResources().getString(R.string.running));
                    } else if (tabType.equals("1")) {
                        TvTitle.setText(context.getResources().getString(R.string.split_account));
                    }

                } else {
                    TvTitle.setVisibility(View.INVISIBLE);
                    TvTitle.setText("");
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The time screen must return result code 1 rather than RESULT_OK. data is then read
        // without a null check, so that screen has to send an intent back.
        if (resultCode == 1) {
            switch (requestCode) {
                case 1:// 时间筛选接收
                    // A dateMonth extra takes priority and clears the range. Without it, the
                    // startDate and endDate extras become the range, and either one is null if it
                    // was not sent. When the list already has rows, its adapter is cleared and
                    // page reset to 1; when it is empty, page keeps its current value.
                    if (tabType.equals("0")) {
                        if (performers.size() == 0) {
                            if (data.getStringExtra("dateMonth") != null) {
                                dateMonth = data.getStringExtra("dateMonth");
                                startDate = "";
                                endDate = "";
                            } else {
                                dateMonth = "";
                                startDate = data.getStringExtra("startDate");
                                endDate = data.getStringExtra("endDate");
                            }
                            refreshLayout.y();
                        } else {
                            dealflowAdapter.clear();
                            page = 1;
                            if (data.getStringExtra("dateMonth") != null) {
                                dateMonth = data.getStringExtra("dateMonth");
                                startDate = "";
                                endDate = "";
                            } else {
                                dateMonth = "";
                                startDate = data.getStringExtra("startDate");
                                endDate = data.getStringExtra("endDate");
                            }
                            refreshLayout.y();
                        }
                    } else if (tabType.equals("1")) {
                        // Same rules for the split tab, using splitAccountAdapter.clearItems,
                        // which exists whenever orderList has entries.
                        if (orderList.size() == 0) {
                            if (data.getStringExtra("dateMonth") != null) {
                                dateMonth = data.getStringExtra("dateMonth");
                                startDate = "";
                                endDate = "";
                            } else {
                                dateMonth = "";
                                startDate = data.getStringExtra("startDate");
                                endDate = data.getStringExtra("endDate");
                            }
                            refreshLayout.y();
                        } else {
                            splitAccountAdapter.clearItems();
                            page = 1;
                            if (data.getStringExtra("dateMonth") != null) {
                                dateMonth = data.getStringExtra("dateMonth");
                                startDate = "";
                                endDate = "";
                            } else {
                                dateMonth = "";
                                startDate = data.getStringExtra("startDate");
                                endDate = data.getStringExtra("endDate");
                            }
                            refreshLayout.y();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets paging and the date filter on this instance, then unregisters the receiver that
        // initViews registered.
        page = 1;
        dateMonth = "";
        startDate = "";
        endDate = "";
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Sends the given page and the current date filter, together with role and storeCode from
     * initDimensionTypes. Every caller passes the page field. The "bill" tag tells the presenter
     * which of this fragment's three request kinds this is.
     */
    public void requestBill(int page) {
        HashMap<String, Object> params = new HashMap<>(ApiRequests.queryStoreStatistics(page, startDate, endDate, dateMonth, role, storeCode));
        presenter.fetch(params, "bill");
    }

    /**
     * Split-account query built from the page, the date filter and payType, without role or
     * storeCode; tagged "DimensionList".
     */
    private void requestDimensionList(int page) {
        HashMap<String, Object> params = new HashMap<>(ApiRequests.queryChannelBills(page, startDate, endDate, dateMonth, payType));
        presenter.fetch(params, "DimensionList");
    }

    @Override
    public BillContract.BillPresenter createPresenter() {
        // The presenter gets this fragment as its view and the activity as its context.
        return new BillPresenterImpl(this, getActivity());
    }

    @Override
    public void showDeviceQuery(DeviceQueryEntity response, String optionType) {
    }

    @Override
    public void showDimensionList(DimensionListBeans response, String optionType) {
        // On success, both copies of the amount and count labels get the totals, even when no
        // orders came back. With doesItExist "false" and nothing loaded yet, any existing adapter
        // is cleared. Otherwise the orders are appended and a new adapter is bound over the whole
        // list. Example: two pages of 10 orders leave 20 entries, and the second adapter shows all
        // 20.
        if ("dimensionListSuccess".equals(optionType)) {
            btnSplitAccountMoneyTwo.setText(String.format(getString(R.string.tv_split_account_money), response.getData().getSumAllMyAmt()));
            btnSplitAccountNumberTwo.setText(String.format(getString(R.string.tv_split_account_number), response.getData().getSumAllMyCount()));
            btnSplitAccountMoney.setText(String.format(getString(R.string.tv_split_account_money), response.getData().getSumAllMyAmt()));
            btnSplitAccountNumber.setText(String.format(getString(R.string.tv_split_account_number), response.getData().getSumAllMyCount()));

            doesItExist = response.getData().getDoesItExist();
            if (doesItExist.equals("false")) {
                if (orderList.size() == 0) {
                    if (splitAccountAdapter != null) {
                        splitAccountAdapter.clearItems();
                    }
                }
            } else {
                orderList.addAll(response.getData().getItems().getItem00().getOrderList());
                splitAccountAdapter = new SplitAccountAdapter(context, orderList);
                rvSplitAccount.setAdapter(splitAccountAdapter);

                // 点击去详情页
                splitAccountAdapter.setOnItemClickListener(new SplitAccountAdapter.SplitAccountItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A row click opens the detail screen with the order bean at that
                        // position, unless it follows another click too closely.
                        if (!FastClickUtil.isFastDoubleClick()) {
                            DimensionListBeans.DataBean.ItemsBean.Item00Bean.OrderListBean orderListBean = orderList.get(position);
                            IntentUtils.startWithBean(context, DimensionDetailsActivity.class, orderListBean);
                        }
                    }
                });

            }

        } else if ("billFailed".equals(optionType)) {
            // An empty error code always shows the message. A code equal to one of the six listed
            // shows nothing, and any other code shows the message.
            if (StringUtils.isEmpty(response.getErrorCode())) {
                showShortToast(response.getMessage());
            } else {
                if (!response.getErrorCode().equals("072") && !response.getErrorCode().equals("078") && !response.getErrorCode().equals("079") && !response.getErrorCode().equals("080") && !response.getErrorCode().equals("081") && !response.getErrorCode().equals("082")) {
                    showShortToast(response.getMessage());
                }
            }
        }
    }

    /**
     * 查询到的商户信息保存在本地
     *
     * @param response
     */
    @Override
    public void showMerchantCode(ByMerchantCodeEntity response, String optionType) {
        // Writes the profile into the "sp_file" instance, and only for the "merchantCodeSuccess"
        // tag; any other tag leaves storage unchanged. The "status" key written here has the same
        // name that initDimensionTypes reads as merchantStatus.
        SpUtils spUtils = SpUtils.getInstance("sp_file");
        if ("merchantCodeSuccess".equals(optionType)) {
            spUtils.put("specialInformationPicture", response.getData().getSpecialInformationPicture());//特殊资质信息照片
            spUtils.put("businessLicenseName", response.getData().getBusinessLicenseName());//营业执照
            spUtils.put("organizationCode", response.getData().getOrganizationCode());//组织机构代码
            spUtils.put("businessLicenseStare", response.getData().getBusinessLicenseStare());//营业执照-起
            spUtils.put("businessLicenseEnd", response.getData().getBusinessLicenseEnd());//营业执照-止
            spUtils.put("organizationStare", response.getData().getOrganizationStare());
            spUtils.put("doorphoto", response.getData().getDoorphoto());//商户门头照照片
            spUtils.put("shopPhotoC", response.getData().getShopPhotoC());//商户内部照照片(C类)
            spUtils.put("shopPhotoP", response.getData().getShopPhotoP());//商户内部照照片(P类)
            spUtils.put("cashierdeskPhoto", response.getData().getCashierdeskPhoto());//商户收银台照照片
            spUtils.put("organizationEnd", response.getData().getOrganizationEnd());
            spUtils.put("organizationCode", response.getData().getOrganizationCode());
            spUtils.put("organizationPicture", response.getData().getOrganizationPicture());//组织机构代码照片
            spUtils.put("businessLicenseFlag", response.getData().getBusinessLicenseFlag());

            spUtils.put("status", response.getData().getStatus());
            spUtils.put("refuseReason", response.getData().getRemark());//审核不通过原因
            spUtils.put("merchantName", response.getData().getMerchantName());//商户名称
            spUtils.put("legalPerson", response.getData().getLegalPerson());//法人名字
            spUtils.put("accountName", response.getData().getAccountName());
            spUtils.put("email", response.getData().getEmail());
            spUtils.put("service", response.getData().getService());

            // The address is stored in two forms. "address" joins province, city, area and their
            // three codes with commas; names P, C, A with codes 1, 2, 3 give "P,C,A,1,2,3".
            // "address1" joins the three names with no separator, giving "PCA".
            spUtils.put("address", response.getData().getProvince() + "," + response.getData().getCity() + "," + response.getData().getArea() + "," + response.getData().getProvinceCode() + "," + response.getData().getCityCode() + "," + response.getData().getAreaCode());
            spUtils.put("address1", response.getData().getProvince() + response.getData().getCity() + response.getData().getArea());
            spUtils.put("addressDetail", response.getData().getAddressDetail());//商户详细地址

            spUtils.put("idCard", response.getData().getIdCard());//身份证号
            spUtils.put("idCardValidStart", response.getData().getIdCardValidStart());//身份证有效起始时间
            spUtils.put("idCardValidEnd", response.getData().getIdCardValidEnd());//身份证有效截止时间

            spUtils.put("openingBank", response.getData().getOpeningBank());//开户行名称
            spUtils.put("branchBank", response.getData().getBranchBank());//支行名称
            spUtils.put("accountCode", response.getData().getAccountCode());//银行卡号

            spUtils.put("type", response.getData().getType());
            // aptitude is filled from getType(), the same value stored under type.
            spUtils.put("aptitude", response.getData().getType());
            spUtils.put("accountType", response.getData().getAccountType());//账户类型
            spUtils.put("mcc", response.getData().getMccCode());//行业mcc

            spUtils.put("openingCode", response.getData().getOpeningCode());
            spUtils.put("bankCardZ", response.getData().getBankCardZ());//银行卡正面照
            spUtils.put("idCardFZ", response.getData().getIdCardFZ());//身份证正面照正本
            spUtils.put("idCardFF", response.getData().getIdCardFF());//身份证反面照正本
            spUtils.put("idCardFZSC", response.getData().getIdCardFZSC());//身份证正面照复印本
            spUtils.put("businessLicenseC", response.getData().getBusinessLicenseC());//营业执照照片复印本(C类)
            spUtils.put("accountPermitF", response.getData().getAccountPermitF());//开户许可证复印本(F类)
            spUtils.put("specialInformationName", response.getData().getSpecialInformationName());//特殊资质信息
            spUtils.put("specialInformationCode", response.getData().getSpecialInformationCode());//特殊资质证书编号
            spUtils.put("businessLicenseP", response.getData().getBusinessLicenseP());//营业执照照片复印本(P类)
            spUtils.put("idCardFZSC", response.getData().getIdCardFZSC());
            spUtils.put("license", response.getData().getLicense());

        }
    }

    @Override
    public void showError(Throwable e) {
        // Only logs the failure. The lists, page and doesItExist stay as they were, so page may
        // already have been incremented by the g callback.
        LogUtils.error(getString(R.string.error_log) + e.getMessage());
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void showBill(DealflowEntity response, String optionType) {
        if ("billSuccess".equals(optionType)) {
            // doesItExist is stored before the retCode check, so even an answer that is not
            // "SUCCESS" changes whether the g callback asks for more pages.
            doesItExist = response.getData().getDoesItExist();
            if (response.getRetCode().equals("SUCCESS")) {
                // No more data and nothing loaded: the running list's status manager is switched
                // and any adapter is emptied. If rows are already shown, they are kept.
                if (doesItExist.equals("false")) {
                    if (performers.size() == 0) {
                        statusLayoutManager.t();
                        if (dealflowAdapter != null) {
                            dealflowAdapter.clear();
                        }
                    }
                } else {
                    statusLayoutManager.w();
                    DealflowEntity.DataBean.ItemsBean items = response.getData().getItems();

                    JSONObject jsonObj = null;
                    // Items are serialised back to JSON with Gson so that each top-level key, one
                    // per day, can be walked and its value parsed as a RunningFragmentBean. Any
                    // exception ends the walk, but the rows added before it stay in performers,
                    // and the adapter below is still built.
                    try {
                        Gson gson = new Gson();
                        String json = gson.toJson(items);
                        jsonObj = new JSONObject(json);
                        Iterator it = jsonObj.keys();
                        while (it.hasNext()) {//遍历JSONObject

                            String key = (String) it.next();
                            String value = jsonObj.getString(key);

                            RunningFragmentBean runningFragmentBean = new Gson().fromJson(value, RunningFragmentBean.class);

                            // Summary row for one day, built with the five-argument constructor:
                            // date, total amount, count, refund amount and refund count, with both
                            // counts turned into text.
                            Performer summaryRow = new Performer(
                                    runningFragmentBean.getDate(),
                                    runningFragmentBean.getSumamt(),//合计金额
                                    String.valueOf(runningFragmentBean.getCountPen()),//笔数
                                    runningFragmentBean.getRefundAmt(),//退款金额
                                    String.valueOf(runningFragmentBean.getRefundCount()));

                            performers.add(summaryRow);

                            List<RunningFragmentBean.OrderListBean> orderListBeans = runningFragmentBean.getOrderList();

                            // Each order of that day is added right after its summary row, so the
                            // list reads day by day in key order.
                            for (RunningFragmentBean.OrderListBean orderListBean : orderListBeans) {
                                Performer orderRow = new Performer(
                                        orderListBean.getAmt(),
                                        orderListBean.getCreateTime(),
                                        orderListBean.getOrderNum(),
                                        orderListBean.getPicture(),
                                        orderListBean.getPayType(),
                                        orderListBean.getTradeState(),
                                        orderListBean.getLeaveMessage(),
                                        orderListBean.getRemarks(),
                                        orderListBean.getStoreCode(),
                                        orderListBean.getAttach(),
                                        10);

                                performers.add(orderRow);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A new adapter is bound on every successful page over the same growing
                    // performers list, so the list shows every page loaded so far.
                    dealflowAdapter = new PerformerListAdapter(context, performers);
                    recyclerView.setAdapter(dealflowAdapter);

                    // 点击去详情页
                    dealflowAdapter.setOnItemClickListener(new PerformerListAdapter.PerformerItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Only rows with a non-empty payType open the detail screen; clicks on
                            // other rows do nothing. The extras carry that row's fields, and null
                            // remarks are sent as an empty string.
                            if (StringUtils.isNotEmpty(performers.get(position).getPayType())) {
                                Intent intent = new Intent(context, DealflowBillActivity.class);
                                intent.putExtra("picture", performers.get(position).getHead());
                                intent.putExtra("payType", performers.get(position).getPayType());
                                intent.putExtra("tradeState", performers.get(position).getTradeState());
                                intent.putExtra("orderNum", performers.get(position).getOrderNum());
                                intent.putExtra("createTime", performers.get(position).getTime());
                                intent.putExtra("leaveMessage", performers.get(position).getLeaveMessage());
                                intent.putExtra("amt", performers.get(position).getAmt());
                                String remarks = performers.get(position).getRemarks();
                                if (remarks != null) {
                                    intent.putExtra("remarks", remarks);
                                } else {
                                    intent.putExtra("remarks", "");
                                }
                                intent.putExtra("attach", performers.get(position).getAttach());
                                intent.putExtra("storeCode", performers.get(position).getStoreCode());
                                intent.putExtra("SplitAccountMoney", "￥112.33");
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        } else if ("billFailed".equals(optionType)) {
            if (StringUtils.isEmpty(response.getErrorCode())) {
                showShortToast(response.getMessage());
            } else {
                // Same rule as in showDimensionList: the message is shown unless the error code is
                // one of the six listed.
                if (!response.getErrorCode().equals("072") && !response.getErrorCode().equals("078") && !response.getErrorCode().equals("079") && !response.getErrorCode().equals("080") && !response.getErrorCode().equals("081") && !response.getErrorCode().equals("082")) {
                    showShortToast(response.getMessage());
                }
            }
        }
    }

    /**
     * With osType "2", merchantStatus "1", "3" and "4" show a non-cancelable message, "2" opens
     * FailApplyActivity, and "0" or any other value shows nothing. Any other osType gets a
     * non-cancelable offer whose positive button opens ApplyMerchantsActivity with openType "0".
     * The single statusDialog from initViews is reset before each use.
     */
    public void showStatusDialog() {
        if (osType.equals("2")) {
            if (merchantStatus.equals("1")) {
                statusDialog.reset().setCancelable(false).setMessage(getString(R.string.freeze))
                        .setPositiveButton(getString(R.string.contact_administrator), R.color.orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                        .show();
            } else if (merchantStatus.equals("3")) {
                statusDialog.reset().setCancelable(false).setMessage(getString(R.string.merchant_audit))
                        .setPositiveButton(getString(R.string.confirm), R.color.orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                        .show();
            } else if (merchantStatus.equals("2")) {
                IntentUtils.start(context, FailApplyActivity.class);
            } else if (merchantStatus.equals("4")) {
                statusDialog.reset().setCancelable(false).setMessage(context.getResources().getString(R.string.user_logged_off))
                        .setPositiveButton(getString(R.string.roger), R.color.orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                        .show();
            }
        } else {
            statusDialog.reset().setCancelable(false).setMessage(getString(R.string.open_the_merchants))
                    .setNegativeButton(getString(R.string.thanks), R.color.black, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .setPositiveButton(getString(R.string.apply), R.color.orange, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            IntentUtils.startWithExtra(context, ApplyMerchantsActivity.class, "openType", "0");

                        }
                    })
                    .show();
        }
    }
}
