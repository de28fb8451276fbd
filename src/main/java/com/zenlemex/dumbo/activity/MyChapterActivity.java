/*
 * Lists the user's chapter records page by page, and shows the chapter count and picture that come
 * back with each page. onCreate binds the views, sets up the toolbar and the SmartRefreshLayout
 * callbacks, and requests page 1 through the presenter. Responses arrive in showChapter or
 * showChapterError. Each received page is appended to chapters, which the single ChapterAdapter
 * displays, while newChapters keeps only the latest page and decides whether paging continues.
 * loadingMore is set before a follow-up page request and cleared by either response method, so the
 * paging callback never has two of its own requests pending at once.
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
import com.zenlemex.dumbo.adapter.ChapterAdapter;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.ChapterEntity;
import com.zenlemex.dumbo.presenter2.ChapterContract;
import com.zenlemex.dumbo.presenter2.ChapterPresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.ImageLoader;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.view.dlg.DialogHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * The type argument fixes which presenter createPresenter must return, and the activity itself is
 * passed to that presenter as the view it reports back to.
 */
public class MyChapterActivity extends LifecycleBaseActivity<ChapterContract.ChapterContractPresenter> implements
        ChapterContract.ChapterContractView {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_text)
    TextView mToolbarRightTitle;
    @BindView(R.id.tv_chapter_number)
    TextView mTvChpterNumber;
    @BindView(R.id.img_my_chapter)
    ImageView mImgChpter;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.re_chapter)
    RecyclerView mRecyclerView;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Every page received so far, in arrival order. It is handed to the adapter once, and later
     * pages call notifyDataSetChanged instead of passing a new list.
     */
    List<ChapterEntity.DataBean.ListBean> chapters;
    ChapterAdapter adapter;
    StatusLayoutManager statusLayoutManager;
    Activity activity;
    /**
     * Holds only the most recent page. It starts empty, so the callback registered with T sees
     * fewer than 10 items before the first response and requests nothing.
     */
    List<ChapterEntity.DataBean.ListBean> newChapters = new ArrayList<>();
    /**
     * Only the callback registered with m0 sets this, to 1. The other callback works out its page
     * from chapters.size() instead of reading this field.
     */
    int page = 1;
    /**
     * True while a load-more request has been sent and its response has not arrived yet.
     */
    boolean loadingMore = false;

    /**
     * Reads the activity field, so this must run after initViews has assigned it.
     */
    private void initToolbar() {
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarBack.setImageResource(R.mipmap.btn_back_press);
        view.setBackgroundColor(activity.getResources().getColor(R.color.bu));
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("我的象章");
        mToolbarTitle.setTextColor(activity.getResources().getColor(R.color.white));
        mToolbarRightTitle.setVisibility(View.VISIBLE);
        mToolbarRightTitle.setText("了解象章？");
        mToolbarRightTitle.setTextColor(activity.getResources().getColor(R.color.white));

    }


    @SuppressLint("ResourceAsColor")
    private void initViews() {
        setLightStatusBar(false);
        activity = this;
        // Every @BindView field stays null until this call, and initToolbar and initRefresh both
        // depend on it.
        ButterKnife.bind(this);
        chapters = new ArrayList<>();
        refreshLayout.u(new ClassicsHeader(activity));
        refreshLayout.G(new ClassicsFooter(activity).F(com.scwang.smartrefresh.layout.c.c_2.c));
        statusLayoutManager = new StatusLayoutManager
                .Builder(mRecyclerView)
                .Q(AppUtils.inflateView(R.layout.layout_blank_page, activity))
                .T(AppUtils.inflateView(R.layout.layout_abnormal, activity))
                .w();
        //请求数据
        loadChapters(1);
    }


    /**
     * Registers two callbacks on refreshLayout. The one given to m0 restarts from page 1, and the
     * one given to T requests the page after those already held.
     */
    private void initRefresh() {
        refreshLayout.A(true);
        refreshLayout.m0(new com.scwang.smartrefresh.layout.d.d_2() {
            @Override
            public void m(@NonNull j refreshlayout) {
                // The adapter exists only after a non-empty page has arrived, so the empty case
                // reloads without touching it. When chapters is non-empty the adapter is non-null,
                // because showChapter creates it in the same branch that fills chapters.
                if (chapters.size() == 0) {
                    page = 1;
                    loadChapters(page);
                    refreshlayout.M();
                } else {
                    adapter.clearChapters();
                    page = 1;
                    loadChapters(page);
                    refreshlayout.M();
                }
            }
        });
        refreshLayout.k0(true);
        refreshLayout.c(false);
        refreshLayout.T(new com.scwang.smartrefresh.layout.d.b_2() {
            @Override
            public void g(@NonNull j refreshlayout) {
                // Paging stops once the last response held fewer than 10 items. A trigger that
                // arrives while a request is still out is dropped without sending another request.
                if (newChapters.size() < 10) {
                    refreshlayout.t();
                    refreshlayout.a(true);
                } else if (loadingMore) {
                    refreshlayout.g();
                } else {
                    loadingMore = true;
                    // The next page number comes from the count already held. For example, 20
                    // items give 20 / 10 + 1 = page 3, and 25 items give 25 / 10 + 2 = page 4.
                    if (chapters.size() % 10 == 0) {
                        loadChapters((chapters.size() / 10) + 1);
                    } else {
                        loadChapters((chapters.size() / 10) + 2);
                    }
                    refreshlayout.g();
                }
            }
        });
    }

    @Override
    public ChapterContract.ChapterContractPresenter createPresenter() {
        return new ChapterPresenter(this, this);
    }

    /**
     * Only the three ids in the annotation reach this method. The back arrow closes through
     * AppManager.finishLastActivity rather than finish().
     */
    @OnClick({R.id.btn_chapter_see, R.id.toolbar_left, R.id.toolbar_text})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.toolbar_text:
                DialogHelper.showChapter(getSupportFragmentManager(), true);
                break;
            case R.id.btn_chapter_see:
                IntentUtils.start(activity, FeedbackActivity.class);
                break;
        }
    }

    /**
     * 错误处理
     *
     * @param throwable
     */
    @Override
    public void showChapterError(Throwable throwable) {
        // Clearing the flag lets the next trigger retry the same page, since a failed request
        // changed nothing else. The error is only logged, so the list and status views stay as
        // they were.
        loadingMore = false;
        LogUtils.error(getString(R.string.error_log) + throwable.getMessage());
    }

    /**
     * 显示数据 chapterSuccess
     *
     * @param chapter
     */

    @Override
    public void showChapter(ChapterEntity chapter, String msg) {
        // Cleared before branching, so every tag, including one not handled below, unblocks
        // further paging.
        loadingMore = false;
        if ("chapterSuccess".equals(msg)) {
            // Replaced, not appended, so the size check in the paging callback always sees only
            // the latest page.
            newChapters = chapter.getData().getList();
            mTvChpterNumber.setText(chapter.getXzNumber());
            ImageLoader.loadCircleImage(activity, String.valueOf(chapter.getXiangZhengPicture()), mImgChpter, R.mipmap.icon_mine_chapter, R.mipmap.icon_mine_chapter);
            LogUtils.debug("=====" + newChapters.size());
            // An empty page swaps in the t() status view only when no earlier pages are listed.
            if (newChapters.size() == 0 && chapters.size() == 0) {
                statusLayoutManager.t();
            } else {
                statusLayoutManager.w();
                // The first non-empty page installs a layout manager and an adapter over the
                // whole accumulated list. Later pages only notify that adapter.
                chapters.addAll(newChapters);
                if (adapter == null) {
                    mRecyclerView.setNestedScrollingEnabled(false);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    adapter = new ChapterAdapter(chapters, activity);
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if ("chapterFailed".equals(msg)) {
            // An empty error code always shows the server message. A non-empty code shows it
            // unless the code is one of the six listed below, which stay silent.
            if (StringUtils.isEmpty(chapter.getErrorCode())) {
                showToast(chapter.getMessage());
            } else {
                if (!chapter.getErrorCode().equals("072")
                        && !chapter.getErrorCode().equals("078")
                        && !chapter.getErrorCode().equals("079")
                        && !chapter.getErrorCode().equals("080")
                        && !chapter.getErrorCode().equals("081")
                        && !chapter.getErrorCode().equals("082")) {
                    showToast(chapter.getMessage());
                }
            }
        } else if ("Exception".equals(msg)) {
            // An exception tag makes the same status call as an empty first page, whatever is
            // already listed.
            statusLayoutManager.t();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before initViews binds to it. initToolbar comes next because
        // it reads the activity field that initViews assigns.
        setContentView(R.layout.activity_my_chapter);
        initViews();
        initToolbar();
        initRefresh();
    }

    /**
     * 加载
     */
    public void loadChapters(int page) {
        // Copies the request map into a fresh HashMap and tags the request "chapter". The page
        // argument shadows the page field, so calling this never changes that field.
        presenter.requestChapter(
                new HashMap<>(ApiRequests.queryChapterPage(page)), "chapter");
    }
}
