/*
 * Shows one video tile. It inflates a layout that holds a video cell and a cover layer, then
 * redraws the cell by reposting a runnable on the view's handler about 15 times a second. Showing
 * the cover or passing null video info stops that loop, while hiding the cover or setting info
 * starts it. setCover shows a placeholder until the URL image loads.
 */
package com.os.soft.lztapp.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.log.L;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valvirex.sdk.otf.VideoInfo;
import com.os.soft.lztapp.R;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import imageloader.ImageOptions;

import imageloader.ImageLoader;

public class PictureCellView extends FrameLayout {
  private static final String TAG = "PictureCellView";
  /**
   * The delay is 1000 / 15 in integer math, so 66 ms, which is slightly faster than 15 frames per
   * second.
   */
  private static final int RENDER_FRAME_RATE = 15;
  private MeetingVideoCell videoCell;
  private LinearLayout videoCover;

  // Renders one frame and schedules the next one
  private final Runnable renderRun = new Runnable() {
    @Override
    public void run() {
      if (videoCell != null) {
        videoCell.requestRender();
        // Reposting here keeps the loop going until cancelVideoCellRender removes the runnable.
        requestVideoCellRender();
      }
    }
  };

  public PictureCellView(Context context) {
    this(context,null);
  }

  public PictureCellView(Context context,AttributeSet attr) {
    super(context,attr);
    initView();
  }

  @SuppressLint("ClickableViewAccessibility")
  private void initView(){
    LayoutInflater.from(getContext()).inflate(R.layout.lay_video_item,this);

    // Both casts rely on the layout's order: the first child is a FrameLayout that holds the video
    // cell first and the cover second.
    videoCell = (MeetingVideoCell) ((FrameLayout) getChildAt(0)).getChildAt(0);
    videoCover = (LinearLayout) ((FrameLayout) getChildAt(0)).getChildAt(1);
  }

  public void cancelVideoCellRender() {
    removeCallbacks(renderRun);
  }

  public void requestVideoCellRender() {
    // Removing first leaves at most one pending runnable, so repeated calls never start parallel
    // loops.
    removeCallbacks(renderRun);
    postDelayed(renderRun, (long) 1000 / RENDER_FRAME_RATE);
  }

  public void setCover(String coverUrl){
    ImageOptions options = ImageOptions
      .of(DiskCacheStrategyEnum.ALL)
      .placeholder(ResUtils.getDrawable(R.drawable.person));
    ImageView cover = (ImageView)videoCover.getChildAt(0);
    ImageLoader.getInstance().loadImage(cover, coverUrl, options);
  }
  public void setVideoInfo(VideoInfo videoInfo) {
    if (videoInfo == null || videoCell == null) {
      cancelVideoCellRender();
      L.i(TAG, "sdk layout info is null!");
      return;
    }
    videoCell.setVideoInfo(videoInfo);
    requestVideoCellRender();
  }

  public void showCover(boolean isShow){
    if (isShow) {
      videoCover.setVisibility(VISIBLE);
      cancelVideoCellRender();
    } else {
      videoCover.setVisibility(INVISIBLE);
      requestVideoCellRender();
    }
  }

}
