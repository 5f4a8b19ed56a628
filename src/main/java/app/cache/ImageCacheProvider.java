/*
 * Lazily creates one DiskCache for the whole process behind a lazily created singleton. Callers
 * reach it through getInstance().getCache(context), and only the first getCache call builds it.
 */
package app.cache;

import android.content.Context;

import diskcache.DiskCache;

public class ImageCacheProvider {
    public static ImageCacheProvider instance;
    public DiskCache cache;

    public static ImageCacheProvider getInstance() {
        if (instance == null) {
            instance = new ImageCacheProvider();
        }
        return instance;
    }

    public DiskCache getCache(Context context) {
        if (cache == null) {
            cache = createCache(context);
        }
        return cache;
    }

    public final DiskCache createCache(Context context) {
        // Uses the application context, so no Activity passed in is kept. The size limit is 100
        // MiB, which is 104,857,600 bytes.
        return new DiskCache.Builder(context.getApplicationContext())
                .maxSize(1024L * 1024 * 100)
                .build();
    }
}
