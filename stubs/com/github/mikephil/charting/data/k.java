package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's ChartData (obfuscated name k): holds the data set a chart shows.
 * Its setters only style value texts, which the stand-in chart doesn't draw.
 */
public class k<T> {

    private final T dataSet;

    public k(T dataSet) {
        this.dataSet = dataSet;
    }

    public T getDataSet() {
        return dataSet;
    }

    public void J(boolean enabled) {
    }

    public void L(e.b.a.a.f.j formatter) {
    }

    public void O(float size) {
    }

    public void M(int color) {
    }
}
