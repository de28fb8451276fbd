package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieDataSet (obfuscated name s): the slices and their colours.
 * Its other setters only style value lines and texts, which the stand-in chart doesn't draw.
 */
public class s implements e.b.a.a.h.b.i_2 {

    /** 数值显示的位置 */
    public enum a_2 {
        OUTSIDE_SLICE
    }

    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>();

    public s(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    @Override
    public List<PieEntry> getEntries() {
        return entries;
    }

    @Override
    public int getColor(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    /** 设置各扇区颜色 */
    public void u1(ArrayList<Integer> colors) {
        this.colors = colors;
    }

    public void P1(float percent) {
    }

    public void N1(int color) {
    }

    public void T1(a_2 position) {
    }

    public void M1(float space) {
    }

    public void b(boolean enabled) {
    }
}
