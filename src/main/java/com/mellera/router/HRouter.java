/*
 * The module router: HRouter.init(root) once at start, then startUri opens a screen by path,
 * getService finds a registered service by interface and key, and callMethod runs the function
 * registered under a key with the given arguments (Func1 for one, Func2 for two).
 */
package com.mellera.router;

import android.content.Context;

import com.mellera.router.common.DefaultRootUriHandler;
import com.mellera.router.common.DefaultUriRequest;
import com.mellera.router.core.UriRequest;
import com.mellera.router.method.Func1;
import com.mellera.router.method.Func2;
import com.mellera.router.service.ServiceLoader;

import java.util.List;

public final class HRouter {
    private static DefaultRootUriHandler rootHandler;

    private HRouter() {
    }

    public static void init(DefaultRootUriHandler handler) {
        rootHandler = handler;
    }

    public static DefaultRootUriHandler getRootHandler() {
        return rootHandler;
    }

    public static void startUri(Context context, String uri) {
        new DefaultUriRequest(context, uri).start();
    }

    /** A request made before init cannot be routed and ends with CODE_ERROR. */
    public static void startUri(UriRequest request) {
        if (rootHandler == null) {
            request.onComplete(UriRequest.CODE_ERROR);
            return;
        }
        rootHandler.startUri(request);
    }

    public static <T> T getService(Class<T> type, String key) {
        return ServiceLoader.load(type).get(key);
    }

    /** The router's Context for Context.class; otherwise the first service of the interface. */
    public static <T> T getService(Class<T> type) {
        if (type == Context.class) {
            return rootHandler == null ? null : type.cast(rootHandler.getContext());
        }
        List<T> all = ServiceLoader.load(type).getAll();
        return all.isEmpty() ? null : all.get(0);
    }

    public static <T> List<Class<? extends T>> getAllServiceClasses(Class<T> type) {
        return ServiceLoader.load(type).getAllClasses();
    }

    /** Null when no function of that many arguments is registered under key. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object callMethod(String key, Object... args) {
        if (args != null && args.length == 1) {
            Func1 func = getService(Func1.class, key);
            return func == null ? null : func.call(args[0]);
        }
        if (args != null && args.length == 2) {
            Func2 func = getService(Func2.class, key);
            return func == null ? null : func.call(args[0], args[1]);
        }
        return null;
    }
}
