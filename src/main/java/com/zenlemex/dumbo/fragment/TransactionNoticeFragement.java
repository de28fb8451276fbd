/*
 * Shows trade messages in a pull-to-refresh list, loaded a page at a time through the presenter
 * and appended to one list that the adapter also reads. initViews builds the list, status layout
 * and refresh handlers, lazyLoad requests page 1, and showMessage handles every response, filling
 * or emptying the list and wiring item clicks. Clicking a message whose flag is "1" asks the
 * server to mark it read and records its id in a comma-terminated preference string; message types
 * "5", "1" and "4" open other screens. The loadingMore field is set by the load-more handler and
 * cleared by any response or error, so only one extra page is requested at a time.
 */
package com.zenlemex.dumbo.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.activity.DealflowBillActivity;
import com.zenlemex.dumbo.activity.MyChapterActivity;
import com.zenlemex.dumbo.adapter.TradeMessageListAdapter;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.LifecycleBaseFragment;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.MessageEntity;
import com.zenlemex.dumbo.presenter2.MessageContract;
import com.zenlemex.dumbo.presenter2.MessagePresenterImpl;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TransactionNoticeFragement extends LifecycleBaseFragment<MessageContract.MessagePresenter> implements MessageContract.MessageView {


    /**
     * Set from the hosting activity in initViews and used to build views, the adapter and intents.
     */
    public Context context;
    @BindView(R.id.rv_transaction_message)
    RecyclerView recyclerView;
    StatusLayoutManager statusLayout;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Reset to 1 by pull-down refresh; the load-more handler does not read it and works out the
     * page from the list size instead.
     */
    int page = 1;
    TradeMessageListAdapter adapter;
    /**
     * Handed to the adapter, so appending and then notifying updates the rows; the click listener
     * also reads it by position. It becomes non-empty only in the branch that also creates the
     * adapter, which onRefresh relies on when it calls adapter.clear().
     */
    List<MessageEntity.DataBean.ListBean> messages;
    /**
     * Total count from the last successful response, compared against the list size to decide
     * whether more pages exist.
     */
    int total;
    /**
     * True while a load-more request has been sent and its response has not arrived yet.
     */
    boolean loadingMore = false;


    public void loadMessages(int page) {
        // The request parameters are copied into a new map and sent under the tag "message", the
        // same prefix as the messageSuccess and messageFailed flags that showMessage handles.
        HashMap map = new HashMap<>(ApiRequests.queryFlagPage("2", page));
        presenter.fetch(map, "message");
    }

    @Override
    public MessageContract.MessagePresenter createPresenter() {
        return new MessagePresenterImpl(this, getActivity());
    }

    @Override
    public void showError(Throwable e) {
        // Cleared here so that a failed request does not block load-more for good.
        loadingMore = false;
        LogUtils.error(getString(R.string.error_log) + e.getMessage());
    }

    @Override
    protected void initViews() {
        context = this.getActivity();
        messages = new ArrayList<>();
        statusLayout = new StatusLayoutManager.Builder(recyclerView).Q(AppUtils.inflateView(R.layout.layout_blank_page, context)).T(AppUtils.inflateView(R.layout.layout_abnormal, context)).build();
        refreshLayout.u(new ClassicsHeader(context));
        refreshLayout.G(new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.c));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        initRefresh();
    }

    @Override
    protected void lazyLoad() {
        loadMessages(1);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transaction_notice_message;
    }

    @Override
    public void showMessage(MessageEntity entity, String flag) {
        // Cleared before the flag checks, so every response, success or failure, lets the next
        // load-more go out.
        loadingMore = false;
        if ("messageSuccess".equals(flag)) {
            // This local list holds only the page just received and shadows the field, so the
            // accumulated list is reached through this.messages.
            List<MessageEntity.DataBean.ListBean> messages = entity.getData().getList();
            total = entity.getData().getTotal();
            // A zero total clears the adapter's rows if an adapter exists; before the first
            // non-empty page there is no adapter to clear.
            if (entity.getData().getTotal() == 0) {
                statusLayout.t();
                if (adapter != null) {
                    adapter.clear();
                }
            } else {
                statusLayout.w();
                // Each page appends; the adapter is built once and then notified, and the listener
                // is reset, so clicks read positions from the field list.
                this.messages.addAll(messages);
                if (adapter == null) {
                    adapter = new TradeMessageListAdapter(this.messages, context);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                adapter.setOnItemClickListener(new TradeMessageListAdapter.TradeMessageItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The stored value is a list of message ids, each followed by a comma, for
                        // example "12,34,"; it starts as the empty default.
                        String flag = String.valueOf(SpUtils.getInstance().get("transaction_state", ""));
                        // Only messages with flag "1" send the mark-read request. The list entry's
                        // flag is not changed here, so later clicks on the same message send the
                        // request again.
                        if (TransactionNoticeFragement.this.messages.get(position).getFlag().equals("1")) {
                            presenter.fetch(new HashMap<>(ApiRequests.markMessageRead(TransactionNoticeFragement.this.messages.get(position).getMessageId())), "updateFlag");
                            // The leading comma makes the match whole-id only: with "12,34,"
                            // stored, ",12,34," contains ",34," but not ",4,". An id already
                            // present is not appended twice; a new id 56 gives "12,34,56,".
                            if (!("," + flag).contains("," + TransactionNoticeFragement.this.messages.get(position).getMessageId() + ",")) {
                                SpUtils.getInstance().put("transaction_state", flag + TransactionNoticeFragement.this.messages.get(position).getMessageId() + ",");
                                // All rows are redrawn after the stored id string changes.
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Type "5" opens the chapter screen, types "1" and "4" open the bill
                        // screen, and any other type opens nothing.
                        if (TransactionNoticeFragement.this.messages.get(position).getMessagetype().equals("5")) {
                            IntentUtils.startActivity(context, MyChapterActivity.class);
                        } else if (TransactionNoticeFragement.this.messages.get(position).getMessagetype().equals("1") || TransactionNoticeFragement.this.messages.get(position).getMessagetype().equals("4")) {
                            // Every extra is read from the clicked message, except tradeState,
                            // which is a fixed string.
                            Intent intent = new Intent(context, DealflowBillActivity.class);
                            intent.putExtra("picture", TransactionNoticeFragement.this.messages.get(position).getPayType()).putExtra("payType", TransactionNoticeFragement.this.messages.get(position).getPayType()).putExtra("tradeState", "退款完成");
                            intent.putExtra("orderNum", TransactionNoticeFragement.this.messages.get(position).getOrderNumber());
                            intent.putExtra("createTime", TransactionNoticeFragement.this.messages.get(position).getCreateTime());
                            intent.putExtra("leaveMessage", TransactionNoticeFragement.this.messages.get(position).getLeaveMessage());
                            intent.putExtra("amt", TransactionNoticeFragement.this.messages.get(position).getAmt());
                            // A null remarks value is sent as an empty string under "remarks".
                            String remarks = TransactionNoticeFragement.this.messages.get(position).getRemarks();
                            if (remarks != null) {
                                intent.putExtra("remarks", remarks);
                            } else {
                                intent.putExtra("remarks", "");
                            }
                            intent.putExtra("attach", TransactionNoticeFragement.this.messages.get(position).getRemarks());
                            intent.putExtra("storeCode", TransactionNoticeFragement.this.messages.get(position).getOrderNumber());
                            startActivity(intent);
                        }
                    }
                });
            }
        } else if ("messageFailed".equals(flag)) {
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
        } else if ("updateFlagSuccess".equals(flag)) {

        } else if ("updateFlagFailed".equals(flag)) {
            // Handled the same way as failed message loads.
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showShortToast(entity.getMessage());
            } else {
                if (entity.getErrorCode().equals("072") || entity.getErrorCode().equals("078") || entity.getErrorCode().equals("079") || entity.getErrorCode().equals("080") || entity.getErrorCode().equals("081") || entity.getErrorCode().equals("082")) {
                    //统一不提示
                } else {
                    showShortToast(entity.getMessage());
                }
            }
        }
    }

    /**
     * Enables pull-down refresh, which reloads page 1, and a load-more footer whose handler
     * decides from total and the list size whether to fetch another page.
     */
    public void initRefresh() {
        refreshLayout.A(true);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Both branches reload page 1. The non-empty branch clears the adapter first, and
                // the adapter always exists once messages is non-empty.
                if (messages.size() == 0) {
                    page = 1;
                    loadMessages(page);
                    refreshlayout.M();
                } else {
                    adapter.clear();
                    page = 1;
                    loadMessages(page);
                    refreshlayout.M();
                }
            }
        });
        refreshLayout.k0(true);
        refreshLayout.c(false);
        refreshLayout.T(new com.scwang.smartrefresh.layout.d.b_2() {
            @Override
            public void g(@NonNull RefreshLayout refreshlayout) {
                // Nothing more is fetched when the total fits in one page of ten or when every
                // message has arrived, for example with a total of 23 and 23 messages loaded.
                if (total < 10 || messages.size() >= total) {
                    refreshlayout.t();
                    refreshlayout.a(true);
                } else if (loadingMore) {
                    refreshlayout.g();
                } else {
                    loadingMore = true;
                    // The next page number comes from the number of loaded messages at ten per
                    // page: with 20 loaded, page 3 is requested.
                    if (messages.size() % 10 == 0) {
                        loadMessages(messages.size() / 10 + 1);
                    } else {
                        loadMessages(messages.size() / 10 + 2);
                    }
                    refreshlayout.g();
                }
            }
        });
    }

}
