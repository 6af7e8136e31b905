/*
 * Static JSON conversion through one shared Gson instance.
 */
package com.obrinor.jsykt.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON 工具
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        // Null or empty input gives null rather than an exception; malformed JSON throws
        // JsonSyntaxException.
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
