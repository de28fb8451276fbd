/*
 * Shows the signed-in account's stores as a paged list with pull-to-refresh and load-more,
 * requesting data through StorePresenter and receiving results in the StoreContract.View2
 * callbacks. onCreate binds the views and sets up the refresh layout before initToolbar sends the
 * first request for page 1. Every response arrives in onStoreLoaded or onStoreError, and both
 * clear the loadingMore flag that the load-more handler sets. Successful pages are appended to
 * storeList, which the adapter shares, and the total from the latest response decides whether
 * another page is requested.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.adapter.StoreListAdapter;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.presenter2.StoreContract;
import com.zenlemex.dumbo.presenter2.StorePresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.widget.FastClickUtil;
import com.zenlemex.dumbo.model.ByMerchantCodeEntity;
import com.zenlemex.dumbo.model.StoreListEntity;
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
 * Lists the stores of the signed-in account and opens MerchantCodeActivity for the store that is
 * tapped. Pages hold 10 entries. Results are appended to storeList and shown by one adapter,
 * notified after each load.
 */
public class MerchantCodeListActivity extends LifecycleBaseActivity<StoreContract.Presenter> implements StoreContract.View2 {


    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rv_merchatcode)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds this activity as the Context for inflating layouts, building the layout manager and
     * adapter, and starting MerchantCodeActivity.
     */
    private Activity activity;
    /**
     * Holds every loaded page in arrival order and is created in initToolbar. The adapter is built
     * over this same list, so entries appended here are what it shows after it is notified.
     */
    List<StoreListEntity.DataBean.ListBean> storeList;
    int page = 1;
    /**
     * Entry count from the latest successful response. It is 0 until then, which the load-more
     * check treats like any total under 10.
     */
    int total;
    /**
     * True while a load-more request has been sent and its response has not arrived yet.
     */
    boolean loadingMore = false;
    StoreListAdapter adapter;
    StatusLayoutManager statusLayoutManager;

    /**
     * Besides setting the title, this creates storeList and requests page 1. It must run after
     * initViews, because the response handler uses statusLayoutManager and recyclerView, which
     * initViews prepares.
     */
    private void initToolbar() {
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(getResources().getString(R.string.list_of_stores));
        storeList = new ArrayList<>();
        loadStores(1);
    }

    private void initViews() {
        activity = this;

        // Must come before any use of the @BindView fields below;
        // MerchantCodeListActivity_ViewBinding fills them.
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
                // Both branches restart at page 1. Only a non-empty list clears the adapter first,
                // because storeList grows only where the adapter is also created, so the adapter
                // is still null while the list is empty.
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
        refreshLayout.k0(true);
        refreshLayout.c(false);
        refreshLayout.T(new b_2() {
            @Override
            public void g(@NonNull j refreshlayout) {
                // A total under 10 fits in the first page, and once every entry is loaded no
                // further page is requested.
                if (total < 10 || storeList.size() >= total) {
                    refreshlayout.t();
                    refreshlayout.a(true);

                } else if (loadingMore) {
                    refreshlayout.g();
                } else {
                    loadingMore = true;
                    // The next page is derived from the loaded count. With 20 entries, 20 % 10 ==
                    // 0, so page 20/10+1 = 3 is requested; with 23 entries, page 23/10+2 = 4 is
                    // requested.
                    if (storeList.size() % 10 == 0) {
                        loadStores(storeList.size() / 10 + 1);
                    } else {
                        loadStores(storeList.size() / 10 + 2);
                    }
                    refreshlayout.g();
                }

            }
        });
    }

    @Override
    public StoreContract.Presenter createPresenter() {
        return new StorePresenter(this, this);
    }

    /**
     * Only the back icon reaches this method, and it closes the screen through AppManager instead
     * of finish().
     */
    @OnClick(R.id.toolbar_left)
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
        }
    }

    @Override
    public void onStoreLoaded(StoreListEntity merchantStoreEntity, String tag) {
        // Cleared before the tag is checked, so failed and empty responses also allow the next
        // load-more request.
        loadingMore = false;
        if ("storeSuccess".equals(tag)) {
            List<StoreListEntity.DataBean.ListBean> list = merchantStoreEntity.getData().getList();
            total = merchantStoreEntity.getData().getTotal();
            // A total of zero or below ignores the page list and clears any existing adapter.
            // Before the first successful page there is no adapter, so nothing is cleared.
            if (merchantStoreEntity.getData().getTotal() <= 0) {
                statusLayoutManager.t();
                if (adapter != null) {
                    adapter.clearStores();
                }

            } else {
                statusLayoutManager.w();
                storeList.addAll(list);

                // The adapter is built once over the whole accumulated list, and later successful
                // pages only notify it.
                if (adapter == null) {
                    adapter = new StoreListAdapter(storeList, activity);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

                // Set again after every successful page, replacing the earlier listener. It looks
                // up storeList by position at tap time, so it also covers entries added later.
                adapter.setOnItemClickListener(new StoreListAdapter.StoreListItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        //点击就的跳转
                        if (!FastClickUtil.isFastDoubleClick()) {
                            // Passes the tapped store's merchant number, store code and store name
                            // as extras under the keys merchantCode, storeCode and storeName.
                            IntentUtils.startActivity(activity, MerchantCodeActivity.class,
                                    "merchantCode", storeList.get(position).getMerchantNo(),"storeCode", storeList.get(position).getStoreCode(),"storeName", storeList.get(position).getStoreName());

                        }
                    }
                });

            }
        } else if ("storeFailed".equals(tag)) {
            // An empty error code always shows the server message. A non-empty code shows it only
            // when it is none of the six listed codes.
            if (StringUtils.isEmpty(merchantStoreEntity.getErrorCode())) {
                showToast(merchantStoreEntity.getMessage());
            } else if (!merchantStoreEntity.getErrorCode().equals("072")
                    && !merchantStoreEntity.getErrorCode().equals("078")
                    && !merchantStoreEntity.getErrorCode().equals("079")
                    && !merchantStoreEntity.getErrorCode().equals("080")
                    && !merchantStoreEntity.getErrorCode().equals("081")
                    && !merchantStoreEntity.getErrorCode().equals("082")) {
                //以上错误码不弹出提示
                showToast(merchantStoreEntity.getMessage());
            }
        } else if ("Exception".equals(tag)) {
            // Loaded entries and the adapter stay as they were; only a toast and the status layout
            // call follow.
            showToast(getString(R.string.elephant_exception));
            statusLayoutManager.m();
        }
    }

    @Override
    public void onStoreError(Throwable throwable) {
        loadingMore = false;
        LogUtils.log(getString(R.string.error_log)+throwable.getMessage());
    }

    /**
     * Left empty because this screen sends only store queries.
     */
    @Override
    public void onMerchantCodeLoaded(ByMerchantCodeEntity merchantCodeByEntity, String tag) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_code_list);
        // initViews must run first: initToolbar sends the first request, and its response needs
        // the views and statusLayoutManager that initViews sets up.
        initViews();
        initToolbar();
    }

    /**
     * 加载店铺列表
     */
    public void loadStores(int page) {
        // The page argument, not the page field, chooses the page. onStoreLoaded tells results
        // apart by the tags storeSuccess, storeFailed and Exception.
        presenter.queryStore(new HashMap<>(ApiRequests.queryRoleList(page, "1")), "store");

    }


}
