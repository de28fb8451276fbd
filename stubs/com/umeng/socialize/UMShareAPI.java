/*
 * Unlike Umeng, which opens the chosen platform's own app, every share goes through the system
 * chooser; the platform is only handed back to the listener.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.c.d_2;

/**
 * Stand-in for Umeng share's UMShareAPI: starts a share sheet for a result and, when the activity
 * forwards that result, tells the share's listener (OK = shared, otherwise cancelled).
 */
public class UMShareAPI {
    private static final int REQUEST_SHARE = 0x5348;
    private static final UMShareAPI instance = new UMShareAPI();
    private d_2 platform;
    private UMShareListener listener;

    public static UMShareAPI get(Context context) {
        return instance;
    }

    void start(Activity activity, Intent chooser, d_2 platform, UMShareListener listener) {
        this.platform = platform;
        this.listener = listener;
        listener.onStart(platform);
        try {
            activity.startActivityForResult(chooser, REQUEST_SHARE);
        } catch (ActivityNotFoundException ex) {
            this.listener = null;
            listener.onError(platform, ex);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE || listener == null) {
            return;
        }
        UMShareListener finished = listener;
        listener = null;
        if (resultCode == Activity.RESULT_OK) {
            finished.onResult(platform);
        } else {
            finished.onCancel(platform);
        }
    }
}
