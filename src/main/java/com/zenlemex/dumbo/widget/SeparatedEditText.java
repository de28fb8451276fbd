/*
 * An EditText for up to six numeric digits that draws its own row of six rounded boxes. The
 * constructor sets the length filter, numeric password input and hidden cursor; onSelectionChanged
 * keeps the caret at the end; onDraw sizes the boxes from the view and shows each entered digit as
 * a dot or a glyph.
 */
package com.zenlemex.dumbo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 支付密码输入框：6 个分隔的方框，每格一位数字，密码模式下显示圆点。文字变化照常通过 TextWatcher 通知。
 */
public class SeparatedEditText extends EditText {

    private static final int MAX_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    /**
     * Starts true, so digits show as dots until setPassword(false) is called.
     */
    private boolean password = true;

    public SeparatedEditText(Context context) {
        this(context, null);
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SeparatedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Replaces any filters set in XML with the single six-character limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        // The dot and digit color is read once here, so a later setTextColor does not change what
        // the boxes draw.
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * true 时每位显示为圆点，false 时显示数字
     */
    public void setPassword(boolean password) {
        this.password = password;
        invalidate();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Digits are only added or removed at the end.
        if (selStart != length() || selEnd != length()) {
            setSelection(length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The boxes replace the normal text drawing.
        float spacing = getWidth() / 30f;
        // For a 620 by 120 view, spacing is 620/30 ≈ 20.67 and the width allows (620 - 5*20.67)/6
        // ≈ 86.1 while the height allows 118, so each box is a square about 86.1 wide.
        float size = Math.min((getWidth() - spacing * (MAX_LENGTH - 1)) / MAX_LENGTH, getHeight() - 2);
        float top = (getHeight() - size) / 2;
        String text = getText().toString();
        textPaint.setTextSize(size / 2);
        for (int i = 0; i < MAX_LENGTH; i++) {
            float left = i * (size + spacing);
            // Inset by 1 on each side so the outer half of the 2px stroke stays within the
            // size-wide cell.
            box.set(left + 1, top + 1, left + size - 1, top + size - 1);
            // The box that takes the next digit is drawn darker.
            borderPaint.setColor(i == text.length() ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawRoundRect(box, 6, 6, borderPaint);
            if (i < text.length()) {
                if (password) {
                    canvas.drawCircle(box.centerX(), box.centerY(), size / 8, textPaint);
                } else {
                    // Shifts the baseline by half of ascent plus descent so the glyph is centered
                    // on the box's vertical middle.
                    float baseline = box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
                    canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, textPaint);
                }
            }
        }
    }
}
