/*
 * Lists items fetched page by page through queryTransactionList with type "4" and a start and end
 * time, and reloads whenever a date event of that type arrives. initViews sets context and the
 * refresh header and footer, then registers with the default EventBus; onDestroy undoes the
 * registration. lazyLoad creates the status wrapper and itemList, requests the first page and sets
 * two refresh-layout listeners, one reloading from page 1 and one requesting the next page.
 * showResult appends each non-empty page to itemList and creates the adapter once. loadingMore,
 * cleared by both callbacks, keeps a second next-page request from going out before the first is
 * answered.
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
import com.zenlemex.dumbo.model.BuAessetEntity;
import com.zenlemex.dumbo.model.DateEntity;
import com.zenlemex.dumbo.presenter2.AssetContract;
import com.zenlemex.dumbo.presenter2.BuAssetsPresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.c.c_2;
import com.scwang.smartrefresh.layout.d.b_2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class TasksScoreFragment extends LifecycleBaseFragment<AssetContract.Presenter>
        implements AssetContract.View2 {

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    public Context context;

    BuAssetDetailAdapter adapter;

    List<BuAessetEntity.DataBean.ItemsBean> itemList;

    int page = 1;
    /**
     * True while a load-more request has been sent and its response has not arrived yet.
     */
    boolean loadingMore = false;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Items from the latest successful reply. The list starts empty, and its size decides whether
     * another page is requested.
     */
    List<BuAessetEntity.DataBean.ItemsBean> responseItems = new ArrayList<>();
    /**
     * Time bounds sent with every request, replaced by each date event of type "4".
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * 刷新处理逻辑
     */
    private void initRefresh() {
        refreshLayout.A(true);
        //刷新
        refreshLayout.m0(new com.scwang.smartrefresh.layout.d.d_2() {
            @Override
            public void m(@NonNull j refreshLayout) {
                // Reloads from page 1. The adapter exists whenever itemList has items, because
                // items are only added in the branch that creates it.
                if (itemList.size() == 0) {
                    page = 1;
                    loadPage(1);
                    refreshLayout.M();
                } else {
                    adapter.clear();
                    page = 1;
                    loadPage(1);
                    refreshLayout.M();
                }
            }
        });
        refreshLayout.k0(true);
        refreshLayout.c(false);
//      加载监听
        refreshLayout.T(new b_2() {
            @Override
            public void g(@NonNull j refreshLayout) {
                // Stops without a request when the latest reply held fewer than 10 items, for
                // example a last page of 7. Before the first reply responseItems is empty, so
                // nothing is requested.
                if (responseItems.size() < 10) {
                    refreshLayout.t();
                    refreshLayout.a(true);
                } else if (loadingMore) {
                    refreshLayout.g();
                } else {
                    loadingMore = true;
                    // The next page comes from the list size at 10 per page: 30 items give 4, and
                    // 35 give 5.
                    if (itemList.size() % 10 == 0) {
                        loadPage((itemList.size() / 10) + 1);
                    } else {
                        loadPage((itemList.size() / 10) + 2);
                    }
                    refreshLayout.g();
                }
            }
        });
    }

    /**
     * Sends the time range, type "4" and the page under the tag "buAssets"; showResult then
     * receives "buAssetsSuccess" or "buAssetsFailed". Any exception thrown while building or
     * sending the request is caught here.
     */
    public void loadPage(int currentPage) {
        try {
            presenter.dispatch(
                    new HashMap<>(
                            ApiRequests.queryTransactionList(
                                    startTime,
                                    endTime,
                                    "4",
                                    currentPage
                            )
                    ), "buAssets");
        } catch (Exception e) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tasks;
    }

    @Override
    public AssetContract.Presenter createPresenter() {
        return new BuAssetsPresenter(this, getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews, so the bus stops delivering events to the
        // destroyed fragment.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void showResult(BuAessetEntity entity, String reqTag) {
        // Cleared for every reply so the next-page listener can send again.
        loadingMore = false;
        if ("buAssetsSuccess".equals(reqTag)) {
            responseItems = entity.getData().getItems();
            if (responseItems.size() == 0) { //空白页展示
                // An empty page runs the status call only when nothing has been listed yet. An
                // empty later page leaves the items already shown.
                if (itemList.size() == 0) {
                    statusLayoutManager.t();
                }
            } else {
                statusLayoutManager.w();
                // Each non-empty page is appended. The adapter is created once and then notified.
                // Nested scrolling is off for this list.
                itemList.addAll(responseItems);
                if (adapter == null) {
                    // The list is configured on first use, because lazyLoad sets no layout
                    // manager.
                    mRecycleView.setNestedScrollingEnabled(false);
                    mRecycleView.setLayoutManager(new LinearLayoutManager(context));
                    adapter = new BuAssetDetailAdapter(itemList, context, "1");
                    mRecycleView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if ("buAssetsFailed".equals(reqTag)) {
            // A missing error code shows the message. Codes 072 and 078 to 082 get no toast, and
            // any other code shows the message.
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showShortToast(entity.getMessage());
            } else {
                if (entity.getErrorCode().equals("072") || entity.getErrorCode().equals("078")
                        || entity.getErrorCode().equals("079") || entity.getErrorCode().equals("080")
                        || entity.getErrorCode().equals("081") || entity.getErrorCode().equals("082")) {
                } else {
                    showShortToast(entity.getMessage());
                }
            }
        } else {
            // Any other tag leads to the same status call as an empty first page.
            statusLayoutManager.t();
        }
    }

    @Override
    public void showError(Throwable e) {
        // Only clears the flag: a failed request shows nothing but does not block later next-page
        // requests.
        loadingMore = false;
    }

    @Override
    protected void initViews() {
        context = getActivity();
        refreshLayout.u(new ClassicsHeader(context));
        refreshLayout.G(new ClassicsFooter(context).F(c_2.c));
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateEntityEvent(DateEntity entity) {
        // Delivered on the main thread. Only type "4" events are used; they replace the time range
        // and reload from page 1. The handler reads itemList, which lazyLoad creates, so it
        // expects lazyLoad to have run.
        if (entity.getType().equals("4")) {
            startTime = entity.getStartTime();
            endTime = entity.getEndTime();
            if (itemList.size() == 0) {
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
        // The status wrapper, itemList and the first request are set up here rather than in
        // initViews, so they wait for lazyLoad.
        statusLayoutManager = new StatusLayoutManager.d_2(mRecycleView)
                .Q(AppUtils.inflateView(R.layout.layout_blank_page, context))
                .T(AppUtils.inflateView(R.layout.layout_abnormal, context))
                .w();
        itemList = new ArrayList<>();
        // page is still 1 at this point, because the shown code only ever sets it to 1.
        loadPage(page);
        initRefresh();
    }
}
