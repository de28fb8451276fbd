/*
 * Builds a ProgressDialog tied to the given Activity as soon as the helper is constructed, and
 * keeps it in a private field.
 */
package com.zenlemex.dumbo.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 页面的进度对话框
 */
public class ProgressDialogHelper {

    private ProgressDialog progressDialog;

    public ProgressDialogHelper(Activity activity) {
        progressDialog = new ProgressDialog(activity);
    }
}
