/*
 * The root of the router, given to HRouter.init: before its first request it runs every
 * generated IUriAnnotationInit and IPageAnnotationInit found in ServiceLoader, then hands each
 * request to the activity handler or, for a page build, the page handler.
 */
package com.mellera.router.common;

import android.content.Context;

import com.mellera.router.core.UriRequest;
import com.mellera.router.service.ServiceLoader;

public class DefaultRootUriHandler {
    private final Context context;
    private final UriAnnotationHandler uriAnnotationHandler = new UriAnnotationHandler();
    private final PageAnnotationHandler pageAnnotationHandler = new PageAnnotationHandler();
    private boolean initialized;

    public DefaultRootUriHandler(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public synchronized void lazyInit() {
        if (initialized) {
            return;
        }
        initialized = true;
        for (IUriAnnotationInit init : ServiceLoader.load(IUriAnnotationInit.class).getAll()) {
            init.init(uriAnnotationHandler);
        }
        for (IPageAnnotationInit init : ServiceLoader.load(IPageAnnotationInit.class).getAll()) {
            init.init(pageAnnotationHandler);
        }
    }

    public UriAnnotationHandler getUriAnnotationHandler() {
        lazyInit();
        return uriAnnotationHandler;
    }

    public void startUri(UriRequest request) {
        lazyInit();
        if (request instanceof DefaultUriRequest && !((DefaultUriRequest) request).isPageBuild()) {
            uriAnnotationHandler.handle((DefaultUriRequest) request);
        } else {
            pageAnnotationHandler.handle(request);
        }
    }
}
