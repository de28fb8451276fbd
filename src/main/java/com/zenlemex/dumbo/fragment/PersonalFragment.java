/*
 * Shows the signed-in user's profile screen. initViews reads stored values from SpUtils to fill
 * the account header and to choose which menu rows are visible by role. It then asks the
 * ChapterPresenter for the first page of chapter data and registers a receiver that reloads the
 * nickname and avatar. The presenter answers through showChapter or showChapterError, and
 * showChapter fills the chapter number and picture only for the "chapterSuccess" tag. Every menu
 * row reaches Click, which ignores fast repeat taps and then opens the matching screen or the call
 * dialog. mContext is set only in initViews, so the receiver, Click, showChapter and
 * showCallDialog all rely on initViews having run first.
 */
package com.zenlemex.dumbo.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.activity.AboutActivity;
import com.zenlemex.dumbo.activity.AccountSecurityActivity;
import com.zenlemex.dumbo.activity.AuthenticationCenterActivity;
import com.zenlemex.dumbo.activity.BusinessAccountingActivity;
import com.zenlemex.dumbo.activity.CardActivity;
import com.zenlemex.dumbo.activity.CardDataQueryActivity;
import com.zenlemex.dumbo.activity.FeedbackActivity;
import com.zenlemex.dumbo.activity.HelpenterActivity;
import com.zenlemex.dumbo.activity.IncomingPartsActivity;
import com.zenlemex.dumbo.activity.MyChapterActivity;
import com.zenlemex.dumbo.activity.PersonalCenterActivity;
import com.zenlemex.dumbo.activity.PrePaidCardAuditRejectActivity;
import com.zenlemex.dumbo.activity.PrepaidCardActivity;
import com.zenlemex.dumbo.activity.PrepaidCardUnderReviewActivity;
import com.zenlemex.dumbo.activity.ShareActivity;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.LifecycleBaseFragment;
import com.zenlemex.dumbo.config.BroadcastActions;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.ChapterEntity;
import com.zenlemex.dumbo.presenter2.ChapterContract;
import com.zenlemex.dumbo.presenter2.ChapterPresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.ImageLoader;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;
import com.zenlemex.dumbo.widget.FastClickUtil;

import java.util.HashMap;

/**
 * Acts as the view side of ChapterContract: the presenter built in createPresenter calls back into
 * showChapter and showChapterError.
 */
public class PersonalFragment extends LifecycleBaseFragment<ChapterContract.ChapterContractPresenter> implements ChapterContract.ChapterContractView {

    @BindView(R.id.img_person_chapter)
    ImageView mImgChapter;
    @BindView(R.id.tv_person_chapter_number)
    TextView mTvChapterNumber;
    @BindView(R.id.rl_person_chapter)
    RelativeLayout mRlChapter;
    @BindView(R.id.iv_account_icon)
    ImageView mAccountHead;
    @BindView(R.id.tv_account_name_text)
    TextView mNickName;
    @BindView(R.id.tv_account_authority)
    TextView mLoginName;
    @BindView(R.id.tv_phone)
    TextView phone;
    @BindView(R.id.tv_personal_version_name)
    TextView mVersionName;
    @BindView(R.id.rl_mine_share)
    RelativeLayout mShare;
    @BindView(R.id.rl_mine_bu)
    RelativeLayout mBu;
    @BindView(R.id.rl_mine_card)
    RelativeLayout mCard;
    @BindView(R.id.rl_mine_basic)
    RelativeLayout mBasic;
    @BindView(R.id.rl_mine_separate)
    RelativeLayout mSeparate;

    /**
     * Created once in initViews and reset before each use in showCallDialog, so one builder serves
     * every tap on the call-support row.
     */
    private AlertDialogBuilder mDialogBuilder;
    /**
     * Holds the host activity and stays null until initViews runs.
     */
    public Context mContext;
    /**
     * Read from SpUtils in initViews; for role "1", the value "0" is what lets the split-settings
     * row be decided.
     */
    String mStatus;
    String mOsType;

    /**
     * Reloads the nickname and avatar from SpUtils each time refreshPersonAction arrives, so edits
     * made elsewhere show up without rebuilding the fragment. It is registered in initViews and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver mProfileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BroadcastActions.refreshPersonAction)) {
                // An empty stored nickname shows the unset-nickname string instead of leaving the
                // label blank.
                if (String.valueOf(SpUtils.getInstance().get("nickName", "")).equals("")) {
                    mNickName.setText(getString(R.string.unset_nickname));
                } else {
                    mNickName.setText(String.valueOf(SpUtils.getInstance().get("nickName", "")));
                }
                if (String.valueOf(SpUtils.getInstance().get("headImgUrl", "")).equals("")) {
                    ImageLoader.loadCircleImage(mContext, String.valueOf(SpUtils.getInstance().get("headImgUrl", "")), mAccountHead, R.mipmap.img_my_heard, R.mipmap.img_my_heard);
                } else {
                    ImageLoader.loadCircleImage(mContext, String.valueOf(SpUtils.getInstance().get("headImgUrl", "")), mAccountHead, R.mipmap.img_my_heard, R.mipmap.img_my_heard);
                }
            }
        }
    };

    /**
     * Fills the header in one pass from stored values: phone, avatar, nickname, formatted
     * loginName, app version and the share row. It runs once from initViews, so later nickname and
     * avatar edits reach the screen only through mProfileReceiver.
     */
    private void updateUserInfo() {
        phone.setText(SpUtils.getInstance().get("customer_telephone", ""));
        ImageLoader.loadCircleImage(mContext, String.valueOf(SpUtils.getInstance().get("headImgUrl", "")), mAccountHead, R.mipmap.img_my_heard, R.mipmap.img_my_heard);
        mNickName.setText(String.valueOf(SpUtils.getInstance().get("nickName", "")));
        // mLoginName shows loginName passed through formatPhone. The
        // stored customer phone goes to the phone field instead.
        mLoginName.setText(String.valueOf(StringUtils.formatPhone(String.valueOf(SpUtils.getInstance().get("loginName", "")))));

        // A failure to read the version name is printed and ignored, so the version label keeps
        // its layout text and the rest of the header still fills.
        try {
            mVersionName.setText(AppUtils.getAppVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only role "5" shows the share row; any other role, including the empty default, hides
        // it.
        if (SpUtils.getInstance().get("role", "").equals("5")) {
            mShare.setVisibility(View.VISIBLE);
        } else {
            mShare.setVisibility(View.GONE);
        }
    }


    @Override
    public ChapterContract.ChapterContractPresenter createPresenter() {
        // mContext is not set yet here, so the host activity is taken directly.
        return new ChapterPresenter(this, getActivity());
    }

    /**
     * One handler serves all thirteen rows named in the annotation. Each case first asks
     * FastClickUtil about its own view id, so a quick second tap on the same row opens nothing,
     * and a tap on an id outside these cases falls through the switch with no effect.
     */
    @OnClick({R.id.rl_person_chapter, R.id.rl_mine_bu, R.id.rl_mine_basic, R.id.rl_mine_separate, R.id.rl_account_info, R.id.rl_mine_card,
            R.id.rl_mine_open_prepaid_card, R.id.rl_mine_about, R.id.rl_mine_phone, R.id.rl_mine_setting, R.id.rl_mine_help, R.id.rl_mine_chapter, R.id.rl_mine_share})
    public void Click(View v) {
        switch (v.getId()) {
            //我的印章
            case R.id.rl_person_chapter:
                if (!FastClickUtil.isFastDoubleClick(R.id.rl_person_chapter)) {
                    IntentUtils.startActivity(mContext, MyChapterActivity.class);
                }
                break;
            case R.id.rl_mine_bu:
                if (!FastClickUtil.isFastDoubleClick(R.id.rl_mine_bu)) {
                    IntentUtils.startActivity(mContext, IncomingPartsActivity.class);
                }
                break;
            case R.id.rl_mine_card:
                if (!FastClickUtil.isFastDoubleClick(R.id.rl_mine_card)) {
                    IntentUtils.startActivity(mContext, CardActivity.class);
                }
                break;
            //基础认证
            case R.id.rl_mine_basic:
                if (!FastClickUtil.isFastDoubleClick(R.id.rl_mine_basic)) {
                    IntentUtils.startActivity(mContext, AuthenticationCenterActivity.class);
                }
                break;
            //分账设置
            case R.id.rl_mine_separate:
                if (!FastClickUtil.isFastDoubleClick(R.id.rl_mine_separate)) {
                    IntentUtils.startActivity(mContext, BusinessAccountingActivity.class);
                }
                break;
            //个人资料
            case R.id.rl_account_info:
                if (!FastClickUtil.isFastDoubleClick(R.id.rl_account_info)) {
                    IntentUtils.startActivity(mContext, PersonalCenterActivity.class);
                }
                break;

            //预付卡开通
            case R.id.rl_mine_open_prepaid_card:
                if (!FastClickUtil.isFastDoubleClick(R.id.rl_mine_open_prepaid_card)) {
                    // States "0" to "3" each open a different screen. Any other value, including
                    // the empty default, leaves the tap with no effect.
                    String state = SpUtils.getInstance().get("yfkState", "");
                    if (state.equals("0")) {
                        IntentUtils.startActivity(mContext, PrepaidCardUnderReviewActivity.class);
                    } else if ("1".equals(state)) {
                        IntentUtils.startActivity(mContext, CardDataQueryActivity.class);
                    } else if ("2".equals(state)) {
                        IntentUtils.startActivity(mContext, PrePaidCardAuditRejectActivity.class);
                    } else if ("3".equals(state)) {
                        IntentUtils.startActivity(mContext, PrepaidCardActivity.class);
                    }
                }
                break;
            //关于我们
            case R.id.rl_mine_about:
                if (!FastClickUtil.isFastDoubleClick(R.id.rl_mine_about)) {
                    IntentUtils.startActivity(mContext, AboutActivity.class);
                }
                break;

            //意见反馈
            case R.id.rl_mine_chapter:
                if (!FastClickUtil.isFastDoubleClick(R.id.rl_mine_chapter)) {
                    IntentUtils.startActivity(mContext, FeedbackActivity.class);
                }
                break;
            case R.id.rl_mine_share:
                if (!FastClickUtil.isFastDoubleClick(R.id.rl_mine_share)) {
                    IntentUtils.startActivity(mContext, ShareActivity.class);
                }
                break;

            //账户与安全
            case R.id.rl_mine_setting:
                if (!FastClickUtil.isFastDoubleClick(R.id.rl_mine_setting)) {
                    IntentUtils.startActivity(mContext, AccountSecurityActivity.class);
                }
                break;
            //客服电话
            case R.id.rl_mine_phone:
                // Calling goes through a confirmation dialog that shows the number before the
                // dialer is opened.
                if (!FastClickUtil.isFastDoubleClick(R.id.rl_mine_phone)) {
                    showCallDialog();
                }
                break;
            //帮助中心
            case R.id.rl_mine_help:
                if (!FastClickUtil.isFastDoubleClick(R.id.rl_mine_help)) {
                    IntentUtils.startActivity(mContext, HelpenterActivity.class);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }


    @Override
    protected void initViews() {
        setLightStatusBar(false);
        // mContext is first set here. The receiver registration and showCallDialog both
        // depend on it.
        mContext = getActivity();
        mDialogBuilder = new AlertDialogBuilder(mContext).create();
        updateUserInfo();

        // Both values are read once here, so a later change in SpUtils does not alter row
        // visibility until the fragment is built again.
        mStatus = String.valueOf(SpUtils.getInstance().get("status", ""));
        mOsType = String.valueOf(SpUtils.getInstance().get("ostype", ""));
        /***
         *  获取用户印章信息
         * */
        presenter.requestChapter(new HashMap<>(ApiRequests.queryChapterPage(1)), "chapter");

        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.refreshPersonAction);
        // The receiver is registered on mContext. It must be unregistered when the fragment is
        // torn down, as onDestroy does, or it keeps updating views that are gone.
        mContext.registerReceiver(mProfileReceiver, filter);

        // Role "1" shows the rl_mine_bu and rl_mine_basic rows, every other role hides them, and
        // the card row is hidden in both branches. The split-settings row has no else branch: with
        // status "0" and aptitude "2" it is hidden; with status "0", aptitude "1" and channelMode
        // "1" it is shown; with status "0", aptitude "1" and channelMode "0", or with any other
        // status, it keeps the visibility the layout gives it.
        if (SpUtils.getInstance().get("role", "").equals("1")) {
            mBu.setVisibility(View.VISIBLE);
            mCard.setVisibility(View.GONE);
            mBasic.setVisibility(View.VISIBLE);

            if (mStatus.equals("0")) {
                if (SpUtils.getInstance().get("aptitude", "").equals("2")) {
                    mSeparate.setVisibility(View.GONE);
                } else if (SpUtils.getInstance().get("channelMode", "").equals("1")) {
                    mSeparate.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mBu.setVisibility(View.GONE);
            mCard.setVisibility(View.GONE);
            mBasic.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing is deferred here; all loading happens in initViews.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void showChapterError(Throwable throwable) {
        // Only logs the message, so the chapter views keep their layout content after a failed
        // request.
        LogUtils.log(getString(R.string.error_log) + throwable.getMessage());
    }

    @Override
    public void showChapter(ChapterEntity entity, String tag) {
        // Any tag other than "chapterSuccess" is ignored. String.valueOf turns a null picture into
        // the text "null" rather than passing null to ImageLoader.
        if ("chapterSuccess".equals(tag)) {
            mTvChapterNumber.setText(entity.getXzNumber());
            ImageLoader.loadCircleImage(mContext, String.valueOf(entity.getXiangZhengPicture()), mImgChapter, R.mipmap.icon_mine_chapter, R.mipmap.icon_mine_chapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters on the same object that was registered, since mContext was set from
        // getActivity in initViews.
        getActivity().unregisterReceiver(mProfileReceiver);
    }

    /**
     * 联系客服
     */
    public void showCallDialog() {
        mDialogBuilder.reset().setMessage(SpUtils.getInstance().get("customer_telephone", ""))
                .setCancelable(false)
                .setNegativeButton(mContext.getResources().getString(R.string.cancel), R.color.black, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton(mContext.getResources().getString(R.string.call_out), R.color.orange, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and
                // leaves placing the call to the user.
                Uri uri = Uri.parse("tel:" + SpUtils.getInstance().get("customer_telephone", ""));
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }).show();
    }
}
