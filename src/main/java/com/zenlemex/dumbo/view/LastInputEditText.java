/*
 * An EditText that always keeps the cursor after the last character. Each selection change that is
 * not a collapsed cursor at the end is moved back to the end, so a range selection or a tap in the
 * middle of the text is undone.
 */
package com.zenlemex.dumbo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 光标始终停在文字末尾的输入框
 */
public class LastInputEditText extends EditText {

    public LastInputEditText(Context context) {
        super(context);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A tap or a selection elsewhere puts the cursor back after the last character.
        if (selStart != length() || selEnd != length()) {
            // setSelection fires onSelectionChanged again, now with both ends at length(), so the
            // check fails and the call does not repeat.
            setSelection(length());
        }
    }
}
