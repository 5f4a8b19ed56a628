/*
 * Fits the ImageLoader interface onto Glide. loadImage and loadWithPlaceholder both end in
 * loadWithCallback, while loadSimple loads with Glide's defaults. buildRequestOptions turns an
 * ImageOptions into Glide RequestOptions, using toGlideStrategy for the disk cache enum. A
 * LoadCallback, when given, hears about success or failure without changing what Glide shows.
 */
package app.image;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import imageloader.ImageLoader;
import imageloader.ImageOptions;
import imageloader.LoadCallback;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide Image loader
 */
public class GlideImageLoader implements ImageLoader {
    @Override
    public void loadImage(@NonNull ImageView imageView, Object source, ImageOptions options) {
        // A null callback means no listener is attached.
        loadWithCallback(imageView, source, options, null);
    }

    @Override
    public void loadSimple(@NonNull ImageView imageView, Object obj) {
        // Skips buildRequestOptions, so no size, placeholder, cache or scale settings are applied.
        Glide.with(imageView.getContext())
                .load(obj)
                .into(imageView);
    }

    @Override
    public void loadWithPlaceholder(@NonNull ImageView imageView, Object source, Drawable placeholder, DiskCacheStrategyEnum cacheStrategy) {
        // Builds the options from only the placeholder and cache strategy, then uses the common
        // path.
        loadImage(imageView, source, ImageOptions.withPlaceholder(placeholder).cacheStrategy(cacheStrategy));
    }

    /**
     * RequestOptions methods change this instance, so their returned values are not needed. The
     * switch needs a non-null scaleType, since switching on a null enum throws
     * NullPointerException.
     */
    @SuppressLint("CheckResult")
    public final RequestOptions buildRequestOptions(ImageOptions options) {
        RequestOptions requestOptions = new RequestOptions();

        // The size override is applied only when hasSize() reports one; otherwise Glide sizes to
        // the target view.
        if (options.hasSize()) {
            requestOptions.override(options.getWidth(), options.getHeight());
        }

        if (options.placeholder != null) {
            requestOptions.placeholder(options.placeholder);
        }

        if (options.errorDrawable != null) {
            requestOptions.error(options.errorDrawable);
        }

        // A null strategy leaves Glide's own default disk caching.
        if (options.diskCacheStrategy != null) {
            requestOptions.diskCacheStrategy(toGlideStrategy(options.diskCacheStrategy));
        }

        // Scale types not listed take the default branch and add no transformation.
        switch (options.scaleType) {
            case CENTER_CROP:
                requestOptions.centerCrop();
                break;
            case CIRCLE_CROP:
                requestOptions.circleCrop();
                break;
            case CENTER_INSIDE:
                requestOptions.centerInside();
                break;
            case FIT_CENTER:
                requestOptions.fitCenter();
                break;
            default:
                break;
        }

        // Always set, so a false value is applied explicitly rather than left to Glide.
        requestOptions.skipMemoryCache(options.skipMemoryCache);

        return requestOptions;
    }

    @SuppressLint("CheckResult")
    public void loadWithCallback(@NonNull ImageView imageView, Object source, ImageOptions options, final LoadCallback callback) {
        RequestBuilder<Drawable> request = Glide.with(imageView.getContext())
                .load(source)
                .apply(buildRequestOptions(options));

        if (callback != null) {
            // Both methods return false, so Glide still sets the loaded image or the error
            // drawable on the view after the callback.
            request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    callback.onSuccess();
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // The GlideException may be null, and is passed to onFailure as it is.
                    callback.onFailure(e);
                    return false;
                }
            });
        }

        request.into(imageView);
    }

    /**
     * AUTOMATIC and any unlisted value map to DiskCacheStrategy.AUTOMATIC. The argument must not
     * be null, and buildRequestOptions checks this before calling.
     */
    public final DiskCacheStrategy toGlideStrategy(DiskCacheStrategyEnum loaderStrategy) {
        switch(loaderStrategy) {
            case NONE:
                return DiskCacheStrategy.NONE;
            case DATA:
                return DiskCacheStrategy.DATA;
            case RESOURCE:
                return DiskCacheStrategy.RESOURCE;
            case ALL:
                return DiskCacheStrategy.ALL;
            case AUTOMATIC:
            default:
                return DiskCacheStrategy.AUTOMATIC;
        }
    }
}
