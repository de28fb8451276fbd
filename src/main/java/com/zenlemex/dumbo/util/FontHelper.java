/*
 * Loads one font from the assets folder on first use, caches it in a shared static field, and
 * applies it to text views. Both getters fill and return that same field, so the regular and bold
 * variants give the same typeface. The apply methods take their context from the first view passed
 * in.
 */
package com.zenlemex.dumbo.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontHelper {
    /**
     * Public and mutable, so assigning it from outside replaces the cached font for every later
     * call.
     */
    public static Typeface typeface;

    public static Typeface getTypeface(Context context) {
        if (typeface == null) {
            // 注意路径是相对assets目录
            typeface = loadTypeface(context, "fonts/DIN_Alternate_Bold.ttf");
        }
        return typeface;
    }
    public static Typeface getBoldTypeface(Context context) {
        if (typeface == null) {
            // 注意路径是相对assets目录
            typeface = loadTypeface(context, "fonts/DIN_Alternate_Bold.ttf");
        }
        return typeface;
    }

    /**
     * 从 assets 加载字体
     * @param context 上下文
     * @param fontPath 字体路径（如"fonts/Roboto-Bold.ttf"）
     * @return 字体实例
     */
    public static Typeface loadTypeface(Context context, String fontPath) {
        return Typeface.createFromAsset(context.getAssets(), fontPath);
    }

    /**
     * 应用字体到TextView
     */
    public static void applyTypeface(TextView... textViews) {
        // With no views there is no context to load the font from, so the call does nothing.
        if (textViews == null || textViews.length == 0) return;

        // 使用缓存的单例字体（无需重复加载）
        Typeface tf = getTypeface(textViews[0].getContext());
        for (TextView tv : textViews) {
            tv.setTypeface(tf);
        }
    }

    public static void applyBoldTypeface(TextView... numberTvs) {
        if (numberTvs == null || numberTvs.length == 0) return;
        Typeface tf = getBoldTypeface(numberTvs[0].getContext());
        for (TextView tv : numberTvs) {
            tv.setTypeface(tf);
        }
    }
}
