/*
 * Cancellable, cloneable call that also exposes its underlying OkHttp request.
 */
package com.mellera.mhttp;

import okhttp3.Request;

public interface Call<T> extends Callable<T>, Cloneable {

    void cancel();

    Call<T> clone();

    boolean isCanceled();

    boolean isExecuted();

    Request request();
}
