/*
 * Holds only the Activity the date dialog is attached to. create and with are identical factories,
 * and build returns the same object.
 */
package com.zenlemex.dumbo.view.TimePicker;

import android.app.Activity;

/**
 * 时间选择框的配置，build() 之后交给 TimePickerDialog.show
 */
public class TimePickerBuilder {

    /**
     * Package-private so that TimePickerDialog in the same package can read it directly.
     */
    final Activity activity;

    private TimePickerBuilder(Activity activity) {
        this.activity = activity;
    }

    public static TimePickerBuilder create(Activity activity) {
        return new TimePickerBuilder(activity);
    }

    public static TimePickerBuilder with(Activity activity) {
        return new TimePickerBuilder(activity);
    }

    public TimePickerBuilder build() {
        return this;
    }
}
