/*
 * Builds a four-by-three numeric keypad in code and reports taps through OnKeyPressListener: digit
 * keys as inserts, the bottom-left key as hide and the bottom-right key as delete. The static
 * insert and delete helpers apply those events to an EditText's selection, and both listeners
 * shown here call them. A tap inserts whatever label the key shows at that moment, so
 * setRandomOrder can relabel the digit keys freely.
 */
package com.zenlemex.dumbo.widget.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 数字键盘：1-9、完成、0、删除四行三列。按键通过 OnKeyPressListener 通知。
 */
public class MyKeyBoardView extends LinearLayout {

    public interface OnKeyPressListener {
        void onInsert(String digit);

        void onDelete();

        void onHide();
    }

    /**
     * Filled in build order with the ten one-character keys, 1 to 9 then 0, which is also the
     * order setRandomOrder assigns labels in.
     */
    private final List<TextView> digitKeys = new ArrayList<>();
    private OnKeyPressListener onKeyPressListener;
    private boolean previewEnabled;

    public MyKeyBoardView(Context context) {
        this(context, null);
    }

    public MyKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#D2D5DB"));
        String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "完成", "0", "删除"};
        LinearLayout row = null;
        for (int i = 0; i < labels.length; i++) {
            // Every third label starts a new row: indexes 0, 3, 6 and 9 begin rows, giving four
            // rows of 52 dp.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(52)));
            }
            TextView key = new TextView(context);
            key.setText(labels[i]);
            key.setGravity(Gravity.CENTER);
            // Two-character labels get the smaller 16 sp size so they fit beside the 22 sp digits.
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, labels[i].length() == 1 ? 22 : 16);
            key.setTextColor(Color.BLACK);
            key.setBackgroundColor(Color.WHITE);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(1, 1, 1, 1);
            row.addView(key, params);
            // The build index, not the label, picks the action, so relabelled digit keys keep
            // inserting while keys 9 (done) and 11 (delete) keep hiding and deleting.
            final int index = i;
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKeyClick(index, (TextView) v);
                }
            });
            key.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The key preview: a pressed key is drawn larger until released.
                    float scale = previewEnabled && event.getAction() == MotionEvent.ACTION_DOWN ? 1.3f : 1f;
                    v.setScaleX(scale);
                    v.setScaleY(scale);
                    // Returning false leaves the touch to the click listener, so the tap still
                    // reaches onKeyClick.
                    return false;
                }
            });
            if (labels[i].length() == 1) {
                digitKeys.add(key);
            }
        }
    }

    private void onKeyClick(int index, TextView key) {
        if (onKeyPressListener == null) {
            return;
        }
        if (index == 9) {
            onKeyPressListener.onHide();
        } else if (index == 11) {
            onKeyPressListener.onDelete();
        } else {
            onKeyPressListener.onInsert(key.getText().toString());
        }
    }

    /**
     * 在输入框的光标处插入数字，替换选中的文字
     */
    public static void insert(EditText editText, String digit) {
        // With no selection, start equals end and the digit is simply inserted at the cursor; with
        // "34" selected in "12345", typing 7 gives "1275".
        editText.getText().replace(editText.getSelectionStart(), editText.getSelectionEnd(), digit);
    }

    /**
     * 删除输入框选中的文字，没有选中时删除光标前的一个字符
     */
    public static void delete(EditText editText) {
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // With "123" and the cursor after the 3, start is 3 and the range 2 to 3 is removed,
        // leaving "12"; with the cursor at position 0, nothing is deleted.
        if (start != end) {
            text.delete(start, end);
        } else if (start > 0) {
            text.delete(start - 1, start);
        }
    }

    public void setOnKeyPressListener(OnKeyPressListener listener) {
        onKeyPressListener = listener;
    }

    public void setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    /**
     * true 时数字键随机排列，false 时按 1-9、0 排列
     */
    public void setRandomOrder(boolean random) {
        // The labels are rebuilt from 1-9 and 0 on each call, so passing false restores the
        // printed order even after a shuffle.
        List<String> digits = new ArrayList<>();
        for (String digit : new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"}) {
            digits.add(digit);
        }
        if (random) {
            Collections.shuffle(digits);
        }
        // Ten labels go to ten keys; unshuffled, digitKeys index 9 (the bottom-middle key) gets 0.
        for (int i = 0; i < digitKeys.size(); i++) {
            digitKeys.get(i).setText(digits.get(i));
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
