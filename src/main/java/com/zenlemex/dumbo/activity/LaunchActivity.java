/*
 * Routes app start-up by the first_open flag in the welcome-page preferences. Once the flag is
 * false, the login screen opens directly. Otherwise a non-cancelable consent dialog must be
 * answered first. Agreeing opens the welcome guide and declining only closes this screen; in both
 * cases this activity finishes, so back does not return to it.
 */
package com.zenlemex.dumbo.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.util.PreferenceUtil;
import com.zenlemex.dumbo.view.language.LanguageManager;
import com.zenlemex.dumbo.widget.AlertDialogBuilder;

/**
 * 启动页：首次打开先同意服务协议和隐私政策，再进引导页；以后直接进登录页（已登录时登录页自动登录）。
 */
public class LaunchActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped here, before onCreate, because resources are resolved from
        // it.
        super.attachBaseContext(LanguageManager.getInstance().wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WelcomeGuideActivity sets first_open to false once the guide has been shown.
        if (!getSharedPreferences(PreferenceUtil.WELCOME_PAGE_FILE, MODE_PRIVATE).getBoolean("first_open", true)) {
            IntentUtils.startActivity(this, LoginActivity.class);
            finish();
            // The return keeps the dialog from being built for a screen that is already finishing.
            return;
        }
        // setCancelable(false) leaves the two buttons as the only way to close the dialog.
        AlertDialogBuilder dialog = new AlertDialogBuilder(this).create()
                .setTitle("温馨提示")
                .setPrivacyMessage("privacy")
                .setCancelable(false)
                .setNegativeButton("不同意", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setPositiveButton("同意", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtils.startActivity(LaunchActivity.this, WelcomeGuideActivity.class);
                        finish();
                    }
                });
        dialog.show();
    }
}
