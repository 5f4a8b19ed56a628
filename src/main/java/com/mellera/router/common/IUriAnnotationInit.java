/*
 * A generated registration of @RouterUri paths; DefaultRootUriHandler runs every one it finds in
 * ServiceLoader before the first request.
 */
package com.mellera.router.common;

public interface IUriAnnotationInit {
    void init(UriAnnotationHandler handler);
}
