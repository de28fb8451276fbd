/*
 * Shows a paged list of transaction records for a start and end time, loading pages through the
 * presenter and appending each page's items to the entities list shown by BuAssetDetailAdapter.
 * The code treats a full page as ten rows. initViews sets the context, the refresh header and
 * footer, and registers with EventBus. lazyLoad then builds the status layout and the empty list,
 * requests page 1 and installs the refresh and load-more listeners. Pull-to-refresh and a
 * DateEntity event of type "2" both restart at page 1; the date event first stores the new time
 * range. Responses arrive in showResult or showError, and both clear the loadingMore flag that
 * blocks overlapping load-more requests.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
 * 佣金
 */

public class CommissionFragment extends LifecycleBaseFragment<AssetContract.Presenter> implements AssetContract.View2 {

    /**
     * Set from getActivity() in initViews, and used by showResult to build the layout manager and
     * adapter.
     */
    public Context context;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds every row loaded since the last restart, in arrival order. lazyLoad creates it, so it
     * is null until then. Its size, not the page field, decides which page load-more asks for.
     */
    List<BuAessetEntity.DataBean.ItemsBean> entities;
    BuAssetDetailAdapter adapter;
    /**
     * Only lazyLoad reads this, for the first request. Refresh and date events reset it to 1, and
     * load-more never advances it.
     */
    int page = 1;
    /**
     * True while a load-more request has been sent and its response has not arrived yet.
     */
    boolean loadingMore = false;
    /**
     * Holds the items of the latest successful response. It starts empty, so a load-more before
     * any response sees fewer than ten items and stops.
     */
    List<BuAessetEntity.DataBean.ItemsBean> items = new ArrayList<>();
    private StatusLayoutManager statusLayout;

    /**
     * The time range sent with every request. Both values stay empty until a DateEntity of type
     * "2" arrives.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * 上拉加载
     */
    private void initRefreshLayout() {
        refreshLayout.A(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both branches restart at page 1. The adapter is cleared only when rows exist,
                // because adapter stays null until the first non-empty response.
                if (entities.size() == 0) {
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
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // This reads only the latest response. For example, if the first page has 7 rows,
                // load-more stops at once.
                if (items.size() < 10) {//上拉刷新知道不足十条返回数据已加载完所有数据
                    refreshLayout.t();
                    refreshLayout.a(true);
                } else if (loadingMore) {
                    // A request is already in flight, so no second one is sent.
                    refreshLayout.g();
                } else {
                    // Set before the request so that a second pull during the round trip takes the
                    // branch above.
                    loadingMore = true;
                    // 判断当前页面
                    if (entities.size() % 10 == 0) {
                        // When the loaded row count is a multiple of ten, the next page is size/10
                        // + 1, so 20 loaded rows request page 3.
                        loadPage(entities.size() / 10 + 1);
                    } else {
                        // Otherwise the code adds 2, so 25 loaded rows give 25/10 + 2 = 4.
                        loadPage(entities.size() / 10 + 2);
                    }
                    refreshLayout.g();
                }
            }
        });
    }

    //网络请求
    public void loadPage(int mCurPage) {
        try {
            // Type "2" matches the only DateEntity type that onDateEntityEvent reacts to. Any
            // exception is dropped, so the list stays as it was.
            presenter.dispatch(new HashMap<>(ApiRequests.queryTransactionList(startTime, endTime, "2", mCurPage)), "buAssets");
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
        // Pairs with the register call in initViews, so the bus keeps no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only "buAssetsSuccess" and "buAssetsFailed" are handled. Any other tag falls through to the
     * final else branch.
     */
    @Override
    public void showResult(BuAessetEntity entity, String tag) {
        // Cleared for every tag, failures included, so load-more can send again.
        loadingMore = false;
        if ("buAssetsSuccess".equals(tag)) {
            items = entity.getData().getItems();
            // An empty page leaves the list unchanged. statusLayout.t() is called only when
            // nothing has been loaded at all.
            if (items.size() == 0) {
                if (entities.size() == 0) {
                    statusLayout.t();
                }
            } else {
                statusLayout.w();
                // Rows are appended rather than replaced, so paging builds up one list.
                entities.addAll(items);
                mRecycleView.setNestedScrollingEnabled(false);
                // The first non-empty response creates the layout manager and the adapter over
                // entities. Later responses only notify the adapter of the appended rows.
                if (adapter == null) {
                    mRecycleView.setLayoutManager(new LinearLayoutManager(context));
                    adapter = new BuAssetDetailAdapter(entities, context,"");
                    mRecycleView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if ("buAssetsFailed".equals(tag)) {
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showShortToast(entity.getMessage());
            } else {
                // These six error codes are dropped without a toast. Any other code, or an empty
                // one, shows the server message.
                if (entity.getErrorCode().equals("072") || entity.getErrorCode().equals("078") ||
                        entity.getErrorCode().equals("079") || entity.getErrorCode().equals("080") ||
                        entity.getErrorCode().equals("081") || entity.getErrorCode().equals("082")) {

                } else {
                    showShortToast(entity.getMessage());
                }
            }
        } else {
            statusLayout.t();
        }
    }

    @Override
    public void showError(Throwable e) {
        // Only the in-flight flag is reset; the list and the status layout keep their state.
        loadingMore = false;
    }

    @Override
    protected void initViews() {
        // Must come first, because the header and footer constructors below, and later showResult,
        // use this context.
        context = getActivity();
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.c));
        // Registering lets onDateEntityEvent receive date changes until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so it can touch the adapter and views directly. It expects
     * entities to exist, which lazyLoad sets up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateEntityEvent(DateEntity dateEntity) {
        // Other types are ignored. The new range is stored before the reload so that loadPage
        // sends it.
        if (dateEntity.getType().equals("2")) {
            startTime = dateEntity.getStartTime();
            endTime = dateEntity.getEndTime();
            if (entities.size() == 0) {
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
        // Built before the first request, because showResult calls into it.
        statusLayout = new StatusLayoutManager.Builder(mRecycleView)
                .Q(AppUtils.inflateView(R.layout.layout_blank_page,context))
                .T(AppUtils.inflateView(R.layout.layout_abnormal,context))
                .w();
        // Created before loadPage and initRefreshLayout, because showResult appends to it and both
        // listeners read its size.
        entities = new ArrayList<>();
        loadPage(page);
        initRefreshLayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commission;
    }
}
