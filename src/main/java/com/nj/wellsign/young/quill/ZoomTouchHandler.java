/*
 * Pan-and-select tool for a zoomed page. One finger pans the page when it is zoomed past the fit
 * scale, or always in landscape with SignConfig enabled, and each pan records the render origin in
 * renderX and renderY. Lifting after a move re-renders the page bitmap from that origin, except
 * when a single finger ends at the fit scale. A quick tap with little travel selects the newest
 * shape under it when that shape is a text, image or PickArea item. In zoom mode a second pointer
 * is tracked, but the pinch itself changes nothing.
 */
package com.nj.wellsign.young.quill;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.dialog.LoadingDialog;
import com.nj.wellsign.young.wellsignsdk.util.SignConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ZoomTouchHandler extends TouchHandler {

    /**
     * These are the pointer ids being tracked; -1 means none.
     */
    private int primaryPointer = -1;
    private int secondaryPointer = -1;

    private float startX, startY, curX, curY, zoomScale;

    /**
     * Set on DOWN and UP to time a tap; under 150 ms counts as short.
     */
    private long pressTime, releaseTime;
    /**
     * renderX and renderY are written by pan() and read on release by parsePDFBitmap; lastRenderX
     * keeps the previous pan's renderX so that a horizontal change can be detected.
     */
    private int renderX, renderY, renderX1, renderY1, lastRenderX;

    private long downTime;
    private float downX, downY;

    // Judging movement
    private boolean moved = false;

    // Long press handled
    private boolean longPressHandled = false;
    /**
     * Same object as the inherited view field, used to reach the parent for intercept control.
     */
    private View view2;

    private LoadingDialog progressDialog;
    {
        // Runs after super(view), so the dialog is shown as soon as the handler is built; message
        // 2 below closes it.
        progressDialog = LoadingDialog.show(getContext(), R.layout.dialog_scale);
    }

    // 控制显示
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Message 1 shows a float scale from obj as a percentage of the fit scale; message 2
            // dismisses the dialog. The no-argument Handler runs these on the looper of the thread
            // that built this object.
            switch (msg.what) {
                case 1:
                    String text = (int)((float)msg.obj / getPage().getFitScale() * 100) + "%";
                    progressDialog.setMessage(text);
                    break;
                case 2:
                    progressDialog.dismiss();
                    break;
            }
        }


    };

    /**
     * 放大缩小
     * @param view
     */
    public ZoomTouchHandler(HandWriterView view) {
        super(view);
        // Handler that triggers a single click
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ZoomTouchHandler.this.view.callOnSingleClick();
            }
        };
        this.view2 = view;
    }

    /**
     * Move panning.
     */
    private void pan() {

        // These are the deltas since the previous MOVE, since onTouch copies cur into start after
        // each call.
        float dx = curX - startX;
        float dy = curY - startY;


        SignPage page = getPage();
        new StringBuilder().append("dx:").append(dx).append(",dy:").append(dy);
        System.out.println("dx:" + dx + ",dy:" + dy);
        // Null value handling
        if (page.getBackground() == null) {
            return;
        }
        page.drawWithViewState(page.viewState.translate(dx, dy), view.canvas);
        // Keep the vertical offset from becoming positive
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && SignConfig.enabled) {
            if (page.viewState.offsetY > 0) {
                // For example, offsetY 12 is reset to 0 while offsetX and scale stay as they are.
                page.setViewOffset(page.viewState.offsetX, 0, page.viewState.scale);
            }
        }
        // Strokes are drawn after the background so they sit on top of it.
        page.drawStrokes(view.canvas);
        view.invalidate();

        // Calculate panning
        ViewTransform viewTransform = page.getViewState();
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && SignConfig.enabled) {
            // This is the render origin passed to parsePDFBitmap on release. One axis comes from
            // the view offset and the other from the background's bounds, which is capped at 0
            // except in landscape with SignConfig enabled.
            renderX = (int) viewTransform.offsetX;
            renderY = (int) page.getBackground().getBounds().top;
        } else {
            if (page.isHorizontal()) {
                // On a horizontal page, X follows the view offset and Y is the background top
                // capped at 0, so a top of 25 gives 0 and -40 stays -40.
                renderX = (int) viewTransform.offsetX;
                renderY = (int) page.getBackground().getBounds().top;
                // Represents the upper boundary
                if (renderY > 0) {
                    renderY = 0;
                }
            } else {
                // On an upright page, Y follows the view offset and X is the background's left
                // edge, capped at 0 below.
                renderX = (int) page.getBackground().getBounds().left;
                renderY = (int) viewTransform.offsetY;
                // Represents the left boundary
                if (renderX > 0) {
                    renderX = 0;
                }

            }
        }


        // Block the parent from intercepting while the horizontal offset changes
        if (lastRenderX != renderX) {
            // Block parents
            view2.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (lastRenderX == renderX) {
            view2.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Not reset on DOWN, so a gesture's first pan compares against the last pan of the
        // previous gesture.
        lastRenderX = renderX;
    }

    /**
     * Called while two pointers move; does nothing yet.
     */
    private void onPinchMove() {
    }

    /**
     * Built fresh on each call in the order images, texts, shapes; findShapeAt re-sorts it.
     */
    public LinkedList<? extends TransformableShape> getAllShapes() {
        LinkedList<TransformableShape> result = new LinkedList<>();
        result.addAll(getPage().images);
        result.addAll(getPage().texts);
        result.addAll(getPage().shapes);
        return result;
    }

    /**
     * 查看容差区域内目标
     *
     * @param x
     * @param y
     */
    public TransformableShape.ControlPoint2 findShapeAt(float x, float y) {
        // Touch coordinates are converted into canvas coordinates so they match the shapes' bounds
        // and control points.
        ViewTransform transform = getPage().getViewState();
        float docX = transform.toCanvasX(x);
        float docY = transform.toCanvasY(y);
        float touchTolerance = getTouchSlop();

        List allShapes = getAllShapes();

        // Newest created time comes first, so where shapes overlap the most recent one is tested
        // first; equal times keep list order because Collections.sort is stable.
        Collections.sort(allShapes, new Comparator<Annotation>() {
            @Override
            public int compare(Annotation o1, Annotation o2) {
                Date createdTimeDetail1 = o1.getCreatedTime();
                Date createdTimeDetail2 = o2.getCreatedTime();
                if (createdTimeDetail1.getTime() > createdTimeDetail2.getTime()) {
                    return -1;
                } else if (createdTimeDetail1.getTime() < createdTimeDetail2.getTime()) {
                    return 1;

                }
                return 0;
            }
        });


        // The first shape whose widened bounds contain the point decides the result; later shapes
        // are not checked.
        for (TransformableShape shape : (List<TransformableShape>) allShapes) {
            // 通过旋转矩阵的 mapPoints() 方法对触摸坐标进行变换
            // 获取角点
            RectF rect = shape.getRotatedCorners();
            float left = rect.left;
            float top = rect.top;
            float right = rect.right;
            float bottom = rect.bottom;
            RectF rectF = new RectF(
                    left - touchTolerance,
                    top - touchTolerance,
                    right + touchTolerance,
                    bottom + touchTolerance
            );
            float[] points = new float[]{docX, docY};
            // The touch point is mapped through the shape's rotation matrix, then tested against
            // its corner bounds widened by the touch slop in document units on each side.
            shape.getRotationMatrix().mapPoints(points);
            if (rectF.contains(points[0], points[1])) {
                List<Float> distances = new ArrayList<Float>();
                // <distances,point>
                Map<Float, TransformableShape.ControlPoint2> pointMap = new HashMap<Float, TransformableShape.ControlPoint2>();
                // Picks the control point nearest the unrotated docX, docY by squared distance;
                // for example, distances 25 and 9 return the corner at 9. On equal distances the
                // later corner wins because it overwrites the map key, and an empty points list
                // makes Collections.min throw NoSuchElementException.
                for (TransformableShape.ControlPoint2 corner : shape.points) {
                    // docX，docY 为经过视图变换后的触摸坐标
                    //计算两点之间的距离。为了提高计算效率，使用单独的变量 dx 和 dy 来临时存储坐标差值，并计算平方和
                    float dx = docX - corner.docX;
                    float dy = docY - corner.docY;
                    float distance = dx * dx + dy * dy;

                    //距离放入容器
                    distances.add(distance);

                    //点放入容器中
                    pointMap.put(distance, corner);
                }
                //获取最短距离
                return pointMap.get(Collections.min(distances));
            }
        }
        // Reached when no shape's widened bounds contain the touch.
        return null;
    }

    /**
     * 滑动容差
     *
     * @return
     */
    public float getTouchSlopDp() {
        return 15.0f;
    }

    public float getTouchSlop() {
        ViewTransform viewTransform = getPage().getViewState();
        float scale = viewTransform.scale;
        float density = view.screenDensity;
        // Converts the dp slop into canvas units: density 2 and scale 3 give 15 * 2 / 3 = 10, so
        // the slop shrinks as the page is zoomed in.
        return getTouchSlopDp() * density / scale;
    }


    @Override
    public void onReset() {

    }


    @Override
    public void drawContent(Canvas canvas, Bitmap background) {
        canvas.drawBitmap(background, 0, 0, null);
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        int action = event.getActionMasked();

        // Record down time
        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture clears moved and the second pointer, and records where and when it
            // began for the tap test on UP.
            moved = false;
            // Allowing down events to pass upward
            view2.getParent().requestDisallowInterceptTouchEvent(false);
            curX = startX = downX = event.getX();
            curY = startY = downY = event.getY();
            downTime = System.currentTimeMillis();
            pressTime = System.currentTimeMillis();
            primaryPointer = event.getPointerId(0);
            secondaryPointer = -1;




            return true;
        }

        if (action == MotionEvent.ACTION_MOVE) {
            // Any MOVE, however small, marks the gesture as moved, which lets the release path
            // re-render.
            moved = true;
            System.out.println("手指移动了");
            // Don't block the parent
            view2.getParent().requestDisallowInterceptTouchEvent(false);
            if (primaryPointer == -1) {
                return true;
            }

            if (secondaryPointer == -1) {

                //使用handler关闭进度框
                new Thread(new Runnable() {

                    @Override
                    public void run() {

                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                }).start();

                int primaryIndex = event.findPointerIndex(primaryPointer);
                if (primaryIndex == -1) {
                    return true;
                }
                curX = event.getX(primaryIndex);
                curY = event.getY(primaryIndex);


                if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                        && SignConfig.enabled) {
                    // Horizontal view, moving
                    pan();
                } else {

                    // Outside that landscape case the page pans only when zoomed past the fit
                    // scale; at fit scale 1.5 and scale 1.5 nothing moves.
                    if (getPage().viewState.scale > getPage().getFitScale()) {
                        System.out.println("倍率大于初始scale，移动");
                        pan();
                    } else {
                        System.out.println("倍率小于或者等于初始scale");
                    }

                }
                // Start follows the finger even when no pan happened, so a later pan does not jump
                // by the accumulated distance.
                startX = curX;
                startY = curY;


            } else {
                int primaryIndex = event.findPointerIndex(primaryPointer);
                int secondaryIndex = event.findPointerIndex(secondaryPointer);
                if (primaryIndex == -1 || secondaryIndex == -1) {
                    return true;
                }
                curX = event.getX(primaryIndex);
                curY = event.getY(primaryIndex);
                float tempX = event.getX(secondaryIndex);
                float tempY = event.getY(secondaryIndex);


                onPinchMove();
            }

            return true;
        }

        if (action == MotionEvent.ACTION_UP) {
            releaseTime = System.currentTimeMillis();
            // Short tap selects the item under the finger
            if (secondaryPointer == -1 && !longPressHandled) {
                // A tap lasts under 150 ms and stays within 15 dp of the down point in screen
                // pixels, for example 45 px at density 3.
                if (releaseTime - pressTime < 150
                        && Math.hypot(event.getX() - downX, event.getY() - downY) <= getTouchSlopDp() * view.screenDensity) {

                    TransformableShape.ControlPoint2 hitPoint = findShapeAt(event.getX(), event.getY());

                    // A miss reports the read state. A hit reports onStatechanged(false), selects
                    // the owner by its type, sets the matching tool type, enables the owner and
                    // then redraws the strokes.
                    if (hitPoint == null) {
                        view.callback.onReadStatechanged();
                    } else {
                        view.callback.onStatechanged(false);


                        if (hitPoint.getOwner() instanceof TextAnnotation) {
                            view.getPage().selectItem(hitPoint.getOwner());
                            view.callShowViewListener((TextAnnotation) hitPoint.getOwner(), true);
                            view.setToolType(Annotation.ItemType.TEXT);
                            hitPoint.getOwner().setEnabled(true);

                        }

                        if (hitPoint.getOwner() instanceof ImageItem) {
                            view.getPage().selectItem(hitPoint.getOwner());
                            view.callShowViewListener((ImageItem) hitPoint.getOwner(), false);
                            view.setToolType(Annotation.ItemType.IMAGE);
                            hitPoint.getOwner().setEnabled(true);

                        }

                        if (hitPoint.getOwner() instanceof PickArea) {
                            view.getPage().selectItem(hitPoint.getOwner());
                            view.callShowViewListener((PickArea) hitPoint.getOwner(), false);
                            view.setToolType(Annotation.ItemType.SIGNAREA);
                            hitPoint.getOwner().setEnabled(true);


                        }
                        view.getPage().drawStrokes(view.canvas);
                        view.invalidate();

                    }
                }

            }
            // Cleared on every release.
            longPressHandled = false;

            // Without any MOVE the gesture ends here, so a tap never re-renders.
            if (!moved) {
                return true;
            }

            // When the zoom equals the initial scale, only close the progress dialog
            if (secondaryPointer == -1 && getPage().getFitScale() == getPage().getViewState().scale) {

                // 使用handler关闭进度框
                new Thread(new Runnable() {

                    @Override
                    public void run() {

                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                }).start();

                return true;
            } else {
                //使用handler关闭进度框
                new Thread(new Runnable() {

                    @Override
                    public void run() {

                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                }).start();

            }

            if (primaryPointer == -1) {
                return true;
            }

            // The final UP of a pinch only clears the pointers and redraws, with no re-render.
            if (secondaryPointer != -1) {
                secondaryPointer = -1;
                primaryPointer = -1;
                view.invalidate();
                return true;
            }
            curX = event.getX();
            curY = event.getY();

            secondaryPointer = -1;
            primaryPointer = -1;


            // Re-renders from the origin of the last pan at a scale relative to fit: a view scale
            // of 3 with a fit scale of 1.5 gives 2.
            view.parsePDFBitmap(renderX, renderY, getPage().getViewState().scale / getPage().getFitScale(), true);

            return true;
        }



        if (action == MotionEvent.ACTION_POINTER_DOWN) {


            // A second pointer is taken only in zoom mode, with a primary pointer tracked and no
            // secondary yet.
            if (!isZoom()) {
                return true;
            }

            if (primaryPointer == -1) {
                return true;
            }

            if (secondaryPointer != -1) {
                return true;
            }

            int index = event.getActionIndex();
            float x = event.getX(index);
            float y = event.getY(index);
            secondaryPointer = event.getPointerId(index);

        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            if (!isZoom()) {
                return true;
            }

            if (primaryPointer == -1) {
                return true;
            }

            int pointerId = event.getPointerId(event.getActionIndex());
            // Only one of the two tracked pointers ends the pinch; other lifted pointers are
            // ignored.
            if (primaryPointer == pointerId || secondaryPointer == pointerId) {
            } else {
                return true;
            }
            // After both are cleared, the remaining finger's MOVEs are ignored until a new DOWN,
            // since primaryPointer is -1.
            secondaryPointer = -1;
            primaryPointer = -1;


            view.parsePDFBitmap(renderX, renderY, getPage().getViewState().scale / getPage().getFitScale(), true);
            Log.e("zoomScale", String.valueOf(zoomScale));
            Log.e("initScale", String.valueOf(getPage().getFitScale()));
            Log.e("zoom", String.valueOf(zoomScale / getPage().getFitScale()));


        } else if (action == MotionEvent.ACTION_CANCEL) {
            secondaryPointer = -1;
            primaryPointer = -1;
        }

        // Every action reaches a return true, so this handler always claims the event.
        return true;
    }
}
