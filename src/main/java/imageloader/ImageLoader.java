package imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import app.image.GlideImageLoader;

/**
 * 图片加载：界面通过 getInstance() 取得当前的加载实现（默认用 Glide）
 */
public interface ImageLoader {

    static ImageLoader getInstance() {
        return Holder.loader;
    }

    /** Replaces the loader every screen uses. */
    static void setInstance(ImageLoader loader) {
        Holder.loader = loader;
    }

    void loadImage(@NonNull ImageView imageView, Object source, ImageOptions options);

    void loadSimple(@NonNull ImageView imageView, Object obj);

    void loadWithPlaceholder(@NonNull ImageView imageView, Object source, Drawable placeholder, DiskCacheStrategyEnum cacheStrategy);

    void loadWithCallback(@NonNull ImageView imageView, Object source, ImageOptions options, LoadCallback callback);

    final class Holder {
        static volatile ImageLoader loader = new GlideImageLoader();

        private Holder() {
        }
    }
}
