/*
 * Shows a paged list of system messages and opens a screen chosen by the type of the tapped
 * message. initViews sets up the status wrapper and the list, requests page 1 and registers two
 * listeners on the refresh layout: one reloads from page 1, the other works out the next page and
 * requests it. showMessage handles every reply, appends each non-empty page to messageList and
 * creates the adapter once. The loadingMore flag is set before a next-page request and cleared by
 * either callback, so no second next-page request goes out while one is pending.
 */
package com.zenlemex.dumbo.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.activity.BusinessAccountingActivity;
import com.zenlemex.dumbo.activity.FailApplyActivity;
import com.zenlemex.dumbo.activity.InputSuccessActivity;
import com.zenlemex.dumbo.activity.MessageDetailsActivity;
import com.zenlemex.dumbo.activity.MessageParticularsActivity;
import com.zenlemex.dumbo.activity.VerifyPasswordActivity;
import com.zenlemex.dumbo.adapter.NewMessageListAdapter;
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
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.c.c_2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists system messages page by page. Each successful reply adds to messageList, redraws the
 * adapter and binds a click listener over the whole list.
 */
public class SystemMessageFragement extends LifecycleBaseFragment<MessageContract.MessagePresenter> implements MessageContract.MessageView {


    @BindView(R.id.rv_system_message)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    int page = 1;
    NewMessageListAdapter adapter;
    public Context context;
    StatusLayoutManager statusLayoutManager;
    /**
     * Every message received so far, in arrival order. The adapter is built from this list, click
     * positions index into it, and its size drives the next-page arithmetic.
     */
    List<MessageEntity.DataBean.ListBean> messageList;
    /**
     * Total count from the latest successful reply. The next-page listener stops once messageList
     * reaches this count, or at once when it is below 10.
     */
    int total;
    /**
     * True while a load-more request has been sent and its response has not arrived yet.
     */
    boolean loadingMore = false;

    /**
     * Sends a copy of the ApiRequests query map under the tag "message". The replies handled in
     * showMessage carry the types "messageSuccess" and "messageFailed", which start with that tag.
     */
    public void loadPage(int page) {
        presenter.fetch(new HashMap<>(ApiRequests.queryFlagPage("1", page)), "message");
    }

    @Override
    public MessageContract.MessagePresenter createPresenter() {
        // Gives the presenter this fragment as its view and the hosting activity.
        return new MessagePresenterImpl(this, getActivity());
    }

    @Override
    public void showError(Throwable e) {
        // Clearing the flag on failure as well lets the next-page listener send again; if it
        // stayed true, every later attempt would be skipped.
        loadingMore = false;
        LogUtils.log(getString(R.string.error_log) + e.getMessage());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_system_message;
    }

    /**
     * Loading starts in initViews, so nothing is done here.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews() {
        // context and messageList must exist before the status wrapper inflates its views and
        // before loadPage or the listeners read the list.
        context = getActivity();
        messageList = new ArrayList<>();
        //初始化页面加载壳子
        statusLayoutManager = new StatusLayoutManager.d_2(recyclerView)
                .Q(AppUtils.inflateView(R.layout.layout_blank_page, context))
                .T(AppUtils.inflateView(R.layout.layout_abnormal, context))
                .w();
        //设置刷新动画
        refreshLayout.u(new ClassicsHeader(context));
        refreshLayout.G(new ClassicsFooter(context).F(c_2.c));
        // The layout manager is set here, ahead of the adapter that the first non-empty reply
        // attaches.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        loadPage(1);
        initRefresh();//初始化刷新
    }

    @Override
    public void showMessage(MessageEntity baseModel, String type) {
        // Any reply, whatever its type, ends a pending next-page request.
        loadingMore = false;
        if ("messageSuccess".equals(type)) {
            List<MessageEntity.DataBean.ListBean> listBean = baseModel.getData().getList();
            // Stored for the stop check in the next-page listener.
            total = baseModel.getData().getTotal();
            // A total of 0 takes this branch, which clears the adapter if an earlier reply created
            // one.
            if (baseModel.getData().getTotal() == 0) {
                //空页面展示
                statusLayoutManager.t();
                if (adapter != null) {
                    adapter.clear();
                }
            } else {
                //展示数据
                statusLayoutManager.w();
                // Pages accumulate. The first non-empty page creates the adapter, later pages redraw it.
                messageList.addAll(listBean);
                if (adapter == null) {
                    adapter = new NewMessageListAdapter(messageList, context);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // The listener is set again on every non-empty reply. It reads messageList at
                // click time, so positions refer to the whole accumulated list.
                adapter.setOnItemClickListener(new NewMessageListAdapter.NewMessageItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // system_state holds the ids of opened messages as one string with a comma
                        // after each id, such as "12,34,".
                        String reaState = String.valueOf(SpUtils.getInstance().getString("system_state", ""));
                        // Only a message with flag "1" sends a mark-read request, and its id is
                        // appended to system_state only if it is not there yet.
                        if (messageList.get(position).getFlag().equals("1")) {
                            presenter.fetch(new HashMap<>(ApiRequests.markMessageRead(messageList.get(position).getMessageId())), "updateFlag");
                            // The leading comma makes every stored id read as ",id,", so one id
                            // cannot match part of another. With "12,34," stored, id 34 is found
                            // in ",12,34," and nothing is written. Id 3 is not found, so
                            // "12,34,3," is stored and the list redraws.
                            if (("," + reaState).contains("," + messageList.get(position).getMessageId() + ",")) {
                            } else {
                                SpUtils.getInstance().putString("system_state", reaState + messageList.get(position).getMessageId() + ",");
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Type "2" opens the details screen with title, logo, time and link. "3"
                        // opens a merchant screen, "0" or "6" the particulars screen, "7" the
                        // password check and "8" business accounting. Any other type does only the
                        // read step above.
                        if (messageList.get(position).getMessagetype().equals("2")) {
                            Intent intent = new Intent(context, MessageDetailsActivity.class);
                            intent.putExtra("messagesecondtitle", messageList.get(position).getMessagesecondtitle());
                            intent.putExtra("LogoUrl", messageList.get(position).getXiaoxiangLogUrl());
                            intent.putExtra("createTime", messageList.get(position).getCreateTime());
                            intent.putExtra("messagesecondtitleUrl", messageList.get(position).getMessagesecondtitleUrl());
                            startActivity(intent);
                        } else if (messageList.get(position).getMessagetype().equals("3")) {
                            // merchantFlag "1" opens the success screen with the merchant fields.
                            // "2" opens the failure screen with messagesecondNews as the refusal
                            // reason. Any other value opens nothing.
                            if (messageList.get(position).getMerchantFlag().equals("1")) {
                                Intent intent = new Intent(context, InputSuccessActivity.class);
                                intent.putExtra("merchantName", messageList.get(position).getMerchantName());
                                intent.putExtra("merchantCode", messageList.get(position).getMerchantCode());
                                intent.putExtra("merchantService", messageList.get(position).getMerchantService());
                                intent.putExtra("merchantType", messageList.get(position).getMerchantType());
                                startActivity(intent);
                            } else if (messageList.get(position).getMerchantFlag().equals("2")) {
                                IntentUtils.startActivityWithExtra(context, FailApplyActivity.class, "refuseReason", messageList.get(position).getMessagesecondNews());
                            }

                        } else if (messageList.get(position).getMessagetype().equals("0") || messageList.get(position).getMessagetype().equals("6")) {
                            IntentUtils.startActivityWithExtras(context, MessageParticularsActivity.class, "messagefirsttitle", messageList.get(position).getMessagefirsttitle(), "messagesecondtitle", messageList.get(position).getMessagesecondtitle(), "createTime", messageList.get(position).getCreateTime());

                        } else if (messageList.get(position).getMessagetype().equals("7")) {
                            IntentUtils.startActivity(context, VerifyPasswordActivity.class);

                        } else if (messageList.get(position).getMessagetype().equals("8")) {
                            IntentUtils.startActivity(context, BusinessAccountingActivity.class);

                        }

                    }
                });

            }

        } else if ("messageFailed".equals(type)) {
            // A failure with no error code always shows its message. Codes 072 and 078 to 082 are
            // passed over without a toast, and any other code shows the message.
            if (StringUtils.isEmpty(baseModel.getErrorCode())) {
                showShortToast(baseModel.getMessage());
            } else {
                if (baseModel.getErrorCode().equals("072") || baseModel.getErrorCode().equals("078")
                        || baseModel.getErrorCode().equals("079") || baseModel.getErrorCode().equals("080")
                        || baseModel.getErrorCode().equals("081") || baseModel.getErrorCode().equals("082")) {

                } else {
                    showShortToast(baseModel.getMessage());
                }
            }
        } else if ("updateFlagSuccess".equals(type)) {
        } else if ("updateFlagFailed".equals(type)) {
            // A failed mark-read reply follows the same toast rule. A successful one needs no
            // handling, since the id was already stored at click time.
            if (StringUtils.isEmpty(baseModel.getErrorCode())) {
                showShortToast(baseModel.getMessage());
            } else {
                if (baseModel.getErrorCode().equals("072") || baseModel.getErrorCode().equals("078")
                        || baseModel.getErrorCode().equals("079") || baseModel.getErrorCode().equals("080")
                        || baseModel.getErrorCode().equals("081") || baseModel.getErrorCode().equals("082")) {

                } else {
                    showShortToast(baseModel.getMessage());
                }
            }
        }
    }


    /**
     * 刷新加载
     */
    public void initRefresh() {
        refreshLayout.A(true);
        //刷新
        refreshLayout.m0(new com.scwang.smartrefresh.layout.d.d_2() {
            @Override
            public void m(@NonNull j refreshLayout) {
                // Both branches reload from page 1. When items exist, the adapter is cleared
                // first; it exists then, because items are only added in the branch that creates
                // it.
                if (messageList.size() == 0) {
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
//      加载监听
        refreshLayout.T(new com.scwang.smartrefresh.layout.d.b_2() {
            @Override
            public void g(@NonNull j refreshLayout) {
                // No request is sent when total is under 10 or every message is already held. For
                // example, total 8, or total 25 with 25 held, ends here.
                if (total < 10 || messageList.size() >= total) {
                    refreshLayout.t();
                    refreshLayout.a(true);
                } else if (loadingMore) {
                    refreshLayout.g();
                } else {
                    loadingMore = true;
                    // The page number comes from the list size at 10 per page. 20 items give
                    // 20/10+1 = 3; 25 items, with a short last page, give 25/10+2 = 4.
                    if (messageList.size() % 10 == 0) {
                        loadPage((messageList.size() / 10) + 1);
                    } else {
                        loadPage((messageList.size() / 10) + 2);
                    }
                    refreshLayout.g();
                }
            }
        });

    }
}
