package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend: the stand-in chart draws no legend, so turning it off
 * changes nothing.
 */
public class Legend {

    /** 是否显示 */
    public void g(boolean enabled) {
    }
}
