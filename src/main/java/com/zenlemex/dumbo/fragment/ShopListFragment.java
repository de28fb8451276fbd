/*
 * Shows the merchant's stores as a paged list with pull-to-refresh and load-more, after first
 * checking the cached merchant status to decide whether to show a blocking dialog, open another
 * screen or load page 1. Every store request goes through loadStores to the presenter, and results
 * come back through the View2 callbacks onStoreLoaded, onMerchantCodeLoaded and onStoreError.
 * storeList gathers pages in the order they arrive and the adapter reads it directly. The
 * load-more listener and the response callbacks share total and loadingMore to pace page requests.
 * A broadcast receiver registered in initViews and removed in onDestroy lets other screens clear
 * and reload the list or re-query the merchant profile.
 */
package com.zenlemex.dumbo.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.activity.AddBranchStoreActivity;
import com.zenlemex.dumbo.activity.ApplyMerchantsActivity;
import com.zenlemex.dumbo.activity.FailApplyActivity;
import com.zenlemex.dumbo.activity.StoreManagementActivity;
import com.zenlemex.dumbo.adapter.StoreListAdapter;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.LifecycleBaseFragment;
import com.zenlemex.dumbo.config.BroadcastActions;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.ByMerchantCodeEntity;
import com.zenlemex.dumbo.model.StoreListEntity;
import com.zenlemex.dumbo.presenter2.StoreContract;
import com.zenlemex.dumbo.presenter2.StorePresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;
import com.zenlemex.dumbo.widget.FastClickUtil;
import com.zenlemex.dumbo.widget.MyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商铺列表
 */
public class ShopListFragment extends LifecycleBaseFragment<StoreContract.Presenter> implements StoreContract.View2 {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right)
    ImageView mToolbarAdd;
    @BindView(R.id.rv_shop)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollview)
    MyScrollView scrollView;
    @BindView(R.id.view)
    View view;

    /**
     * Set to the host activity in initViews2; every later use in initViews depends on that call
     * running first.
     */
    public Context mContext;

    /**
     * 添加布局管理器
     */
    StatusLayoutManager statusLayoutManager;

    /**
     * Holds every page received since the last clear; its size picks the next page number in
     * load-more, and item clicks index into it by position.
     */
    List<StoreListEntity.DataBean.ListBean> storeList;
    StoreListAdapter adapter;
    /**
     * Reset to 1 on refresh and on destroy; the actual page of each request is passed to
     * loadStores as an argument.
     */
    int page = 1;
    /**
     * Store count reported by the last successful response; it stays 0 until then, so load-more
     * stops at once because 0 < 10.
     */
    int total;
    /**
     * True while a load-more request has been sent and its response has not arrived yet.
     */
    boolean loadingMore = false;
    /**
     * Points at the "sp_file" preferences once initViews runs; onMerchantCodeLoaded writes the
     * merchant profile through it.
     */
    SpUtils spHelper;

    /**
     * Built once in initViews2 and reset before each dialog shown by checkMerchantStatus.
     */
    private AlertDialogBuilder dialogBuilder;

    /**
     * 刷新广播
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter passes only the two actions checked below, so action matches one of them.
            String action = intent.getAction();
            if (action.equals(BroadcastActions.refreshAddShopAction)) {
                //刷新商铺列表
                if (adapter != null) {
                    // onStoreLoaded only appends to storeList, so the rows are cleared through the
                    // adapter before page 1 is requested again.
                    adapter.clearStores();
                }
                loadStores(1);
            } else if (action.equals(BroadcastActions.refreshHomeAction)) {
                //刷新商铺信息
                presenter.queryStore(new HashMap<>(ApiRequests.queryMerchantProfile()), "byMerchant");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initViews() {
        // Must run first: it sets mContext, storeList and dialogBuilder, which receiver
        // registration, the refresh header and footer, and checkMerchantStatus all use.
        initViews2();
        //动态注册广播
        registerStoreReceiver();
        setScrollListener();
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext).setSpinnerStyle(SpinnerStyle.c));

        statusLayoutManager = new StatusLayoutManager.Builder(recyclerView)
                .Q(AppUtils.inflateView(R.layout.layout_blank_page, mContext))
                .T(AppUtils.inflateView(R.layout.layout_abnormal, mContext))
                .w();
        // The list sits inside scrollView, which drives the toolbar title, so the RecyclerView's
        // own nested scrolling is turned off and the outer view does the scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        statusLayoutManager = new StatusLayoutManager.Builder(recyclerView)
                .Q(AppUtils.inflateView(R.layout.layout_blank_page, mContext))
                .T(AppUtils.inflateView(R.layout.layout_abnormal, mContext))
                .w();
        refreshLayout.A(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both branches request page 1; only a non-empty list is cleared first, because
                // responses are appended to whatever storeList already holds.
                if (storeList.size() == 0) {
                    page = 1;
                    loadStores(1);
                    refreshLayout.M();
                } else {
                    adapter.clearStores();
                    page = 1;
                    loadStores(1);
                    refreshLayout.M();
                }
            }
        });
        spHelper = SpUtils.getInstance("sp_file");
        refreshLayout.k0(true);
        refreshLayout.c(false);
        refreshLayout.T(new com.scwang.smartrefresh.layout.d.b_2() {
            @Override
            public void g(@NonNull RefreshLayout refreshLayout) {
                // Stops load-more when fewer than 10 stores exist in total or all of them are
                // loaded. For example, total 8 stops at once, and total 30 stops once 30 rows are
                // held.
                if (total < 10 || storeList.size() >= total) {
                    refreshLayout.t();
                    refreshLayout.a(true);
                } else if (loadingMore) {
                    refreshLayout.g();
                } else {
                    loadingMore = true;
                    // Works out the next page for a page size of 10. With 20 rows, 20 % 10 == 0,
                    // so page 20/10+1 = 3 is asked for. With 25 rows, 25/10+2 = 4 is asked for.
                    if (storeList.size() % 10 == 0) {
                        loadStores(storeList.size() / 10 + 1);
                    } else {
                        loadStores(storeList.size() / 10 + 2);
                    }
                    refreshLayout.g();
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Bound by the ViewBinding's debouncing listener. FastClickUtil, keyed by the toolbar_right
     * id, also drops rapid repeat taps before AddBranchStoreActivity opens.
     */
    @OnClick({R.id.toolbar_right})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right: {
                if (FastClickUtil.isFastDoubleClick(R.id.toolbar_right)) {
                    return;
                }
                IntentUtils.startActivity(mContext, AddBranchStoreActivity.class);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 开通商户提醒
     */
    private void initViews2() {
        // Everything below and the rest of initViews use this context, so it has to be assigned
        // before anything else here.
        mContext = getActivity();
        view.setBackgroundResource(R.color.transparent);
        // Created before checkMerchantStatus runs, because that method shows every dialog through
        // this builder.
        dialogBuilder = new AlertDialogBuilder(mContext).create();
        mToolbarAdd.setImageResource(R.mipmap.img_shop_add);
        // Created before checkMerchantStatus can send the first request, so storeList exists by
        // the time onStoreLoaded appends to it.
        storeList = new ArrayList<>();
        checkMerchantStatus();
    }

    /**
     * 动态注册广播接收者对象，过滤拥有指定action的广播
     */
    private void registerStoreReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.refreshAddShopAction);
        filter.addAction(BroadcastActions.refreshHomeAction);
        // Registered on mContext, the value getActivity() returned in initViews2. Android's
        // unregisterReceiver throws if the receiver was never registered on the context it is
        // called on.
        mContext.registerReceiver(receiver, filter);
    }

    @Override
    public StoreContract.Presenter createPresenter() {
        // The presenter gets this fragment as its view and the host activity as its context.
        return new StorePresenter(this, getActivity());
    }

    /**
     * 联动顶部
     */
    private void setScrollListener() {
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The scroll offset goes from px to dp and back before the comparison, so the
                // title appears once the page has scrolled past about 50 pixels and clears again
                // above that.
                int converted = AppUtils.pxToDp(getActivity(), scrollY);
                if (AppUtils.dpToPx(getActivity(), converted) > 50) {
                    mToolbarTitle.setVisibility(View.VISIBLE);
                    mToolbarTitle.setText(mContext.getResources().getString(R.string.list_of_stores));
                } else {
                    mToolbarTitle.setVisibility(View.INVISIBLE);
                    mToolbarTitle.setText("");
                }
            }
        });
    }

    /**
     * 查询门店
     */
    public void loadStores(int page1) {
        // Every store query passes through here with the flag "store": the page number goes to
        // ApiRequests.queryRoleList together with "0", and the response's page is appended in
        // onStoreLoaded.
        presenter.queryStore(new HashMap<>(ApiRequests.queryRoleList(page1, "0")), "store");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver that registerStoreReceiver added during initViews.
        getActivity().unregisterReceiver(receiver);
        page = 1;
    }

    /**
     * 查询门店
     */
    @Override
    public void onStoreLoaded(StoreListEntity storeListEntity, String flag) {
        // Cleared before the flag is checked, so a failed or exceptional response still lets the
        // next load-more request go out.
        loadingMore = false;

        if ("storeSuccess".equals(flag)) {
            //当前门店列表
            List<StoreListEntity.DataBean.ListBean> curStores = storeListEntity.getData().getList();
            // Kept for the load-more checks in initViews; a zero total picks one status-layout
            // state and any other total picks the other one, before the list is touched.
            total = storeListEntity.getData().getTotal();
            if (storeListEntity.getData().getTotal() == 0) {
                statusLayoutManager.t();
            } else {
                statusLayoutManager.w();
                // Each success appends the page; the adapter is built once per view over the
                // same list, so positions always index storeList.
                storeList.addAll(curStores);
                // A new adapter is made when none exists or the RecyclerView no longer holds this
                // one, for example after the view is recreated. Otherwise the existing adapter is
                // only told that rows were appended.
                if (adapter == null || recyclerView.getAdapter() != adapter) {
                    adapter = new StoreListAdapter(storeList, mContext);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // Replaced on every successful page. It reads storeList when the tap happens, so
                // the position always refers to the current rows.
                adapter.setOnItemClickListener(new StoreListAdapter.StoreListItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (!FastClickUtil.isFastDoubleClick()) {
                            Intent intent = new Intent(mContext, StoreManagementActivity.class);
                            // Every field of the tapped store is passed as an extra for
                            // StoreManagementActivity.
                            intent.putExtra("merchantCode", storeList.get(position).getMerchantNo());
                            intent.putExtra("storeName", storeList.get(position).getStoreName());
                            intent.putExtra("storeCode", storeList.get(position).getStoreCode());
                            intent.putExtra("headPortrait", storeList.get(position).getHeadPortrait());
                            intent.putExtra("region", storeList.get(position).getRegion());
                            intent.putExtra("address", storeList.get(position).getAddress());
                            intent.putExtra("linkName", storeList.get(position).getLinkName());
                            intent.putExtra("linkTel", storeList.get(position).getLinkTel());
                            // Concatenating with "" turns ParentId into a String extra, whatever
                            // its declared type.
                            intent.putExtra("ParentId", storeList.get(position).getParentId() + "");
                            startActivity(intent);
                        }
                    }
                });
            }
        } else if ("storeFailed".equals(flag)) {
            // An empty error code shows the server message. Codes 072 and 078 to 082 show nothing,
            // and any other code shows the message.
            if (StringUtils.isEmpty(storeListEntity.getErrorCode()))
                showShortToast(storeListEntity.getMessage());
            else if (storeListEntity.getErrorCode().equals("072") || storeListEntity.getErrorCode().equals("078")
                    || storeListEntity.getErrorCode().equals("079") || storeListEntity.getErrorCode().equals("080")
                    || storeListEntity.getErrorCode().equals("081") || storeListEntity.getErrorCode().equals("082")) {
            } else
                showShortToast(storeListEntity.getMessage());
        } else if ("Exception".equals(flag)) {
            // Any response flagged "Exception" shows a generic string instead of server text.
            showShortToast(getString(R.string.elephant_exception));
        }
    }

    /**
     * 店铺详情
     */
    @Override
    public void onMerchantCodeLoaded(ByMerchantCodeEntity byMerchantCodeEntity, String flag) {
        // Only the success flag is handled; every profile field is copied into the sp_file
        // preferences under a fixed key.
        if ("merchantCodeSuccess".equals(flag)) {
            spHelper.put("specialInformationPicture", byMerchantCodeEntity.getData().getSpecialInformationPicture());
            spHelper.put("businessLicenseName", byMerchantCodeEntity.getData().getBusinessLicenseName());
            spHelper.put("organizationCode", byMerchantCodeEntity.getData().getOrganizationCode());
            spHelper.put("businessLicenseStare", byMerchantCodeEntity.getData().getBusinessLicenseStare());
            spHelper.put("businessLicenseEnd", byMerchantCodeEntity.getData().getBusinessLicenseEnd());
            spHelper.put("organizationStare", byMerchantCodeEntity.getData().getOrganizationStare());
            spHelper.put("doorphoto", byMerchantCodeEntity.getData().getDoorphoto());
            spHelper.put("shopPhotoC", byMerchantCodeEntity.getData().getShopPhotoC());
            spHelper.put("shopPhotoP", byMerchantCodeEntity.getData().getShopPhotoP());
            spHelper.put("cashierdeskPhoto", byMerchantCodeEntity.getData().getCashierdeskPhoto());
            spHelper.put("organizationEnd", byMerchantCodeEntity.getData().getOrganizationEnd());
            spHelper.put("organizationCode", byMerchantCodeEntity.getData().getOrganizationCode());
            spHelper.put("organizationPicture", byMerchantCodeEntity.getData().getOrganizationPicture());
            spHelper.put("businessLicenseFlag", byMerchantCodeEntity.getData().getBusinessLicenseFlag());
            spHelper.put("status", byMerchantCodeEntity.getData().getStatus());
            spHelper.put("refuseReason", byMerchantCodeEntity.getData().getRemark());
            spHelper.put("merchantName", byMerchantCodeEntity.getData().getMerchantName());
            spHelper.put("legalPerson", byMerchantCodeEntity.getData().getLegalPerson());
            spHelper.put("accountName", byMerchantCodeEntity.getData().getAccountName());
            spHelper.put("email", byMerchantCodeEntity.getData().getEmail());
            spHelper.put("service", byMerchantCodeEntity.getData().getService());
            // Joins six parts with commas, province,city,area,provinceCode,cityCode,areaCode,
            // while address1 below joins the three names with no separator.
            spHelper.put("address", byMerchantCodeEntity.getData().getProvince() + "," + byMerchantCodeEntity.getData().getCity() + "," + byMerchantCodeEntity.getData().getArea() + "," +
                    byMerchantCodeEntity.getData().getProvinceCode() + "," + byMerchantCodeEntity.getData().getCityCode() + "," + byMerchantCodeEntity.getData().getAreaCode());
            spHelper.put("address1", byMerchantCodeEntity.getData().getProvince() + byMerchantCodeEntity.getData().getCity() + byMerchantCodeEntity.getData().getArea());
            spHelper.put("addressDetail", byMerchantCodeEntity.getData().getAddressDetail());
            spHelper.put("idCard", byMerchantCodeEntity.getData().getIdCard());
            spHelper.put("idCardValidStart", byMerchantCodeEntity.getData().getIdCardValidStart());
            spHelper.put("idCardValidEnd", byMerchantCodeEntity.getData().getIdCardValidEnd());
            spHelper.put("openingBank", byMerchantCodeEntity.getData().getOpeningBank());
            spHelper.put("branchBank", byMerchantCodeEntity.getData().getBranchBank());
            spHelper.put("accountCode", byMerchantCodeEntity.getData().getAccountCode());
            spHelper.put("type", byMerchantCodeEntity.getData().getType());
            // "aptitude" receives the same getType value as "type".
            spHelper.put("aptitude", byMerchantCodeEntity.getData().getType());
            spHelper.put("accountType", byMerchantCodeEntity.getData().getAccountType());
            spHelper.put("mcc", byMerchantCodeEntity.getData().getMccCode());
            spHelper.put("openingCode", byMerchantCodeEntity.getData().getOpeningCode());
            spHelper.put("bankCardZ", byMerchantCodeEntity.getData().getBankCardZ());
            spHelper.put("idCardFZ", byMerchantCodeEntity.getData().getIdCardFZ());
            spHelper.put("idCardFF", byMerchantCodeEntity.getData().getIdCardFF());
            spHelper.put("idCardFZSC", byMerchantCodeEntity.getData().getIdCardFZSC());
            spHelper.put("businessLicenseC", byMerchantCodeEntity.getData().getBusinessLicenseC());
            spHelper.put("accountPermitF", byMerchantCodeEntity.getData().getAccountPermitF());
            spHelper.put("specialInformationName", byMerchantCodeEntity.getData().getSpecialInformationName());
            spHelper.put("specialInformationCode", byMerchantCodeEntity.getData().getSpecialInformationCode());
            spHelper.put("businessLicenseP", byMerchantCodeEntity.getData().getBusinessLicenseP());
            spHelper.put("idCardFZSC", byMerchantCodeEntity.getData().getIdCardFZSC());
            spHelper.put("license", byMerchantCodeEntity.getData().getLicense());
        }
    }

    @Override
    public void onStoreError(Throwable throwable) {
        // Clears the flag so a failed call does not block later load-more requests; only the
        // message is logged and no toast is shown.
        loadingMore = false;
        LogUtils.log(getString(R.string.error_log) + throwable.getMessage());
    }

    /**
     * 开通商户审核状态提醒
     */
    public void checkMerchantStatus() {
        // Reads status and ostype from the default SpUtils instance. An ostype other than "2"
        // leads to the apply dialog.
        String status = String.valueOf(SpUtils.getInstance().get("status", ""));
        final String ostype = String.valueOf(SpUtils.getInstance().get("ostype", ""));
        if (ostype.equals("2")) {
            // When ostype is "2", statuses 1, 3 and 4 each show a dialog that cannot be cancelled,
            // and status 2 opens FailApplyActivity.
            if (status.equals("1")) { //冻结商户
                dialogBuilder.reset().setCancelable(false).setMessage(getString(R.string.freeze))
                        .setPositiveButton(getString(R.string.contact_administrator), R.color.orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();

            } else if (status.equals("3")) { //待审核
                dialogBuilder.reset().setCancelable(false).setMessage(getString(R.string.merchant_audit))
                        .setPositiveButton(getString(R.string.confirm), R.color.orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();

            } else if (status.equals("2")) { //审核失败
                IntentUtils.startActivity(mContext, FailApplyActivity.class);
            } else if (status.equals("4")) {//注销账号
                dialogBuilder.reset().setCancelable(false).setMessage(mContext.getResources().getString(R.string.user_logged_off))
                        .setPositiveButton(getString(R.string.roger), R.color.orange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            } else {
                // Any other status, including "", ends here; this is the only path that shows the
                // add button and loads the first page when the view starts.
                mToolbarAdd.setVisibility(View.VISIBLE);
                loadStores(1);
            }
        } else {
            dialogBuilder.reset().setCancelable(false).setMessage(getString(R.string.open_the_merchants))
                    .setNegativeButton(getString(R.string.thanks), R.color.black, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setPositiveButton(getString(R.string.apply), R.color.orange, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The apply button opens ApplyMerchantsActivity with openType "0"; the other
                    // button only closes the dialog.
                    IntentUtils.startActivityWithExtra(mContext, ApplyMerchantsActivity.class, "openType", "0");
                }
            }).show();
        }
    }
}
