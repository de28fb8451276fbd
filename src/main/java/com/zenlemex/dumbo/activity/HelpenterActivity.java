/*
 * Shows the searchable, paged list of help questions. Every load goes through loadHelp, which asks
 * the presenter for one page with the current keyword. Results return in onHelpLoaded, which
 * appends them to dataList and rebuilds the adapter; item clicks open HelpDetailsActivity with the
 * row's title and content. Editing the search field, the clear button, pull-to-refresh and cancel
 * all empty the shown items and reload, while the load-more callback works out the next page from
 * the size of dataList.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.adapter.HelpListAdapter;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.HelpEntity;
import com.zenlemex.dumbo.presenter2.HelpContract;
import com.zenlemex.dumbo.presenter2.HelpPresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.view.MClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.c.c_2;
import com.scwang.smartrefresh.layout.d.b_2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class HelpenterActivity extends LifecycleBaseActivity<HelpContract.Presenter> implements HelpContract.View2 {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    Activity activity;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.et_search)
    MClearEditText mEtSearch;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.re_input_search)
    RelativeLayout mReSearch;
    @BindView(R.id.re_search)
    RelativeLayout mReDefSearch;
    @BindView(R.id.rv_help)
    RecyclerView recyclerView;
    StatusLayoutManager statusLayoutManager;
    HelpListAdapter adapter;
    /**
     * All rows loaded so far across pages; the adapter is built over this list and item positions
     * index into it.
     */
    List<HelpEntity.DataBean> dataList;
    /**
     * Holds the latest page returned by the server; its size decides in the load-more callback
     * whether more pages are requested.
     */
    List<HelpEntity.DataBean> results = new ArrayList<>();
    /**
     * Page passed by the search watcher; the refresh callback sets it back to 1.
     */
    int page = 1;
    /**
     * Current search text, sent with every load and handed to each new adapter.
     */
    String keyword ="";

    @Override
    public HelpContract.Presenter createPresenter() {
        // The presenter receives this activity as its View2, so results come back through
        // onHelpLoaded and onHelpError.
        return new HelpPresenter(this, this);
    }

    private void setupToolbar() {
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        // Uses the activity field, so initView must have run first.
        mView.setBackgroundColor(activity.getResources().getColor(R.color.report));
        mToolbarTitle.setText("常见问题");
    }


    private void setupSearch() {
        mEtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This test holds for every length. Each edit, including one that empties the
                // field, therefore clears the shown items and reloads with the new text as
                // keyword. The adapter is still null until the first non-empty page arrives.
                if (editable.length() > 0 || editable.length() == 0) {
                    if (adapter != null) adapter.clearItems();
                    keyword = editable.toString();
                    loadHelp(page,keyword);
                }
            }

        });
        mEtSearch.setOnClearClickListener(new MClearEditText.OnClearClickListener() {
            @Override
            public void onClick() {
                // Acts only when there is text to clear; it reloads page 1 with an empty query but
                // leaves the keyword field unchanged.
                if (mEtSearch.getText().length() > 0) {
                    if (adapter != null) adapter.clearItems();
                    loadHelp(1,"");
                }
            }
        });

    }


    @SuppressLint("ResourceAsColor")
    private void initView() {
        activity = this;
        ButterKnife.bind(this);
        dataList = new ArrayList<>();

        refreshLayout.u(new ClassicsHeader(activity));
        refreshLayout.G(new ClassicsFooter(activity).F(c_2.c));
        statusLayoutManager =
                new StatusLayoutManager.Builder(recyclerView).Q(AppUtils.inflateView(R.layout.layout_blank_page, activity))
                .T(AppUtils.inflateView(R.layout.layout_abnormal, activity)).w();
        // The first load runs before setupSearch attaches the text watcher, so that load is not
        // followed by a watcher-triggered reload.
        loadHelp(1,keyword);
        setupSearch();
    }

    private void setupRefresh() {
        refreshLayout.A(true);
        // The refresh callback always reloads page 1 with the current keyword. When rows are
        // present it first empties the adapter. The adapter exists whenever dataList is non-empty,
        // because onHelpLoaded creates it in the same branch that fills the list.
        refreshLayout.m0(refreshlayout -> {
            if (dataList.size() == 0) {
                page = 1;
                loadHelp(1,keyword);
                refreshlayout.M();
            } else {
                adapter.clearItems();
                page = 1;
                loadHelp(1,keyword);
                refreshlayout.M();
            }

        });
        refreshLayout.k0(true);
        refreshLayout.c(false);
        refreshLayout.T(new b_2() {
            @Override
            public void g(@NonNull j refreshLayout) {
                // A last page with fewer than 10 rows is taken as the end of the data, so no
                // request is made.
                if (results.size() < 10) {
                    refreshLayout.t();
                    refreshLayout.a(true);
                } else {
                    // The next page is derived from the row count at 15 rows per page: 30 rows
                    // gives 30/15+1 = 3, while 35 rows gives 35/15+2 = 4.
                    if (dataList.size() % 15 == 0) {
                        loadHelp(dataList.size() / 15 + 1,keyword);

                    } else {
                        loadHelp(dataList.size() / 15 + 2,keyword);
                    }

                    refreshLayout.g();
                }
            }
        });

    }


    @OnClick({R.id.toolbar_left, R.id.re_search, R.id.tv_heplenter_cancel})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.re_search:
                // Swaps the default search row for the input row and hides the list while
                // searching.
                mReSearch.setVisibility(View.VISIBLE);
                mReDefSearch.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                Drawable img = getResources().getDrawable(
                        R.mipmap.icon_helpenter_search);
                // setCompoundDrawables draws a drawable only within its bounds, so a 45 by 45
                // pixel box is set first.
                img.setBounds(0, 0, 45, 45);
                mEtSearch.setCompoundDrawables(img, null, null, null);
                break;
            case R.id.tv_heplenter_cancel:
                // Setting empty text fires afterTextChanged above, which empties the list and
                // reloads it unfiltered (once).
                mEtSearch.setText("");
                keyword = "";
                mReDefSearch.setVisibility(View.VISIBLE);
                mReSearch.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onHelpError(Throwable e) {
        // Errors are only logged; the list and status views stay as they were.
        LogUtils.error(getString(R.string.error_log) + e.getMessage());
    }

    @Override
    public void onHelpLoaded(HelpEntity helpBean, String methodType) {
        if ("helpSuccess".equals(methodType)) {
            // results is replaced by this page's data before the size check, so the load-more
            // callback later sees the size of the last page.
            if ((results = helpBean.getData()).size() == 0) {
                // The empty-state call runs only when nothing has been loaded yet; an empty later
                // page leaves the existing rows in place.
                if (dataList.size() == 0) {
                    statusLayoutManager.t();
                }
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                statusLayoutManager.w();
                // Rows are appended to those already held, and on each successful page a new
                // adapter over the whole list replaces the previous one.
                dataList.addAll(results);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                adapter = new HelpListAdapter(dataList, activity,keyword);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new HelpListAdapter.HelpListItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Passes the row's title and content under the keys "title" and "content",
                        // which HelpDetailsActivity reads back.
                        IntentUtils.startActivity(activity, HelpDetailsActivity.class, "title", dataList.get(position).getTitle(), "content",
                                dataList.get(position).getContent());
                    }
                });

            }
        } else if ("helpFailed".equals(methodType)) {
            // On failure the server message is shown as a long toast.
            showLongToast(helpBean.getMessage());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpenter);
        // initView must come first, because it binds the views and sets activity, and setupToolbar
        // and setupRefresh both use them.
        initView();
        setupToolbar();
        setupRefresh();
    }

    public void loadHelp(int page,String query) {
        // The request map is copied into a new HashMap and passed to the presenter tagged "help".
        presenter.queryHelp(new HashMap<>(ApiRequests.queryNoticeList(page,query)), "help");
    }


}
