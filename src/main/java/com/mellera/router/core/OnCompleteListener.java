/*
 * Told whether a router request reached its target: onSuccess once the activity was started or
 * the page was built, onError with a result code (UriRequest.CODE_NOT_FOUND, CODE_ERROR) otherwise.
 */
package com.mellera.router.core;

import androidx.annotation.NonNull;

public interface OnCompleteListener {
    void onSuccess(@NonNull UriRequest request);

    void onError(@NonNull UriRequest request, int resultCode);
}
