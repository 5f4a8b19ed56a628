/*
 * One Retrofit per platform base URL (JSON bodies), kept until clear().
 */
package hik.common.hi.core.server.client.main.utils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitUtils {
    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();

    private RetrofitUtils() {
    }

    /** Null for a missing or malformed base URL. */
    public static synchronized Retrofit getRetrofit(String baseUrl) {
        if (baseUrl == null || baseUrl.isEmpty()) {
            return null;
        }
        String base = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        Retrofit retrofit = RETROFITS.get(base);
        if (retrofit == null) {
            try {
                retrofit = new Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create()).build();
            } catch (IllegalArgumentException e) {
                return null;
            }
            RETROFITS.put(base, retrofit);
        }
        return retrofit;
    }

    public static synchronized void clear() {
        RETROFITS.clear();
    }
}
