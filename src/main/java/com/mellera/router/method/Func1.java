/*
 * A router function with one argument, registered under a key and run by HRouter.callMethod(key, arg).
 */
package com.mellera.router.method;

public interface Func1<T, R> {
    R call(T t);
}
