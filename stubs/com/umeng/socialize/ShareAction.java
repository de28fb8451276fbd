package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.c.d_2;
import com.umeng.socialize.media.k;

/**
 * Stand-in for Umeng share's ShareAction: hands the link (or text) to the system share sheet
 * (ACTION_SEND); UMShareAPI reports how it ended to the listener.
 */
public class ShareAction {
    private final Activity activity;
    private d_2 platform;
    private String text;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(d_2 platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(k web) {
        this.text = web.toString();
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        UMShareAPI.get(activity).start(activity, Intent.createChooser(send, null), platform, listener);
    }
}
