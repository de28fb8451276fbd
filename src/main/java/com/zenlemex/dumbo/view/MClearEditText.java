/*
 * An EditText that shows a clear icon in the right compound-drawable slot only while the field is
 * editable, focused and not empty. Focus and text changes both call updateClearIcon, which adds or
 * removes the icon. A touch-up on the icon empties the text and then notifies the optional
 * listener.
 */
package com.zenlemex.dumbo.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除图标的输入框：有焦点且有文字时在右侧显示清除图标，点击清空文字。
 * 布局里给了 drawableRight 就用它作图标，否则用系统的删除图标。
 */
public class MClearEditText extends EditText {

    /**
     * 点击清除图标后回调（文字已清空）
     */
    public interface OnClearClickListener {
        /**
         * Called after setText("") has already emptied the field.
         */
        void onClick();
    }

    private Drawable clearDrawable;
    /**
     * Affects only the clear icon. When false, the icon is never shown, so a tap cannot clear the
     * text.
     */
    private boolean editable = true;
    private OnClearClickListener onClearClickListener;

    public MClearEditText(Context context) {
        this(context, null);
    }

    public MClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of getCompoundDrawables is the right drawable, so a drawableRight set in XML
        // becomes the icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_delete);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set once here
        // from the intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Sets the starting state. A new field has no focus, so the icon starts hidden.
        updateClearIcon();
    }

    public void setOnClearClickListener(OnClearClickListener listener) {
        onClearClickListener = listener;
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and changes only the right slot.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    /**
     * false 时清除图标不再出现，文字不能被清空
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        // Refreshes at once, so turning editing off hides a visible icon.
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Called from TextView's constructor through onTextChanged before the icon is loaded.
        if (clearDrawable == null) {
            return;
        }
        // All three conditions must hold. Losing focus, emptying the text or disabling editing
        // each hides the icon.
        setClearIconVisible(editable && hasFocus() && length() > 0);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right slot holds the same drawable object only while the icon is visible. A hidden
        // icon therefore cannot be tapped.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearDrawable) {
            // The touch counts when it lands on the icon, between the right padding and the icon's
            // left edge.
            int right = getWidth() - getPaddingRight();
            if (event.getX() <= right && event.getX() >= right - clearDrawable.getBounds().width()) {
                // Emptying the text fires onTextChanged, which hides the icon again.
                setText("");
                if (onClearClickListener != null) {
                    onClearClickListener.onClick();
                }
                // Returning true consumes the event, so the base EditText does not also handle
                // this touch-up.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
