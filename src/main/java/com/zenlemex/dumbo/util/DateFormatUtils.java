/*
 * Stateless date-string helpers built on SimpleDateFormat, each creating its own formatter per
 * call, which converts between yyyy-MM-dd or yyyy-MM-dd HH:mm:ss text and millisecond or second
 * timestamps.
 */
package com.zenlemex.dumbo.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils {

    public static String normalizeDate(String dateString) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Parsing is lenient, so an out-of-range day rolls into the next month, and text after the
        // date is ignored. Formatting again zero-pads single-digit months and days.
        Date date = sdf.parse(dateString);
        String normalizedDateString = sdf.format(date);
        return normalizedDateString;
    }

    public static String formatCurrentDate(String formatString) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        String date = sdf.format(new java.util.Date());
        return date;
    }

    public static String formatDate(long time, String format) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String dateTime = sdf.format(date);
        return dateTime;
    }

    public static String formatMillisString(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Non-numeric text makes the Long constructor throw NumberFormatException. The value is
        // read as milliseconds.
        Long t = new Long(time);
        String dateTime = sdf.format(new Date(t));
        return dateTime;
    }

    public static String formatSecondsString(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long t = new Long(time);
        // The value is read as seconds and scaled by 1000.
        String dateTime = sdf.format(new Date(t * 1000));
        return dateTime;
    }

    public static String formatMillisStringChecked(String time) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long t = new Long(time);
        String dateTime = sdf.format(new Date(t));
        return dateTime;
    }

    public long nowMillis() {
        return System.currentTimeMillis();
    }
}
