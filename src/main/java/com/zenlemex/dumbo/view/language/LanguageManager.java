/*
 * Stores the chosen app language as an int code in a private preferences file and maps it to a
 * Locale. setLanguage saves the code and pushes the locale into the application's resources and
 * the JVM default at once, while wrap builds a Context with the stored locale for each Activity as
 * it attaches.
 */
package com.zenlemex.dumbo.view.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.zenlemex.dumbo.base.BaseApplication;

import java.util.Locale;

/**
 * 应用语言：0 跟随系统，1 英文，2 简体中文，3 繁体中文。选择存在 SharedPreferences 里，并应用到应用的 Configuration。
 */
public class LanguageManager {

    private static final String PREFS_NAME = "language";
    private static final String KEY_LANGUAGE = "language";

    private static LanguageManager instance;

    private LanguageManager() {
    }

    public static LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    public int getLanguage() {
        // Returns 0, following the system, when nothing has been saved yet.
        return prefs().getInt(KEY_LANGUAGE, 0);
    }

    public void setLanguage(int language) {
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new value, so a wrap call right after sees it.
        prefs().edit().putInt(KEY_LANGUAGE, language).apply();
        Resources resources = BaseApplication.getInstance().getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = toLocale(language);
        configuration.setLocale(locale);
        Locale.setDefault(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * 界面的 Context 换成所选语言，供 Activity 的 attachBaseContext 使用（重启后也生效）
     */
    public Context wrap(Context base) {
        // Copies the configuration so that the base context's own configuration is left unchanged.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(toLocale(getLanguage()));
        return base.createConfigurationContext(configuration);
    }

    private Locale toLocale(int language) {
        switch (language) {
            case 1:
                return Locale.ENGLISH;
            case 2:
                return Locale.SIMPLIFIED_CHINESE;
            case 3:
                return Locale.TRADITIONAL_CHINESE;
            // Any code outside 1 to 3, such as 0 or 7, ends up here.
            default:
                // 跟随系统
                return Resources.getSystem().getConfiguration().locale;
        }
    }

    private SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
