/*
 * Shows a paged list of transaction records of type "3" for an optional date window, requested
 * through BuAssetsPresenter and displayed in a RecyclerView with pull-to-refresh and load-more.
 * lazyLoad builds the status layout and the scoreItems list, requests page 1 and only then wires
 * the refresh listeners, which read scoreItems. showResult appends each successful page to
 * scoreItems, creating the adapter once and afterwards only notifying it; pageItems keeps the
 * latest page so load-more can tell whether another page may exist. A DateEntity of type "3"
 * posted on EventBus sets the window and reloads from page 1.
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
import com.scwang.smartrefresh.layout.d.b_2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedScoreFragment extends LifecycleBaseFragment<AssetContract.Presenter> implements AssetContract.View2 {
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    /**
     * Created by showResult on the first non-empty page and reused after that; later pages only
     * trigger notifyDataSetChanged once they are appended to scoreItems.
     */
    BuAssetDetailAdapter scoreAdapter;
    public Context context;
    /**
     * Every item loaded since the last reset, in page order. It is null until lazyLoad runs, grows
     * only in showResult, and its size drives the load-more page number.
     */
    List<BuAessetEntity.DataBean.ItemsBean> scoreItems;
    private StatusLayoutManager statusLayoutManager;

    /**
     * Only ever set to 1 here; load-more works out its page number from scoreItems instead of
     * advancing this field.
     */
    int pageIndex = 1;
    /**
     * True while a load-more request has been sent and its response has not arrived yet.
     */
    boolean loadingMore = false;
    /**
     * Starts empty, so a load-more before any response sees fewer than 10 items and sends no
     * request. showResult replaces it with each successful page, including an empty one.
     */
    List<BuAessetEntity.DataBean.ItemsBean> pageItems = new ArrayList<>();
    /**
     * Read by loadPage on every request; both bounds keep their initial values until a type "3"
     * DateEntity arrives.
     */
    private String startTime = "";
    private String endTime = "";

    private void initRefresh() {
        refreshLayout.A(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshl) {
                // Both branches restart from page 1; the non-empty one clears the adapter first.
                // scoreItems only becomes non-empty inside showResult, which creates scoreAdapter
                // in the same call, so the adapter exists whenever the else branch runs.
                if (scoreItems.size() == 0) {
                    pageIndex = 1;
                    loadPage(pageIndex);
                    refreshl.M();
                } else {
                    //清空数据
                    scoreAdapter.clear();
                    pageIndex = 1;
                    loadPage(pageIndex);
                    refreshl.M();
                }
            }
        });
        refreshLayout.k0(true);
        refreshLayout.c(false);
        refreshLayout.T(new b_2() {
            @Override
            public void g(@NonNull final RefreshLayout refres) {
                // A latest page of fewer than 10 items is taken as the last one, so no request
                // goes out. A request already in flight also blocks a second one.
                if (pageItems.size() < 10) {
                    refres.t();
                    refres.a(true);
                } else if (loadingMore) {
                    refres.g();
                } else {
                    loadingMore = true;
                    //按已加载条数推算下一页页码
                    if (scoreItems.size() % 10 == 0) {
                        loadPage(scoreItems.size() / 10 + 1);
                    } else {
                        loadPage(scoreItems.size() / 10 + 2);
                    }
                    refres.g();
                }
            }
        });
    }


    @Override
    protected void initViews() {
        context = getActivity();
        refreshLayout.u(new ClassicsHeader(context));
        refreshLayout.G(new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.c));//指定为经典Footer
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateEntityEvent(DateEntity dateEntity) {
        if (dateEntity.getType().equals("3")) {
            startTime = dateEntity.getStartTime();
            endTime = dateEntity.getEndTime();
            // This is the same reset as pull-to-refresh, but the refresh layout is not called
            // here.
            if (scoreItems.size() == 0) {
                pageIndex = 1;
                loadPage(pageIndex);
            } else {
                //清空数据
                scoreAdapter.clear();
                pageIndex = 1;
                loadPage(pageIndex);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_score;
    }

    @Override
    protected void lazyLoad() {
        // This has to exist before the first response, because showResult calls it for empty
        // pages, loaded pages and unknown tags.
        statusLayoutManager = new StatusLayoutManager.Builder(mRecycleView)
                .Q(AppUtils.inflateView(R.layout.layout_blank_page, context))
                .T(AppUtils.inflateView(R.layout.layout_abnormal, context))
                .w();
        //数据
        scoreItems = new ArrayList<>();
        loadPage(pageIndex);
        initRefresh();
    }

    /**
     * Builds the query from the current window, type "3" and the given page, copies it into a new
     * HashMap and dispatches it under "buAssets". Any exception raised while building or
     * dispatching is caught and dropped.
     */
    public void loadPage(int index) {
        try {
            presenter.dispatch(new HashMap<>(ApiRequests.queryTransactionList(startTime, endTime, "3", index)), "buAssets");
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
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showError(Throwable e) {
        // Clearing the flag lets the next load-more send a request again; the list and the status
        // view are left as they were.
        loadingMore = false;
    }

    @Override
    public void showResult(BuAessetEntity buAessetEntity, String tag) {
        // The flag is reset before the tag is checked, so every response re-enables load-more.
        loadingMore = false;
        if ("buAssetsSuccess".equals(tag)) {
            pageItems = buAessetEntity.getData().getItems();
            // An empty page calls t() only when nothing has been loaded yet, so an empty later
            // page leaves the rows already shown untouched.
            if (pageItems.size() == 0) {
                if (scoreItems.size() == 0) {
                    statusLayoutManager.t();
                }
            } else {
                statusLayoutManager.w();
                // Pages accumulate. The adapter over the whole list is built once, then notified.
                scoreItems.addAll(pageItems);
                if (scoreAdapter == null) {
                    mRecycleView.setNestedScrollingEnabled(false);
                    mRecycleView.setLayoutManager(new LinearLayoutManager(context));
                    scoreAdapter = new BuAssetDetailAdapter(scoreItems, context, "");
                    mRecycleView.setAdapter(scoreAdapter);
                } else {
                    scoreAdapter.notifyDataSetChanged();
                }
            }
        } else if ("buAssetsFailed".equals(tag)) {
            // A missing error code always shows the server message. A present code shows it unless
            // it is one of the six codes listed. Neither case changes the list or the status view.
            if (StringUtils.isEmpty(buAessetEntity.getErrorCode())) {
                showShortToast(buAessetEntity.getMessage());
            } else if (!buAessetEntity.getErrorCode().equals("072") &&
                    !buAessetEntity.getErrorCode().equals("078") &&
                    !buAessetEntity.getErrorCode().equals("079")
                    && !buAessetEntity.getErrorCode().equals("080") && !buAessetEntity.getErrorCode().equals("081")
                    && !buAessetEntity.getErrorCode().equals("082")) {
                //以上错误码不弹提示
                showShortToast(buAessetEntity.getMessage());
            }
        } else {
            // Any other tag takes the same status call as an empty page.
            statusLayoutManager.t();
        }
    }
}
