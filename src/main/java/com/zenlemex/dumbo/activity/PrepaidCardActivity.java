/*
 * Screen for opening a membership card. It shows four local banner images, asks the presenter for
 * a list of platforms, lets the user pick one, and, once the agreement box is ticked, submits the
 * chosen agent's id and name. onCreate calls initViews, which binds views and creates the banner
 * list, then loadInitialData, which fills the banner and sends the list request. The presenter
 * answers through showResult with a tag that picks one of three outcomes: fill the list, move to
 * the under-review screen, or log the user out. selectedAgent is the state shared between the list
 * click handler and the submit button.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.adapter.PrepaidCardAdapter;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.config.AgreementPaths;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.PrepaidCardBeans;
import com.zenlemex.dumbo.model.PrepaidCardEntity;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.network.ServerUrls;
import com.zenlemex.dumbo.presenter2.PrepaidCardContract;
import com.zenlemex.dumbo.presenter2.PrepaidCardPresenter;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.view.decoration.SpaceItemDecoration;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PrepaidCardActivity extends LifecycleBaseActivity<PrepaidCardContract.Presenter>
        implements PrepaidCardContract.View2 {

    @BindView(R.id.banner)
    XBanner mBannerNet;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;

    @BindView(R.id.title_rv)
    RelativeLayout rvTitle;

    @BindView(R.id.prepaid_card_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.btn_yes)
    Button btnYes;

    @BindView(R.id.checkbox1)
    CheckBox mCheckbox;

    /**
     * Banner models, created in initViews and refilled by loadInitialData, so initViews must run
     * first.
     */
    private List<PrepaidCardBeans> bannerBeans;

    /**
     * Set to this in initViews. The logout branches in showResult pass it as the context, so it
     * must be assigned before any result arrives.
     */
    Activity activity;

    /**
     * Last platform tapped in the list. It stays null until a tap, and while it is null
     * onBtnYesClicked asks for a selection instead of submitting.
     */
    PrepaidCardEntity.DataBean selectedAgent;

    @Override
    public PrepaidCardContract.Presenter createPresenter() {
        return new PrepaidCardPresenter(this, this);
    }

    @Override
    public void showError(Throwable e) {
        // Failures only reach the log here; no message is shown to the user.
        LogUtils.log(getString(R.string.error_log) + e.getMessage());
    }

    @Override
    public void showResult(PrepaidCardEntity data, String tag) {
        // The tag chooses the branch, and a tag that matches none of them is ignored.
        if ("prepaidCardListSuccess".equals(tag)) {
            List<PrepaidCardEntity.DataBean> dataList = data.getData();
            // A new adapter replaces any previous one each time a list arrives.
            PrepaidCardAdapter adapter = new PrepaidCardAdapter(dataList,PrepaidCardActivity.this);
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new PrepaidCardAdapter.OnPrepaidCardClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Reads from the same dataList the adapter was built with, so position indexes
                    // the item the user saw.
                    selectedAgent = dataList.get(position);
                }
            });
        } else if ("PrepaidCardApplySuccess".equals(tag)){
            btnYes.setText("审核中");
            SpUtils.getInstance("sp_file").put("yfkState","0");
            showErrorToast(data.getMessage());
            // 跳转审核中
            IntentUtils.startActivity(PrepaidCardActivity.this, PrepaidCardUnderReviewActivity.class);
            // Closes the last activity held by AppManager once the review screen has been
            // requested.
            AppManager.getInstance().finishLastActivity();
        } else if ("prepaidCardListFailed".equals(tag) || "PrepaidCardApplyFailed".equals(tag)) {
            // A failure without an error code logs the user out: the push alias is deleted, the
            // default preferences are cleared, LoginBool is set false, the login screen is opened
            // and every tracked activity is finished.
            if (StringUtils.isEmpty(data.getErrorCode())) {
                JPushInterface.deleteAlias(activity,0);
                SpUtils.getInstance().clear();
                SharedPreferences preferences = getSharedPreferences("Login", MODE_PRIVATE);
                // commit writes synchronously, so the flag is stored before all activities are
                // finished two lines below.
                preferences.edit().putBoolean("LoginBool", false).commit();
                IntentUtils.startActivity(activity, LoginActivity.class);
                AppManager.getInstance().finishAllActivities();
            }else {
                // Codes 072, 078, 079, 080, 081 and 082 cause no action here; any other code takes
                // the same logout path as a missing code.
                if (data.getErrorCode().equals("072") || data.getErrorCode().equals("078") || data.getErrorCode().equals("079") || data.getErrorCode().equals("080") ||
                        data.getErrorCode().equals("081") || data.getErrorCode().equals("082")){

                }else {
                    JPushInterface.deleteAlias(activity,0);
                    SpUtils.getInstance().clear();
                    SharedPreferences preferences = getSharedPreferences("Login", MODE_PRIVATE);
                    preferences.edit().putBoolean("LoginBool", false).commit();
                    IntentUtils.startActivity(activity, LoginActivity.class);
                    AppManager.getInstance().finishAllActivities();
                }
            }
        } else if ("prepaidCardListException".equals(tag) || "PrepaidCardApplyException".equals(tag)) {
            // An exception on either request logs the user out whatever the response holds.
            JPushInterface.deleteAlias(activity,0);
            SpUtils.getInstance().clear();
            SharedPreferences preferences = getSharedPreferences("Login", MODE_PRIVATE);
            preferences.edit().putBoolean("LoginBool", false).commit();
            IntentUtils.startActivity(activity, LoginActivity.class);
            AppManager.getInstance().finishAllActivities();
        }
    }

    private void loadInitialData() {
        // Clearing first keeps the banner at exactly four items if this runs again.
        if (bannerBeans.size() > 0) {
            bannerBeans.clear();
        }
        //加载本地图片资源
        bannerBeans.add(new PrepaidCardBeans(R.mipmap.prepaid_card_banner1, ""));
        bannerBeans.add(new PrepaidCardBeans(R.mipmap.prepaid_card_banner2, ""));
        bannerBeans.add(new PrepaidCardBeans(R.mipmap.prepaid_card_banner3, ""));
        bannerBeans.add(new PrepaidCardBeans(R.mipmap.prepaid_card_banner4, ""));
        mBannerNet.setBannerData(bannerBeans);


        // The list request goes out after the banner is set, and its result comes back through
        // showResult.
        presenter.dispatch(new HashMap<>(ApiRequests.queryMerchantProfile()), "prepaidCardList");
    }

    public void initViews() {
        activity = this;
        // Binding must come before every view access below, because the bound fields are null
        // until then.
        ButterKnife.bind(this);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        rvTitle.setBackgroundResource(R.color.transparent);
        mToolbarTitle.setText("开通会员卡");
        if (bannerBeans == null) {
            bannerBeans = new ArrayList<>();
        }
        mBannerNet.setPageTransformer(Transformer.Default);

        mBannerNet.setAutoPlayAble(false);
        mBannerNet.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The banner hands each model over as Object; the cast holds because
                // loadInitialData sets only PrepaidCardBeans items.
                PrepaidCardBeans beans = (PrepaidCardBeans) model;
                // Glide的加载配置
                RequestOptions options
                        = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.bg_home_load_failed)
                        .error(R.mipmap.bg_home_load_failed)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // Glide loads the model's URL with a center crop and shows the load-failed image
                // both while loading and on error, with every disk cache layer enabled.
                Glide
                        .with(activity)
                        .load(beans.getUrl())
                        .apply(options)
                        .into((ImageView) view);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list leaves scroll gestures to its enclosing layout, and
        // a spacing of 10 is added between items.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(10));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid_card);
        // initViews must run before loadInitialData, since it binds the views and creates the
        // bannerBeans list that loadInitialData fills.
        initViews();
        loadInitialData();
    }

    @OnClick(R.id.toolbar_left)
    public void onToolBarBackClicked() {
        AppManager.getInstance().finishLastActivity();
    }

    @OnClick(R.id.tv_register_agreement)
    public void onTvRegisterAgreementClicked(){
        // Opens the web screen with the agreement page, built from the server base URL plus the
        // agreement path, along with a title and type "2".
        IntentUtils.startActivityWithParams(activity,
                WebActivity.class,
                "url", ServerUrls.getYmfUrl() + AgreementPaths.vipCardServicePath,
                "title", "会员卡服务协议",
                "type", "2");

    }

    @OnClick(R.id.btn_yes)
    public void onBtnYesClicked(){
        // The checks run in order: first the agreement box must be ticked, then a platform must be
        // chosen; only then are the agent's id and name sent under the prepaidCardApply tag.
        if (mCheckbox.isChecked()){
            if (selectedAgent != null){
                presenter.dispatch(new HashMap<>(ApiRequests.updateAgent(selectedAgent.getAgentId(),selectedAgent.getAgentName())),
                        "prepaidCardApply");
            }else {
                showLongToast("请选择开通会员卡平台");
            }
        }else {
            showErrorToast("请同意会员卡服务协议");
        }
    }
}
