// Stand-in for XUI (com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum), written from its callers in this tree.
package com.xuexiang.xui.widget.imageview.strategy;

/**
 * Disk cache choices of an image load; app.image.GlideImageLoader turns each into Glide's.
 */
public enum DiskCacheStrategyEnum {
    ALL, NONE, DATA, RESOURCE, AUTOMATIC
}
