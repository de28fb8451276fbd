/*
 * Collects a merchant's bank account details (holder, opening bank, branch, card number, account
 * type and a photo of the card front) and submits them through the presenter. onCreate sets the
 * layout, then initData binds views and pre-fills fields from SpUtils when the stored status is
 * "2", initToolbar picks the photo prompt from the stored "aptitude", and initScreenSize records
 * the display size used to size the bank picker. Tapping the bank field dispatches "bankList",
 * whose reply reaches showBankList and opens the picker. The photo path runs from the permission
 * check through selectImage and onActivityResult to uploadBankCard, which stores the returned URL
 * in cardImageUrl. Submitting checks the fields in order and dispatches "saveBank", answered in
 * showSaveBankResult.
 */
package com.zenlemex.dumbo.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.adapter.BankListAdapter;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.helper.ToastUtils;
import com.zenlemex.dumbo.presenter2.BankContract;
import com.zenlemex.dumbo.presenter2.BankPresenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.util.ImageLoader;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.util.UploadClient;
import com.zenlemex.dumbo.model.BankListEntity;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.view.BottomPopup;
import com.zenlemex.dumbo.view.MClearEditText;
import com.zenlemex.dumbo.view.dlg.DialogHelper;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;
import com.zenlemex.dumbo.widget.PopupDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @function 银行卡信息页
 */
public class BankCardActivity extends LifecycleBaseActivity<BankContract.Presenter> implements BankContract.View2 {
    /**
     * Set to this in initData and used as the context by callbacks and helpers, so nothing that
     * reads it may run before initData.
     */
    Activity activity;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.img_del_photo_card)
    ImageView mDelPphotoCard;
    @BindView(R.id.img_bank)
    ImageView mImgBank;
    @BindView(R.id.ed_account_holder)
    MClearEditText mAccountHolder;
    @BindView(R.id.tv_deposit_bank)
    TextView mDepositBank;
    @BindView(R.id.ed_account_branch)
    MClearEditText mAccountBranch;
    @BindView(R.id.ed_bankcard)
    MClearEditText mBankCard;
    @BindView(R.id.tv_bankcard_card)
    TextView mTvBankcard;
    @BindView(R.id.img_bank_back)
    ImageView mImgBankBack;
    @BindView(R.id.tv_account)
    TextView mTvAccount;

    private AlertDialogBuilder dialog;
    /**
     * One bottom popup serves both the account-type choice and the photo-source choice; each use
     * replaces its items and its click listener before showing it.
     */
    BottomPopup selectDialog;
    private int screenWidth;
    /**
     * Filled by initScreenSize; showBankPopup makes the popup screenHeight / 1.5 tall, e.g. 1920
     * px gives 1280 px.
     */
    private int screenHeight;
    /**
     * Rebuilt on every showBankPopup call, so it always refers to the most recently opened picker.
     */
    PopupDialog bankPopup;
    ImageView backButton;
    TextView bankPopupTitle;
    RecyclerView bankListView;
    private View bankPopupView;
    /**
     * "1" is shown as the corporate account and "2" as the private account; it is sent through
     * Integer.valueOf on submit, so it must stay numeric.
     */
    String accountType = "";
    /**
     * Empty means no photo. This decides whether tapping the photo area picks a new image or
     * enlarges the current one, and it blocks submission.
     */
    String cardImageUrl = "";
    /**
     * Code of the opening bank, taken from the picker or restored from "openingCode"; it is sent
     * with the save request next to the displayed bank name.
     */
    String bankCode = "";
    /**
     * Replaced by each successful bank-list reply; the picker's item listener indexes it by
     * adapter position, so it must match the adapter's data.
     */
    List<BankListEntity.DataBean> bankList;
    BankListAdapter bankAdapter;
    /**
     * Only one gallery image can be picked, and onActivityResult uses just the first result.
     */
    private int maxSelectNum = 1;

    /**
     * Uses bound views, so it must run after initData. A stored aptitude of "2" shows the plain
     * card-front prompt; any other value asks for the legal person's card front.
     */
    private void initToolbar() {
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(getString(R.string.bank_card_information));
        if (SpUtils.getInstance().get("aptitude", "").equals("2")) {
            mTvBankcard.setText("请上传银行卡正面照片");
        } else {
            mTvBankcard.setText("请上传法人银行卡正面照片");
        }
    }

    private void initData() {
        activity = this;
        // Binding comes first because every later step writes to the bound views.
        ButterKnife.bind(this);
        selectDialog = new BottomPopup(activity);
        dialog = new AlertDialogBuilder(this).create();
        //已保存过银行卡信息时回填
        if (SpUtils.getInstance().get("status", "").equals("2")) {
            mAccountHolder.setText(String.valueOf(SpUtils.getInstance().get("accountName", "")));
            mDepositBank.setText(String.valueOf(SpUtils.getInstance().get("openingBank", "")));
            mAccountBranch.setText(String.valueOf(SpUtils.getInstance().get("branchBank", "")));
            mBankCard.setText(String.valueOf(SpUtils.getInstance().get("accountCode", "")));
            bankCode = String.valueOf(SpUtils.getInstance().get("openingCode", ""));
            cardImageUrl = String.valueOf(SpUtils.getInstance().get("bankCardZ", ""));
            // The image loads even for an empty URL, but the delete icon appears only when a URL
            // was stored.
            ImageLoader.loadImageSimple(activity, cardImageUrl, mImgBank);
            if (!cardImageUrl.equals("")) {
                mDelPphotoCard.setVisibility(View.VISIBLE);
            }

            LogUtils.debug("++++++:" + SpUtils.getInstance().get("accountType", ""));
            // Only a stored "1" restores the corporate account and shows mImgBankBack; any other
            // stored value falls back to private and hides it.
            if (SpUtils.getInstance().get("accountType", "").equals("1")) {
                accountType = "1";
                mTvAccount.setText(getString(R.string.corporate_account));
                mImgBankBack.setVisibility(View.VISIBLE);
            } else {
                accountType = "2";
                mTvAccount.setText(getString(R.string.private_accounts));
                mImgBankBack.setVisibility(View.GONE);
            }
        } else {
            // With no saved record the default is private, and mImgBankBack stays visible, unlike
            // the restored private case.
            accountType = "2";
            mTvAccount.setText(getString(R.string.private_accounts));
            mImgBankBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a loading message and uploads the file; both callbacks hide the loading first. Any
     * upload error shows the same size-limit toast whatever msg says. A JSON parse failure is only
     * printed, and cardImageUrl keeps its previous value.
     */
    private void uploadBankCard(File file) {
        showMessage("上传中");
        UploadClient.getInstance().uploadImage(file).setCallback(new UploadClient.UploadCallback() {
            @Override
            public void onError(String msg) {
                hideLoading();
                ToastUtils.show(activity, "图片大小超出上传范围", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // "data" is re-parsed from its string form, so this works whether the server
                    // sends it as a nested object or as a JSON string.
                    JSONObject dataObject = new JSONObject(String.valueOf(jsonObject.get("data")));
                    String url = String.valueOf(dataObject.get("url"));
                    String image = "" + url;
                    cardImageUrl = image;
                    ImageLoader.loadImageSimple(activity, url, mImgBank);
                    mDelPphotoCard.setVisibility(View.VISIBLE);
                    showToast("银行卡图片上传成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Needs bankList set and screen size measured. It inflates layout_merchant into a popup two
     * thirds of the screen tall, anchored at the bottom of li_layout.
     */
    private void showBankPopup() {
        bankPopupView = LayoutInflater.from(this).inflate(R.layout.layout_merchant, null);
        bankPopup = new PopupDialog.Builder(this).setView(bankPopupView).setAnimationStyle(R.style.DialogAnimation).setFocusable(true).size(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight / 1.5)).setBgDarkAlpha(0.7f).create().showAtLocation(findViewById(R.id.li_layout), Gravity.BOTTOM, 0, 0);
        // An outside-tap dismissal goes through the same bankPopup.onDismiss used by the back icon
        // and by an item pick.
        bankPopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bankPopup.onDismiss();
            }
        });
        backButton = bankPopupView.findViewById(R.id.iv_back);
        bankPopupTitle = bankPopupView.findViewById(R.id.tv_title);
        bankPopupTitle.setText(getString(R.string.deposit_bank));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bankPopup.onDismiss();
            }
        });
        bankListView = bankPopupView.findViewById(R.id.re_merchant);
        bankListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // This replaces the linear manager set just above; a one-column grid also lists the banks
        // vertically.
        bankListView.setLayoutManager(new GridLayoutManager(this, 1));

        bankAdapter = new BankListAdapter(bankList, this);
        bankAdapter.setOnItemClickListener(new BankListAdapter.BankListItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The visible name goes to mDepositBank and the code to bankCode, and both are
                // sent on submit.
                mDepositBank.setText(bankList.get(position).getCodeName());
                bankCode = bankList.get(position).getCode();
                bankPopup.onDismiss();
            }
        });
        bankListView.setAdapter(bankAdapter);
    }

    @Override
    public BankContract.Presenter createPresenter() {
        return new BankPresenter(this, this);
    }

    /**
     * Reads through activity, so it depends on initData having run; onCreate calls it last.
     */
    public void initScreenSize() {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    @OnClick({R.id.toolbar_left, R.id.btn_bank, R.id.img_del_photo_card, R.id.re_bankcard_card, R.id.tv_deposit_bank, R.id.img_bank_examples, R.id.tv_account})
    @SuppressLint("CheckResult")
    public void Click(final View view) {
        switch (view.getId()) {
            case R.id.toolbar_left: //返回键
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.re_bankcard_card:
                // With no photo, storage permission is requested first; requestEach emits one
                // result per requested permission, here one. With a photo, the tap opens
                // EnlargePicActivity with the URL under "photo".
                if (cardImageUrl.equals("")) {
                    RxPermissions rxPermissions = new RxPermissions(activity);
                    rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) {// 权限被授予
                                selectImage(view);
                            } else {// 权限被拒绝
                                showSuccessToast(getString(R.string.permission_denied));
                            }
                        }
                    });
                } else {
                    IntentUtils.startActivity(activity, EnlargePicActivity.class, "photo", cardImageUrl);
                }
                break;

            case R.id.img_del_photo_card:
                // Clearing the URL shows the bg_update_photo placeholder, makes the next tap pick
                // a new image again, and makes submission stop at the photo check.
                cardImageUrl = "";
                ImageLoader.loadImageSized(activity, cardImageUrl, mImgBank, R.mipmap.bg_update_photo, R.mipmap.bg_update_photo);
                mDelPphotoCard.setVisibility(View.GONE);
                break;
            case R.id.tv_deposit_bank:
                AppUtils.hideSoftKeyboard(view);
                // The bank list is fetched again on every tap; the picker opens only when
                // showBankList receives a success reply.
                mPresenter.dispatch(new HashMap<String, Object>(ApiRequests.queryUserBasic()), "bankList");
                break;
            case R.id.btn_bank:
                AppUtils.hideSoftKeyboard(view);
                // Checks run in order, and the first empty value shows its toast and stops the
                // submission.
                if (accountType.equals("")) {
                    showToast(getString(R.string.please_select_account_type));
                    return;
                }
                if (mAccountHolder.getText().toString().trim().equals("")) {
                    showToast(getString(R.string.please_account_holder));
                    return;
                }
                if (mDepositBank.getText().toString().trim().equals("")) {
                    showToast("请输入开户行");
                    return;
                }
                if (mAccountBranch.getText().toString().trim().equals("")) {
                    showToast(getString(R.string.please_enter_account_opening_branch));
                    return;
                }
                if (mBankCard.getText().toString().trim().equals("")) {
                    showToast(getString(R.string.please_enter_your_bank_card_number));
                    return;
                }
                if (cardImageUrl.equals("")) {
                    showToast("请上传银行卡照片");
                    return;
                }
                // Sends both the bank code and the displayed bank name; accountType is turned into
                // an int, e.g. "2" becomes 2.
                mPresenter.dispatch(new HashMap<String, Object>(ApiRequests.createBankAccount(bankCode, mDepositBank.getText().toString().trim(), mAccountBranch.getText().toString().trim(),
                        mBankCard.getText().toString().trim(), Integer.valueOf(accountType), cardImageUrl, mAccountHolder.getText().toString().trim())), "saveBank");
                break;
            case R.id.tv_account:
                // A stored aptitude of "2" locks the private account. Otherwise item 0 sets "2"
                // (private) and item 1 sets "1" (corporate); mImgBankBack visibility is not
                // changed here.
                if (SpUtils.getInstance().get("aptitude", "").equals("2")) {
                    showLongToast("默认是对私账户，不能点击");
                } else {
                    selectDialog.setItems(getString(R.string.private_accounts), getString(R.string.corporate_account));
                    selectDialog.show();
                    selectDialog.setOnItemClickListener(new BottomPopup.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (position == 0) {
                                accountType = "2";
                                selectDialog.dismiss();
                                mTvAccount.setText(getString(R.string.private_accounts));
                            } else if (position == 1) {
                                accountType = "1";
                                selectDialog.dismiss();
                                mTvAccount.setText(getString(R.string.corporate_account));
                            }
                        }
                    });
                }
                break;
            case R.id.img_bank_examples: //弹出示例图片
                DialogHelper.showSample(getSupportFragmentManager(), true, "5");
                break;
            default:
                break;
        }
    }

    /**
     * Reuses selectDialog for the photo source. Item 0 opens the camera and item 1 opens the
     * gallery; both compress the result and close the popup after starting.
     */
    public void selectImage(View view) {
        AppUtils.hideSoftKeyboard(view);
        selectDialog.setItems(getString(R.string.photograph), getString(R.string.from_phone_album));
        selectDialog.show();
        selectDialog.setOnItemClickListener(new BottomPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Both choices use request code CHOOSE_REQUEST, which onActivityResult handles.
                if (position == 0) {
                    PictureSelector.create(activity)
                            .openCamera(PictureMimeType.ofImage())
                            .compress(true)
                            .minimumCompressSize(1000)
                            .imageFormat(".JPEG")
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                    selectDialog.dismiss();
                } else if (position == 1) {
                    // The gallery runs in MULTIPLE mode but is capped at maxSelectNum, which is 1.
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(maxSelectNum)
                            .minSelectNum(1)
                            .openClickSound(true)
                            .imageSpanCount(3)
                            .isCamera(false)
                            .compress(true)
                            .minimumCompressSize(1000)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                    selectDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void showBankList(BankListEntity bankListEntity, String type) {
        if ("bankListSuccess".equals(type)) {
            this.bankList = bankListEntity.getData();
            showBankPopup();
        } else if ("bankListFailed".equals(type)) {
            if (StringUtils.isEmpty(bankListEntity.getErrorCode())) {
                showToast(bankListEntity.getMessage());
            } else {
                if (!bankListEntity.getErrorCode().equals("072") &&
                        !bankListEntity.getErrorCode().equals("078") &&
                        !bankListEntity.getErrorCode().equals("079") &&
                        !bankListEntity.getErrorCode().equals("080") &&
                        !bankListEntity.getErrorCode().equals("081") &&
                        !bankListEntity.getErrorCode().equals("082")) {
                    showToast(bankListEntity.getMessage());
                }

            }
        } else if ("Exception".equals(type)) {
            showToast(bankListEntity.getMessage());
        }
    }

    @Override
    public void showError(Throwable e) {
        LogUtils.error(getString(R.string.error_log) + e.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.get(0).getPath().equals(selectList.get(0).getCompressPath())) {
                        uploadBankCard(new File(selectList.get(0).getPath()));
                    } else {
                        uploadBankCard(new File(selectList.get(0).getCompressPath()));
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard);
        initData();
        initToolbar();
        initScreenSize();
    }

    @Override
    public void showSaveBankResult(CommonalityEntity commonalityEntity, String type) {
        if ("saveBankSuccess".equals(type)) {
            IntentUtils.startActivity(activity, AddBranchPhotoActivity.class, "flag", "1");
        } else if ("saveBankFailed".equals(type)) {
            if (StringUtils.isEmpty(commonalityEntity.getErrorCode())) {
                showToast(commonalityEntity.getMessage());
            } else {
                if (!commonalityEntity.getErrorCode().equals("072") &&
                        !commonalityEntity.getErrorCode().equals("078") &&
                        !commonalityEntity.getErrorCode().equals("079") &&
                        !commonalityEntity.getErrorCode().equals("080") &&
                        !commonalityEntity.getErrorCode().equals("081") &&
                        !commonalityEntity.getErrorCode().equals("082")) {
                    showToast(commonalityEntity.getMessage());
                }

            }
        }
    }

}
