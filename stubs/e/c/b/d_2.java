package e.c.b;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng analytics' page statistics (obfuscated name d_2): nothing is collected; the
 * page hooks are only logged.
 */
public class d_2 {
    private static final String TAG = "PageStats";

    /** 页面暂停 */
    public static void p(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    /** 页面恢复 */
    public static void t(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }
}
