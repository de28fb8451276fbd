/*
 * Shows a merchant's verification details. initViews binds views, styles the toolbar and asks the
 * presenter for the merchant profile. The result arrives in showByMerchantCode, which fills in the
 * legal person, ID card, validity range, merchant name, number, service and a nature label, or
 * shows a toast on failure. Request errors reach showError and show a fixed message. The version
 * and initialization callbacks of the shared view interface do nothing here.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.model.ByMerchantCodeEntity;
import com.zenlemex.dumbo.model.InitializationEntity;
import com.zenlemex.dumbo.model.VersionEntity;
import com.zenlemex.dumbo.presenter2.InitializationContract;
import com.zenlemex.dumbo.presenter2.InitializationPresenterImpl;
import com.zenlemex.dumbo.util.StringUtils;

import java.util.HashMap;

public class AuthenticationCenterActivity extends LifecycleBaseActivity<InitializationContract.InitializationPresenter> implements InitializationContract.InitializationView {
    @BindView(R.id.tv_auth_center_merchant_name)
    TextView mMerchantName;
    @BindView(R.id.tv_auth_center_merchant_number)
    TextView mMerchantNumber;
    @BindView(R.id.tv_auth_center_nature)
    TextView mNature;
    @BindView(R.id.tv_auth_center_code)
    TextView mMerchantCode;
    @BindView(R.id.tv_auth_center_name)
    TextView mName;
    @BindView(R.id.tv_auth_center_number)
    TextView mNumber;
    @BindView(R.id.tv_auth_center_term)
    TextView mTerm;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.view)
    View view;
    Activity activity;

    @OnClick({
            R.id.toolbar_left
    })
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
        }
    }


    @Override
    public void showByMerchantCode(ByMerchantCodeEntity byMerchantCodeEntity, String message) {
        // Every field below is read from getData(), so a success result must carry data.
        if ("merchantCodeSuccess".equals(message)) {
            mName.setText(byMerchantCodeEntity.getData().getLegalPerson());
            mNumber.setText(byMerchantCodeEntity.getData().getIdCard());
            // The term joins the start and end values with a separator; for example, start A and
            // end B display as A 至 B.
            mTerm.setText(byMerchantCodeEntity.getData().getIdCardValidStart() + " 至 " + byMerchantCodeEntity.getData().getIdCardValidEnd());
            mMerchantName.setText(byMerchantCodeEntity.getData().getMerchantName());
            mMerchantNumber.setText(byMerchantCodeEntity.getData().getMerchantCode());
            mMerchantCode.setText(byMerchantCodeEntity.getData().getService());
            // Types 0, 1 and 2 map to the enterprise, individual and natural-person labels. Any
            // other value leaves the previous text in place.
            if (byMerchantCodeEntity.getData().getType().equals("0"))
                mNature.setText("企业");
            else if (byMerchantCodeEntity.getData().getType().equals("1"))
                mNature.setText("个体");
            else if (byMerchantCodeEntity.getData().getType().equals("2"))
                mNature.setText("自然人");
        } else if ("merchantCodeFailed".equals(message)) {
            // With no error code, the message is toasted. The six listed codes show nothing, and
            // any other code toasts the message.
            if (StringUtils.isEmpty(byMerchantCodeEntity.getErrorCode())) {
                showToast(byMerchantCodeEntity.getMessage());
            } else if (byMerchantCodeEntity.getErrorCode().equals("072")
                    || byMerchantCodeEntity.getErrorCode().equals("078")
                    || byMerchantCodeEntity.getErrorCode().equals("079")
                    || byMerchantCodeEntity.getErrorCode().equals("080")
                    || byMerchantCodeEntity.getErrorCode().equals("081")
                    || byMerchantCodeEntity.getErrorCode().equals("082")) {
            } else {
                showToast(byMerchantCodeEntity.getMessage());
            }
        }
    }

    @Override
    public void showVersion(VersionEntity versionEntity, String message) {

    }

    @Override
    public void showInitialization(InitializationEntity initializationEntity, String message) {

    }

    @Override
    public void showError(Throwable e) {
        // Any thrown error shows the same string resource and does not retry.
        showToast(getString(R.string.elephant_exception));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_center);
        initViews();
    }

    private void initViews() {
        activity = this;
        ButterKnife.bind(this);
        view.setBackgroundResource(R.color.transparent);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("认证中心");
        // Sent only after binding so that the callback can write to the bound fields. This runs
        // once per onCreate.
        presenter.requestInitialization(new HashMap(ApiRequests.queryMerchantProfile()), "byMerchant");
    }

    @Override
    public InitializationContract.InitializationPresenter createPresenter() {
        // This activity serves as both arguments of the presenter, and results return through the
        // InitializationView callbacks above.
        return new InitializationPresenterImpl(this, this);
    }
}
