/*
 * Wraps one shared Gson with HTML escaping turned off, so characters such as <, >, & and = are
 * written literally rather than as unicode escapes. The variants below differ only in input type.
 */
package com.selnedex.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

public class JsonUtils {
    private static Gson mGson = new GsonBuilder().disableHtmlEscaping().create();


    public JsonUtils() {
    }

    /**
     * Behaves exactly like fromJson with a Class. JsonSyntaxException is unchecked, so the throws
     * clause does not force callers to catch it.
     */
    public static <T> T deserialize(String json, Class<T> clazz) throws JsonSyntaxException {
        return mGson.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return mGson.fromJson(json, clazz);
    }

    public static <T> String serialize(T object) {
        return mGson.toJson(object);
    }
    public static String toJson(Object src) {
        return mGson.toJson(src);
    }

    public static <T> T deserialize(JsonObject jsonObject, Class<T> clazz) throws JsonSyntaxException {
        return mGson.fromJson(jsonObject, clazz);
    }

    public static <T> T deserialize(JsonReader jsonReader, Class<T> clazz) throws  JsonSyntaxException {
        return mGson.fromJson(jsonReader, clazz);
    }

    /**
     * Takes a Type, so generic targets such as a List of some class can be read, which a Class
     * argument cannot express.
     */
    public static <T> T deserialize(String json, Type type) throws JsonSyntaxException {
        return mGson.fromJson(json, type);
    }

}
