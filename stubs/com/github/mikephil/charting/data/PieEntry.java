package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's PieEntry: one slice, with its label and the object the code
 * attaches to it.
 */
public class PieEntry extends Entry {

    private final Object data;
    private String label;

    public PieEntry(float value, Object data) {
        super(value);
        this.data = data;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void n(String label) {
        setLabel(label);
    }

    public Object getData() {
        return data;
    }

    public Object a() {
        return getData();
    }
}
