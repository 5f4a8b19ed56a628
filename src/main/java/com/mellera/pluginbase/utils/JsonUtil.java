/*
 * Serializes and deserializes JSON through one shared Gson instance, built once when the class
 * loads, so every caller gets identical settings.
 */
package com.mellera.pluginbase.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * Json的转换工具类(创建1个Gson 的Bean对象, 可以转换更多的JSON字符串)
 *
 */
public class JsonUtil {

    /**
     * Gson keeps no per-call state, so this single instance is reused by every thread and call.
     */
    private static Gson mGson;

    static {
        //HtmlEscaping在实例化Gson的时候进行禁用
        mGson = new GsonBuilder().disableHtmlEscaping().create();
    }

    /**
     * 将对象序列化成json串
     *
     * @param src src
     * @param <T> bean
     * @return json string
     */
    public static <T> String serialize(T src) {
        // HTML escaping is off, so characters such as < and & are written literally instead of as
        // unicode escapes.
        return mGson.toJson(src);
    }

    /**
     * 将string反序列化成对象
     *
     * @param json json string
     * @param cls  Class
     * @param <T>  Class
     * @return 对象
     * @throws JsonSyntaxException Json异常
     */
    public static <T> T deserialize(String json, Class<T> cls) throws JsonSyntaxException {
        // Malformed JSON or a type mismatch surfaces as JsonSyntaxException, which is unchecked.
        return mGson.fromJson(json, cls);
    }

    /**
     * 将jsonObject反序列化成对象
     *
     * @param json json jsonObject
     * @param cls  Class
     * @param <T>  Class
     * @return 对象
     * @throws JsonSyntaxException Json异常
     */
    public static <T> T deserialize(JsonObject json, Class<T> cls) throws JsonSyntaxException {
        // Binds an already parsed tree, so no text parsing happens.
        return mGson.fromJson(json, cls);
    }

    /**
     * 将JsonReader反序列化成对象
     *
     * @param json json reader
     * @param cls  Class
     * @param <T>  Class
     * @return 对象
     * @throws JsonSyntaxException Json异常
     */
    public static <T> T deserialize(JsonReader json, Class<T> cls) throws JsonSyntaxException {
        // Reads the next value from the reader's current position and leaves the stream open for
        // the caller.
        return mGson.fromJson(json, cls);
    }

    /**
     * 将string反序列化成对象
     *
     * @param json json string
     * @param type Type like this: new TypeToken<BaseListRsp<UserBean>>(){}.getType()
     * @param <T>  Class
     * @return 对象
     * @throws JsonSyntaxException Json异常
     */
    public static <T> T deserialize(String json, Type type) throws JsonSyntaxException {
        // Use this overload for generic targets such as lists, because a Class object cannot carry
        // type arguments.
        return mGson.fromJson(json, type);
    }
}
