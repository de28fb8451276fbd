/*
 * Turns a Date into a short relative label made of a count plus a localized unit string, picking
 * the largest unit the elapsed time exceeds.
 */
package com.zenlemex.dumbo.util;

import android.text.format.DateUtils;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.BaseApplication;

import java.util.Date;

public class RelativeTime {
    private static final long MINUTE_IN_MILLIS = DateUtils.MINUTE_IN_MILLIS;//60 * SECOND
    private static final long HOUR_IN_MILLIS = DateUtils.HOUR_IN_MILLIS;//60 * MINUTE
    private static final long DAY_IN_MILLIS = DateUtils.DAY_IN_MILLIS;//24 * HOUR
    /**
     * A month is fixed at 31 days, so a year here is 372 days.
     */
    private static final long MONTH_IN_MILLIS = 31 * DAY_IN_MILLIS;
    private static final long YEAR_IN_MILLIS = MONTH_IN_MILLIS * 12;

    public static String getTimeAgo(Date date) {
        if (date == null) {
            return null;
        }
        long time = date.getTime();
        Date curDate = new Date();
        long now = curDate.getTime();
        // Comparisons are strict and use integer division. Exactly 60000 ms gives just_now, and 90
        // minutes gives 1 followed by the hours_ago text. A date in the future has a negative diff
        // and also gives just_now.
        long diff = now - time;
        if (diff > YEAR_IN_MILLIS) {
            return (diff / YEAR_IN_MILLIS) + BaseApplication.getAppContext().getResources().getString(R.string.years_ago);

        } else if (diff > MONTH_IN_MILLIS) {
            return (diff / MONTH_IN_MILLIS) + BaseApplication.getAppContext().getResources().getString(R.string.month_ago);

        } else if (diff > DAY_IN_MILLIS) {
            return (diff / DAY_IN_MILLIS) + BaseApplication.getAppContext().getResources().getString(R.string.day_ago);

        } else if (diff > HOUR_IN_MILLIS) {
            return (diff / HOUR_IN_MILLIS) + BaseApplication.getAppContext().getResources().getString(R.string.hours_ago);

        } else if (diff > MINUTE_IN_MILLIS) {
            return (diff / MINUTE_IN_MILLIS) + BaseApplication.getAppContext().getResources().getString(R.string.minutes_ago);

        }
        return BaseApplication.getAppContext().getResources().getString(R.string.just_now);

    }
}
