/*
 * Stores boolean flags in the private welcome_page preferences file, which is separate from
 * SpUtils' sp_file, so clearing that file leaves these flags in place.
 */
package com.zenlemex.dumbo.util;

import android.content.Context;

/**
 * 引导页的偏好设置（是否首次打开等），存在单独的文件里，退出登录清空 SpUtils 时不受影响。
 */
public class PreferenceUtil {

    /**
     * 引导页设置的文件名
     */
    public static final String WELCOME_PAGE_FILE = "welcome_page";

    public static void putWelcomePageBoolean(Context context, String key, Boolean value) {
        // apply() saves the flag asynchronously.
        context.getSharedPreferences(WELCOME_PAGE_FILE, Context.MODE_PRIVATE).edit()
                .putBoolean(key, value).apply();
    }
}
