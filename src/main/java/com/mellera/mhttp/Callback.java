/*
 * Receives lifecycle events for a Call and turns thrown errors into HttpError values.
 */
package com.mellera.mhttp;

public interface Callback<T> {

    void onCompleted(Call<T> call, Throwable t);

    void onError(Call<T> call, HttpError httpError);

    void onStart(Call<T> call);

    void onSuccess(Call<T> call, T result);

    HttpError parseThrowable(Call<T> call, Throwable t);

}
