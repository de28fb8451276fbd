/*
 * A broadcast receiver whose only effect on any intent is to print a fixed log line through
 * LogUtils.
 */
package com.zenlemex.dumbo.widget.JPush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenlemex.dumbo.helper.LogUtils;

public class BoardcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.print("++++++++++++推送监听");
    }

}
