/*
 * Shows a paged list of system messages fetched through a presenter, and opens a detail or
 * merchant result screen when a message is tapped. Requests go out through loadMessages with a
 * page number. Every response comes back in showMessage with a tag, and message pages are appended
 * there to messageList, the list the adapter is built on. Pull-down reloads page 1, pull-up picks
 * the next page from the list size, and a broadcast with the refresh action clears the adapter and
 * reloads page 1. The receiver is registered in onCreate after the views are bound and is
 * unregistered in onDestroy.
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
import com.zenlemex.dumbo.adapter.MessageListAdapter;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.config.BroadcastActions;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.MessageEntity;
import com.zenlemex.dumbo.presenter2.MessageContract;
import com.zenlemex.dumbo.presenter2.MessagePresenterImpl;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class MessageActivity extends LifecycleBaseActivity<MessageContract.MessagePresenter> implements MessageContract.MessageView {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.rv_message)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    MessageListAdapter adapter;
    StatusLayoutManager statusLayoutManager;
    Activity activity;
    /**
     * Only the pull-down handler writes this field; load-more works out its page from
     * messageList.size() instead.
     */
    int page = 1;
    /**
     * Holds every page received so far. Once the adapter exists it is the adapter's backing list,
     * so it is filled in place and never replaced.
     */
    List<MessageEntity.DataBean.ListBean> messageList;
    /**
     * Total count from the last successful message response; it stays zero until one arrives.
     */
    int total;
    /**
     * True while a load-more request has been sent and its response has not arrived yet.
     */
    boolean loadingMore = false;

    /**
     * Reloads page 1 after clearing the adapter if one exists; the reply is then appended to the
     * list by showMessage.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BroadcastActions.refreshMessageAction)) {
                if (adapter != null) {
                    adapter.clear();
                }
                loadMessages(1);
            }
        }
    };

    private void initToolbar() {
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(getResources().getString(R.string.system_notice));
        // The list is created before the first request so that showMessage has somewhere to
        // append.
        messageList = new ArrayList<>();
        loadMessages(1);
    }

    private void initViews() {
        activity = this;
        ButterKnife.bind(this);
        refreshLayout.u(new ClassicsHeader(this));
        refreshLayout.G(new ClassicsFooter(this).F(com.scwang.smartrefresh.layout.c.c_2.c));
        // The status manager wraps the recycler view with a blank-page layout and an abnormal
        // layout; showMessage calls its t and w methods.
        statusLayoutManager = new StatusLayoutManager.Builder(recyclerView).Q(AppUtils.inflateView(R.layout.layout_blank_page, activity))
                .T(AppUtils.inflateView(R.layout.layout_abnormal, activity))
                .w();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        refreshLayout.A(true);
        // Both branches of the pull-down handler reset to page 1 and reload. Only the non-empty
        // branch clears the adapter first, because the adapter can still be null while the list is
        // empty.
        refreshLayout.m0(new com.scwang.smartrefresh.layout.d.d_2() {
            @Override
            public void m(@NonNull j refreshlayout) {
                if (messageList.size() == 0) {
                    page = 1;
                    loadMessages(page);
                    refreshlayout.M();
                } else {
                    adapter.clear();
                    page = 1;
                    loadMessages(1);
                    refreshlayout.M();
                }
            }
        });
        refreshLayout.k0(true);
        refreshLayout.c(false);
        refreshLayout.T(new com.scwang.smartrefresh.layout.d.b_2() {
            @Override
            public void g(@NonNull j layout) {
                // Load-more stops when the total is under 10 or every row has arrived; for
                // example, total 25 with 25 rows held stops here.
                if (total < 10 || messageList.size() >= total) {
                    layout.t();
                    layout.a(true);
                } else if (loadingMore) {
                    layout.g();
                } else {
                    loadingMore = true;
                    // pages hold 10 items each; pick the next page to load
                    if (messageList.size() % 10 == 0) {
                        // For example, 20 rows held gives 20 / 10 + 1 = page 3.
                        loadMessages(messageList.size() / 10 + 1);

                    } else {
                        // For example, 23 rows held: integer division gives 2, and adding 2 gives
                        // page 4.
                        loadMessages(messageList.size() / 10 + 2);
                    }
                    layout.g();
                }

            }
        });
    }

    @Override
    public MessageContract.MessagePresenter createPresenter() {
        return new MessagePresenterImpl(this, this);
    }

    @OnClick(R.id.toolbar_left)
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
        }
    }

    @Override
    public void showError(Throwable e) {
        // Clears the in-flight flag so that a failed request does not block later load-more
        // attempts.
        loadingMore = false;
        LogUtils.error(getString(R.string.error_log) + e.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initViews();
        // The views must be bound before initToolbar, which sets their text and sends the first
        // request.
        initToolbar();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.refreshMessageAction);
        // Registered on every create; the unregister in onDestroy balances it.
        activity.registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(receiver);
    }

    @Override
    public void showMessage(MessageEntity entity, String tag) {
        // Any tagged response ends the in-flight load-more, whether it succeeded or failed.
        loadingMore = false;
        if ("messageSuccess".equals(tag)) {
            List<MessageEntity.DataBean.ListBean> list = entity.getData().getList();
            // Saved before the zero check so the load-more test can see it even when no rows are
            // shown.
            total = entity.getData().getTotal();
            // A total of 0 switches the status manager to t and clears the adapter; otherwise it
            // switches to w and the page is appended.
            if (entity.getData().getTotal() == 0) {
                statusLayoutManager.t();
                if (adapter != null) {
                    adapter.clear();
                }
            } else {
                statusLayoutManager.w();
                // One adapter is built over the whole accumulated list and later pages notify it, so
                // position in the click listener indexes messageList directly.
                this.messageList.addAll(list);
                if (adapter == null) {
                    adapter = new MessageListAdapter(this.messageList, activity);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // The listener is installed again after every page, and it reads messageList at
                // tap time.
                adapter.setOnItemClickListener(new MessageListAdapter.MessageItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                        //点击之后更改状态
                        Map<String, Object> params = ApiRequests.markMessageRead(messageList.get(position).getMessageId());
                        // The read-flag request goes out with tag updateFlag before any
                        // navigation, so the request is sent for every tap regardless of message
                        // type.
                        presenter.fetch(new HashMap<>(params), "updateFlag");

                        // Type 2 opens the detail screen, and type 3 opens the success or failure
                        // screen for merchant flag 1 or 2. Any other type or flag only sends the
                        // read-flag request.
                        if (messageList.get(position).getMessagetype().equals("2")) {
                            Intent intent = new Intent(activity, MessageDetailsActivity.class);
                            intent.putExtra("messagesecondtitle", messageList.get(position).getMessagesecondtitle());
                            intent.putExtra("LogoUrl", messageList.get(position).getXiaoxiangLogUrl());
                            intent.putExtra("createTime", messageList.get(position).getCreateTime());
                            intent.putExtra("messagesecondtitleUrl", messageList.get(position).getMessagesecondtitleUrl());
                            startActivity(intent);
                        } else if (messageList.get(position).getMessagetype().equals("3")) {
                            if (messageList.get(position).getMerchantFlag().equals("1")) { //可开通商户通道跳转成功
                                Intent intent = new Intent(activity, InputSuccessActivity.class);
                                intent.putExtra("merchantName", messageList.get(position).getMerchantName());
                                intent.putExtra("merchantCode", messageList.get(position).getMerchantCode());
                                intent.putExtra("merchantService", messageList.get(position).getMerchantService());
                                intent.putExtra("merchantType", messageList.get(position).getMerchantType());
                                startActivity(intent);
                            } else if (messageList.get(position).getMerchantFlag().equals("2")) { //可开通商户通道跳转至失败页
                                Intent intent = new Intent(activity, InputFailActivity.class);
                                intent.putExtra("messagesecondNews", messageList.get(position).getMessagesecondNews());
                                startActivity(intent);
                            }
                        }
                    }
                });
            }
        } else if ("messageFailed".equals(tag)) {
            // A failure with no error code always shows a toast; with a code, the six listed codes
            // stay silent and any other code shows a toast.
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showToast(entity.getMessage());
            } else {
                if (!entity.getErrorCode().equals("072") && !entity.getErrorCode().equals("078") && !entity.getErrorCode().equals("079") &&
                        !entity.getErrorCode().equals("080") && !entity.getErrorCode().equals("081") && !entity.getErrorCode().equals("082")) {
                    showToast(entity.getMessage());
                }
            }
        } else if ("updateFlagSuccess".equals(tag)) {

        } else if ("updateFlagFailed".equals(tag)) {
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showToast(entity.getMessage());
            } else {
                if (!entity.getErrorCode().equals("072") && !entity.getErrorCode().equals("078") && !entity.getErrorCode().equals("079") &&
                        !entity.getErrorCode().equals("080") && !entity.getErrorCode().equals("081") && !entity.getErrorCode().equals("082")) {
                    showToast(entity.getMessage());
                }
            }
        }
    }

    /**
     * The parameter shadows the page field, so this method never changes it; the request map is
     * copied into a HashMap and fetched with tag message.
     */
    public void loadMessages(int page) {
        Map<String, Object> messageParams = ApiRequests.queryMessageList(page);
        presenter.fetch(new HashMap<>(messageParams), "message");
    }
}
