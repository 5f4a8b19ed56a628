// Stand-in for Matisse (com.zhihu.matisse.internal.entity.CaptureStrategy), written from its callers in this tree.
package com.zhihu.matisse.internal.entity;

/**
 * Where a photo taken from the picker is stored: public or app-private, shared through the
 * FileProvider of this authority.
 */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
