package com.zenlemex.dumbo.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.helper.ToastUtils;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.view.language.LanguageManager;
import com.zenlemex.dumbo.widget.LoadingDialog;

/**
 * Activity 基类：创建 Presenter，登记到 AppManager 的 Activity 栈，提供加载框和 Toast。
 * 子类自己 setContentView 并绑定控件。
 */
public abstract class LifecycleBaseActivity<P extends Presenter> extends AppCompatActivity implements MvpView {
    protected P presenter;
    /**
     * The same object as presenter, for the subclasses that use this name.
     */
    protected P mPresenter;
    LoadingDialog loadingDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Each screen shows the language chosen in SetLanguageActivity.
        super.attachBaseContext(LanguageManager.getInstance().wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing else fills AppManager's stack, so each screen joins it here and leaves it in
        // onDestroy.
        AppManager.getInstance().addActivity(this);
        loadingDialog = new LoadingDialog(this, R.style.LoadDialogStyle);
        // Created before the subclass's own onCreate body, which uses presenter right away.
        presenter = createPresenter();
        mPresenter = presenter;
    }

    /**
     * 创建Presenter，没有时返回 null
     */
    public abstract P createPresenter();

    @Override
    public void showMessage(String msg) {
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * 显示短时间 Toast
     */
    public void showToast(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ToastUtils.showToast(getApplicationContext(), text, Toast.LENGTH_SHORT);
    }

    public void showLongToast(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ToastUtils.showLongToast(getApplicationContext(), text, Toast.LENGTH_LONG);
    }

    public void showSuccessToast(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ToastUtils.showSuccess(getApplicationContext(), text, Toast.LENGTH_SHORT);
    }

    public void showErrorToast(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ToastUtils.showFailure(getApplicationContext(), text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示 seconds 秒的 Toast
     */
    public void showToastWithDuration(String text, int seconds) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ToastUtils.showToastWithDuration(getApplicationContext(), text, seconds);
    }

    /**
     * 设置窗口透明度，弹出框显示时变暗（如 0.5f），关闭后恢复 1f
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * 设置状态栏为深色图标（dark 为 true）或浅色图标
     */
    public void setLightStatusBar(boolean dark) {
        // The light-status-bar flag exists only from API 23; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int vis = decorView.getSystemUiVisibility();
            if (dark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
        // Drops the view and disposes the presenter's requests, so no answer reaches a dead
        // screen.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
