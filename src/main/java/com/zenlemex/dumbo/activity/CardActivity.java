/*
 * Shows the merchant's current bank card and, when a replacement is under way, its review state.
 * initPage binds the views, creates one dialog and sends a merchant-profile request tagged
 * "cardQuery". The same request is sent again whenever the refreshAddCardAction broadcast arrives,
 * from registration in onCreate until unregistration in onDestroy. Replies reach showCardList,
 * whose success branch sets which panel is visible and stores the bank name, last digits, type,
 * identity and opening code. The bind button's confirmation and the tv_perfect link pass those
 * stored values to ReplacebindingActivity.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.config.BroadcastActions;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.CardListEntity;
import com.zenlemex.dumbo.presenter2.CardListContract;
import com.zenlemex.dumbo.presenter2.CardQueryPresenter;
import com.zenlemex.dumbo.util.ImageLoader;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;

import java.util.HashMap;

public class CardActivity
        extends LifecycleBaseActivity<CardListContract.CardListContractPresenter>
        implements CardListContract.CardListContractView {

    Activity activity;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.img_card_logo)
    ImageView mCardLogo;
    @BindView(R.id.img_new_card_logo)
    ImageView mNewCardLogo;

    @BindView(R.id.btn_bing)
    Button mBing;

    @BindView(R.id.tv_card_name)
    TextView mCardName;
    @BindView(R.id.tv_new_card_name)
    TextView mNewCardName;
    @BindView(R.id.tv_card_number)
    TextView mCardNumber;
    @BindView(R.id.tv_new_card_number)
    TextView mNewCardNumber;


    @BindView(R.id.tv_new_audit_progress)
    TextView mCardAuditProgress;
    @BindView(R.id.tv_perfect)
    TextView mCardPerfect;

    @BindView(R.id.li_add_card)
    LinearLayout mAddCard;

    private AlertDialogBuilder dialog;

    /**
     * These hold "" until a successful query fills them. They are used in the confirm message or
     * passed to ReplacebindingActivity as they stand at click time.
     */
    String accountCode = "";
    String bankName = "";
    String cardType = "";
    String idCard = "";
    String accountName = "";
    String newFlag = "";
    String openingCode = "";

    /**
     * Runs after setContentView in onCreate, since binding needs the layout; the first card query
     * is sent from here.
     */
    private void initPage(){
        activity = this;
        ButterKnife.bind(this);
        mToolbarBack.setVisibility(View.VISIBLE);
        dialog = new AlertDialogBuilder(activity).create();
        presenter.requestCardList(new HashMap<>(ApiRequests.queryMerchantProfile()),"cardQuery");

    }

    /**
     * Paired with the unregisterReceiver call in onDestroy; Android throws if a receiver is
     * unregistered without having been registered.
     */
    public void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.refreshAddCardAction);
        registerReceiver(receiver, filter);
    }

    /**
     * Created with the activity, so it exists before registerRefreshReceiver uses it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        //接收广播要做的操作
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only this action, and each match sends a fresh profile request
            // with the same "cardQuery" tag as the first load.
            if (intent.getAction().equals(BroadcastActions.refreshAddCardAction)) {
                presenter.requestCardList(new HashMap<>(ApiRequests.queryMerchantProfile()), "cardQuery");
            }
        }
    };

    @OnClick({
            R.id.toolbar_left,
            R.id.btn_bing,
            R.id.tv_perfect
    })
    public void Click(View view){
        // Back finishes through AppManager, btn_bing asks for confirmation first, and tv_perfect
        // opens the replacement screen directly.
        switch (view.getId()){
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.btn_bing:
                //弹窗
                dialog.reset()
                        .setMessage("确定要更换掉"+bankName+"尾号\n为"+accountCode+"的储蓄卡吗？")
                        .setCancelable(false)
                        .setNegativeButton(activity.getResources().getString(R.string.cancel), R.color.black, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("确定解绑", R.color.mycolor, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentUtils.startWithExtras(activity, ReplacebindingActivity.class,
                                        "type",cardType,"IdCard",idCard,"AccountName",accountName,"openingCode",openingCode);
                            }
                        })
                        .show();
                break;
            case R.id.tv_perfect:
                IntentUtils.startWithExtras(activity, ReplacebindingActivity.class,
                        "type",cardType,"IdCard",idCard,"AccountName",accountName,"openingCode",openingCode);
                break;
        }
    }
    @Override
    public CardListContract.CardListContractPresenter createPresenter() {
        return new CardQueryPresenter(this,this);
    }

    @Override
    public void showCardListError(Throwable throwable) {
        LogUtils.log(getString(R.string.error_log) + throwable.getMessage());
    }

    @Override
    public void showCardList(CardListEntity entity, String flag) {
        if ("cardQuerySuccess".equals(flag)){
            cardType  = entity.getData().getType();
            newFlag = entity.getData().getNewFlag();
            // newFlag "3" and any unlisted value show the bind button and hide the new-card panel,
            // while "2" and "0" show the panel with a reject or review label. equals is called on
            // newFlag itself, so the reply must carry a non-null value.
            if (newFlag.equals("3")){
                mBing.setVisibility(View.VISIBLE);
                mAddCard.setVisibility(View.GONE);
            }else if (newFlag.equals("2")){//审核失败
                mBing.setVisibility(View.GONE);
                mAddCard.setVisibility(View.VISIBLE);
                mCardAuditProgress.setText("审核拒绝");
                mCardAuditProgress.setBackgroundResource(R.mipmap.bg_card_reject_progress);
                // "2" shows the new bank name, the new logo and the tv_perfect link, but leaves
                // mNewCardNumber as it was. "0" writes the masked new number and hides the link.
                mNewCardName.setText(entity.getData().getNewBranchBankName());
                mCardPerfect.setVisibility(View.VISIBLE);
                ImageLoader.loadCircleImage(activity, entity.getData().getNewLogo(), mNewCardLogo, R.mipmap.icon_card_bag,R.mipmap.icon_card_bag);

            }else if (newFlag.equals("0")){ //审核中
                mAddCard.setVisibility(View.VISIBLE);
                mBing.setVisibility(View.GONE);
                mCardAuditProgress.setText("审核中");
                mCardPerfect.setVisibility(View.GONE);
                ImageLoader.loadCircleImage(activity, entity.getData().getNewLogo(), mNewCardLogo, R.mipmap.icon_card_bag,R.mipmap.icon_card_bag);
                mCardAuditProgress.setBackgroundResource(R.mipmap.bg_card_review_progress);
                mNewCardName.setText(entity.getData().getNewBranchBankName());
                mNewCardNumber.setText(StringUtils.maskAccount(entity.getData().getNewAccountCode()));
            }else {
                mBing.setVisibility(View.VISIBLE);
                mAddCard.setVisibility(View.GONE);
            }
            // These lines run for every newFlag value, so the current card's name, masked number
            // and logo are refreshed on each successful query.
            openingCode = entity.getData().getOpeningCode();
            mCardName.setText(entity.getData().getBankName());
            bankName = entity.getData().getBankName();
            mCardNumber.setText(StringUtils.maskAccount(entity.getData().getAccountCode()));
            // accountCode keeps only the lastDigits form for the confirmation text, while the view
            // shows the maskAccount form.
            accountCode = StringUtils.lastDigits(entity.getData().getAccountCode());
            idCard = entity.getData().getIdCard();
            accountName = entity.getData().getAccountName();
            ImageLoader.loadCircleImage(activity, entity.getData().getLogo(), mCardLogo, R.mipmap.icon_card_bag,R.mipmap.icon_card_bag);
        }else if (("cardQueryFailed").equals(flag)){
            // An empty error code and codes outside the six listed toast the server message; the
            // six listed codes return silently.
            if (StringUtils.isEmpty(entity.getErrorCode())){
                showToast(entity.getMessage());
            }else if (entity.getErrorCode().equals("072") || entity.getErrorCode().equals("078") || entity.getErrorCode().equals("079") || entity.getErrorCode().equals("080") || entity.getErrorCode().equals("081") || entity.getErrorCode().equals("082")){
                return;
            }else {
                showToast(entity.getMessage());
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        initPage();
        registerRefreshReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes registerRefreshReceiver, so the receiver stops getting broadcasts once the screen
        // is destroyed.
        unregisterReceiver(receiver);
    }
}
