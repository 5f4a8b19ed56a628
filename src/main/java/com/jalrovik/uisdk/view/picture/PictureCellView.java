/*
 * Hosts one VideoCell inflated from a layout and keeps it redrawing while it shows video.
 * setSDKLayoutInfo passes the layout info to the cell, then starts a self-repeating refresh for
 * video, or stops it for audio-only or missing input. Each refresh requests a render and posts the
 * next one 66 ms later, until cancelRefresh removes the pending post.
 */
package com.jalrovik.uisdk.view.picture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.log.L;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.valvirex.sdk.otf.VideoInfo;
import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.view.VideoCell;

/**
 * Render for picture in picture.
 */
public class PictureCellView extends RelativeLayout {
    public VideoCell videoCell;
    /**
     * Re-posts itself after each render, so a single scheduleRefresh keeps rendering until
     * cancelRefresh runs; a null videoCell ends the loop without another post.
     */
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (videoCell != null) {
                videoCell.requestRender();
                scheduleRefresh();
            }
        }
    };

    public PictureCellView(Context context) {
        this(context, null);
    }

    public PictureCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCellView();
    }

    public static VideoCell getVideoCell(PictureCellView view) {
        return view.videoCell;
    }

    public void cancelRefresh() {
        removeCallbacks(refreshTask);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initCellView() {
        // Passing this as the root attaches the inflated layout to this view, so findViewById on
        // the result searches inside it.
        View cellLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_call_video_picture_window, this);
        videoCell = cellLayout.findViewById(R.id.picture_cell_vc);
        videoCell.setRectVisible(false);
        videoCell.setLargeScreen(false);
    }

    public void scheduleRefresh() {
        // Removing any pending post first keeps at most one refresh queued, so repeated calls
        // restart the 66 ms delay instead of stacking renders.
        removeCallbacks(refreshTask);
        postDelayed(refreshTask, 66L);
    }

    public void setSDKLayoutInfo(VideoInfo videoInfo) {
        if (videoInfo == null || videoCell == null) {
            cancelRefresh();
            L.i("PictureCellView", "sdk layout info is null!");
            return;
        }
        videoCell.setLayoutInfo(videoInfo);
        // Checks the info the cell now holds after the set call, not the argument itself.
        if (!videoCell.getLayoutInfo().isAudioOnly()) {
            scheduleRefresh();
        } else {
            cancelRefresh();
        }
    }

}
