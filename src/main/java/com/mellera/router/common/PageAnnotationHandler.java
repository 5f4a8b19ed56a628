/*
 * Maps page paths to fragments. A page uri is SCHEME_HOST + path; building one creates the
 * fragment with the request's extras as its arguments and hands it back in the request's field
 * CUSTOM_FRAGMENT_OBJ.
 */
package com.mellera.router.common;

import androidx.fragment.app.Fragment;

import com.mellera.router.core.UriRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public class PageAnnotationHandler {
    public static final String SCHEME_HOST = "mellera_page://page";
    public static final String FIELD_FRAGMENT = "CUSTOM_FRAGMENT_OBJ";

    private final Map<String, Object> pages = new LinkedHashMap<>();

    public void register(String path, Object fragment) {
        pages.put(UriRequest.pathOf(path), fragment);
    }

    public boolean has(String path) {
        return pages.containsKey(path);
    }

    public void handle(UriRequest request) {
        Object target = pages.get(request.getPath());
        try {
            Class<?> type = target instanceof Class ? (Class<?>) target
                    : target == null ? null : Class.forName((String) target);
            if (type == null || !Fragment.class.isAssignableFrom(type)) {
                request.onComplete(UriRequest.CODE_NOT_FOUND);
                return;
            }
            Fragment fragment = (Fragment) type.getDeclaredConstructor().newInstance();
            fragment.setArguments(request.getExtras());
            request.putField(FIELD_FRAGMENT, fragment);
            request.onComplete(UriRequest.CODE_SUCCESS);
        } catch (ReflectiveOperationException | RuntimeException e) {
            request.onComplete(UriRequest.CODE_ERROR);
        }
    }
}
