package com.umeng.socialize.utils;

/**
 * Stand-in for Umeng's context utility (obfuscated name b_2): the app's package name, read from
 * the running application.
 */
public class b_2 {

    /** 应用包名 */
    public static String d() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return ((android.content.Context) app).getPackageName();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
