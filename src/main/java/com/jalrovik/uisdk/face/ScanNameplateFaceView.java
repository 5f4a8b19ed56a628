/*
 * Draws a nameplate just below a detected face box and moves with it. setLayoutPosition takes the
 * box edges, mirrors them for a front camera, and picks the big or small style from the box width.
 * It clamps the bottom to the cell height and applies bounds at least viewWidth wide, centered on
 * the box. getStartX and getViewWidth perform that widening, and updateContentSize centers the
 * header inside the widened area.
 */
package com.jalrovik.uisdk.face;

import app.permission.DensityUtils;

import android.content.Context;
import android.log.L;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrovik.uisdk.R;

public class ScanNameplateFaceView extends FaceView {

  public View rootView;
  public TextView nameView;
  public TextView positionView;

  public Context context;

  public long faceId;
  public long participantId;

  // 记录自身宽高
  public int startX, startY, endX, endY;
  public int viewWidth = 496;
  /**
   * Reported through the default size getters as 200 by 288 dp in pixels.
   */
  public int defaultWidth, defaultHeight;

  // 名牌 的初始高度
  public int nameHeight;
  public int nameHeightBig, nameHeightSmall;
  /**
   * Records the previous height, so heightChanged is true only when the view grew since the last
   * setLayoutPosition.
   */
  public int lastHeight;

  public int nameFaceDivide;
  public int screenHeight, screenWidth;

  public RelativeLayout headerLayout;
  public boolean heightChanged;

  public ScanNameplateFaceView(Context context) {
    super(context);
    initViews(context);
  }

  public ScanNameplateFaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public ScanNameplateFaceView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  @Override
  public int getDefaultHeight() {
    return defaultHeight;
  }

  @Override
  public void setCellSize(int cellWidth, int cellHeight) {
    // The cell height is stored as screenHeight, so the bottom clamp in setLayoutPosition is
    // against the cell. screenWidth stays the display width.
    this.screenHeight = cellHeight;
  }

  @Override
  public int getDefaultWidth() {
    return defaultWidth;
  }

  @Override
  public void updateContentSize() {
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewWidth,
        nameHeight);
    int margin = 0;
    // A box wider than viewWidth centers the header. For example, with box width 600 and viewWidth
    // 496 the margin is 52, giving left and right margins of 72 and 92.
    if (endX - startX >= viewWidth) {
      margin = (endX - startX - viewWidth) / 2;
    }
    layoutParams.setMargins(20 + margin, 0, 40 + margin, 0);
    headerLayout.setLayoutParams(layoutParams);
  }

  @Override
  public void setLayoutPosition(boolean changed, int l, int t, int r, int b) {
    // Mirrors horizontally when the layout changed and the camera is front-facing. For example,
    // with l 100, r 300 and screenWidth 1080, startX is 780 and endX is 980.
    if (changed && isFrontCamera()) {
      startX = screenWidth - r;
      endX = screenWidth - l;
    } else {
      startX = l;
      endX = r;
    }
    // The plate starts 25 px below the face box's bottom edge.
    startY = b + 25;
    // Boxes wider than 360 px get the taller plate and the larger text; others get the small
    // variants.
    if (endX - startX > 360) {
      nameHeight = nameHeightBig;
      nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
          .getDimensionPixelSize(R.dimen.face_view_name_big));
      positionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
          .getDimensionPixelSize(R.dimen.face_view_position_big));
      endY = startY + nameHeightBig;
    } else {
      nameHeight = nameHeightSmall;
      nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
          .getDimensionPixelSize(R.dimen.face_view_name_small));
      positionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
          .getDimensionPixelSize(R.dimen.face_view_position_small));
      endY = startY + nameHeightSmall;
    }
    // Keeps the plate from extending past the cell height stored by setCellSize.
    if (endY > screenHeight) {
      endY = screenHeight;
    }
    L.i("ScanNameplateFaceView", "screenWidth:" + screenWidth);
    L.i("ScanNameplateFaceView", "nameHeightInPxBig:" + nameHeightBig);
    L.i("ScanNameplateFaceView", "nameFaceDivide:" + nameFaceDivide);
    L.i("ScanNameplateFaceView", "width:" + getWidth());
    L.i("ScanNameplateFaceView", "height:" + getHeight());
    heightChanged = (getHeight() - lastHeight) > 0;
    lastHeight = getHeight();
    rootView.setLeft(getStartX());
    // The right edge is startX plus getViewWidth, so the plate is never narrower than viewWidth.
    rootView.setRight(getStartX() + getViewWidth());
    rootView.setTop(getStartY());
    rootView.setBottom(getEndY());

  }

  /**
   * Offset and viewport are ignored; placement depends only on the face box.
   */
  @Override
  public void setOffset(float offsetX, float offsetY) {

  }

  @Override
  public void setViewportSize(int mViewportWidth, int mViewportHeight) {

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
    int result = startX;
    // A box narrower than viewWidth widens the plate around its center. For example, with startX
    // 100, endX 300 and viewWidth 496, the result is 100 - 148 = -48, spanning -48 to 448 around
    // center 200.
    if (endX - startX < viewWidth) {
      result = startX - (viewWidth - (endX - startX)) / 2;
    }
    return result;
  }

  @Override
  public int getStartY() {
    return startY;
  }

  @Override
  public int getViewWidth() {
    // Returns the larger of the box width and viewWidth.
    return endX - startX >= viewWidth ? endX - startX : viewWidth;
  }

  public void initViews(Context context) {
    rootView = View.inflate(context, R.layout.layout_scan_nameplate_face_view, this);
    nameView = rootView.findViewById(R.id.face_view_name_tv);
    positionView = rootView.findViewById(R.id.face_view_position_tv);

    nameHeightBig = DensityUtils.dpToPxContext(getContext(), 78.0F);
    nameHeightSmall = DensityUtils.dpToPxContext(getContext(), 58.0F);
    headerLayout = rootView.findViewById(R.id.header_layout);
    screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
    defaultWidth = DensityUtils.dpToPxContext(getContext(), 200.0F);
    defaultHeight = DensityUtils.dpToPxContext(getContext(), 288.0F);
    nameFaceDivide = DensityUtils.dpToPxContext(getContext(), 10.0F);
    this.context = context;
  }

  @Override
  public void setFaceId(long faceId) {
    this.faceId = faceId;
    if (faceId == -1) {
      // Only the header is hidden for id -1, while the view itself stays visible.
      headerLayout.setVisibility(GONE);
    } else {
      headerLayout.setVisibility(VISIBLE);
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

    // Null or empty text hides the position line; both branches still set the text.
    if (TextUtils.isEmpty(position)) {
      positionView.setVisibility(GONE);
      positionView.setText(position);
    } else {
      positionView.setVisibility(VISIBLE);
      positionView.setText(position);
    }
  }

}
