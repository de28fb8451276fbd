/*
 * Lists AccountReceiverEntity rows for the channel passed in the "channelCode" extra, gathering
 * pages from the presenter into one list and treating ten rows as a full page. onCreate first
 * binds the views and registers with EventBus. Then initToolbar reads the channel, requests page 1
 * and sets up the refresh callbacks. Every response comes back through showAccountReceiver, which
 * appends pages, builds the adapter once and handles delete results. The delete and item-click
 * callbacks index that same list. A DateEntity event of type "101" reloads page 1.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.zenlemex.dumbo.adapter.AccountReceiverAdapter;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.model.AccountReceiverEntity;
import com.zenlemex.dumbo.model.DateEntity;
import com.zenlemex.dumbo.presenter2.AccountReceiverContract;
import com.zenlemex.dumbo.presenter2.AccountReceiverPresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.widget.FastClickUtil;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.widget.SwipeItemLayout;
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

public class SetReceiverActivity extends LifecycleBaseActivity<AccountReceiverContract.AccountReceiverPresenter> implements AccountReceiverContract.AccountReceiverView {

    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right)
    ImageView mToolbarAdd;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    @OnClick({R.id.toolbar_left, R.id.toolbar_right})
    public void Click(View v) {
        // Taps that FastClickUtil judges too fast are ignored for both toolbar buttons.
        if (FastClickUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.toolbar_right:
                // Any channelCode other than "WECHAT" opens the Alipay form. "difference" is "2"
                // here and "1" when an existing row is opened. The equals call relies on the
                // launching intent carrying a channelCode extra.
                if (channelCode.equals("WECHAT")) {
                    IntentUtils.startActivityWithExtras(activity, AddWeChatReceiverActivity.class,
                            "channelCode", channelCode, "difference", "2");
                } else {
                    IntentUtils.startActivityWithExtras(activity, AddAlipayReceiverActivity.class,
                            "channelCode", channelCode,"difference","2");
                }
                break;
        }
    }


    Activity activity;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Only ever set to 1. It is used for the first request and on refresh; load-more works out its
     * page from the size of receivers instead.
     */
    int pageIndex = 1;
    /**
     * True while a load-more request has been sent and its response has not arrived yet.
     */
    boolean loadingMore = false;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Every row received so far, in page order. The adapter is built over this same list, and
     * delete and item-click positions index into it.
     */
    List<AccountReceiverEntity.DataBean> receivers;
    String channelCode;
    /**
     * The most recent page. It starts empty, so its size is below ten before any response, and
     * load-more requests nothing until a full page has arrived.
     */
    List<AccountReceiverEntity.DataBean> currentPageData = new ArrayList<>();

    @Override
    public AccountReceiverContract.AccountReceiverPresenter createPresenter() {
        return new AccountReceiverPresenter(this, this);
    }

    private void initToolbar() {
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarAdd.setVisibility(View.VISIBLE);
        mToolbarAdd.setImageResource(R.mipmap.icon_set_receiver_add);
        // activity is set in initViews, which onCreate runs before this method.
        mView.setBackgroundColor(activity.getResources().getColor(R.color.report));
        mToolbarTitle.setText("设置分账接收方");
        // Read before requestReceivers, which passes it to ApiRequests.queryChannelList.
        channelCode = getIntent().getStringExtra("channelCode");
        requestReceivers(pageIndex);
        initRefresh();
    }
    @SuppressLint("ResourceAsColor")
    private void initViews() {
        activity = this;
        ButterKnife.bind(this);
        // Needed for onDateEntityEvent. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        refreshLayout.u(new ClassicsHeader(activity));
        refreshLayout.G(new ClassicsFooter(activity)
                .F(c_2.c));
        statusLayoutManager = new StatusLayoutManager.Builder(mRecycleView)
                .Q(AppUtils.inflateView(R.layout.layout_blank_pages, activity))
                .T(AppUtils.inflateView(R.layout.layout_abnormal, activity))
                .w();
        // Created here so the size checks and addAll calls elsewhere work before any data arrives.
        receivers = new ArrayList<>();
    }

    private void initRefresh() {
        refreshLayout.A(true);
        refreshLayout.m0(new d_2(){
            @Override
            public void m(@NonNull j refreshLayout) {
                // Both branches restart from page 1. The adapter is cleared only when rows are
                // held, because it is first created with the first non-empty page.
                if(receivers.size() == 0){
                    pageIndex = 1;
                    requestReceivers(1);
                    refreshLayout.M();
                }else{
                    adapter.clear();
                    pageIndex = 1;
                    requestReceivers(1);
                    refreshLayout.M();
                }
            }
        });
        refreshLayout.k0(true);
        refreshLayout.c(false);
        refreshLayout.T(new b_2(){
            @Override
            public void g(@NonNull j refreshLayout) {
                // A page shorter than ten rows is taken as the last one, so no request is made.
                if(currentPageData.size() < 10){
                    refreshLayout.t();
                    refreshLayout.a(true);
                }else if(loadingMore){
                    refreshLayout.g();
                }else{
                    loadingMore = true;
                    // The next page follows from the rows held. With 20 rows, 20 % 10 is 0, so
                    // page 20 / 10 + 1 = 3 is requested.
                    if(receivers.size() % 10 == 0){
                        requestReceivers((receivers.size() / 10) + 1);
                    }else{
                        requestReceivers((receivers.size() / 10) + 2);
                    }
                    refreshLayout.g();
                }

            }


        });

    }

    public void requestReceivers(int page) {
        // The parameter map is copied into a new HashMap before fetch. The tag "accountReceiver"
        // selects this request, as "unbundling" does for deletes.
        presenter.fetch(new HashMap<>(ApiRequests.queryChannelList(channelCode, page)), "accountReceiver");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_receiver);
        initViews();
        initToolbar();
    }

    @Override
    public void showError(Throwable e) {
        // Clearing the flag after a failure lets the next load-more send a request again.
        loadingMore = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so the bus stops delivering DateEntity events
        // to the finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created on the first non-empty page and reused after that.
     */
    AccountReceiverAdapter adapter;
    /**
     * Row index recorded by the delete callback and read when "unbundlingSuccess" arrives, so that
     * row can be removed.
     */
    int selectedPosition;

    @Override
    public void showAccountReceiver(AccountReceiverEntity entity, String source) {
        // The flag is reset before the source is checked, so every response, whatever its source,
        // frees load-more for the next request.
        loadingMore = false;
        if ("accountReceiverSuccess".equals(source)) {
            currentPageData = entity.data;
            // An empty page switches the status layout when no rows are held and leaves receivers as
            // they were.
            if (currentPageData.size() == 0) {
                if (receivers.size() == 0) {
                    statusLayoutManager.t();
                }
            } else {
                statusLayoutManager.w();
                // Each non-empty page is appended, and one adapter is kept over the whole list.
                // Callback positions therefore index receivers directly.
                receivers.addAll(currentPageData);
                if (adapter == null) {
                    mRecycleView.setNestedScrollingEnabled(false);
                    mRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                    mRecycleView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(activity));
                    adapter = new AccountReceiverAdapter(receivers, activity);
                    mRecycleView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // Both listeners are set again on each non-empty page. They read receivers at tap
                // time, so the rows they see include pages added later.
                adapter.setOnDeleteClickListener(new AccountReceiverAdapter.OnDeleteClickListener() {
                    @Override
                    public void onDeleteClick(int position) {
                        selectedPosition = position;
                        // The delete request is built from the id of the tapped row.
                        presenter.fetch(new HashMap<>(ApiRequests.queryRecordById(receivers.get(position).id)), "unbundling");

                    }
                });
                adapter.setOnItemClickListener(new AccountReceiverAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (channelCode.equals("WECHAT")) {
                            AccountReceiverEntity.DataBean bean = receivers.get(position);
                            Intent intent = new Intent(activity, AddWeChatReceiverActivity.class);
                            intent.putExtra("dataBean", bean);
                            intent.putExtra("difference", "1");
                            startActivity(intent);

                        } else {
                            AccountReceiverEntity.DataBean bean = receivers.get(position);
                            Intent intent = new Intent(activity, AddAlipayReceiverActivity.class);
                            intent.putExtra("dataBean", bean);
                            intent.putExtra("difference", "1");
                            startActivity(intent);
                        }

                    }
                });

            }

        } else if ("unbundlingSuccess".equals(source)) {
            // The row is removed by its stored index rather than by id, so the index must still
            // point to the row that was tapped.
            receivers.remove(selectedPosition);
            adapter.notifyDataSetChanged();
        } else if ("unbundlingFailed".equals(source)) {
            // With no error code, the server message is shown as is. With an error code, messages
            // equal to any of the six listed values are not shown, and any other message is.
            if (StringUtils.isEmpty(entity.errorCode)) {
                showToast(entity.message);
            } else {
                if (entity.message.equals("072") || entity.message.equals("078") || entity.message.equals("079") || entity.message.equals("080") || entity.message.equals("081") || entity.message.equals("082")) {

                } else {
                    showToast(entity.message);
                }
            }
        } else if ("accountReceiverFailed".equals(source)) {
            if (StringUtils.isEmpty(entity.errorCode)) {
                showToast(entity.message);
            } else {
                if (entity.message.equals("072") || entity.message.equals("078") || entity.message.equals("079") || entity.message.equals("080") || entity.message.equals("081") || entity.message.equals("082")) {

                } else {
                    showToast(entity.message);
                }
            }
        } else {
            // Any other source value calls the same status layout method that an empty first page
            // does.
            statusLayoutManager.t();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateEntityEvent(DateEntity event) {
        // Event type "101" reloads page 1. The adapter is cleared only when rows are held.
        if (event.getType().equals("101")) {
            if (receivers.size() == 0) {
                requestReceivers(1);
            } else {
                adapter.clear();
                requestReceivers(1);
            }

        }
    }
}
