/*
 * Adds no behaviour to NumberPicker. It provides the two constructors so the picker can be created
 * in code or inflated from layout XML.
 */
package com.zenlemex.dumbo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * PickTimeView 使用的年、月、日滚轮
 */
public class MyNumberPicker extends NumberPicker {

    public MyNumberPicker(Context context) {
        super(context);
    }

    public MyNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
