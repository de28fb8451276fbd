/*
 * Declares the settings a view with rounded corners, borders, per-side dividers and shadow must
 * accept. No behaviour is given here, only method signatures and side constants. Colours are
 * packed ARGB ints per @ColorInt, and divider alpha is limited to 0–255 by @IntRange.
 */
package com.zenlemex.dumbo.widget;

import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface RadiusViewDelegate {
    int SIDE_NONE = 0;
    int SIDE_LEFT = 1;
    int SIDE_TOP = 2;
    int SIDE_RIGHT = 3;
    int SIDE_BOTTOM = 4;

    void setShowBorderOnlyBeforeL(boolean showBorderOnlyBeforeL);

    void setRadius(int radius);

    void setRadius(int radius, @RadiusSource int source);

    void setHideRadiusSide(@RadiusSource int side);

    int getHideRadiusSide();

    int getRadius();

    void setBorderWidth(int width);

    void setBorderColor(@ColorInt int color);

    /**
     * Each divider and border setter takes a line width, a dash length and a gap length, plus a
     * colour for that single side.
     */
    void setLeftDivider(int width, int dashWidth, int dashGap, @ColorInt int color);

    void setTopDivider(int width, int dashWidth, int dashGap, @ColorInt int color);

    void setRightDivider(int width, int dashWidth, int dashGap, @ColorInt int color);

    void setBottomDivider(int width, int dashWidth, int dashGap, @ColorInt int color);

    void setLeftDividerAlpha(@IntRange(from = 0, to = 255) int leftDividerAlpha);

    void setTopDividerAlpha(@IntRange(from = 0, to = 255) int topDividerAlpha);

    void setRightDividerAlpha(@IntRange(from = 0, to = 255) int rightDividerAlpha);

    void setBottomDividerAlpha(@IntRange(from = 0, to = 255) int bottomDividerAlpha);

    void setLeftBorder(int width, int dashWidth, int dashGap, @ColorInt int color);

    void setTopBorder(int width, int dashWidth, int dashGap, @ColorInt int color);

    void setRightBorder(int width, int dashWidth, int dashGap, @ColorInt int color);

    void setBottomBorder(int width, int dashWidth, int dashGap, @ColorInt int color);

    boolean isBorderSide(int side);

    boolean isDividerSide(int side);

    void setShadowAlpha(float shadowAlpha);

    void setShadowElevation(int shadowElevation);

    void setUseThemeGeneralShadowElevation();

    void setOutlineInset(int left, int top, int right, int bottom);

    void setOutlineExcludePadding(boolean outlineExcludePadding);

    void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha);

    void setRadiusAndShadow(int radius, @RadiusSource int hideRadiusSide, int shadowElevation, float shadowAlpha);

    /**
     * Source retention means the annotation is only a compile-time marker on int parameters and
     * does not exist at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface RadiusSource {
    }


    int getShadowElevation();
    float getShadowAlpha();
}
