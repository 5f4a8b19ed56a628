/*
 * A generated registration of @RouterPage paths; DefaultRootUriHandler runs every one it finds in
 * ServiceLoader before the first page request.
 */
package com.mellera.router.common;

public interface IPageAnnotationInit {
    void init(PageAnnotationHandler handler);
}
