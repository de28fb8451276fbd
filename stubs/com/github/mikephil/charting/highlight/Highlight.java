package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's Highlight: handed to the selection listener with the tapped entry;
 * the code reads nothing from it.
 */
public class Highlight extends e.b.a.a.g.d_2 {
}
