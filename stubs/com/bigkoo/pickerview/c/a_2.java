package com.bigkoo.pickerview.c;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.e.e_2;
import com.bigkoo.pickerview.g.b_2;

/**
 * Stand-in for Android-PickerView's options picker builder (obfuscated name a_2): collects the
 * title, colours and text sizes and builds the picker dialog.
 */
public class a_2 {
    private final Context context;
    private final e_2 listener;
    private String title = "";
    private int dividerColor = Color.LTGRAY;
    private int textColorCenter = Color.BLACK;
    private int textSize = 18;
    private int titleSize = 18;

    public a_2(Context context, e_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    /** 标题 */
    public a_2 I(String title) {
        this.title = title;
        return this;
    }

    /** 分隔线颜色 */
    public a_2 n(int color) {
        dividerColor = color;
        return this;
    }

    /** 选中项文字颜色 */
    public a_2 C(int color) {
        textColorCenter = color;
        return this;
    }

    /** 条目文字大小(sp) */
    public a_2 k(int size) {
        textSize = size;
        return this;
    }

    /** 标题文字大小(sp) */
    public a_2 z(int size) {
        titleSize = size;
        return this;
    }

    public b_2 b() {
        return new b_2(context, listener, title, titleSize, textSize, textColorCenter, dividerColor);
    }
}
