/*
 * A router function with two arguments, run by HRouter.callMethod(key, arg1, arg2).
 */
package com.mellera.router.method;

public interface Func2<T1, T2, R> {
    R call(T1 t1, T2 t2);
}
