/*
 * Shows a set of images as pages of a ViewFlipper that the user can swipe sideways and tap.
 * setImages decodes each ImageParams file, rotates it if needed, inflates one item view per image,
 * and posts a runnable that calls ShareEventListener about every 100 ms while autoPlaying is set
 * and a bitmap exists for the shown page. A fling picks the slide animations and flips the page.
 * The end listeners of the two in-animations then move currentIndex with wrap-around and report it
 * to CircleIndicatorListener. release drops the views, stops the runnable and recycles the bitmaps
 * that setImages created.
 */
package com.jalrovik.uisdk.annotation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.log.L;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import app.permission.BitmapUtils;

import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.share.imageselector.ImageParams;

import java.util.ArrayList;
import java.util.List;

public class ShareImageView extends ViewFlipper implements GestureDetector.OnGestureListener {

    public static final String TAG = ShareImageView.class.getSimpleName();

    /**
     * Index of the shown image, updated only when slideLeftIn or slideRightIn finishes, not by
     * showNext or showPrevious themselves.
     */
    public int currentIndex;
    /**
     * Count of held bitmaps after setImages; it is the wrap bound for currentIndex.
     */
    public int imageCount;

    public GestureDetector gestureDetector;
    /**
     * Kept here because with more than one child onTouchEvent skips the View click handling, so
     * onSingleTapUp calls it directly.
     */
    public View.OnClickListener clickListener;
    public CircleIndicatorListener circleIndicatorListener;
    public Animation slideLeftIn;
    public Animation slideLeftOut;
    public Animation slideRightIn;
    public Animation slideRightOut;
    /**
     * When false, onFling ignores every swipe; disableFling and enableFling switch it.
     */
    public boolean flingEnabled = true;

    public List<ImageParams> imageParams;
    /**
     * Holds every bitmap shown by the child views; release recycles them, so they must not be
     * drawn after that.
     */
    public List<Bitmap> bitmaps;
    public boolean autoPlaying;
    public ShareEventListener shareEventListener;
    /**
     * Created in initAnimationsAndListeners, so it exists before setImages or any animation
     * listener posts it.
     */
    public Runnable autoPlayRunnable;
    public LayoutInflater inflater;

    public ShareImageView(Context context) {
        this(context, null);
    }

    public ShareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run in the constructor: onTouchEvent, setImages and the animation listeners all use
        // the detector, inflater and runnable it creates.
        initAnimationsAndListeners();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the gesture, so the detector keeps receiving events and can report
        // a fling or tap later.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!flingEnabled) {
            return false;
        }

        // The threshold is 120 px along x only. A move from x=400 to x=250 gives 150 > 120 and
        // shows the next image; 250 to 400 gives -150 and shows the previous one; a 100 px move
        // does nothing.
        if (e1.getX() - e2.getX() > 120) {
            this.setInAnimation(slideLeftIn);
            this.setOutAnimation(slideLeftOut);
            this.showNext();
            return true;
        } else if (e1.getX() - e2.getX() < -120) {
            this.setInAnimation(slideRightIn);
            this.setOutAnimation(slideRightOut);
            this.showPrevious();
            return true;
        }

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        if (clickListener != null) {
            clickListener.onClick(this);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A single image has nothing to swipe to, so ordinary View touch handling, with its click
        // listener, is used then.
        if (getChildCount() > 1) {
            return this.gestureDetector.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }


    public void setCircleIndicatorListener(CircleIndicatorListener circleIndicatorListener) {
        this.circleIndicatorListener = circleIndicatorListener;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.clickListener = l;
        // Also registered with the base View so taps still work when onTouchEvent falls back to
        // super.
        super.setOnClickListener(l);
    }

    public interface CircleIndicatorListener {
        void onIndicatorChanged(int newIndex);
    }

    public void setShareImageEventListener(ShareEventListener eventListener) {
        this.shareEventListener = eventListener;
    }

    public void setImages(ArrayList<ImageParams> imageParams) {
        // The list is kept by reference, so release clearing it also empties the caller's list.
        this.imageParams = imageParams;
        this.currentIndex = 0;
        autoPlaying = true;
        if (this.bitmaps == null) {
            this.bitmaps = new ArrayList<>();
        }
        // 设置图片
        if (this.imageParams != null && this.imageParams.size() > 0) {
            for (ImageParams params : this.imageParams) {
                params.toString();
                // Decoded with sampling toward the requested w and h to limit memory.
                Bitmap originBit = BitmapUtils.decodeSampledFile(params.path, params.w, params.h);
                View view = inflater.inflate(R.layout.call_shareimg_item, this, false);
                ImageView imageView = view.findViewById(R.id.img_view_share);
                // orientation goes to Matrix.setRotate, so it is in degrees; 90 on a 400x300
                // bitmap yields a 300x400 one.
                if (params.orientation != 0) {
                    Matrix rotation = new Matrix();
                    rotation.setRotate(params.orientation);
                    Bitmap rotatedBitmap = Bitmap.createBitmap(originBit, 0, 0, originBit.getWidth(), originBit.getHeight(), rotation, true);
                    bitmaps.add(rotatedBitmap);
                    imageView.setImageBitmap(rotatedBitmap);
                    // Only the rotated copy is shown and kept, so the decoded original is freed at
                    // once.
                    originBit.recycle();
                } else {
                    bitmaps.add(originBit);
                    imageView.setImageBitmap(originBit);

                }
                // Each image becomes one child page of the flipper, in list order.
                addView(view);
            }

            // Counts every bitmap in the list, which only release empties.
            imageCount = bitmaps.size();
        }
        // Starts the tick loop; with no images the runnable finds no bitmap for the shown child
        // and stops at once.
        post(autoPlayRunnable);
    }


    public final void initAnimationsAndListeners() {
        this.gestureDetector = new GestureDetector(getContext(), this);
        inflater = LayoutInflater.from(getContext());
        slideLeftIn = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in);
        slideLeftOut = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out);
        slideRightIn = AnimationUtils.loadAnimation(getContext(), R.anim.push_right_in);
        slideRightOut = AnimationUtils.loadAnimation(getContext(), R.anim.push_right_out);


        slideLeftIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Posting again at the start and end of a slide restarts the 100 ms tick, since
                // run first removes any pending copy.
                requestLayout();
                post(autoPlayRunnable);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Wraps forward: with three images, index 2 becomes 3, which is past 2, so it goes
                // back to 0.
                currentIndex++;
                if (currentIndex > imageCount - 1) {
                    currentIndex = 0;
                }
                if (circleIndicatorListener != null) {
                    circleIndicatorListener.onIndicatorChanged(currentIndex);
                }
                post(autoPlayRunnable);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        slideRightIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                requestLayout();
                post(autoPlayRunnable);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Wraps backward: 0 becomes -1 and is set to imageCount - 1, the last image.
                currentIndex--;
                if (currentIndex < 0) {
                    currentIndex = imageCount - 1;
                }
                if (circleIndicatorListener != null) {
                    circleIndicatorListener.onIndicatorChanged(currentIndex);
                }

                post(autoPlayRunnable);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        autoPlayRunnable = new Runnable() {
            @Override
            public void run() {
                // Removing pending copies first keeps the many posts from setImages and the
                // animation listeners from stacking into several loops.
                removeCallbacks(autoPlayRunnable);
                // Keeps ticking only while auto-play is on and a bitmap exists for the displayed
                // child index; otherwise the loop ends until something posts the runnable again.
                if (autoPlaying && bitmaps != null && bitmaps.size() > getDisplayedChild()) {
                    if (shareEventListener != null) {
                        shareEventListener.onAutoPlayAdvanced();
                    }
                    postDelayed(autoPlayRunnable, 100);
                }
            }
        };
    }

    public void disableFling() {
        flingEnabled = false;
    }

    public void enableFling() {
        flingEnabled = true;
    }

    public void release() {
        L.i(TAG, "release");
        // Views are removed first so no ImageView still shows a bitmap once it is recycled below.
        removeAllViews();
        removeCallbacks(autoPlayRunnable);
        imageCount = 0;
        currentIndex = 0;
        // Reset to true, the same state setImages sets, ready for the next set of images.
        autoPlaying = true;
        if (bitmaps != null && bitmaps.size() > 0) {
            for (Bitmap bitmap : bitmaps) {
                // Null and already recycled entries are passed over.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            bitmaps.clear();
        }
        if(imageParams != null){
            imageParams.clear();
        }
    }


    public interface ShareEventListener {
        /**
         * Called on each auto-play tick, about every 100 ms, for as long as the loop runs.
         */
        void onAutoPlayAdvanced();
    }
}
