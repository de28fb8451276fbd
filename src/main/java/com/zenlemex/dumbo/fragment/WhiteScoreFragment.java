/*
 * Shows asset records for a chosen time range in a pull-to-refresh list, loaded a page at a time
 * through the presenter and appended to one list shared with the adapter. initViews sets up the
 * refresh header and footer and registers for EventBus. lazyLoad builds the status layout, creates
 * the list, requests the first page and installs the refresh handlers. A DateEntity event of type
 * "1" replaces the time range and reloads from page 1, and showResult handles every response.
 * Load-more stops once the most recent page held fewer than ten items.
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
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.BuAessetEntity;
import com.zenlemex.dumbo.model.DateEntity;
import com.zenlemex.dumbo.presenter2.AssetContract;
import com.zenlemex.dumbo.presenter2.BuAssetsPresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.d.b_2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WhiteScoreFragment extends LifecycleBaseFragment<AssetContract.Presenter> implements AssetContract.View2 {

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    BuAssetDetailAdapter adapter;
    int pageIndex = 1;
    /**
     * True while a load-more request has been sent and its response has not arrived yet.
     */
    boolean loadingMore = false;
    /**
     * assets holds every page loaded so far and is the list given to the adapter; it stays null
     * until lazyLoad runs. items holds only the latest page and starts empty.
     */
    List<BuAessetEntity.DataBean.ItemsBean> assets, items = new ArrayList<>();
    public Context context;
    private StatusLayoutManager statusLayout;


    /**
     * Both times stay empty until a date event of type "1" arrives, and they are sent as they
     * stand.
     */
    private String startTime = "";
    private String endTime = "";

    private void initRefresh() {
        refreshLayout.A(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Both branches reload page 1. The adapter is cleared only when rows exist, and it
                // always exists once assets is non-empty.
                if (assets.size() == 0) {
                    pageIndex = 1;
                    loadAssets(1);
                    refreshlayout.M();
                } else {
                    adapter.clear();
                    pageIndex = 1;
                    loadAssets(1);
                    refreshlayout.M();
                }
            }
        });
        refreshLayout.k0(true);
        refreshLayout.c(false);
        refreshLayout.T(new b_2() {
            @Override
            public void g(@NonNull RefreshLayout refreshlayout) {

                LogUtils.debug("=======" + items.size());
                // Whether to continue depends on the size of the last page: if it returned 7
                // items, loading stops. Before any response arrives, items is the initial empty
                // list, so loading also stops.
                if (items.size() < 10) {
                    refreshlayout.t();
                    refreshlayout.a(true);
                } else if (loadingMore) {
                    refreshlayout.g();
                } else {
                    loadingMore = true;
                    // The next page comes from the number of loaded records at ten per page: with
                    // 30 loaded, page 4 is requested.
                    if (assets.size() % 10 == 0) {
                        loadAssets(assets.size() / 10 + 1);
                    } else {
                        loadAssets(assets.size() / 10 + 2);
                    }
                    refreshlayout.g();
                }
            }
        });
    }

    public void loadAssets(int pageIndex) {
        // Sent under the tag "buAssets", the same prefix as the buAssetsSuccess and buAssetsFailed
        // flags that showResult handles.
        presenter.dispatch(new HashMap(ApiRequests.queryTransactionList(startTime, endTime, "1", pageIndex)), "buAssets");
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
    public void showError(Throwable e) {
        // Cleared so that a failed request does not block load-more for good.
        loadingMore = false;
        showShortToast("加载失败，请稍后重试");
    }

    @Override
    public void showResult(BuAessetEntity entity, String flag) {
        loadingMore = false;
        if ("buAssetsSuccess".equals(flag)) {
            // Replaced on every success, so the load-more handler always sees the size of the
            // latest page.
            items = entity.getData().getItems();
            if (items.size() == 0) {
                // An empty page changes the status layout only when nothing has been loaded yet,
                // so an empty later page leaves the existing rows in place.
                if (assets.size() == 0) {
                    statusLayout.t();
                }
            } else {
                statusLayout.w();
                assets.addAll(items);
                // The layout manager and adapter are built once per view; later pages only notify.
                if (adapter == null || mRecycleView.getAdapter() != adapter) {
                    mRecycleView.setNestedScrollingEnabled(false);
                    mRecycleView.setLayoutManager(new LinearLayoutManager(context));
                    adapter = new BuAssetDetailAdapter(assets, context, "");
                    mRecycleView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if ("buAssetsFailed".equals(flag)) {
            // An empty error code shows the server message. The six listed codes show nothing, and
            // any other code shows the message.
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showShortToast(entity.getMessage());
            } else {
                if (entity.getErrorCode().equals("072") || entity.getErrorCode().equals("078") || entity.getErrorCode().equals("079") || entity.getErrorCode().equals("080") || entity.getErrorCode().equals("081") || entity.getErrorCode().equals("082")) {
                    //统一不提示
                } else {
                    showShortToast(entity.getMessage());
                }
            }

        } else {
            // Reached for any flag other than the two buAssets flags.
            statusLayout.t();
        }
    }

    @Override
    protected void initViews() {
        context = this.getActivity();
        refreshLayout.u(new ClassicsHeader(context));
        refreshLayout.G(new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.c));
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateEntityEvent(DateEntity dateEntity) {
        // Events of any other type are ignored. For type "1", the new range replaces the old one
        // and loading restarts at page 1, clearing the adapter only when rows already exist.
        if (dateEntity.getType().equals("1")) {
            startTime = dateEntity.getStartTime();
            endTime = dateEntity.getEndTime();
            if (assets.size() == 0) {
                pageIndex = 1;
                loadAssets(1);
            } else {
                adapter.clear();
                pageIndex = 1;
                loadAssets(1);
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // The status layout and the assets list are created here, so showResult and the refresh
        // handlers depend on lazyLoad having run first.
        statusLayout = new StatusLayoutManager.Builder(mRecycleView).Q(AppUtils.inflateView(R.layout.layout_blank_page, context)).T(AppUtils.inflateView(R.layout.layout_abnormal, context)).build();
        assets = new ArrayList<>();
        loadAssets(pageIndex);
        initRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_white_score;
    }
}
