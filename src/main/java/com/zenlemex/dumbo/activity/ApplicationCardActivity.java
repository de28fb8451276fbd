/*
 * Lists the prepaid card types an agent can apply for and sends card applications. onCreate binds
 * views, then reads the agent name and ID saved in default preferences and asks the presenter to
 * load data. Results return through showCardTypes, which picks its branch from the message string.
 * A type list fills the RecyclerView: tapping a row opens an input dialog whose answer goes out as
 * an apply request with the stored agentId, and a row's button opens the stock screen for that
 * type. A successful application opens the record list, while failures and exceptions end in
 * toasts.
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
import com.zenlemex.dumbo.adapter.PrepaidCardTypeAdapter;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.model.PrepaidCardTypeEntity;
import com.zenlemex.dumbo.presenter2.PrepaidCardDataPresenter;
import com.zenlemex.dumbo.presenter2.PrepaidCardTypeContract;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.view.dlg.DialogHelper;
import com.zenlemex.dumbo.view.dlg.ResultCallback;
import com.zenlemex.dumbo.widget.FastClickUtil;
import com.zenlemex.dumbo.view.decoration.SpaceItemDecoration;

import java.util.HashMap;
import java.util.List;

public class ApplicationCardActivity extends LifecycleBaseActivity<PrepaidCardTypeContract.Presenter> implements PrepaidCardTypeContract.View2 {
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.rv_application_card)
    RecyclerView rvApplicationCard;
    @BindView(R.id.title_rv)
    RelativeLayout rvTitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    Activity activity;
    /**
     * Set once in loadCardData and read later by every apply request. An empty preference value is
     * sent as it is.
     */
    private String agentId;

    @Override
    public void showCardTypes(PrepaidCardTypeEntity prepaidCardTypeEntity, String message) {
        // A message that matches none of the branches below is ignored.
        if ("prepaidCardTypeDataSuccess".equals(message)) {
            // Both listeners capture this list and index it by adapter position, so it must be the
            // same list the adapter displays.
            final List<PrepaidCardTypeEntity.DataBean> data = prepaidCardTypeEntity.getData();
            PrepaidCardTypeAdapter adapter = new PrepaidCardTypeAdapter(data, this);
            rvApplicationCard.setAdapter(adapter);
            adapter.setOnItemClickListener(new PrepaidCardTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Taps that FastClickUtil reports as a quick repeat are ignored. Only the taps
                    // it lets through open the apply dialog.
                    if (!FastClickUtil.isFastDoubleClick()) {
                        // cardType is read before the dialog opens and captured for the callback,
                        // which ties the request to the row that was tapped.
                        final String cardType = data.get(position).getCardType();
                        DialogHelper.showPrepaidCardApply(getSupportFragmentManager(), false, data.get(position).getCardName(), new ResultCallback<String>() {
                            @Override
                            public void onResult(String number) {
                                // An empty entry sends nothing. Otherwise agentId, number and
                                // cardType form the request map, which is copied into a HashMap
                                // for the presenter.
                                if (number.length() > 0) {
                                    presenter.load(new HashMap(ApiRequests.bindAgentCard(agentId, number, cardType)),
                                            "prepaidCardApplyNumberData");
                                }
                            }
                        });
                    }

                }
            });
            adapter.setOnButtonClickListener(new PrepaidCardTypeAdapter.OnButtonClickListener() {
                @Override
                public void onButtonClick(int position) {
                    // The row object itself is handed to the stock screen as its Serializable
                    // extra.
                    IntentUtils.startWithSerializable(activity, PrepaidCardStockActivity.class, data.get(position));
                }
            });
        } else if ("prepaidCardApplyNumberDataSuccess".equals(message)) {
            // A successful application goes straight to the record list, the same screen that the
            // toolbar text opens.
            IntentUtils.start(activity, PrepaidCardApplicationRecordActivity.class);
        } else if ("prepaidCardTypeDataFailed".equals(message)
                || "prepaidCardApplyNumberDataFailed".equals(message)) {
            // With no error code, the server message is toasted. The six codes listed next produce
            // no toast, and any other code toasts the message too.
            if (StringUtils.isEmpty(prepaidCardTypeEntity.getErrorCode())) {
                showToast(prepaidCardTypeEntity.getMessage());
            } else if (prepaidCardTypeEntity.getErrorCode().equals("072")
                    || prepaidCardTypeEntity.getErrorCode().equals("078")
                    || prepaidCardTypeEntity.getErrorCode().equals("079")
                    || prepaidCardTypeEntity.getErrorCode().equals("080")
                    || prepaidCardTypeEntity.getErrorCode().equals("081")
                    || prepaidCardTypeEntity.getErrorCode().equals("082")) {
            } else {
                showToast(prepaidCardTypeEntity.getMessage());
            }
        } else if ("prepaidCardTypeDataException".equals(message)
                || "prepaidCardApplyNumberDataException".equals(message)) {
            // Exception messages, like showError, show a fixed string resource instead of server
            // text.
            showToast(getString(R.string.elephant_exception));
        }
    }

    @Override
    public void showError(Throwable e) {
        showToast(getString(R.string.elephant_exception));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_card);
        // initViews must run before loadCardData, because binding is what fills tvCardType, which
        // loadCardData writes to.
        initViews();
        loadCardData();

    }

    private void loadCardData() {
        // Both preference reads default to empty when absent, so the label and the request still
        // go out.
        String agentName = SpUtils.getDefault().get("cardDataAgentName", "");
        agentId = SpUtils.getDefault().get("cardDataAgentId", "");
        tvCardType.setText(agentName);
        presenter.load(new HashMap(ApiRequests.queryAgentMerchants(agentId)), "prepaidCardSubPlatformData");

    }

    private void initViews() {
        // Kept in a field because inside the anonymous listeners this refers to the listener, not
        // the activity.
        activity = this;
        ButterKnife.bind(this);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarText.setVisibility(View.VISIBLE);
        mToolbarText.setText("申请记录");
        rvTitle.setBackgroundResource(R.color.transparent);
        mToolbarTitle.setText("申请领卡");

        rvApplicationCard.setLayoutManager(new LinearLayoutManager(this));
        rvApplicationCard.setNestedScrollingEnabled(false);
        // setHasFixedSize tells RecyclerView that adapter changes never alter the list's own size,
        // which lets it skip relayout of itself.
        rvApplicationCard.setHasFixedSize(true);
        rvApplicationCard.addItemDecoration(new SpaceItemDecoration(20));
    }

    @Override
    public PrepaidCardTypeContract.Presenter createPresenter() {
        // This activity is passed as both arguments, and results come back through the View2
        // methods above.
        return new PrepaidCardDataPresenter(this, this);
    }

    @OnClick(R.id.toolbar_left)
    public void onFinishClicked() {
        AppManager.getInstance().finishLastActivity();
    }

    @OnClick(R.id.toolbar_text)
    public void onToolbarTextClicked(){
        IntentUtils.start(activity,PrepaidCardApplicationRecordActivity.class);
    }
}
