/*
 * Adds a staff member to a store: the user picks shop owner or clerk, enters a name and phone, and
 * submits through the presenter. The store code and clerk type come from the launching intent;
 * together with the role saved in SpUtils, they decide whether the shop owner option is shown. The
 * radio group listener turns the checked button into the role code sent with the request. A
 * successful result shows a dialog whose confirm button sends a refresh broadcast and closes the
 * screen.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.config.BroadcastActions;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.presenter2.AddPersonContract;
import com.zenlemex.dumbo.presenter2.AddPersonPresenter;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;
import com.zenlemex.dumbo.widget.FastClickUtil;
import com.zenlemex.dumbo.model.CommonalityEntity;

import java.util.HashMap;

public class AddShopAssistantsActivity extends LifecycleBaseActivity<AddPersonContract.Presenter> implements AddPersonContract.View2 {

    @BindView(R.id.toolbar_title) TextView mToolbarTitle;
    @BindView(R.id.toolbar_left) ImageView mToolbarBack;
    @BindView(R.id.rg_add_shop_role) RadioGroup mRadioGroupRole;
    @BindView(R.id.rb_add_shop_shopowner) RadioButton mShopowner;
    @BindView(R.id.rb_add_shop_clerk) RadioButton mClerk;
    @BindView(R.id.et_add_shop_nickname) EditText mEtNickName;
    @BindView(R.id.et_add_shop_phone) EditText mEtPhone;

    Activity activity;
    /**
     * Empty until a radio button is checked; "1" is shop owner and "2" is clerk, and submit
     * refuses an empty role.
     */
    String role = "";
    String storeCode;
    /**
     * Read from the "clerkType" extra. initData calls equals on it, so the intent must carry this
     * extra or initData throws a NullPointerException.
     */
    String clerkType;

    private AlertDialogBuilder dialog;

    private void initViews() {
        activity = this;
        ButterKnife.bind(this);
        // One dialog is created here and reset before each use in showAddPersonResult.
        dialog = new AlertDialogBuilder(activity).create();
        mRadioGroupRole.setOnCheckedChangeListener(new CheckedChangeListener());
    }

    private void initData() {
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(getResources().getString(R.string.add_shop_assistants));

        storeCode = getIntent().getStringExtra("storeCode");
        clerkType = getIntent().getStringExtra("clerkType");

        // A stored role of "3" or "4" hides the shop owner button; INVISIBLE keeps its space in
        // the layout.
        if(SpUtils.getInstance().getString("role","").equals("3")||String.valueOf(SpUtils.getInstance().getString("role","")).equals("4")){
            mShopowner.setVisibility(View.INVISIBLE);
        }else {
            mShopowner.setVisibility(View.VISIBLE);
        }

        //clerkType为1时隐藏店长选项
        if(clerkType.equals("1") || mShopowner.getVisibility() == View.INVISIBLE){
            mShopowner.setVisibility(View.INVISIBLE);
        }else {
            mShopowner.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_add_shop, R.id.toolbar_left})
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.btn_add_shop:
                // Returns early when FastClickUtil reports a repeat tap on this id, on top of
                // ButterKnife's debouncing.
                if(FastClickUtil.isFastDoubleClick(R.id.btn_add_shop)){
                   return;
                }
                // Checks role, then name, then phone, and shows a long toast for the first one
                // missing; name and phone are trimmed first.
                if (role.equals("")) {
                    showLongToast(getResources().getString(R.string.select_a_role));
                } else if (mEtNickName.getText().toString().trim().equals("")) {
                    showLongToast(getResources().getString(R.string.enter_person_name));
                } else if (mEtPhone.getText().toString().trim().equals("")) {
                    showLongToast(getResources().getString(R.string.enter_phone));
                }else {
                    // Sends a copy of the map from ApiRequests.updateStoreStaff with the tag
                    // "addPerson"; the store code is passed as read from the intent.
                    presenter.load(new HashMap<>(ApiRequests.updateStoreStaff(
                            storeCode,
                            role,
                            mEtNickName.getText().toString().trim(),
                            mEtPhone.getText().toString().trim())), "addPerson");
                }

                break;
            case R.id.toolbar_left:
                if(FastClickUtil.isFastDoubleClick(R.id.toolbar_left)){
                    return;
                }
                AppManager.getInstance().finishLastActivity();
                break;
        }
    }

    @Override
    public AddPersonContract.Presenter createPresenter() {
        return new AddPersonPresenter(this, this);
    }

    //为RadioGroup注册状态改变监听器
    class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener{
        @Override
        public void onCheckedChanged(RadioGroup group, int checkId) {
            if(checkId == mShopowner.getId()){
                role = "1";
            }
            if(checkId == mClerk.getId()){
                role = "2";
            }
        }
    }

    @Override
    public void showAddPersonResult(CommonalityEntity commonalityEntity, String status) {
        if ("addPersonSuccess".equals(status)) {
            dialog.reset()
                    .setMessage(commonalityEntity.getMessage())
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.confirm), R.color.orange, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setAction(BroadcastActions.refreshAddPersonAction);
                            sendBroadcast(intent);
                            AppManager.getInstance().finishLastActivity();
                        }
                    })
                    .show();
        } else if ("addPersonFailed".equals(status)) {
            if (StringUtils.isEmpty(commonalityEntity.getErrorCode())) {
                showToast(commonalityEntity.getMessage());
            } else if (commonalityEntity.getErrorCode().equals("072") ||
                    commonalityEntity.getErrorCode().equals("078") ||
                    commonalityEntity.getErrorCode().equals("079") ||
                    commonalityEntity.getErrorCode().equals("080") ||
                    commonalityEntity.getErrorCode().equals("081") ||
                    commonalityEntity.getErrorCode().equals("082")) {
            } else {
                showToast(commonalityEntity.getMessage());
            }
        } else if ("Exception".equals(status)) {
            showToast(commonalityEntity.getMessage());
        }
    }

    @Override
    public void showError(Throwable error) {
        LogUtils.logError(getString(R.string.error_log) + error.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shop_assistants);
        initViews();
        initData();
    }

}
