/*
 * Base fragment that inflates and ButterKnife-binds a layout chosen by the subclass, creates the
 * subclass's presenter and calls lazyLoad once the view exists and the fragment is visible. It
 * serves as its own LifecycleOwner through lifecycleRegistry, implements the MvpView dialog calls
 * with a LoadingDialog and requests portrait orientation on resume. Call order matters. onCreate
 * builds the app context and the dialog that the toast and dialog methods use. onCreateView sets
 * the layout inflater and root view that inflateContent and findView read, and onDestroyView
 * clears them.
 */
package com.zenlemex.dumbo.base;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.network2.MerchantRepository;
import com.zenlemex.dumbo.presenter.MvpView;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.helper.ToastUtils;
import com.zenlemex.dumbo.widget.LoadingDialog;

import java.lang.reflect.Field;

/**
 * Fragment 基类
 */

public abstract class LifecycleBaseFragment<P extends Presenter> extends Fragment implements LifecycleOwner, MvpView {
    public boolean userVisible = false;
    public boolean viewCreated = false;
    /**
     * lazyLoaded is set before lazyLoad runs and is never reset here, so lazyLoad runs at most
     * once per fragment instance, even when the view is recreated.
     */
    public boolean lazyLoaded = false;
    private String tag;
    protected LayoutInflater layoutInflater;
    private Activity activity;
    private Context appContext;
    LoadingDialog loadingDialog;
    private TextView titleView;
    private View placeholderView;
    private View rootView;
    private ViewGroup container;
    protected P presenter;
    public MerchantRepository session;
    public LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public LifecycleBaseFragment() {
    }

    public LifecycleBaseFragment(String tag) {
        this.tag = tag;
    }

    /**
     * 每次嘗試更新。
     */
    private void tryLazyLoad() {
        // Trace: if setUserVisibleHint(true) comes first, only userVisible is set; when
        // onCreateView later sets viewCreated, this check passes and lazyLoad runs. In the reverse
        // order, the hint call triggers it instead.
        if (viewCreated && !lazyLoaded && userVisible) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    /**
     * 视图已创建且对用户可见时调用，只调用一次
     */
    protected abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutInflater = inflater;
        this.container = container;
        // The inflated view is kept and reused. A later onCreateView inflates and binds with
        // ButterKnife again only after onDestroyView has cleared rootView.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
        }
        // session and presenter are replaced with new objects on every onCreateView call,
        // including when the old rootView is reused.
        if (session == null) {
            session = new MerchantRepository();
        } else {
            session = new MerchantRepository();
        }
        presenter = createPresenter();
        // viewCreated is set before tryLazyLoad, and lazyLoad runs before initViews, so lazyLoad
        // cannot depend on anything initViews sets up.
        viewCreated = true;
        tryLazyLoad();
        initViews();
        return rootView;
    }

    /**
     * 初始化布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    protected void onInitData(Bundle rootView) {
    }

    /**
     * 创建Presenter
     */
    public abstract P createPresenter();

    @Override
    public Context getContext() {
        // Returns the host activity while one is attached, and otherwise the application object
        // from BaseApplication.getApp(). The activity field is overwritten on each call.
        activity = getActivity();
        if (activity != null) {
            return activity;
        }
        return BaseApplication.getApp();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is dereferenced directly, so this requires the fragment to be attached to
        // a host activity.
        appContext = getActivity().getApplicationContext();
        // showMessage and hideLoading use this dialog, so they throw a NullPointerException if
        // called before onCreate has run.
        loadingDialog = new LoadingDialog(getActivity(), R.style.LoadDialogStyle);
        setLightStatusBar(true);
    }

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
     * 显示短时间土土
     */
    public void showShortToast(String text) {
        // Null or empty text shows no toast.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ToastUtils.showShortToast(appContext, text, Toast.LENGTH_SHORT);
    }

    public void showLongToast(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ToastUtils.showLongToast(appContext, text, Toast.LENGTH_SHORT);
    }

    public void showShortToastFromApp(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Uses the application context captured in onCreate, so it must not be called before
        // onCreate.
        ToastUtils.showShortAppToast(getAppContext(), text, Toast.LENGTH_SHORT);
    }

    public void showLongToastFromApp(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ToastUtils.showLongAppToast(getAppContext(), text, Toast.LENGTH_SHORT);
    }

    public Context getAppContext() {
        return appContext;
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * 设置状态栏为深色图标（dark 为 true）或浅色图标
     */
    public void setLightStatusBar(boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23; on older devices this method
        // changes nothing. Setting the flag requests dark status-bar icons, and clearing it
        // restores light ones; onCreate passes true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getActivity().getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (dark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    public void inflateContent(int children) {
        // Needs layoutInflater, which holds a value only between onCreateView and onDestroyView.
        // The new view replaces rootView without ButterKnife binding, and findView then searches
        // the new view.
        ViewGroup contentFrame = (ViewGroup) layoutInflater.inflate(children, container, false);
        setRootView(contentFrame);
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public View findView(int id) {
        if (rootView != null) {
            return rootView.findViewById(id);
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView makes the next onCreateView inflate and bind a fresh layout.
        rootView = null;
        container = null;
        layoutInflater = null;
    }

    @Override
    public void onDetach() {
        Log.d("TAG", "onDetach() : ");
        super.onDetach();
        try {
            // Clears Fragment's child FragmentManager field by reflection after super.onDetach().
            Field t = Fragment.class.getDeclaredField("mChildFragmentManager");
            t.setAccessible(true);
            t.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        e.c.b.d_2.p(getActivity());
    }

    @Override
    public void onResume() {
        // Portrait is requested before super.onResume(), and only when a different orientation is
        // currently requested.
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
        e.c.b.d_2.t(getActivity());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Together with the onCreateView call, this makes lazyLoad wait until the view exists and
        // the fragment is visible, whichever comes last.
        tryLazyLoad();
    }
}
