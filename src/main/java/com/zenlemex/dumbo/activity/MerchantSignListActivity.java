/*
 * Shows the signed merchants list with keyword search, a sort-and-filter popup and paged loading,
 * requesting data through MerchantListPresenter and receiving it in showMerchantList or showError.
 * loadMerchants builds each query from shared fields: keyword, sortType and the four trading and
 * money bounds. The search box, the popup and the cancel button each set these fields and then
 * restart from page 1. Successful pages are appended to merchantList, which the adapter shares,
 * while loadingMore and total, updated by the callbacks, decide whether load-more sends another
 * request.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.adapter.FlexboxAdapter;
import com.zenlemex.dumbo.adapter.MerchantListAdapter;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.presenter2.MerchantListContract;
import com.zenlemex.dumbo.presenter2.MerchantListPresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.model.MerchantListEntity;
import com.zenlemex.dumbo.view.MClearEditText;
import com.zenlemex.dumbo.widget.PopupDialog;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.c.c_2;
import com.scwang.smartrefresh.layout.d.b_2;
import com.scwang.smartrefresh.layout.d.d_2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * Description：签约商户列表
 */
public class MerchantSignListActivity extends LifecycleBaseActivity<MerchantListContract.MerchantListRequester> implements MerchantListContract.MerchantListView {
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right)
    ImageView mToolbarScreening;
    @BindView(R.id.et_serach)
    MClearEditText mSerach;
    @BindView(R.id.rv_merchanlist)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view)
    View view;
    Activity activity;
    /**
     * Holds every loaded page in order and is created in initToolbar. The adapter is built over
     * this same list, so appending here and notifying is how new rows appear.
     */
    List<MerchantListEntity.DataBean.ListBean> merchantList;
    int total;
    /**
     * The four bounds are sent as typed text, without parsing or a range check. Reset sets them
     * back to empty strings.
     */
    String startTrading = "";
    String endTrading = "";
    String startMoney = "";
    String endMoney = "";
    int page = 1;//商家列表页码
    /**
     * True while a load-more request has been sent and its response has not arrived yet.
     */
    boolean loadingMore = false;
    String keyword = "";//搜索关键字
    MerchantListAdapter adapter;
    StatusLayoutManager statusLayoutManager;
    private FlexboxAdapter flexAdapter;
    private List<String> sortOptions;
    /**
     * Sort code sent with each query. It is set to "1" through "6" by the chosen option and is
     * empty before any choice or after reset.
     */
    public String sortType = "";
    PopupDialog popupWindow;
    /**
     * Inflated again on every opening of the popup, so the popup's inputs and adapter are rebuilt
     * each time.
     */
    View popupView;

    /**
     * Creates merchantList and requests page 1. It must follow initViews, whose
     * statusLayoutManager and recyclerView the response handler uses.
     */
    private void initToolbar() {
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarScreening.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(getResources().getString(R.string.merchants_list));
        mToolbarScreening.setImageResource(R.mipmap.icon_sign_scrreening);
        merchantList = new ArrayList<>();
        loadMerchants(1);
    }

    private void initViews() {
        activity = this;

        ButterKnife.bind(this);

        refreshLayout.u(new ClassicsHeader(this));
        refreshLayout.G(new ClassicsFooter(this).F(c_2.c));

        //加载页面
        statusLayoutManager = new StatusLayoutManager.Builder(recyclerView)
                .Q(AppUtils.inflateView(R.layout.layout_blank_page, activity))
                .T(AppUtils.inflateView(R.layout.layout_abnormal, activity))
                .w();

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        refreshLayout.A(true);
        refreshLayout.m0(new d_2() {
            @Override
            public void m(@NonNull j refreshLayout) {
                // Only a non-empty list clears the adapter first, because the adapter is created
                // together with the first appended page and is null before that.
                if (merchantList.size() == 0) {
                    page = 1;
                    loadMerchants(1);
                    refreshLayout.M();

                } else {
                    adapter.clear();
                    page = 1;
                    loadMerchants(1);
                    refreshLayout.M();
                }
            }
        });
        refreshLayout.k0(true);
        refreshLayout.c(false);
        refreshLayout.T(new b_2() {
            @Override
            public void g(@NonNull j refreshlayout) {
                // Example with a total of 25: at 10 entries page 2 is requested, at 20 entries
                // page 3, and at 25 entries the check stops further requests.
                if (total < 10 || merchantList.size() >= total) {
                    refreshlayout.t();
                    refreshlayout.a(true);

                } else if (loadingMore) {
                    refreshlayout.g();
                } else {
                    loadingMore = true;
                    // Page from the loaded count: 30 entries give page 4, and 15 entries give
                    // 15/10+2 = 3.
                    if (merchantList.size() % 10 == 0) {
                        loadMerchants(merchantList.size() / 10 + 1);
                    } else {
                        loadMerchants(merchantList.size() / 10 + 2);
                    }
                    refreshlayout.g();
                }

            }
        });
    }

    /**
     * The label text matters: the popup's click handler picks sortType by comparing these exact
     * strings, so a changed label here must also change there.
     */
    private void initData() {
        sortOptions = new ArrayList<>();
        sortOptions.add("入驻时间先");
        sortOptions.add("入驻时间后");
        sortOptions.add("本月交易金额大");
        sortOptions.add("本月交易金额小");
        sortOptions.add("本月交易笔数多");
        sortOptions.add("本月交易笔数少");
    }

    private void showFilterPopup() {
        // The list is dimmed while the popup is open, and the dismiss listener sets it back to
        // alpha 1.
        recyclerView.setAlpha((float) 0.1);
        popupView = LayoutInflater.from(MerchantSignListActivity.this).inflate(R.layout.layout_sign_merchant, null);
        RecyclerView categories_view = popupView.findViewById(R.id.rv_flexbox);
        EditText mStartTrading = popupView.findViewById(R.id.et_start_trading);
        EditText mEndTrading = popupView.findViewById(R.id.et_end_trading);
        EditText mStartMoney = popupView.findViewById(R.id.et_start_money);
        EditText mEndMoney = popupView.findViewById(R.id.et_end_money);
        startTrading = mStartTrading.getText().toString();
        endTrading = mEndTrading.getText().toString();
        startMoney = mStartMoney.getText().toString();
        endMoney = mEndMoney.getText().toString();
        Button mReset = popupView.findViewById(R.id.btn_reset);
        Button mComplete = popupView.findViewById(R.id.btn_complete);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity);
        //设置主轴排列方式
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //设置子项从起点开始排列
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        categories_view.setLayoutManager(flexboxLayoutManager);
        flexAdapter = new FlexboxAdapter(activity, sortOptions);
        categories_view.setAdapter(flexAdapter);
        // sortOptions holds six entries at positions 0 to 5, so index 6 matches no option.
        flexAdapter.setSelectedIndex(6);
        // Maps the tapped label to a sort code by text. For example, position 2 holds "本月交易金额大"
        // and sets sortType to "3". The code is only stored here; no request goes out until
        // Complete is tapped.
        flexAdapter.setOnItemClickListener(new FlexboxAdapter.FlexboxItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //记录选中项
                flexAdapter.setSelectedIndex(position);
                //刷新数据使其生效
                flexAdapter.notifyDataSetChanged();
                //对应服务器给的排序方式
                if (sortOptions.get(position).equals("入驻时间先")) {
                    sortType = "1";
                } else if (sortOptions.get(position).equals("入驻时间后")) {
                    sortType = "2";
                } else if (sortOptions.get(position).equals("本月交易金额大")) {
                    sortType = "3";
                } else if (sortOptions.get(position).equals("本月交易金额小")) {
                    sortType = "4";
                } else if (sortOptions.get(position).equals("本月交易笔数多")) {
                    sortType = "5";
                } else if (sortOptions.get(position).equals("本月交易笔数少")) {
                    sortType = "6";
                }

            }
        });
        //显示PopupWindow
        popupWindow = new PopupDialog.Builder(MerchantSignListActivity.this)
                .setView(popupView)
                .setAnimationStyle(R.style.popwin_anim_top)
                .setFocusable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBgDarkAlpha(0.7f)
                .create()
                .showAsDropDown(view, 0, 0, Gravity.BOTTOM);
        // Restores the list's full opacity whenever the popup closes, whether by Complete or
        // another way.
        popupWindow.getPopupWindow()
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        recyclerView.setAlpha(1);
                        popupWindow.onDismiss();
                    }
                });
        mComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //读取输入的筛选条件
                startTrading = mStartTrading.getText().toString();
                endTrading = mEndTrading.getText().toString();
                startMoney = mStartMoney.getText().toString();
                endMoney = mEndMoney.getText().toString();
                //点击完成关闭popupwindow并给商家列表添加数据
                if (merchantList.size() == 0) {
                    loadMerchants(1);
                } else {
                    adapter.clear();
                    loadMerchants(1);
                }
                popupWindow.onDismiss();
            }
        });
        // Clears the criteria and inputs only; no request is sent until Complete is tapped.
        mReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重置需要将绑定数据的数组当前的值清空
                flexAdapter.setSelectedIndex(6);
                flexAdapter.notifyDataSetChanged();
                //将编辑框里的数据重置为空
                sortType = "";
                startTrading = "";
                endTrading = "";
                startMoney = "";
                endMoney = "";
                mStartTrading.setText("");
                mEndTrading.setText("");
                mStartMoney.setText("");
                mEndMoney.setText("");
            }
        });
    }

    /**
     * 加载商家列表
     */
    public void loadMerchants(int page) {
        // Every criterion comes from the shared fields, and only the page is a parameter.
        // showMerchantList tells results apart by the tags listSuccess and listFailed.
        presenter.load(new HashMap<>(ApiRequests.querySalesmanOrders(keyword, sortType, startTrading,
                endTrading, startMoney, endMoney, page)), "list");

    }

    //点击事件
    @OnClick({R.id.toolbar_left, R.id.toolbar_right, R.id.btn_cancel})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.toolbar_right:
                //点击弹出编辑框
                showFilterPopup();
                break;
            // Clears the search text and keyword but keeps the sort and filter criteria, then
            // reloads page 1.
            case R.id.btn_cancel:
                //清空输入框重新加载数据
                if (merchantList.size() == 0) {
                    mSerach.setText("");
                    page = 1;
                    keyword = "";
                    loadMerchants(1);
                } else {
                    mSerach.setText("");
                    adapter.clear();
                    page = 1;
                    keyword = "";
                    loadMerchants(1);
                }
                break;
        }
    }

    @Override
    public MerchantListContract.MerchantListRequester createPresenter() {
        return new MerchantListPresenter(this, this);
    }

    @Override
    public void showError(Throwable throwable) {
        // Clears loadingMore and logs only, leaving the list as it was so the same page can be
        // requested again.
        loadingMore = false;
        LogUtils.log(getString(R.string.error_log)+throwable.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_list);
        initViews();
        initData();
        initToolbar();

        mSerach.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only KeyEvent.ACTION_UP is handled, so one Enter press searches once instead of
                // on both key down and key up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager imm =
                            (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard before searching, using the window token of the
                    // currently focused view.
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    keyword = mSerach.getText().toString();
                    // keyword has already been overwritten with the box's text. After an empty
                    // search, later refreshes and load-more requests also run with no keyword.
                    if (keyword.equals("") || keyword == null) {
                        showToast("请输入搜索内容");
                    } else {
                        //刷新列表
                        if (merchantList.size() == 0) {
                            page = 1;
                            loadMerchants(1);
                            refreshLayout.M();

                        } else {
                            adapter.clear();
                            page = 1;
                            loadMerchants(1);
                            refreshLayout.M();
                        }
                    }
                }
                // Returning false leaves the key event unconsumed, so the edit box still handles
                // it normally.
                return false;
            }
        });
    }

    @Override
    public void showMerchantList(MerchantListEntity merchantListEntity, String tag) {
        // Cleared before the tag is checked, so any response allows the next load-more request.
        loadingMore = false;
        if ("listSuccess".equals(tag)) {
            List<MerchantListEntity.DataBean.ListBean> list = merchantListEntity.getData().getList();
            total = merchantListEntity.getData().getTotal();
            // Only a total of exactly zero takes the empty branch.
            if (merchantListEntity.getData().getTotal() == 0) {
                //没数据的时候跳转到空布局
                statusLayoutManager.t();
                if (adapter != null) {
                    adapter.clear();
                }

            } else {
                statusLayoutManager.w();
                // The insertion start, taken before appending: with 10 entries and a 10-entry
                // page, positions 10 to 19 are reported as inserted.
                int start = merchantList.size();
                merchantList.addAll(list);
                // The adapter is created once over the accumulated list and told about each new page.
                if (adapter == null) {
                    adapter = new MerchantListAdapter(merchantList, activity);
                    recyclerView.setAdapter(adapter);

                    // Set once when the adapter is created; the handler does nothing with the tap.
                    adapter.setOnItemClickListener(new MerchantListAdapter.MerchantItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                        }
                    });
                } else {
                    adapter.notifyItemRangeInserted(start, list.size());
                }
            }
        } else if ("listFailed".equals(tag)) {
            // An empty error code always shows the server message. A non-empty code shows it only
            // when it is none of the six listed codes.
            if (StringUtils.isEmpty(merchantListEntity.getErrorCode())) {
                showToast(merchantListEntity.getMessage());
            } else if (!merchantListEntity.getErrorCode().equals("072")
                    && !merchantListEntity.getErrorCode().equals("078")
                    && !merchantListEntity.getErrorCode().equals("079")
                    && !merchantListEntity.getErrorCode().equals("080")
                    && !merchantListEntity.getErrorCode().equals("081")
                    && !merchantListEntity.getErrorCode().equals("082")) {
                //以上错误码不弹出提示
                showToast(merchantListEntity.getMessage());
            }
        }

    }

}
