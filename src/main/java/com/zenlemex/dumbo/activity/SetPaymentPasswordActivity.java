/*
 * Shows a masked, separated entry field for a new payment password with the keyboard raised. Once
 * the text reaches six characters, it hides the keyboard and starts ConfirmPaymentPasswordActivity
 * with the text in the "password" extra. A receiver for the "action.refresh" broadcast empties the
 * field; it is registered in onCreate and unregistered in onDestroy. The back button calls
 * AppManager's finishLastActivity.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.widget.SeparatedEditText;

public class SetPaymentPasswordActivity extends LifecycleBaseActivity {


    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;

    @OnClick({R.id.toolbar_left})
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
               AppManager.getInstance().finishLastActivity();
                break;
        }
    }
    @BindView(R.id.ed_setpay_underline)
    SeparatedEditText mEditText;



    Activity activity;




    @Override
    public Presenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_payment_password);
        // initView has to follow setContentView, because ButterKnife.bind looks up the bound views
        // in that layout.
        initView();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.refresh");
        // The receiver is registered after initView, so mEditText is already bound before any
        // broadcast can clear it.
        registerReceiver(refreshReceiver, filter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }


    /**
     * This stays false, so initView calls setPassword(true) and the characters are masked.
     */
    boolean passwordVisible;

    public void initView(){
        // The activity is kept in a field so the anonymous TextWatcher can pass it as the launch
        // context.
        activity =this;
        ButterKnife.bind(this);
        mToolbarBack.setVisibility(View.VISIBLE);
        AppUtils.showSoftKeyboardDelayed(mEditText);
        mEditText.setPassword(!passwordVisible);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole text is checked after each edit. Five characters do nothing; typing
                // the sixth starts the confirm screen with all six characters.
                if(mEditText.getText().toString().length()>=6){
                    AppUtils.hideSoftKeyboard(mEditText);
                    IntentUtils.startActivityWithExtra(activity, ConfirmPaymentPasswordActivity.class,"password",mEditText.getText().toString());
                }
            }
        });
    }
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.refresh")) {
                 // Clearing the text also reaches afterTextChanged, but a length of 0 is below
                 // six, so no screen is started.
                 mEditText.setText("");

            }
        }
    };
}
