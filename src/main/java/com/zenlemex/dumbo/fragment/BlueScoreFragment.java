/*
 * Shows a paged, date-filtered list of transaction items in a RecyclerView, with pull-to-refresh
 * and load-more. loadPage sends a request through the presenter, which answers through showResult;
 * each non-empty page is appended to scoreItems, the list the adapter shows. A refresh or a
 * DateEntity event of type "0" restarts from page 1, while load-more derives the next page number
 * from how many items are held. The loadingMore flag, cleared by every result and error, blocks a
 * second load-more request while one is pending.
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
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.model.BuAessetEntity;
import com.zenlemex.dumbo.model.DateEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.b_2;
import com.scwang.smartrefresh.layout.d.d_2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * 蓝豆明细
 */

public class BlueScoreFragment extends LifecycleBaseFragment<AssetContract.Presenter> implements AssetContract.View2 {
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    public Context context;
    BuAssetDetailAdapter adapter;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    /**
     * Page that refresh and date events restart from; load-more passes its own page to loadPage
     * and leaves this field unchanged.
     */
    int pageNo = 1;
    /**
     * True while a load-more request has been sent and its response has not arrived yet.
     */
    boolean loadingMore = false;
    /**
     * Items of the most recent successful page. It starts empty, so load-more does nothing until a
     * full page of 10 has arrived.
     */
    List<BuAessetEntity.DataBean.ItemsBean> pageItems = new ArrayList<>();
    /**
     * Every item loaded since the last restart; the callbacks and showResult all read it.
     */
    List<BuAessetEntity.DataBean.ItemsBean> scoreItems;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Date filter sent with each request; both start empty and are replaced by DateEntity events.
     */
    private String startTime = "";
    private String endTime = "";

    private void initRefreshLayout() {
        refreshLayout.A(true);
        //刷新头部回调
        refreshLayout.m0(new d_2() {
            @Override
            public void m(@NonNull j refreshlayout) {
                // When items are held the adapter exists, since it is built in the same step that
                // first adds to scoreItems; it is cleared before page 1 is requested again.
                if (scoreItems.size() == 0) {
                    pageNo = 1;
                    loadPage(pageNo);
                    refreshlayout.M();
                } else {
                    adapter.clear();
                    pageNo = 1;
                    loadPage(pageNo);
                    refreshlayout.M();
                }

            }
        });

        refreshLayout.k0(true);
        refreshLayout.c(false);

        //底部加载更多回调
        refreshLayout.T(new b_2() {
            @Override
            public void g(@NonNull j refreshlayout) {
                // A last page shorter than 10 items means there is nothing more to fetch.
                if (pageItems.size() < 10) {
                    refreshlayout.t();
                    refreshlayout.a(true);
                } else if (loadingMore) {
                    refreshlayout.g();
                } else {
                    loadingMore = true;
                    // The next page follows from the count held: 20 items give 20 / 10 + 1 = page
                    // 3, while 25 items give 25 / 10 + 2 = page 4.
                    if (scoreItems.size() % 10 == 0) {
                        loadPage(scoreItems.size() / 10 + 1);
                    } else {
                        loadPage(scoreItems.size() / 10 + 2);
                    }
                    refreshlayout.g();
                }
            }
        });
    }

    public void loadPage(int pageNo) {
        // The request parameters are copied into a fresh map, and the current date range goes with
        // every page.
        HashMap<String, Object> params = new HashMap<>(ApiRequests.queryTransactionList(startTime, endTime, "5", pageNo));
        // The outcome comes back through showResult, keyed by its tag string.
        presenter.dispatch(params, "buAssets");
    }

    @Override
    public AssetContract.Presenter createPresenter() {
        return new BuAssetsPresenter(this, getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showError(Throwable throwable) {
        // Clearing the flag on failure too keeps one failed request from blocking load-more for
        // good.
        loadingMore = false;
    }

    @Override
    public void showResult(BuAessetEntity data, String tag) {
        loadingMore = false;
        if ("buAssetsSuccess".equals(tag)) {
            // The last page is kept even when empty, which then stops further load-more.
            pageItems = data.getData().getItems();
            if (pageItems.size() == 0) {
                // The status manager is switched only when the whole list is empty; an empty later
                // page leaves the shown items in place.
                if (scoreItems.size() == 0) {
                    statusLayoutManager.t();
                }
            } else {
                statusLayoutManager.w();
                // The page is appended. The adapter over the whole list is built on the first
                // non-empty page and notified on later ones.
                scoreItems.addAll(pageItems);
                if (adapter == null) {
                    mRecycleView.setNestedScrollingEnabled(false);
                    mRecycleView.setLayoutManager(new LinearLayoutManager(context));
                    adapter = new BuAssetDetailAdapter(scoreItems, context, "");
                    mRecycleView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if ("buAssetsFailed".equals(tag)) {
            // With no error code the message is always shown; a response with error code 072 or
            // 078 to 082 gets no toast.
            if (StringUtils.isEmpty(data.getErrorCode())) {
                showShortToast(data.getMessage());
            } else {
                if (!data.getErrorCode().equals("072") && !data.getErrorCode().equals("078") &&
                        !data.getErrorCode().equals("079") && !data.getErrorCode().equals("080") &&
                        !data.getErrorCode().equals("081") && !data.getErrorCode().equals("082")) {
                    showShortToast(data.getMessage());
                }
            }
        } else {
            // Any tag other than success or failure takes this branch.
            statusLayoutManager.t();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blue_score;
    }

    @Override
    protected void initViews() {
        context = getActivity();
        //注册事件监听
        EventBus.getDefault().register(this);
        refreshLayout.u(new ClassicsHeader(context));
        refreshLayout.G(new ClassicsFooter(context).F(com.scwang.smartrefresh.layout.c.c_2.c));
        // Wraps the RecyclerView with the blank-page and abnormal layouts.
        statusLayoutManager = new StatusLayoutManager.Builder(mRecycleView)
                .Q(AppUtils.inflateView(R.layout.layout_blank_page, context))
                .T(AppUtils.inflateView(R.layout.layout_abnormal, context))
                .w();
        // Must come before loadPage and initRefreshLayout, since both lead to code that reads
        // scoreItems.
        scoreItems = new ArrayList<>();
        loadPage(pageNo);
        initRefreshLayout();
    }

    @Override
    protected void lazyLoad() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateEntityEvent(DateEntity event) {
        // Only events of type "0" apply; other types are ignored. The same restart as
        // pull-to-refresh follows.
        if (event.getType().equals("0")) {
            startTime = event.getStartTime();
            endTime = event.getEndTime();
            if (scoreItems.size() == 0) {
                pageNo = 1;
                loadPage(pageNo);
            } else {
                adapter.clear();
                pageNo = 1;
                loadPage(pageNo);
            }
        }
    }
}
