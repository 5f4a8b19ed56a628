package com.mellera.mhttp.converter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mellera.mhttp.ApiResponse;
import com.mellera.mhttp.HttpError;
import com.mellera.mhttp.Msg;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The platform's reply envelope {"code", "msg", "data"}: code ApiResponse.SUCCESS gives the data
 * decoded into the declared type (an ApiResponse type gets the whole envelope); any other code
 * fails the call with HttpError(msg) whose body is Msg(code, msg). A reply that is no envelope is
 * decoded whole.
 */
public final class HikGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private HikGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static HikGsonConverterFactory create() {
        return new HikGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                String text;
                try {
                    text = value.string();
                } finally {
                    value.close();
                }
                JsonElement root = JsonParser.parseString(text);
                if (getRawType(type) == ApiResponse.class || !root.isJsonObject()
                        || !root.getAsJsonObject().has("code")) {
                    return gson.fromJson(root, type);
                }
                JsonObject envelope = root.getAsJsonObject();
                String code = envelope.get("code").isJsonNull() ? "" : envelope.get("code").getAsString();
                String msg = envelope.has("msg") && !envelope.get("msg").isJsonNull() ? envelope.get("msg").getAsString() : "";
                if (!ApiResponse.SUCCESS.equals(code)) {
                    throw new HttpError(msg, new Msg(code, msg));
                }
                JsonElement data = envelope.has("data") ? envelope.get("data") : JsonNull.INSTANCE;
                if (data.isJsonNull()) {
                    Class<?> raw = getRawType(type);
                    data = raw.isArray() || Collection.class.isAssignableFrom(raw) ? new JsonArray()
                            : raw == String.class ? new JsonPrimitive("") : new JsonObject();
                }
                return gson.fromJson(data, type);
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return GsonConverterFactory.create(gson).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
