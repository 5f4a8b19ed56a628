/*
 * Turns touch events into handwriting strokes on a page. ACTION_DOWN starts a StrokeItem and point
 * buffers, ACTION_MOVE appends the historical and current samples with a pressure, and ACTION_UP
 * reports the finished stroke to the view. Pressure comes from the hardware for pen or stylus
 * input; for other input it is simulated from the speed given by a VelocityTracker. A second
 * finger that lands within 200 ms of ACTION_DOWN is tracked for zoom, and lifting a tracked
 * pointer either schedules a single click or asks the view to re-render the page bitmap. uiHandler
 * updates or dismisses the progress dialog created in the constructor.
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
import android.view.VelocityTracker;

import com.nj.wellsign.young.quill.input.PenEventUtil;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.dialog.LoadingDialog;
import com.nj.wellsign.young.wellsignsdk.util.SignConfig;

import java.util.ArrayList;
import java.util.List;

public class PassivePenTouchHandler extends StrokeTouchHandler {

    private VelocityTracker velocityTracker;
    /**
     * Used twice: as the cap passed to computeCurrentVelocity (in pixels per millisecond, since
     * the units are 1) and as the divisor in computePressure.
     */
    private float maxVelocity = 7.0f;//手指滑动时最大的速度
    /**
     * Running base pressure that computePressure averages with; for finger input it also carries
     * the average of the historical hardware pressures into the next move.
     */
    private float pressure;//压力
    private float smoothedPressure;//压力滤波后的数据
    /**
     * Start of the 200 ms window in which a second finger counts as a zoom pointer.
     */
    private long lastDownTimeMillis;//down的时间
    /**
     * Used on pointer up to tell a quick tap (under 100 ms) from a gesture.
     */
    private long downTimeMillis;//down的时间
    /**
     * x at ACTION_DOWN, compared with lastX for the tap check.
     */
    private float downX;
    // 执行笔迹操作的手指id
    private int activePointerId;
    // 执行笔迹缩放的手指id
    private int secondPointerId;

    private StrokeItem currentStroke = null;//当前笔迹
    private float lastX;//上次move时的x坐标
    private float lastY;//上次move时的y坐标
    private float startX;//down时的x坐标
    private float startY;//down时的y坐标
    private int pageXOffset;
    private int pageYOffset;
    /**
     * Offsets last sent to parsePDFBitmap on pointer up; if the page has no background they keep
     * their previous values.
     */
    private int lastPageX;
    private int lastPageY;
    /**
     * Message 1 shows progress as a percentage of the fit scale, e.g. progress 2.0 with fit scale
     * 1.0 shows "200%"; message 2 dismisses the dialog.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    float progress = (float) msg.obj;
                    int pro = (int) (progress / getPage().getFitScale() * 100);
                    LoadingDialog dialog = getProgressDialog(PassivePenTouchHandler.this);
                    String percent = pro + "%";
                    dialog.setMessage(percent);
                    break;
                case 2:
                    PassivePenTouchHandler.getProgressDialog(PassivePenTouchHandler.this).dismiss();
                    break;
            }
        }
    };

    public static Handler getUiHandler(PassivePenTouchHandler passivePenTouchHandler) {
        return passivePenTouchHandler.uiHandler;
    }

    /**
     * Any message triggers a single click; the tap check on pointer up posts one with a 200 ms
     * delay.
     */
    private Handler clickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            view.callOnSingleClick();
        }
    };

    public static LoadingDialog getProgressDialog(PassivePenTouchHandler passivePenTouchHandler) {
        return passivePenTouchHandler.progressDialog;
    }


    private LoadingDialog progressDialog;


    public PassivePenTouchHandler(HandWriterView view) {
        super(view);
        activePointerId = -1;
        secondPointerId = -1;
        // The dialog is made at construction so that uiHandler always has one to update or
        // dismiss.
        progressDialog = LoadingDialog.show(getContext(), R.layout.dialog_scale);
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onFinish() {
        super.onFinish();
        activePointerId = -1;
        // The tracker is released here; the next ACTION_DOWN obtains a new one.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void drawContent(Canvas canvas, Bitmap bitmap) {
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        int action = event.getActionMasked();
        // Pen input is either what PenEventUtil reports or a stylus on pointer 0; toolType is read
        // only when PenEventUtil says no, so it stays 0 for its pen events.
        boolean isPenInputEvent = PenEventUtil.isPenEvent(event);
        int toolType = 0;
        if (!isPenInputEvent) {
            toolType = event.getToolType(0);
            if (toolType == MotionEvent.TOOL_TYPE_STYLUS) {//是否是硬压感笔
                isPenInputEvent = true;
            }
        }
        if (action == MotionEvent.ACTION_DOWN) {
            downTimeMillis = lastDownTimeMillis = System.currentTimeMillis();
            // A new stroke starts from empty buffers, so the three lists stay the same length.
            clearPoints();
            startX = lastX = downX = event.getX();
            startY = lastY = event.getY();

            //防误触
            if (activePointerId != -1) {
                activePointerId = -1;
            }
            // Returning false passes the event on, so the page can scroll instead of drawing.
            if (view.isOnPalmShield(event)) {//如果手指在手写防误触区域内，直接返回，return false 则让页面响应滑动事件
                return false;
            }
            // The event is consumed but no stroke is made; activePointerId stays -1, so the moves
            // that follow return early.
            if (getPage().locked) {
                view.toastIsReadonly();
                currentStroke = null;
                return true;
            }
            // Points are recorded only while SignConfig.shouldUpdate() holds; the stroke is still
            // created either way.
            if (SignConfig.shouldUpdate()) {
                this.xPoints.add(startX);
                this.yPoints.add(startY);
                if (isPenInputEvent) {//硬压感笔获取压感数据
                    this.pressure = event.getPressure();
                } else {
                    this.pressure = 1.0f;
                }
                smoothedPressure = pressure;
                this.pressures.add(smoothedPressure);
            }
            // The paint takes the view's current colour and thickness before the stroke is built.
            applyPenPaint();
            currentStroke = this.createStroke();
            currentStroke.penInput = isPenInputEvent;
            activePointerId = event.getPointerId(0);
            secondPointerId = -1;
            //速度计算器，用在计算模拟笔的压感时用
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            } else {
                velocityTracker.clear();
            }
            // The tracker is seeded with the down event so the first move already yields a
            // velocity.
            velocityTracker.addMovement(event);

            return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            if (view.isOnPalmShield(event)) {
                System.out.println("不在手写区域内，返回了");
                return false;
            }
            if (activePointerId == -1) {
                return true;
            }
            // The stroke follows only the pointer that started it; the event is consumed but
            // ignored if that pointer is absent.
            int pointerIndex = event.findPointerIndex(activePointerId);
            if (pointerIndex == -1) {
                return true;
            }

            lastX = event.getX(pointerIndex);
            lastY = event.getY(pointerIndex);

            velocityTracker.addMovement(event);
            // Velocity is in pixels per millisecond, with each axis capped at maxVelocity.
            velocityTracker.computeCurrentVelocity(1, maxVelocity);//计算当前速度
            if (!isPenInputEvent) {
                computePressure();//hover模拟压感计算
            } else {
                smoothedPressure = event.getPressure(pointerIndex);//硬件笔获取压感
            }
            // The buffer is trimmed before new points are added; a failed trim drops the event.
            if (!trimStrokeBuffer(isPenInputEvent)) {
                Log.e("TouchHandlerPassivePen", "书写出错，越界");
                return false;
            }
            int historySize = event.getHistorySize();
            for (int i = 0; i < historySize; i++) {
                float historicalX = event.getHistoricalX(pointerIndex, i);
                float historicalY = event.getHistoricalY(pointerIndex, i);
                // A historical sample inside the palm shield ends the processing of this event:
                // the stroke is drawn as it stands and the current point is not added.
                if (view.isOnPalmShield(historicalX, historicalY)) {
                    view.drawPage(currentStroke);
                    return true;
                }
                if (SignConfig.shouldUpdate()) {
                    this.xPoints.add(historicalX);
                    this.yPoints.add(historicalY);
                    if (!isPenInputEvent) {
                        float currentPressure = event.getHistoricalPressure(pointerIndex, i);
                        // For finger input the stored pressure is the smoothed value, while the
                        // hardware samples only feed the running average in pressure.
                        float averagePressure = (pressure + currentPressure) / 2.0f;
                        this.pressures.add(smoothedPressure);
                        pressure = averagePressure;
                    } else {
                        this.pressures.add(event.getHistoricalPressure(pointerIndex, i));
                    }
                }
            }
            // The current point is added only when it lies outside the palm shield.
            if (!view.isOnPalmShield(lastX, lastY)) {
                if (SignConfig.shouldUpdate()) {
                    this.xPoints.add(lastX);
                    this.yPoints.add(lastY);
                    pressure = smoothedPressure;
                    this.pressures.add(smoothedPressure);
                }
            }

            // Points keep being buffered during a page change, but the stroke is updated and drawn
            // only when no change is in progress.
            if (!view.isChangePage()) {
                currentStroke.setPoints(this.xPoints, this.yPoints, this.pressures);
                view.drawPage(currentStroke);
            }
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            activePointerId = -1;
            if (secondPointerId != -1) {
                secondPointerId = -1;
            }
            // currentStroke is null when the page was locked at ACTION_DOWN, so no finish is
            // reported then.
            if (currentStroke != null) {
                view.callOnStrokeFinishedListener();//写完笔触之后执行后续操作。
            }
            //单指抬起笔，重新排版
            if (toolType == MotionEvent.TOOL_TYPE_FINGER) {
                if (view.onlyEPenInput && secondPointerId == -1) {
                    view.parsePDFBitmap(pageXOffset, pageYOffset, (getPage().getViewState().scale / getPage().getFitScale()), true);
                }
            }
            return true;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            secondPointerId = -1;
            activePointerId = -1;
            return true;
        }
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // A second finger arriving more than 200 ms after the first is not handled here
            // (false); an earlier one may become the zoom pointer.
            if (System.currentTimeMillis() - lastDownTimeMillis > 200) {
                return false;
            } else {
                if (view.isOnPalmShield(event)) {
                    return true;
                }
                if (getPage().locked) {
                    view.toastIsReadonly();
                    return true;
                }
                if (!isZoom()) {
                    return true;
                }
                if (activePointerId == -1) {
                    return true;
                }
                // Only one zoom pointer is tracked; further fingers are consumed and ignored.
                if (secondPointerId != -1) {
                    return true;
                }
                int index = event.getActionIndex();
                float x = event.getX(index);
                float y = event.getY(index);
                secondPointerId = event.getPointerId(index);
                return true;
            }
        }
        if (action == MotionEvent.ACTION_POINTER_UP) {
            // The dismiss message goes through uiHandler, so the dialog is closed on the thread
            // that handler belongs to and not on this new thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 2;
                    getUiHandler(PassivePenTouchHandler.this).sendMessage(msg);
                }
            }).start();
            if (!isZoom()) {
                return true;
            }
            if (activePointerId == -1) {
                return true;
            }
            int index = event.getActionIndex();
            int id = event.getPointerId(index);
            // Pointers other than the stroke and zoom pointers are ignored.
            if (activePointerId == id || secondPointerId == id) {

                float deltaTime = System.currentTimeMillis() - downTimeMillis;

                if (deltaTime < 100) {
                    // A tap is under 100 ms and a signed x change under 100: with down at 300 and
                    // lastX at 350 the difference is 50, so a click is posted 200 ms later and
                    // both pointers stay tracked.
                    if (lastX - downX < 100) {
                        clickHandler.sendEmptyMessageDelayed(0, 200);
                        return true;
                    }
                }

                secondPointerId = -1;
                activePointerId = -1;
                // 请求重新获取图片: from the visible area, taken as the zoom tool's pan takes it
                if (getPage().getBackground() != null) {
                    RectF bounds = getPage().getBackground().getBounds();
                    boolean landscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && SignConfig.enabled;
                    // In landscape sign mode or on a horizontal page x comes from the view state;
                    // otherwise it is bounds.left clamped to at most 0, e.g. left 40 gives 0 and
                    // left -120 gives -120.
                    lastPageX = landscape || getPage().isHorizontal() ? (int) getPage().getViewState().offsetX : Math.min((int) bounds.left, 0);
                    // y is bounds.top in landscape sign mode, bounds.top clamped to at most 0 on a
                    // horizontal page, and the view state's offsetY otherwise.
                    lastPageY = landscape ? (int) bounds.top : getPage().isHorizontal() ? Math.min((int) bounds.top, 0) : (int) getPage().getViewState().offsetY;
                }
                // The scale passed is relative to the fit scale, e.g. a view scale of 3.0 with a
                // fit scale of 1.5 gives 2.0.
                view.parsePDFBitmap(lastPageX, lastPageY, (getPage().getViewState().scale / getPage().getFitScale()), true);
                return true;
            }
            return true;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            secondPointerId = -1;
            activePointerId = -1;
            return true;
        } else {
            return false;
        }
    }


    /**
     * 点数超过200时只保留最后4个点，并以它们开始一条新笔迹。
     */
    private boolean trimStrokeBuffer(boolean penInput) {
        try {
            if (this.xPoints.size() > 200) {
                int size = this.xPoints.size();
                List keptX = new ArrayList();
                List keptY = new ArrayList();
                List keptPressures = new ArrayList();
                List keptPointData = new ArrayList();
                List pointData = this.currentStroke.getPointData();

                for (int back = 4; back > 0; --back) {
                    keptX.add(this.xPoints.get(size - back));
                    keptY.add(this.yPoints.get(size - back));
                    keptPressures.add(this.pressures.get(size - back));
                    keptPointData.add(pointData.get(size - back));
                }

                this.xPoints.clear();
                this.yPoints.clear();
                this.pressures.clear();
                this.xPoints.addAll(keptX);
                this.yPoints.addAll(keptY);
                this.pressures.addAll(keptPressures);
                // The new stroke is created after the buffers are reset, so it begins from the 4
                // kept points.
                this.currentStroke = this.createStroke();
                this.currentStroke.setPointData(keptPointData);
                this.currentStroke.penInput = penInput;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * hover笔，模拟笔的压力计算，根据速度计算笔的压感，速度快笔的压感低。
     */
    private void computePressure() {
        // A zero base pressure is treated as full pressure, so the average does not start from
        // nothing.
        if (pressure == 0) {
            pressure = 1.0f;
        }
        float vX = Math.abs(velocityTracker.getXVelocity());
        float vY = Math.abs(velocityTracker.getYVelocity());
        float velocity = vX + vY;
        float computePressure = 1 - velocity / maxVelocity;
        if (computePressure <= 0.3) {
            computePressure = 0.3f;
        }
        smoothedPressure = (pressure + computePressure) / 2;
    }


}
