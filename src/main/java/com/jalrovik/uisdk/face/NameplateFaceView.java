/*
 * Draws a fixed-position nameplate, a name line above a position line, near the bottom-left of the
 * cell or screen. It does not follow the face box. initViews converts all dp sizes to pixels once.
 * Callers store cell and viewport sizes, then setLayoutPosition picks coordinates and text sizes
 * by orientation and applies them as bounds. updateContentSize stacks the two text views inside
 * those bounds.
 */
package com.jalrovik.uisdk.face;

import app.permission.DensityUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.log.L;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrovik.uisdk.R;

public class NameplateFaceView extends FaceView {

  /**
   * View.inflate with this as root returns this view, so rootView is the nameplate itself.
   */
  public View rootView;
  public TextView nameView;
  public TextView positionView;
  public Context context;
  public long faceId;
  public long participantId;
  // 最终计算后的坐标，用于布局
  public int startX, startY, endX, endY;
  public int viewportWidth, viewportHeight;
  public float offsetX, offsetY;
  /**
   * Replaced by landscapeWidth or portraitWidth on the first setLayoutPosition that matches an
   * orientation.
   */
  public int viewWidth = 496;

  // 单元格宽高
  public int cellHeight;
  public int cellWidth;

  public int landscapeNameHeight;
  public int landscapePositionHeight;
  public int landscapeWidth;
  public int portraitNameHeight;
  public int portraitPositionHeight;
  public int portraitWidth;
  /**
   * Read once from display metrics in initViews; setLayoutPosition uses them as fixed references.
   */
  public int screenHeight;

  public int screenWidth;
  public int spacingLarge;
  public int spacingSmall;

  public NameplateFaceView(Context context) {
    super(context);
    initViews(context);
  }

  public NameplateFaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public NameplateFaceView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  public final boolean ready = true;

  @Override
  public int getDefaultHeight() {
    // Both default sizes are 0 for this view.
    return 0;
  }

  @Override
  public void setCellSize(int cellWidth, int cellHeight) {
    this.cellWidth = cellWidth;
    this.cellHeight = cellHeight;
  }

  @Override
  public int getDefaultWidth() {
    return 0;
  }

  @Override
  public void updateContentSize() {
    // The position view's top margin equals the name height, so the total height is name plus
    // position. That is the same span setLayoutPosition puts between startY and endY.
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      L.i("NameplateFaceView", "setContentSize   横屏");
      RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(landscapeWidth,
          landscapeNameHeight);
      nameParams.setMargins(0, 0, 0, 0);
      nameView.setLayoutParams(nameParams);

      RelativeLayout.LayoutParams positionParams = new RelativeLayout.LayoutParams(landscapeWidth,
          landscapePositionHeight);
      positionParams.setMargins(0, landscapeNameHeight, 0, 0);
      positionView.setLayoutParams(positionParams);


    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      L.i("NameplateFaceView", "setContentSize   竖屏");

      if (isMoreCells() && isInSpeaker()) {
        L.i("NameplateFaceView", "setContentSize   竖屏 1 + n");
      }

      RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(portraitWidth,
          portraitNameHeight);
      nameParams.setMargins(0, 0, 0, 0);
      nameView.setLayoutParams(nameParams);

      RelativeLayout.LayoutParams positionParams = new RelativeLayout.LayoutParams(portraitWidth,
          portraitPositionHeight);
      positionParams.setMargins(0, portraitNameHeight, 0, 0);
      positionView.setLayoutParams(positionParams);
    }
  }

  @Override
  public void setLayoutPosition(boolean changed, int l, int t, int r, int b) {

    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

      // When both cell and viewport are narrower than the screen, the 115 dp inset is shifted left
      // by half the difference. For example, with screenWidth 2000 and cellWidth 1200, startX is
      // the 115 dp value minus 400.
      if (cellWidth < screenWidth && viewportWidth < screenWidth) {
        L.i("NameplateFaceView", "setLayoutPosition   横屏 mCellW < screenWidth");
        startX = DensityUtils.dpToPxContext(getContext(), 115.0F) - (screenWidth - cellWidth) / 2;
      } else {
        L.i("NameplateFaceView", "setLayoutPosition   横屏");
        startX = DensityUtils.dpToPxContext(getContext(), 115.0F);
      }

      endX = startX + landscapeWidth;

      // The bottom edge sits 48 dp above the screen bottom, and the top edge is one
      // name-plus-position height higher.
      endY = screenHeight - DensityUtils.dpToPxContext(getContext(), 48.0F);

      startY = endY - landscapeNameHeight - landscapePositionHeight;

      nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(
          R.dimen.face_view_name_big));
      positionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(
          R.dimen.face_view_position_small));

      viewWidth = landscapeWidth;

    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      // For a cell shorter than the screen, the plate sits 30 raw pixels in from the cell's left
      // and above the cell's bottom. Otherwise it uses a 30 dp inset from the screen's left and
      // bottom.
      if (cellHeight < screenHeight && viewportHeight < screenHeight) {
        L.i("NameplateFaceView", "setLayoutPosition   竖屏 - mCellH < screenHeight");
        startX = 30;
        endX = 30 + portraitWidth;

        endY = cellHeight - 30;
        startY = endY - portraitNameHeight - portraitPositionHeight;
      } else {
        L.i("NameplateFaceView", "setLayoutPosition   竖屏- mCellH = screenHeight");
        startX = DensityUtils.dpToPxContext(getContext(), 30.0F);
        endX = startX + portraitWidth;

        endY = screenHeight - DensityUtils.dpToPxContext(getContext(), 30.0F);
        startY = endY - portraitNameHeight - portraitPositionHeight;
      }

      nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          getResources().getDimensionPixelSize(R.dimen.face_view_name_small));
      positionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(
          R.dimen.face_view_position_small));
      viewWidth = portraitWidth;
    }

    // Since rootView is this view, these calls set its own bounds directly from the computed
    // coordinates.
    rootView.setLeft(getStartX());
    rootView.setRight(getEndX());
    rootView.setTop(getStartY());
    rootView.setBottom(getEndY());

  }

  @Override
  public void setOffset(float offsetX, float offsetY) {
    this.offsetX = offsetX;
    this.offsetY = offsetY;
  }

  @Override
  public int getEndX() {
    return endX;
  }

  @Override
  public int getEndY() {
    return endY;
  }

  @Override
  public long getFaceId() {
    return faceId;
  }

  @Override
  public long getParticipantId() {
    return participantId;
  }

  @Override
  public int getStartX() {
    return startX;
  }

  @Override
  public int getStartY() {
    return startY;
  }

  @Override
  public int getViewWidth() {
    return viewWidth;
  }

  @Override
  public void setViewportSize(int viewportWidth, int viewportHeight) {
    this.viewportWidth = viewportWidth;
    this.viewportHeight = viewportHeight;
  }

  public void initViews(Context context) {
    this.context = context;
    rootView = View.inflate(context, R.layout.layout_nameplate_face_view, this);
    nameView = rootView.findViewById(R.id.face_view_name_tv);
    positionView = rootView.findViewById(R.id.face_view_position_tv);

    // Heights and widths are fixed pixel values per orientation, computed once here.
    landscapeNameHeight = DensityUtils.dpToPxContext(getContext(), 48.0F);
    landscapePositionHeight = DensityUtils.dpToPxContext(getContext(), 32.0F);

    landscapeWidth = DensityUtils.dpToPxContext(getContext(), 292.0F);

    portraitNameHeight = DensityUtils.dpToPxContext(getContext(), 34.0F);
    portraitPositionHeight = DensityUtils.dpToPxContext(getContext(), 22.0F);
    portraitWidth = DensityUtils.dpToPxContext(getContext(), 244.0F);

    screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
    screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;

    spacingLarge = DensityUtils.dpToPxContext(getContext(), 48.0F);
    spacingSmall = DensityUtils.dpToPxContext(getContext(), 34.0F);
  }

  @Override
  public void setFaceId(long faceId) {
    this.faceId = faceId;
    // A face id of -1 hides the whole nameplate; any other id shows it.
    if (faceId == -1) {
      rootView.setVisibility(GONE);
    } else {
      rootView.setVisibility(VISIBLE);
    }
  }

  @Override
  public void setName(String name) {
    nameView.setText(name);
  }

  @Override
  public void setParticipantId(long participantId) {
    this.participantId = participantId;
  }

  @Override
  public void setPosition(String position) {
    // Null or empty text hides the position line; the text is set in either case.
    if (TextUtils.isEmpty(position)) {
      positionView.setVisibility(GONE);
    } else {
      positionView.setVisibility(VISIBLE);
    }
    positionView.setText(position);
  }

}
