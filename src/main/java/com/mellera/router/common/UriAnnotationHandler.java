/*
 * Maps router paths to activities. A target is a class name (as the generated registrations
 * give it) or a Class; it is resolved when a request for its path comes in, so a path whose
 * activity is absent fails with CODE_NOT_FOUND instead of breaking the registration.
 */
package com.mellera.router.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mellera.router.core.UriRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public class UriAnnotationHandler {
    private final Map<String, Object> targets = new LinkedHashMap<>();

    /**
     * scheme and host are kept for the generated calls' shape; only the path selects the target.
     */
    public void register(String scheme, String host, String path, Object target, boolean exported) {
        targets.put(UriRequest.pathOf(path), target);
    }

    public boolean has(String path) {
        return targets.containsKey(path);
    }

    public Class<?> targetClass(String path) {
        Object target = targets.get(path);
        if (target instanceof Class) {
            return (Class<?>) target;
        }
        if (target instanceof String) {
            try {
                return Class.forName((String) target);
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Starts the activity behind the request's path with its extras, flags, request code and
     * options, and reports the result to the request's listener.
     */
    public void handle(DefaultUriRequest request) {
        Class<?> target = targetClass(request.getPath());
        if (target == null || !Activity.class.isAssignableFrom(target)) {
            request.onComplete(UriRequest.CODE_NOT_FOUND);
            return;
        }
        Context context = request.getContext();
        Intent intent = new Intent(context, target);
        intent.putExtras(request.getExtras());
        int flags = request.getIntentFlags();
        if (!(context instanceof Activity)) {
            flags |= Intent.FLAG_ACTIVITY_NEW_TASK;
        }
        intent.setFlags(flags);
        try {
            request.startActivity(intent);
            request.onComplete(UriRequest.CODE_SUCCESS);
        } catch (RuntimeException e) {
            request.onComplete(UriRequest.CODE_ERROR);
        }
    }
}
