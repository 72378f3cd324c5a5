package com.bririfen.n1cloudlib.utils;

import com.google.gson.Gson;

/**
 * One shared Gson for the beans sent to and read from the box.
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
