/*
 * Writes to the Android log, under the fixed tag dumbo or under a tag the caller supplies. Many of
 * the names map to the same level.
 */
package com.zenlemex.dumbo.helper;

import android.util.Log;

/**
 * 日志工具，android.util.Log 的简单封装；不带 tag 的方法使用默认 tag。
 */
public class LogUtils {

    private static final String TAG = "dumbo";

    /**
     * d, debug, logDebug, print and printDetail all log at debug level.
     */
    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    public static void print(String msg) {
        Log.d(TAG, msg);
    }

    public static void printDetail(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * info, log, printSummary and printWithTag log at info level, and warn is the only
     * warning-level method.
     */
    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void printSummary(String msg) {
        Log.i(TAG, msg);
    }

    public static void printWithTag(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * e, error, logError and printError all log at error level under the default tag.
     */
    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    public static void printError(String msg) {
        Log.e(TAG, msg);
    }
}
