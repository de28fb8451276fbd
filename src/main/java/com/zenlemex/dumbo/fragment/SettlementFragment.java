/*
 * Shows a paged list of items with pull-to-refresh and load-more. lazyLoad sets up the status
 * layout and the list, requests page 1 and installs both handlers, and every request goes through
 * loadPage to the presenter. showResult receives each response, appends its items to dataList and
 * binds or refreshes a single adapter over that list. A DateEntity event of type "5" replaces the
 * date range and reloads from page 1. Pages hold 10 items: load-more derives the next page number
 * from dataList's size and sends nothing once a response holds fewer than ten.
 */
package com.zenlemex.dumbo.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.adapter.BuAssetDetailAdapter;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.LifecycleBaseFragment;
import com.zenlemex.dumbo.presenter2.AssetContract;
import com.zenlemex.dumbo.presenter2.BuAssetsPresenter;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.model.BuAessetEntity;
import com.zenlemex.dumbo.model.DateEntity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 结算
 */
public class SettlementFragment extends LifecycleBaseFragment<AssetContract.Presenter> implements AssetContract.View2 {
    /**
     * Set from getActivity in initViews. It is used for the refresh header and footer, the status
     * views, the layout manager and the adapter.
     */
    public Context context;
    /**
     * Every item received so far, across pages. It stays null until lazyLoad creates it, and the
     * adapter is built over this same list.
     */
    List<BuAessetEntity.DataBean.ItemsBean> dataList;
    private StatusLayoutManager statusManager;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    BuAssetDetailAdapter adapter;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Only the first request in lazyLoad reads this. The handlers assign 1 to it but pass page
     * numbers to loadPage directly.
     */
    int page = 1;
    /**
     * True while a load-more request has been sent and its response has not arrived yet.
     */
    boolean loadingMore = false;
    /**
     * Items of the latest successful response. It starts empty, so a load-more before any response
     * arrives takes the fewer-than-ten branch and sends nothing.
     */
    List<BuAessetEntity.DataBean.ItemsBean> newItems = new ArrayList<>();
    private String startTime = "";
    private String endTime = "";

    private void initRefreshLayout() {
        refreshLayout.A(true);
        refreshLayout.m0(new d_2() {
            @Override
            public void m(@NonNull j refreshlayout) {

                // Restarts from page 1. When dataList has items, adapter.clear() runs first.
                // adapter is non-null there because dataList only gains items in showResult, which
                // creates the adapter at that moment.
                if (dataList.size() == 0) {

                    page = 1;
                    loadPage(1);
                    refreshlayout.M();

                } else {
                    adapter.clear();
                    page = 1;
                    loadPage(1);
                    refreshlayout.M();
                }
            }

        });


        refreshLayout.k0(true);
        refreshLayout.c(false);

        refreshLayout.T(new b_2() {
            @Override
            public void g(@NonNull j refreshlayout) {
                // Three cases: the latest response held fewer than ten items, a request is still
                // outstanding, or a new page is requested.
                if (newItems.size() < 10) {
                    refreshlayout.t();
                    refreshlayout.a(true);
                } else if (loadingMore) {
                    refreshlayout.g();
                } else {
                    // Set before sending, so further load-more triggers take the branch above
                    // until showResult or showError clears it.
                    loadingMore = true;
                    // next page number from the count of loaded items, 10 per page
                    if (dataList.size() % 10 == 0) {
                        // For example, 20 items gives page 20/10+1 = 3, and 25 items gives 25/10+2
                        // = 4.
                        loadPage(dataList.size() / 10 + 1);
                    } else {
                        loadPage(dataList.size() / 10 + 2);
                    }
                    refreshlayout.g();
                }
            }
        });
    }


    /**
     * Builds the query from the current date range, the fixed value "6" and the given page, and
     * hands it to the presenter under tag "buAssets". An exception here is caught and nothing else
     * happens.
     */
    public void loadPage(int page) {
        try {
            // The date filters are the values last set by onDateEntityEvent. They stay empty until a
            // type "5" event arrives.
            HashMap queryKeys = new HashMap<>(ApiRequests.queryTransactionList(startTime, endTime, "6", page));
            presenter.dispatch(queryKeys, "buAssets");
        } catch (Exception e) {

        }
    }


    @Override
    public AssetContract.Presenter createPresenter() {
        return new BuAssetsPresenter(this, getActivity());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void showResult(BuAessetEntity buAessetEntity, String tag) {
        // Cleared for every outcome so the next load-more can send a request.
        loadingMore = false;
        if ("buAssetsSuccess".equals(tag)) {
            newItems = buAessetEntity.getData().getItems();
            // An empty page only reaches the status layout when nothing has been loaded yet. With
            // items already shown, the list is left as it is.
            if (newItems.size() == 0) {
                if (dataList.size() == 0) {
                    statusManager.t();
                }
            } else {
                statusManager.w();
                // dataList accumulates every page. The adapter over the whole list is set once and
                // then updated.
                dataList.addAll(newItems);
                // On the first non-empty page the RecyclerView gets its layout manager and an
                // adapter over dataList. Later pages only notify the adapter, since dataList
                // already holds the new items.
                if (adapter == null) {
                    mRecycleView.setNestedScrollingEnabled(false);
                    mRecycleView.setLayoutManager(new LinearLayoutManager(context));
                    adapter = new BuAssetDetailAdapter(dataList, context, "");
                    mRecycleView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if ("buAssetsFailed".equals(tag)) {
            // The message is shown as a toast when no error code is present, and also for any code
            // other than 072 or 078 to 082.
            if (StringUtils.isEmpty(buAessetEntity.getErrorCode())) {
                showShortToast(buAessetEntity.getMessage());
            } else {
                if (buAessetEntity.getErrorCode().equals("072")
                        || buAessetEntity.getErrorCode().equals("078")
                        || buAessetEntity.getErrorCode().equals("079")
                        || buAessetEntity.getErrorCode().equals("080")
                        || buAessetEntity.getErrorCode().equals("081")
                        || buAessetEntity.getErrorCode().equals("082")) {
                    // these error codes show no message
                } else {
                    showShortToast(buAessetEntity.getMessage());
                }
            }
        } else {
            // Any other tag makes the same status-layout call used for an empty first page.
            statusManager.t();

        }
    }


    @Override
    public void showError(Throwable t) {
        // Only resets the request flag; the list and status layout stay unchanged.
        loadingMore = false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_white_score;
    }

    @Override
    protected void initViews() {
        context = getActivity();
        refreshLayout.u(new ClassicsHeader(context));
        refreshLayout.G(new ClassicsFooter(context).F(c_2.c));
        EventBus.getDefault().register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateEntityEvent(DateEntity event) {
        // Only type "5" events are handled. Like a pull-to-refresh, the event restarts from page 1
        // with the new range, calling adapter.clear() when items are present. dataList must
        // already exist, which lazyLoad ensures.
        if (event.getType().equals("5")) {
            startTime = event.getStartTime();
            endTime = event.getEndTime();
            if (dataList.size() == 0) {
                page = 1;
                loadPage(1);
            } else {
                adapter.clear();
                page = 1;
                loadPage(1);
            }
        }
    }

    @Override
    protected void lazyLoad() {
        //status layout
        statusManager = new StatusLayoutManager.Builder(mRecycleView)
                .Q(AppUtils.inflateView(R.layout.layout_blank_page, context))
                .T(AppUtils.inflateView(R.layout.layout_abnormal, context))
                .w();
        // Created before the first request and before the handlers are installed, because
        // showResult and both handlers read it.
        dataList = new ArrayList<>();
        loadPage(page);   //加载数据
        initRefreshLayout();
    }
}
