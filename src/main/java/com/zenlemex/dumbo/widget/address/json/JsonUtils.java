/*
 * Turns a JSON string into an instance of the given class with one shared Gson; parseJson and
 * fromJson do the same thing.
 */
package com.zenlemex.dumbo.widget.address.json;

import com.google.gson.Gson;

/**
 * 地址数据的 JSON 解析（Gson）
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T parseJson(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }
}
