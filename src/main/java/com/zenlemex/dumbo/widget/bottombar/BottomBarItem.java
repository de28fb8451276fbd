/*
 * A vertical, centered LinearLayout that creates an icon view and a label view in code and fills
 * them from four standard android attributes on its XML tag. Text size falls back to 12sp when
 * unset, and the text color is applied only when one is given.
 */
package com.zenlemex.dumbo.widget.bottombar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部栏的一项：图标在上、文字在下。布局里用 android:src（图标，可用按 state_selected 区分的 selector）、
 * android:text、android:textColor（可用 selector）、android:textSize 配置；选中状态由 BottomBarLayout 设置。
 */
public class BottomBarItem extends LinearLayout {

    /**
     * 须按属性 id 升序排列
     */
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.src, android.R.attr.text};

    private final ImageView imageView;
    private final TextView textView;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
        // Index 0 is textSize. The fallback is 12sp in pixels, e.g. 36px at a scaled density of 3,
        // and the size is set in px so it is not scaled twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimensionPixelSize(0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())));
        ColorStateList textColor = array.getColorStateList(1);
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        // getDrawable and getText return null when the attribute is absent, leaving the icon or
        // the label empty.
        imageView.setImageDrawable(array.getDrawable(2));
        textView.setText(array.getText(3));
        // The TypedArray must be recycled after its last read and must not be used afterwards.
        array.recycle();
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getImageView() {
        return imageView;
    }
}
