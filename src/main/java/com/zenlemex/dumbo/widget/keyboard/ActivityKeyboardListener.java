/*
 * Routes key presses from the page's own MyKeyBoardView into one EditText instead of the system
 * input method. attach must run before any key event. It stores the field, finds the keyboard
 * under R.id.keyboard_view, registers this object as its listener and keeps the system keyboard
 * hidden. The three callbacks then edit that field or hide the keyboard.
 */
package com.zenlemex.dumbo.widget.keyboard;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.zenlemex.dumbo.R;

/**
 * 把页面上的数字键盘（R.id.keyboard_view）的按键写进输入框，代替系统输入法。
 */
public class ActivityKeyboardListener implements MyKeyBoardView.OnKeyPressListener {

    private final Activity activity;
    private MyKeyBoardView keyboardView;
    private EditText editText;

    public ActivityKeyboardListener(Activity activity) {
        this.activity = activity;
    }

    void attach(EditText editText) {
        this.editText = editText;
        // The cast requires the view with that id to be a MyKeyBoardView; any other view type
        // throws ClassCastException.
        keyboardView = (MyKeyBoardView) activity.findViewById(R.id.keyboard_view);
        keyboardView.setOnKeyPressListener(this);
        keyboardView.setVisibility(View.VISIBLE);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        editText.setShowSoftInputOnFocus(false);
        editText.requestFocus();
        // Tapping the field brings the keyboard back after it was hidden.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onInsert(String digit) {
        MyKeyBoardView.insert(editText, digit);
    }

    @Override
    public void onDelete() {
        MyKeyBoardView.delete(editText);
    }

    @Override
    public void onHide() {
        keyboardView.setVisibility(View.GONE);
    }
}
