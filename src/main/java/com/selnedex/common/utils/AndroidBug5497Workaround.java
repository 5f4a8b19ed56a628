/*
 * Resizes an activity's content view as the soft keyboard opens and closes. The constructor hooks
 * a global-layout listener onto the first child of android.R.id.content, so it must run after
 * setContentView. On each layout pass possiblyResizeChildOfContent compares the visible frame's
 * bottom with the last value seen. Only when it changed does it pick a keyboard-shown or
 * keyboard-hidden height and request a new layout.
 */
package com.selnedex.common.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 使用方法：
 * 在setContentView()之后调用：
 * <p>
 * public void onCreate(@Nullable Bundle savedInstanceState) {
 * super.onCreate(savedInstanceState);
 * setContentView(R.layout.bug5497_parent);
 * AndroidBug5497Workaround.assistActivity(this);
 * }
 *
 */
public class AndroidBug5497Workaround {

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

    public static void assistActivity(Activity activity) {
        // The instance is kept reachable only through the listener registered on the view tree.
        new AndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass with a nonzero bottom always triggers a resize.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private int navHeight = 0;

    private Activity mActivity;

    private AndroidBug5497Workaround(Activity activity) {
        this.mActivity = activity;
        // Needs a content child to exist; getChildAt(0) returns null otherwise and the listener
        // registration fails.
        FrameLayout content = (FrameLayout)this.mActivity.findViewById(android.R.id.content);
        this.mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        // The cast holds because the child's parent is the content FrameLayout.
        this.frameLayoutParams = (FrameLayout.LayoutParams) AndroidBug5497Workaround.this.mChildOfContent.getLayoutParams();

        //获取navigationBar的高度。
        navHeight = getNavigationBarHeight();
    }

    /**
     * 获取可用高度
     *
     */
    private int computeUsableHeight() {
        // 全屏模式下： return r.bottom
        Rect r = new Rect();
        // With the keyboard up, the visible frame's bottom in window coordinates sits at the
        // keyboard's top edge.
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom;

    }

    /**
     * 获取底部导航栏高度
     *
     */
    private int getNavigationBarHeight() {
        Resources resources = mActivity.getResources();
        // Looks up the system dimension by name; 0 is kept when the resource is absent.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = this.computeUsableHeight();
        if (usableHeightNow != this.usableHeightPrevious) {
            // The root view's height serves as the height without the keyboard.
            int usableHeightSansKeyboard = this.mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: root 2000, visible bottom 1200 gives a difference of 800, above 2000/4 =
            // 500, so the height becomes 1200. A bottom of 1900 gives 100, so the hidden branch
            // applies instead.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard - (isNavigationBarShow() ? getNavigationBarHeight() : 0);
            }
            // Without requestLayout the new height would not be applied until some other layout
            // pass.
            this.mChildOfContent.requestLayout();
            // Stored so repeated layout passes with the same visible bottom do nothing.
            this.usableHeightPrevious = usableHeightNow;
        }
    }

    //判断底部导航栏的显示和隐藏种
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean isNavigationBarShow() {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        int realHeight = realMetrics.heightPixels;
        int realWidth = realMetrics.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        // Real metrics include system decorations. A shortfall in either dimension is taken as a
        // visible navigation bar, which also covers a side bar in landscape. getRealMetrics needs
        // API 17, hence the TargetApi annotation.
        return realHeight - displayHeight > 0 || realWidth - displayWidth > 0;
    }

}
