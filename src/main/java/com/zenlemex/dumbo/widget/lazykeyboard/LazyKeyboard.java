/*
 * Hooks the number and phone fields under root once, at construction, by walking its view tree.
 * Focus on a hooked field makes it current and shows one shared keyboard popup, which is created
 * on first use. The popup is dismissed when the current field loses focus, the done key is tapped,
 * an outside touch lands while autoHide is set, or root leaves its window. Each opening reapplies
 * the random key order and secure mode, and each dismissal calls setSecure(false).
 */
package com.zenlemex.dumbo.widget.lazykeyboard;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zenlemex.dumbo.widget.keyboard.MyKeyBoardView;

/**
 * 给 root 里的数字输入框（inputType 为 number / phone）换上应用自己的数字键盘：输入框获得焦点时在页面底部弹出，
 * 焦点离开这些输入框或点“完成”时收起。键盘在第一次用到时才创建。
 */
public class LazyKeyboard implements MyKeyBoardView.OnKeyPressListener {

    private final LinearLayout root;
    private final KeyboardConfig config;
    private PopupWindow popupWindow;
    /**
     * The field that key presses edit; it is set on every show and left as it is on hide.
     */
    private EditText current;

    public LazyKeyboard(LinearLayout root, KeyboardConfig config) {
        this.root = root;
        this.config = config;
        // Fields added to root after this call are not hooked.
        attach(root);
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                hide();
            }
        });
    }

    private void attach(View view) {
        if (view instanceof EditText) {
            final EditText editText = (EditText) view;
            // The mask keeps only the class bits, so a decimal number field still matches
            // TYPE_CLASS_NUMBER, while a text field is skipped.
            int inputClass = editText.getInputType() & InputType.TYPE_MASK_CLASS;
            if (inputClass != InputType.TYPE_CLASS_NUMBER && inputClass != InputType.TYPE_CLASS_PHONE) {
                return;
            }
            editText.setShowSoftInputOnFocus(false);
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        show(editText);
                    } else if (current == editText) {
                        hide();
                    }
                }
            });
            // A touch (not a click listener, which the page may bind) brings back a hidden keyboard.
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The first tap is handled by the focus listener; this catches later taps on
                    // the focused field after the done key has hidden the popup. Returning false
                    // keeps normal cursor handling.
                    if (event.getAction() == MotionEvent.ACTION_UP && editText.hasFocus()) {
                        show(editText);
                    }
                    return false;
                }
            });
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attach(group.getChildAt(i));
            }
        }
    }

    private void show(EditText editText) {
        // Set even when the popup is already showing, so moving to another hooked field redirects
        // input without reopening the popup.
        current = editText;
        // Preview and autoHide are read only here, at creation; later changes to them do not reach
        // an existing popup.
        if (popupWindow == null) {
            MyKeyBoardView keyboardView = new MyKeyBoardView(root.getContext());
            keyboardView.setOnKeyPressListener(this);
            keyboardView.setPreviewEnabled(config.preview);
            popupWindow = new PopupWindow(keyboardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Not focusable, so the input field keeps the focus and the page stays usable.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(config.autoHide);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            // Clears secure mode on any dismissal, including one caused by an outside touch, not
            // only on a call to hide().
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setSecure(false);
                }
            });
        }
        // Random order and secure mode are applied only when the popup opens, so the keys are not
        // reshuffled while the user moves between fields.
        if (!popupWindow.isShowing()) {
            ((MyKeyBoardView) popupWindow.getContentView()).setRandomOrder(config.random);
            popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
            setSecure(config.secure);
        }
    }

    private void hide() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 安全模式下键盘显示期间禁止截屏和录屏
     */
    private void setSecure(boolean secure) {
        // Acts only when the config asks for secure mode and root's context is an Activity; with
        // any other context the window flags are left alone.
        if (!config.secure || !(root.getContext() instanceof Activity)) {
            return;
        }
        if (secure) {
            ((Activity) root.getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            ((Activity) root.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void onInsert(String digit) {
        MyKeyBoardView.insert(current, digit);
    }

    @Override
    public void onDelete() {
        MyKeyBoardView.delete(current);
    }

    @Override
    public void onHide() {
        hide();
    }
}
