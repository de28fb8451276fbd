package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's Entry: one value of a chart.
 */
public class Entry {

    private float x;
    private final float y;

    public Entry(float y) {
        this.y = y;
    }

    /** 值 */
    public float getY() {
        return y;
    }

    /** 设置 x（饼图不用它） */
    public void j(float x) {
        this.x = x;
    }
}
