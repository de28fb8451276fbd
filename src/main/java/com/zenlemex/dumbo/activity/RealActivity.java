/*
 * Shows a paged list of information items with pull-down refresh and pull-up loading, and opens a
 * tapped item in WebActivity. Each page is requested through loadPage, which sends an
 * "information" request to the presenter. showInformation handles the results: it appends each
 * page to the shared informations list, then attaches or notifies the adapter. The refresh and
 * load-more listeners set in initRefresh choose the next page number from the size of informations
 * and of the last page held in pageData. Views must be bound in initView before initToolbar and
 * initRefresh use them.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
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
import com.zenlemex.dumbo.adapter.InformationAdapter;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.InformationEntity;
import com.zenlemex.dumbo.presenter2.InformationContract;
import com.zenlemex.dumbo.presenter2.InformationPresenter;
import com.zenlemex.dumbo.util.AppUtils;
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

/**
 * Paged news list: pages of 15 are appended to informations, and pull-down refresh starts again
 * from page 1.
 */
public class RealActivity extends LifecycleBaseActivity<InformationContract.InformationContractPresenter> implements InformationContract.InformationContractView {
    Activity activity;
    StatusLayoutManager statusLayoutManager;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rv_information)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds only the latest page. It starts empty, so a load-more gesture made before any response
     * sees fewer than 15 rows and takes the stop branch.
     */
    List<InformationEntity.DataBean> pageData = new ArrayList<>();
    /**
     * Stays null until the first non-empty page arrives.
     */
    InformationAdapter adapter;
    @Override
    public InformationContract.InformationContractPresenter createPresenter() {
        // The presenter gets this activity for both constructor arguments, and its results come
        // back through the view methods below.
        return new InformationPresenter(this, this);
    }

    @OnClick({R.id.toolbar_left})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                // Only the toolbar back arrow is routed here, and it closes the screen through
                // AppManager.
                AppManager.getInstance().finishLastActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Accumulates every page loaded so far. It becomes non-empty only inside showInformation,
     * right before an adapter is assigned or notified.
     */
    List<InformationEntity.DataBean> informations;
    /**
     * Reset to 1 whenever a refresh starts.
     */
    int page = 1;
    @Override
    public void showInformation(InformationEntity information, String type) {
        // Any type other than "informationSuccess" or "informationFailed" is ignored.
        if ("informationSuccess".equals(type)) {
            pageData = information.getData();
            // An empty page changes the status layout only when nothing has been loaded yet. An
            // empty page after earlier pages leaves the list as it is.
            if (pageData.size() == 0) {
                if (informations.size() == 0) {
                    statusLayoutManager.t();
                }
            } else {
                statusLayoutManager.w();
                // The first non-empty page attaches an adapter over the whole accumulated list, and
                // later pages only notify it.
                informations.addAll(pageData);
                if (adapter == null) {
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    adapter = new InformationAdapter(informations, activity);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // The listener is set again for every non-empty page. It looks items up in
                // informations by position at tap time, so it also sees rows appended later.
                adapter.setOnItemClickListener(new InformationAdapter.InformationItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Each tap first sends a "readAdd" request with the item's id, then opens
                        // the item.
                        presenter.requestInformation(new HashMap<>(ApiRequests.queryRecordDetail(String.valueOf(informations.get(position).getId()))),
                                "readAdd");
                        // Type "1" opens the item's excerpts URL with WebActivity type "2". Any
                        // other type passes the item's content with type "1".
                        if (informations.get(position).getType().equals("1")) {
                            IntentUtils.startActivityWithParams(activity, WebActivity.class, "url", informations.get(position).getExcerptsUrl(), "title", informations.get(position).getTitle(), "type", "2");
                        } else {
                            IntentUtils.startActivityWithParams(activity, WebActivity.class, "url", informations.get(position).getContent(), "title", informations.get(position).getTitle(), "type", "1");
                        }
                    }
                });
            }
        } else if ("informationFailed".equals(type)) {
            // A failure only shows the server message; the list and the status layout stay
            // unchanged.
            showLongToast(information.getMessage());
        }
    }

    @Override
    public void showInformationError(Throwable e) {
        // Errors are only logged, with no toast and no change to the list.
        LogUtils.logError(getString(R.string.error_log) + e.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real);
        // initView must run first, because it binds the views and sets activity, which initToolbar
        // needs for its colour lookup. initView also requests page 1 before the refresh listeners
        // exist.
        initView();
        initToolbar();
        initRefresh();
    }

    private void initToolbar() {
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("资讯");
        // view is the R.id.view binding declared further down.
        view.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
    }

    @SuppressLint("ResourceAsColor")
    private void initView() {
        activity = this;
        ButterKnife.bind(this);
        // Created before loadPage(1), so showInformation always has a list to append to.
        informations = new ArrayList<>();
        refreshLayout.u(new ClassicsHeader(activity));
        refreshLayout.G(new ClassicsFooter(activity).F(SpinnerStyle.c));
        statusLayoutManager = new StatusLayoutManager.
                Builder(recyclerView).
                Q(AppUtils.inflateView(R.layout.layout_blank_page, activity)).
                T(AppUtils.inflateView(R.layout.layout_abnormal, activity)).
                w();
        loadPage(1);
    }

    @BindView(R.id.view)
    View view;

    private void initRefresh() {
        refreshLayout.A(true);
        // 下拉刷新：从第一页重新加载
        refreshLayout.m0(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // informations becomes non-empty only together with an adapter, so clearItems is
                // reached only when adapter is set.
                if (informations.size() == 0) {
                    page = 1;
                    loadPage(1);
                    layout.M();
                } else {
                    adapter.clearItems();
                    page = 1;
                    loadPage(1);
                    layout.M();
                }
            }
        });
        refreshLayout.k0(true);
        refreshLayout.c(false);
        // 上拉加载：上一页不足15条时结束加载，否则按已加载条数请求下一页
        refreshLayout.T(new b_2() {
            @Override
            public void g(@NonNull RefreshLayout refreshLayout) {

                // pageData holds only the latest page, so one short page stops loading even if
                // every earlier page was full.
                if (pageData.size() < 15) {
                    refreshLayout.t();
                    refreshLayout.a(true);
                } else {
                    // Pages hold 15 rows (queryNoticeList): 30 items loaded requests page 30/15+1 = 3.
                    if (informations.size() % 15 == 0) {
                        loadPage(informations.size() / 15 + 1);
                    } else {
                        // A count that is not a multiple of 15 adds 2. For example, 20 items gives
                        // 20/15 + 2 = 3.
                        loadPage(informations.size() / 15 + 2);
                    }
                    refreshLayout.g();
                }
            }
        });
    }

    public void loadPage(int page) {
        // Each request sends a new HashMap copy of the queryNoticeList map, with an empty second
        // argument, tagged "information".
        presenter.requestInformation(new HashMap<>(ApiRequests.queryNoticeList(page, "")), "information");
    }
}
