/*
 * Lets the user change a nickname. The text from the clearable input is sent through
 * NicknamePresenterImpl, and the result comes back in showNicknameUpdate. On storeSuccess the
 * trimmed text is saved to the sp_file preferences, a refreshPersonAction broadcast is sent and
 * the screen closes. Failures show the server message except for a fixed set of error codes.
 * Leaving by the toolbar button or the back key also sends refreshPersonAction before AppManager
 * closes the screen.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.config.BroadcastActions;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.CommonalityEntity;
import com.zenlemex.dumbo.presenter2.NicknameContract;
import com.zenlemex.dumbo.presenter2.NicknamePresenterImpl;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.util.StringUtils;
import com.zenlemex.dumbo.view.MClearEditText;

import java.util.HashMap;

public class ModifyNicknameActivity extends LifecycleBaseActivity<NicknameContract.NicknamePresenter> implements NicknameContract.NicknameView {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.et_nickname)
    MClearEditText mEtNickName;
    @BindView(R.id.li_nickname)
    LinearLayout mLiNickName;
    /**
     * Set in bindViews and used in initViews to read string resources.
     */
    Activity activity;


    private void bindViews() {
        activity = this;
        ButterKnife.bind(ModifyNicknameActivity.this);
    }

    private void initViews() {
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(activity.getResources().getString(R.string.change_merchant_nickname));
    }

    @OnClick({R.id.toolbar_left, R.id.btn_changenickname_next})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.btn_changenickname_next:

                // Blank or whitespace-only input is rejected with a toast and nothing is sent.
                if (mEtNickName.getText().toString().trim().equals("")) {
                    showToast(getString(R.string.please_plchange_merchant_nickname));
                } else {
                    // Role comes from the default preferences. "5" sends "1" as the second
                    // argument; anything else, including a missing role read as "", sends "0".
                    if (SpUtils.getDefault().get("role", "").equals("5")) {
                        // The request map is copied into a new HashMap before it goes to the
                        // presenter along with the string "nickname".
                        presenter.fetch(new HashMap<>(ApiRequests.updateNickname(mEtNickName.getText().toString().trim(), "1")), "nickname");
                    } else {
                        presenter.fetch(new HashMap<>(ApiRequests.updateNickname(mEtNickName.getText().toString().trim(), "0")), "nickname");
                    }
                }
                break;
            // Going back without saving still broadcasts refreshPersonAction before closing.
            case R.id.toolbar_left:
                Intent intent = new Intent();
                intent.setAction(BroadcastActions.refreshPersonAction);
                sendBroadcast(intent);
                AppManager.getInstance().finishLastActivity();
                break;
        }
    }

    @Override
    public void showNicknameUpdate(CommonalityEntity commonalityEntity, String stage) {
        if ("storeSuccess".equals(stage)) {
            // The stored nickname is read from the input again at response time. It goes to the
            // sp_file instance, not the default instance that holds role.
            SpUtils.getInstance("sp_file").put("nickName", mEtNickName.getText().toString().trim());
            showToast(commonalityEntity.getMessage());

            Intent intent = new Intent();
            intent.setAction(BroadcastActions.refreshPersonAction);
            sendBroadcast(intent);

            AppManager.getInstance().finishLastActivity();
        } else if ("storeFailed".equals(stage)) {
            // Without an error code, the server message is always shown.
            if (StringUtils.isEmpty(commonalityEntity.getErrorCode())) {
                showToast(commonalityEntity.getMessage());
            } else {
                String errorCode = commonalityEntity.getErrorCode();
                // The toast is suppressed for codes 072 and 078 to 082. Any other code shows the
                // message; for example, "073" is shown.
                if (!(errorCode.equals("072") || errorCode.equals("078") || errorCode.equals("079")
                        || errorCode.equals("080") || errorCode.equals("081") || errorCode.equals("082"))) {
                    showToast(commonalityEntity.getMessage());
                }
            }
        } else if ("Exception".equals(stage)) {
            showToast(getString(R.string.elephant_exception));
        }
    }

    @Override
    public void showError(Throwable error) {
        // Errors are only logged, prefixed with the error_log string; nothing is shown to the
        // user.
        LogUtils.log(getString(R.string.error_log) + error.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nickname);
        // Layout, then binding, then initViews, which needs activity from bindViews.
        bindViews();
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event acts (repeat count 0), so holding the key does not broadcast
        // again. The event still goes on to super.onKeyDown.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Intent intent = new Intent();
            intent.setAction(BroadcastActions.refreshPersonAction);
            sendBroadcast(intent);
            AppManager.getInstance().finishLastActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public NicknameContract.NicknamePresenter createPresenter() {
        // This activity is passed as both constructor arguments.
        return new NicknamePresenterImpl(ModifyNicknameActivity.this, this);
    }
}
