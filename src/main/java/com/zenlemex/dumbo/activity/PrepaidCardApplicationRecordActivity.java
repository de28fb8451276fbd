/*
 * Screen listing the user's membership-card applications. onCreate binds the views and sets up the
 * list in initViews, then loadRecords asks the presenter using the merchant basic request. The
 * presenter answers through showRecords with a tag that picks between filling the list and showing
 * a message. Unlike PrepaidCardActivity, failures here only show toasts and do not log the user
 * out.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.adapter.PrepaidCardRecordAdapter;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.model.PrepaidCardRecordEntity;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.presenter2.PrepaidCardRecordContract;
import com.zenlemex.dumbo.presenter2.PrepaidCardRecordPresenter;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.view.decoration.SpaceItemDecoration;

import java.util.HashMap;
import java.util.List;

public class PrepaidCardApplicationRecordActivity
        extends LifecycleBaseActivity<PrepaidCardRecordContract.Presenter>
        implements PrepaidCardRecordContract.View2 {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;

    @BindView(R.id.title_rv)
    RelativeLayout rvTitle;

    @BindView(R.id.rv_application_card)
    RecyclerView rvApplicationCard;

    /**
     * Set in initViews and used as the adapter's context, so it must be assigned before records
     * arrive.
     */
    Activity activity;

    @Override
    public PrepaidCardRecordContract.Presenter createPresenter() {
        return new PrepaidCardRecordPresenter(this, this);
    }

    /**
     * Errors passed here show the same fixed text as exceptions.
     */
    @Override
    public void showError(Throwable e) {
        showToast(getString(R.string.elephant_exception));
    }

    @Override
    public void showRecords(PrepaidCardRecordEntity data, String tag) {
        if ("prepaidCardRecordSuccess".equals(tag)) {
            List<PrepaidCardRecordEntity.DataBean> dataList = data.getData();
            // A new adapter replaces the previous one on each successful load.
            PrepaidCardRecordAdapter adapter = new PrepaidCardRecordAdapter(dataList,activity);
            rvApplicationCard.setAdapter(adapter);
        } else if ("prepaidCardRecordFailed".equals(tag)) {
            // A failure with no error code shows the server message. Codes 072, 078, 079, 080, 081
            // and 082 show nothing, and any other code shows the message as well.
            if (StringUtils.isEmpty(data.getErrorCode())) {
                showToast(data.getMessage());
            }else {
                if (data.getErrorCode().equals("072") || data.getErrorCode().equals("078") || data.getErrorCode().equals("079") || data.getErrorCode().equals("080") ||
                        data.getErrorCode().equals("081") || data.getErrorCode().equals("082")){

                }else {
                    showToast(data.getMessage());
                }
            }
        } else if ("prepaidCardRecordException".equals(tag)) {
            showToast(getString(R.string.elephant_exception));
        }
    }

    private void initViews() {
        activity = this;
        // Views are bound before any of them is touched; without this the fields below are null.
        ButterKnife.bind(this);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        rvTitle.setBackgroundResource(R.color.transparent);
        mToolbarTitle.setText("申请记录");
        rvApplicationCard.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, scroll gestures go to the enclosing layout, and a spacing of
        // 20 is added between items.
        rvApplicationCard.setNestedScrollingEnabled(false);
        rvApplicationCard.setHasFixedSize(true);
        rvApplicationCard.addItemDecoration(new SpaceItemDecoration(20));
    }

    private void loadRecords() {
        // The request map is copied into a new HashMap before it is passed on, and the tag
        // prepaidCardRecord names this call to the presenter.
        presenter.load(new HashMap<>(ApiRequests.queryMerchantBasic()), "prepaidCardRecord");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid_card_application_record);
        initViews();
        loadRecords();
    }

    @OnClick(R.id.toolbar_left)
    public void onFinishClicked(){
        // The back icon closes the last activity held by AppManager rather than calling finish
        // directly.
        AppManager.getInstance().finishLastActivity();
    }
}
