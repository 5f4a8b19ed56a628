/*
 * The entry a module registers with the router (HRouter.getService(MelleraEntry.class, key)) so
 * that other modules can call it by method name; results come back as a String or through a
 * CallObserver.
 */
package com.mellera.router.service;

public interface MelleraEntry {
    String callMethod(String method);

    String callMethod(String method, String json);

    String callMethod(String method, CallArgs args);

    String callMethod(String method, CallArgs args, CallObserver observer);

    interface CallObserver {
        void onSuccess(String code, String message);

        void onError(String code, String message);
    }
}
