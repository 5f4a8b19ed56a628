/*
 * Loads MediaStore image thumbnails off the main thread and puts them into ImageViews.
 * loadThumbnail either shows a cached bitmap at once, or clears the view, records it in
 * pendingViews and queues a decode on a two-thread pool. The worker decodes the thumbnail, rotates
 * it if asked, caches it and posts a message whose arg1 is the media id. handleMessage then sets
 * the bitmap on the view, but only if the view still carries that id as its tag. The handler binds
 * to the looper of the thread that constructs the loader, which should be the UI thread so that
 * views are updated there.
 */
package com.jalrovik.uisdk.share.imageselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.log.L;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.LruCache;
import android.util.SparseArray;
import android.widget.ImageView;

import java.util.ConcurrentModificationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThumbnailLoader implements Handler.Callback {

    public final int loadedWhat = 0;
    public final int failedWhat = 1;

    public final Context context;
    public final SparseArray<ImageView> pendingViews;
    public final Handler handler;
    public final ExecutorService executor;
    /**
     * Keyed only by media id and counted by entries, so it holds up to 200 bitmaps whatever their
     * size. Whatever rotation a later call passes, a hit for an id returns the bitmap that was
     * cached with the first rotation.
     */
    public final LruCache<Integer, Bitmap> bitmapCache;

    public ThumbnailLoader(Context context) {
        pendingViews = new SparseArray<ImageView>();
        handler = new Handler(this);
        executor = new ThreadPoolExecutor(2, 2, 0, TimeUnit.MILLISECONDS,
                new ImageLoader.BlockingStack());
        bitmapCache = new LruCache<Integer, Bitmap>(200);
        this.context = context;
    }

    /**
     * Release memory
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        // shutdownNow interrupts running decodes, and the pool rejects any later task, so the
        // loader cannot be reused after release.
        executor.shutdownNow();
        bitmapCache.evictAll();
        pendingViews.clear();
    }

    /**
     * Asynchronous loading thumbnail
     *
     * @param target   The view of the thumbnails
     * @param rotation rotating angle
     */
    public void loadThumbnail(final int id, final ImageView target, final int rotation) {
        // The tag records which id the view should show now. A recycled view asked for a new id
        // gets a new tag, so a late result for the old id is ignored in handleMessage.
        target.setTag(id);
        Bitmap bitmap = bitmapCache.get(id);
        if (bitmap != null) {
            target.setImageBitmap(bitmap);
        } else {
            target.setImageBitmap(null);
            pendingViews.put(id, target);
            Runnable task = new Runnable() {

                @Override
                public void run() {
                    Bitmap bitmap = decodeThumbnail(id);

                    if (bitmap != null) {
                        if (rotation != 0) { // Follow the image rotation angle
                            Matrix matrix = new Matrix();
                            matrix.postRotate(rotation);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                    bitmap.getHeight(), matrix, false);
                        }
                        bitmapCache.put(id, bitmap);
                        // The bitmap reaches the main thread through the cache, not the message;
                        // only the id travels, in arg1.
                        Message.obtain(handler, loadedWhat, id, 0).sendToTarget();
                    } else { // scaled bitmap is null
                        Message.obtain(handler, failedWhat, id, 0).sendToTarget();
                        L.e("scaled bitmap is null, ignore id=" + id);
                    }
                }
            };
            executor.execute(task);
        }
    }

    /**
     * Decoding thumbnail
     */
    public Bitmap decodeThumbnail(final int id) {
        Bitmap bitmap = null;
        try
        {
            // Runs on a worker thread. The result is null if the decode fails or the caught
            // exception is thrown.
            bitmap = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), id, MediaStore.Images.Thumbnails.MINI_KIND, null);
        }catch ( ConcurrentModificationException e) {
            e.printStackTrace();
            L.e("read bitmap error , message is "+e.getMessage());

        }
        return bitmap;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        if (loadedWhat == what) { // image load Successfully
            int id = msg.arg1;
            ImageView target = pendingViews.get(id);
            if (target != null) {
                pendingViews.remove(id);
                // The entry may have been evicted between the put and this read, in which case a
                // null bitmap is set.
                if (id == (Integer) target.getTag()) { // image id equal
                    target.setImageBitmap(bitmapCache.get(id));
                }
            }
        } else if (failedWhat == what) { // image load Failed
            int id = msg.arg1;
            // A failed decode only drops the pending entry, leaving the view with the null bitmap
            // set in loadThumbnail.
            pendingViews.remove(id);
        }
        return false;
    }
}
