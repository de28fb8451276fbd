/*
 * Immutable holder for one picked moment, stored as epoch milliseconds.
 */
package com.zenlemex.dumbo.view.TimePicker;

/**
 * 选中的时间（毫秒）
 */
public class PickedTime {

    private final long time;

    public PickedTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
