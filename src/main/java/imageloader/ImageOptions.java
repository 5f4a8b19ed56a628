package imageloader;

import android.graphics.drawable.Drawable;

import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

/**
 * 一次图片加载的选项：占位图、出错图、缓存策略、尺寸、缩放方式
 */
public class ImageOptions {
    public enum ScaleType {
        DEFAULT, CENTER_CROP, CIRCLE_CROP, CENTER_INSIDE, FIT_CENTER
    }

    public Drawable placeholder;
    public Drawable errorDrawable;
    public DiskCacheStrategyEnum diskCacheStrategy;
    public ScaleType scaleType = ScaleType.DEFAULT;
    public boolean skipMemoryCache;
    private int width = -1;
    private int height = -1;

    public static ImageOptions of(DiskCacheStrategyEnum strategy) {
        return new ImageOptions().cacheStrategy(strategy);
    }

    public static ImageOptions withPlaceholder(Drawable placeholder) {
        return new ImageOptions().placeholder(placeholder);
    }

    public ImageOptions cacheStrategy(DiskCacheStrategyEnum strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    public ImageOptions placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    public ImageOptions error(Drawable drawable) {
        errorDrawable = drawable;
        return this;
    }

    public ImageOptions size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public boolean hasSize() {
        return width > 0 && height > 0;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
