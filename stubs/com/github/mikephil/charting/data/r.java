package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's PieData (obfuscated name r): the data of a pie chart.
 */
public class r extends k<e.b.a.a.h.b.i_2> {

    public r(e.b.a.a.h.b.i_2 dataSet) {
        super(dataSet);
    }
}
