package com.zenlemex.dumbo.base;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zenlemex.dumbo.view.language.LanguageManager;

/**
 * 应用入口：保存应用实例，初始化图片加载、推送和界面语言
 */
public class BaseApplication extends Application {

    /**
     * Assigned in onCreate, before any screen or receiver runs.
     */
    public static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // SimpleDraweeView (the home banner pages) needs Fresco initialised before it is inflated.
        Fresco.initialize(this);
        JPushInterface.init(this);
        // Applies the language chosen in SetLanguageActivity again, since a restart loses it.
        LanguageManager.getInstance().setLanguage(LanguageManager.getInstance().getLanguage());
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getApp() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}
