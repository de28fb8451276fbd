/*
 * Exposes the package-private ActivityKeyboardListener.attach to callers outside this package.
 */
package com.zenlemex.dumbo.widget.keyboard;

import android.widget.EditText;

/**
 * 给输入框接上页面里的数字键盘
 */
public class KeyBoardUtil {

    public static void attach(ActivityKeyboardListener listener, EditText editText) {
        listener.attach(editText);
    }
}
