package com.cretin.www.cretinautoupdatelibrary.utils;

import android.content.Context;
import android.content.Intent;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;

/**
 * Stand-in for the cretin auto-update library's AppUpdateUtils (obfuscated name a_2): offers the
 * update described by a DownloadInfo in a dialog (UpdateDialogActivity), which downloads it and
 * tells the listener.
 */
public class a_2 {
    private static final a_2 instance = new a_2();
    DownloadInfo info;
    com.cretin.www.cretinautoupdatelibrary.b.a_2 listener;

    public static a_2 C() {
        return instance;
    }

    /** 设置下载监听(用于接下来的更新) */
    public a_2 i(com.cretin.www.cretinautoupdatelibrary.b.a_2 listener) {
        this.listener = listener;
        return this;
    }

    /** 弹出更新对话框 */
    public void o(DownloadInfo info) {
        this.info = info;
        Context app;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        app.startActivity(new Intent(app, UpdateDialogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
