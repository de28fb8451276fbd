package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description (obfuscated name c_2): the stand-in chart draws no
 * description, so turning it off changes nothing.
 */
public class c_2 {

    /** 是否显示 */
    public void g(boolean enabled) {
    }
}
