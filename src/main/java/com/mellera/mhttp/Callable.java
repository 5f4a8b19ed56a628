/*
 * Runs a call asynchronously through a callback, or synchronously returning non-null.
 */
package com.mellera.mhttp;

import androidx.annotation.NonNull;

public interface Callable<T> {
    void enqueue(Callback<T> callback);

    @NonNull
    T execute() throws Throwable;
}
