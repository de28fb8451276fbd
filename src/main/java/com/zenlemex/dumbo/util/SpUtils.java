/*
 * Reads and writes strings in one private SharedPreferences file of the application. Each
 * getInstance or getDefault call returns a new wrapper over the named file. The no-argument
 * getInstance() and getDefault() both open sp_file, so wrappers for the same name see the same
 * data. get and getString read, put and putString write, and clear empties the whole file.
 */
package com.zenlemex.dumbo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlemex.dumbo.base.BaseApplication;

/**
 * SharedPreferences 存取工具。默认文件与各处显式传入的 "sp_file" 是同一个文件，
 * 登录信息（userId、token、merchantCode…）都存在这里。
 */
public class SpUtils {

    /**
     * 默认文件名
     */
    public static final String FILE_NAME = "sp_file";

    private final SharedPreferences sp;

    private SpUtils(String fileName) {
        sp = BaseApplication.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance() {
        return getInstance(FILE_NAME);
    }

    public static SpUtils getDefault() {
        return getInstance(FILE_NAME);
    }

    public static SpUtils getInstance(String fileName) {
        return new SpUtils(fileName);
    }

    /**
     * 读取字符串，没有该键时返回默认值。
     */
    public String get(String key, String defaultValue) {
        // When the key is missing, defaultValue is returned unchanged, and null is allowed.
        return sp.getString(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    /**
     * 保存字符串；值为 null 时删除该键。
     */
    public void put(String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // get right after this sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    /**
     * Removes every key in this one file, including the login values. Other files, such as
     * welcome_page, are not touched.
     */
    public void clear() {
        sp.edit().clear().apply();
    }
}
