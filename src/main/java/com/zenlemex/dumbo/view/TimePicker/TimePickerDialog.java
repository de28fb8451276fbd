/*
 * Opens the platform DatePickerDialog at the initial date and, when the user confirms, passes the
 * chosen day to the listener as midnight in the default time zone.
 */
package com.zenlemex.dumbo.view.TimePicker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择框：以 initial 为初始日期，确定后把选中的日期（当天 0 点）回调给 listener
 */
public class TimePickerDialog {

    public static void show(Activity activity, Date initial, TimePickerBuilder builder, final OnTimeSelectListener listener) {
        Calendar calendar = Calendar.getInstance();
        // The initial date only sets the year, month and day the dialog opens on. Its time of day
        // is ignored.
        calendar.setTime(initial);
        new DatePickerDialog(builder.activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // clear() resets every field, including hour, minute, second and millisecond, so
                // after set the result is exactly 00:00:00.000 on the picked day.
                picked.clear();
                // The month arrives 0-based, which is the same convention Calendar.set uses, so it
                // is passed through unchanged.
                picked.set(year, month, dayOfMonth);
                listener.onTimeSelect(new PickedTime(picked.getTimeInMillis()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
