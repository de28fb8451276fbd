/*
 * Shows a store's staff list in a paged RecyclerView inside a pull-to-refresh layout, with an add
 * button and swipe-to-delete rows. Every list request goes through loadPersonnel to the presenter.
 * Replies come back in showPersonnel, showDeletePersonResult or showError, each identified by a
 * tag. showPersonnel appends each page to personnelList, and the adapter is built once over that
 * list. First start, pull-to-refresh and the refreshAddPersonAction broadcast all load page 1,
 * while load-more works out the next page from the list size. personnelList, totalCount,
 * loadingMore and clerkType are shared between these callbacks.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.zenlemex.dumbo.adapter.PersonnelListAdapter;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.config.BroadcastActions;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.model.PersonnelEntity;
import com.zenlemex.dumbo.presenter2.PersonnelContract;
import com.zenlemex.dumbo.presenter2.PersonnelPresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.widget.FastClickUtil;
import com.zenlemex.dumbo.widget.SwipeItemLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class PersonnelManagementActivity extends LifecycleBaseActivity<PersonnelContract.Presenter> implements PersonnelContract.View2 {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_right)
    ImageView mToolbarAdd;
    @BindView(R.id.rv_personnel_list)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    String storeCode;
    Activity activity;
    /**
     * Holds the total from the last successful response; load-more compares it with the list size
     * to decide whether another page exists.
     */
    int totalCount;
    /**
     * Set to 1 before refresh loads, but load-more works out its page from the list size and never
     * reads this field.
     */
    int pageIndex = 1;
    /**
     * True while a load-more request has been sent and its response has not arrived yet.
     */
    boolean loadingMore = false;
    /**
     * Taken from the first row's clerk type. It is set to "2" when the total is zero or when a row
     * of type "1" is deleted, and it is passed as an extra to AddShopAssistantsActivity.
     */
    String clerkType;
    /**
     * Shared by reference with the adapter, so each change here is followed by
     * notifyDataSetChanged.
     */
    List<PersonnelEntity.DataBean.ListBean> personnelList;

    PersonnelListAdapter adapter;
    StatusLayoutManager statusLayoutManager;

    private BroadcastReceiver personnelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On this broadcast the rows are dropped and page 1 is reloaded. The empty check skips
            // clear and notify when there is nothing to drop. A non-empty list also means adapter
            // exists, because rows are only added where the adapter is created.
            if (intent.getAction().equals(BroadcastActions.refreshAddPersonAction)) {
                refreshLayout.a(false);
                if (personnelList.size() == 0)loadPersonnel(1);
                else {
                    personnelList.clear();
                    adapter.notifyDataSetChanged();
                    loadPersonnel(1);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personnel_management);
        // initViews must run first: it binds the views and creates personnelList, which the first
        // loadPersonnel call in initToolbar, and its reply, depend on.
        initViews();
        initToolbar();
        registerStatusReceiver();
    }

    @Override
    protected void onDestroy() {
        pageIndex = 1;
        super.onDestroy();
        // Pairs with registerStatusReceiver in onCreate, so the receiver is not left registered
        // once the activity is destroyed.
        unregisterReceiver(personnelReceiver);
    }

    private void initToolbar() {
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarAdd.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarAdd.setImageResource(R.mipmap.img_shop_add);
        mToolbarTitle.setText(getResources().getString(R.string.personnel_management));

        // The field is kept for the add screen; loadPersonnel reads the extra again on its own.
        storeCode = getIntent().getStringExtra("storeCode");
        loadPersonnel(1);
    }

    /**
     * 注册广播接收者
     */
    private void registerStatusReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.refreshAddPersonAction);
        registerReceiver(personnelReceiver, intentFilter);
    }

    private void initViews() {
        activity = this;
        ButterKnife.bind(this);
        personnelList = new ArrayList<>();
        refreshLayout.u(new ClassicsHeader(this));
        refreshLayout.G(new ClassicsFooter(this).F(com.scwang.smartrefresh.layout.c.c_2.c));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(activity));
        statusLayoutManager = new StatusLayoutManager.Builder(recyclerView)
                .Q(AppUtils.inflateView(R.layout.layout_blank_page, activity))
                .T(AppUtils.inflateView(R.layout.layout_abnormal, activity))
                .w();

        //刷新监听
        refreshLayout.A(true);
        refreshLayout.m0(new com.scwang.smartrefresh.layout.d.d_2() {
            @Override
            public void m(@NonNull j refreshlayout) {
                // Refresh always restarts at page 1. Only a non-empty list calls adapter.clear,
                // because only then is the adapter known to exist.
                if (personnelList.size() == 0) {
                    pageIndex = 1;
                    loadPersonnel(pageIndex);
                    refreshlayout.M();
                } else {
                    adapter.clear();
                    pageIndex = 1;
                    loadPersonnel(pageIndex);
                    refreshlayout.M();
                }
            }
        });
        refreshLayout.k0(true);
        refreshLayout.c(false);
        refreshLayout.T(new com.scwang.smartrefresh.layout.d.b_2() {
            @Override
            public void g(@NonNull j refreshlayout) {
                // A total under 10 fits on the first page, so no further request is made.
                // Once the pages loaded cover the total, even after local deletions, none follows.
                if (totalCount < 10 || (personnelList.size() + 9) / 10 * 10 >= totalCount) {
                    refreshlayout.t();
                    refreshlayout.a(true);
                } else if (loadingMore) {
                    refreshlayout.g();
                } else {
                    loadingMore = true;
                    // Example with a total of 25: 20 rows gives page 20/10+1 = 3. If one of those
                    // 20 rows was deleted, 19 rows gives 19/10+2 = 3 as well, so page 2 is not
                    // fetched a second time.
                    if (personnelList.size() % 10 == 0) {
                        loadPersonnel(personnelList.size() / 10 + 1);
                    } else {
                        loadPersonnel(personnelList.size() / 10 + 2);
                    }
                    refreshlayout.g();
                }
            }
        });
    }

    @Override
    public PersonnelContract.Presenter createPresenter() {
        return new PersonnelPresenter(this, this);
    }

    @OnClick({R.id.toolbar_left, R.id.toolbar_right})
    public void Click(View view) {
        // Both buttons ignore a tap that FastClickUtil reports as a quick repeat for the same id.
        switch (view.getId()) {
            case R.id.toolbar_left:
                if (!FastClickUtil.isFastDoubleClick(R.id.toolbar_left)) {
                    AppManager.getInstance().finishLastActivity();
                }
                break;
            case R.id.toolbar_right:
                if (!FastClickUtil.isFastDoubleClick(R.id.toolbar_right)) {
                    IntentUtils.startActivityWithExtras(activity, AddShopAssistantsActivity.class, "storeCode", storeCode, "clerkType", clerkType);
                }
                break;
        }
    }

    /**
     * 获取店员列表回调
     */
    @Override
    public void showPersonnel(PersonnelEntity entity, String tag) {
        // Reset for every tag, so a failed or empty reply does not leave load-more blocked.
        loadingMore = false;
        if ("personSuccess".equals(tag)) {
            List<PersonnelEntity.DataBean.ListBean> list = entity.getData().getList();
            totalCount = entity.getData().getTotal();
            // A zero total switches to the blank page and leaves personnelList and the adapter as
            // they are.
            if (entity.getData().getTotal() == 0) {//界面显示空
                statusLayoutManager.t();
                clerkType = "2";
            } else {
                statusLayoutManager.w();
                personnelList.addAll(list);
                // The adapter is built once over the same personnelList and notified on later
                // responses, so rows from earlier pages stay visible.
                if (adapter == null) {
                    adapter = new PersonnelListAdapter(personnelList, activity);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // clerkType comes from the first row of the whole list, not from the first row of
                // the new page.
                clerkType = personnelList.get(0).getClerkType() + "";
                // The listener is replaced on every successful page. It removes the row locally
                // right after sending the delete request, without waiting for
                // showDeletePersonResult.
                adapter.setOnItemClickListener(new PersonnelListAdapter.PersonnelItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        // The phone number and clerk type are read before remove(pos), because
                        // removing the row shifts the later rows down.
                        presenter.load(new HashMap<>(ApiRequests.updateTelLink(personnelList.get(pos).getPhoneNum())), "delPerson");
                        String type = personnelList.get(pos).getClerkType() + "";
                        if (type.equals("1")) {
                            clerkType = "2";
                        }
                        personnelList.remove(pos);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        } else if ("personFailed".equals(tag)) {
            // A failure with no error code always shows its message. One with a code shows it only
            // when the code is not one of the six listed below.
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showToast(entity.getMessage());
            } else {
                if (!(entity.getErrorCode().equals("072") || entity.getErrorCode().equals("078") || entity.getErrorCode().equals("079") ||
                        entity.getErrorCode().equals("080") || entity.getErrorCode().equals("081") || entity.getErrorCode().equals("082"))) {
                    showToast(entity.getMessage());
                }
            }
        } else if ("Exception".equals(tag)) {
            showToast(getString(R.string.elephant_exception));
        }
    }

    /**
     * 删除店员回调
     * @param commonalityEntity
     * @param tag
     */
    @Override
    public void showDeletePersonResult(CommonalityEntity commonalityEntity, String tag) {
        // Only reports the outcome with a toast; the row was already removed when the delete was
        // sent, and nothing here changes the list.
        if ("delPersonSuccess".equals(tag)) {
            showToast(commonalityEntity.getMessage());
        } else if ("delPersonFailed".equals(tag)) {
            if (StringUtils.isEmpty(commonalityEntity.getErrorCode())) {
                showToast(commonalityEntity.getMessage());
            } else if (!(commonalityEntity.getErrorCode().equals("072") || commonalityEntity.getErrorCode().equals("078") || commonalityEntity.getErrorCode().equals("079") ||
                    commonalityEntity.getErrorCode().equals("080") || commonalityEntity.getErrorCode().equals("081") || commonalityEntity.getErrorCode().equals("082"))) {
                showToast(commonalityEntity.getMessage());
            }
        } else if ("Exception".equals(tag)) {
            showToast(getString(R.string.elephant_exception));
        }
    }

    /**
     * 请求数据失败回调
     */
    @Override
    public void showError(Throwable e) {
        // Clears loadingMore so that a later load-more can send a new request after an error.
        loadingMore = false;
        LogUtils.log(getString(R.string.error_log) + e.getMessage());
    }

    //加载列表
    public void loadPersonnel(int pageIndex) {
        // Reads storeCode from the intent on every call rather than from the field. The pageIndex
        // parameter shadows the field, which this method neither reads nor updates.
        String storeCode = getIntent().getStringExtra("storeCode");
        presenter.load(new HashMap<>(ApiRequests.queryStoreList(pageIndex, storeCode)), "personnel");
    }

}
