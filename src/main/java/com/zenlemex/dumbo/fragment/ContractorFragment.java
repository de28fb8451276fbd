/*
 * Shows signing statistics and a chapter number with its image, and opens the merchant sign list
 * and chapter screens. initViews calls loadData, which requests the stats and chapter page 1
 * through the presenter. It then shows a password-change warning when the stored "loginTime" value
 * is "2". The presenter answers through showContractor and showChapter, which branch on tags
 * ending in Success or Failed; showContractor also handles an Exception tag. Failures show the
 * server message, except for six error codes that are silenced.
 */
package com.zenlemex.dumbo.fragment;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.activity.ForgetPasswordActivity;
import com.zenlemex.dumbo.activity.MerchantSignListActivity;
import com.zenlemex.dumbo.activity.MyChapterActivity;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.LifecycleBaseFragment;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.presenter2.ContractorChapterContract;
import com.zenlemex.dumbo.presenter2.ContractorChapterPresenter;
import com.zenlemex.dumbo.util.ImageLoader;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.model.ChapterEntity;
import com.zenlemex.dumbo.model.ContractorEntity;
import com.zenlemex.dumbo.model.InitializationEntity;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;
import com.zenlemex.dumbo.widget.FastClickUtil;

import java.util.HashMap;

public class ContractorFragment extends LifecycleBaseFragment<ContractorChapterContract.ContractorChapterRequester> implements ContractorChapterContract.ContractorChapterView {

    @BindView(R.id.tv_contractor_chapter_number)
    TextView mTvChpterNumber;
    @BindView(R.id.img_contractor_chapter)
    ImageView mImgChpter;
    @BindView(R.id.tv_contractor_signed_this_month)
    TextView mSignedMonth;
    @BindView(R.id.tv_contractor_signed_this_month_transaction)
    TextView mSignedMonthTransaction;
    @BindView(R.id.tv_contractor_signed_last_month)
    TextView mSignedLastMonth;
    @BindView(R.id.tv_contractor_signed_last_month_transaction)
    TextView mSignedLastMonthTransaction;
    @BindView(R.id.tv_contractor_signed_merchants)
    TextView mSignedMerchants;
    public Context context;
    Toolbar toolbar = null;
    /**
     * Created in loadData. When the warning is needed, initViews replaces it with a fresh one;
     * otherwise initViews dismisses the one loadData made.
     */
    private AlertDialogBuilder dialog;

    /**
     * context is set first, because the dialog, presenter and click handlers all use it. Stats and
     * chapter are requested separately, and each answer is told apart by tag.
     */
    private void loadData() {
        setLightStatusBar(false);
        context = getActivity();
        dialog = new AlertDialogBuilder(context).create();
        presenter.load(new HashMap<>(ApiRequests.querySalesmanStats()),"contractor");
        presenter.load(new HashMap<>(ApiRequests.queryChapterPage(1)),"chapter");
    }

    @Override
    public ContractorChapterContract.ContractorChapterRequester createPresenter() {
        return new ContractorChapterPresenter(this, getActivity());
    }

    @OnClick({R.id.btn_contractor_business_listings, R.id.li_chapter})
    public void Click(View view) {
        // Each case navigates only when FastClickUtil.isFastDoubleClick returns false for that
        // view's id. This check sits on top of the debouncing listener that the binding installs.
        switch (view.getId()) {
            case R.id.btn_contractor_business_listings://商户签约
                if (!FastClickUtil.isFastDoubleClick(R.id.btn_contractor_business_listings))
                    IntentUtils.startActivity(context, MerchantSignListActivity.class);
                break;
            case R.id.li_chapter://我的乡镇
                if (!FastClickUtil.isFastDoubleClick(R.id.li_chapter))
                    IntentUtils.startActivity(context, MyChapterActivity.class);
                break;
        }
    }

    @Override
    public void showContractor(ContractorEntity entity,String tag) {
        if ("contractorSuccess".equals(tag)) {
            // A success tag also needs retCode "SUCCESS" before the five counters are filled;
            // otherwise the views keep their current text.
            if (entity.getRetCode().equals("SUCCESS")) {
                mSignedMonth.setText(entity.getData().getMonthNum());
                mSignedMonthTransaction.setText(entity.getData().getMonthTradNum());
                mSignedLastMonth.setText(entity.getData().getLastmonthNum());
                mSignedLastMonthTransaction.setText(entity.getData().getLastMonthTradNum());
                mSignedMerchants.setText(entity.getData().getAllCount());
            }
        }else if ("contractorFailed".equals(tag)){
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showShortToast(entity.getMessage());
            } else {
                // These six codes are dropped silently. Any other code shows the server message,
                // and so does an empty code.
                if (entity.getErrorCode().equals("072") || entity.getErrorCode().equals("078") ||
                        entity.getErrorCode().equals("079") || entity.getErrorCode().equals("080") ||
                        entity.getErrorCode().equals("081") || entity.getErrorCode().equals("082")) {

                } else {
                    showShortToast(entity.getMessage());
                }
            }
        }else if ("contractorException".equals(tag)){
            // An exception tag shows a fixed string resource instead of anything taken from the
            // entity.
            showShortToast(getString(R.string.elephant_exception));
        }
    }

    @Override
    public void showError(Throwable e) {
        // Transport errors are only logged, with no toast and no change to the views.
        LogUtils.logError(getString(R.string.error_log)+e.getMessage());
    }

    @Override
    protected void initViews() {
        // Runs first so that context and dialog exist before the check below uses or dismisses
        // them.
        loadData();
        // A stored value of "2" shows the non-cancelable warning. Closing it writes "1" locally
        // and sends flag "1" to the server, so on the next run the condition is false.
        if (SpUtils.getInstance().getString("loginTime", "").equals("2")) {
            dialog = new AlertDialogBuilder(context).create();
            dialog.reset().setTitle("安全提示").setMessage("尊敬的用户您好，由于您长时间未登录，为了保证您的账户财产安全，建议您马上修改密码")
                    .setCancelable(false)
                    .setCancelable(false)
                    .setNegativeButton("关闭", R.color.black, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SpUtils.getInstance().putString("loginTime", "1");
                            presenter.load(new HashMap<>(ApiRequests.queryLoginFlag("1")),"loginTime");
                        }
                    }).setPositiveButton("马上修改", R.color.tab_selected_color, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The positive button only opens ForgetPasswordActivity, and loginTime stays
                    // "2".
                    IntentUtils.startActivity(context,ForgetPasswordActivity.class);
                }
            }).show();
        } else {
                dialog.dismiss();
        }
    }

    @Override
    public void showLoginTime(InitializationEntity entity,String tag) {

    }

    @Override
    public void showChapter(ChapterEntity entity, String tag) {
        // String.valueOf turns a null picture into the text "null". The same mipmap is passed for
        // both trailing image arguments.
        if ("chapterSuccess".equals(tag)){
            LogUtils.logDebug("++++++" + entity.getXzNumber());
            mTvChpterNumber.setText(entity.getXzNumber());
            ImageLoader.loadCircleImage(context, String.valueOf(entity.getXiangZhengPicture()), mImgChpter, R.mipmap.icon_mine_chapter, R.mipmap.icon_mine_chapter);
        }else if ("chapterFailed".equals(tag)){
            if (StringUtils.isEmpty(entity.getErrorCode())) {
                showShortToast(entity.getMessage());
            } else {
                if (entity.getErrorCode().equals("072") || entity.getErrorCode().equals("078") ||
                        entity.getErrorCode().equals("079") || entity.getErrorCode().equals("080") ||
                        entity.getErrorCode().equals("081") || entity.getErrorCode().equals("082")) {

                } else {
                    showShortToast(entity.getMessage());
                }
            }
        }
    }

    /**
     * All loading starts in initViews through loadData.
     */
    @Override
    protected void lazyLoad() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contractor;
    }

}
