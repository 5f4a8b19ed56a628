/*
 * Holds one shared ImageLoader that loads images into views through Glide with its context field,
 * which must be assigned before any display call. BlockingStack is a deque whose take and poll
 * return the newest element first.
 */
package com.jalrovik.uisdk.share.imageselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

    public static ImageLoader instance = new ImageLoader();

    public Context context;

    public static ImageLoader getInstance() {
        return instance;
    }

    public  void display(String url,ImageView imageView){
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * Loads as a bitmap so the listener gets bitmap results, and the same drawable shows while
     * loading and on error.
     */
    public void displayWithTransform(String url, ImageView imageView,@DrawableRes int placeHolderRes, RequestListener<Bitmap> transform){
        Glide.with(context)
                .asBitmap()
                .load(url)
                .listener(transform)
                .apply(new RequestOptions().error(placeHolderRes).placeholder(placeHolderRes))
                .into(imageView);
    }

    /**
     * 后进先出的队列：take 和 poll 取最后加入的任务。
     */
    public static final class BlockingStack extends LinkedBlockingDeque<Runnable>{

        public BlockingStack () {
            super();
        }

        public BlockingStack(int capacity) {
            super(capacity);
        }

        private static final long serialVersionUID = 3077829709719998005L;
        /**
         * add and offer insert at the tail, so pollLast and takeLast take the newest entry: after
         * offering A, B and C, take returns C.
         */
        @Override
        public Runnable poll(long timeout, TimeUnit unit) throws InterruptedException {
            return super.pollLast(timeout, unit);
        }
        @Override
        public Runnable take() throws InterruptedException {
            return super.takeLast();
        }
    }
}
