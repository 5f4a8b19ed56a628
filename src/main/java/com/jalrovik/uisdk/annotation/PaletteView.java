/*
 * Draws annotation strokes on two stacked DrawView layers: backView, added last and so painted on
 * top, shows the stroke a finger is drawing, and frontView holds finished local strokes and
 * received remote ones. A touch builds a LineStroke and backPath point by point. On release the
 * line is stored in localLines by cid and reported to drawListener, and in mode 0 it is redrawn
 * onto frontView. Remote lines enter through addRemoteLine, where prepareLine turns their points
 * into frontPath or eraserPath, which onDraw paints once and then resets. In mode 0, a
 * ClearCheckHandler message every 5 s, while local lines remain, drops lines older than 10 s;
 * clearReceiptLine(s) drops lines by cid through pendingClearIds.
 */
package com.jalrovik.uisdk.annotation;

import app.permission.ListUtils;
import app.permission.UuidUtils;
import app.whiteboard.LineStroke;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.log.L;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.valvirex.util.JsonUtil;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * meeting 中图片标注画布
 * 设计要点：
 * 1 背面canvas 承载与本地绘制中的线条，绘制结束后将线条放到前面canvas中
 * 2 前面canvas承载远端的线条。
 */

public class PaletteView extends ViewGroup {

    /**
     * Only prepareLine reads this and DEFAULT_PEN_WIDTH: a non-eraser line of width 3 gets alpha
     * 255 and one of width 18 gets alpha 127, while any other width keeps the alpha that setColor
     * took from the line's color.
     */
    private static final int LINE_WIDTH_SMALL = 3;
    private static final int DEFAULT_PEN_WIDTH = 18;
    /**
     * Age in milliseconds after which clearExpiredLocalLines drops a local line. The test is
     * strict, so a line exactly 10000 ms old survives that check.
     */
    private static final int CHECK_CLEAR_TIMEOUT = 10 * 1000;
    public int penColor = Color.parseColor("#2081bf");
    /**
     * Width given to each new LineStroke at touch down. backPaint's stroke width is penWidth times
     * lineWidthRate, which is 18 × 1 = 18 at start.
     */
    public int penWidth = 18;
    /**
     * True while penColor is 0. In that state backPaint clears pixels, and previewPath copies the
     * stroke so onDraw can show it on frontView.
     */
    public boolean transparentMode = false;
    public Paint backPaint;
    public Paint frontPaint;
    public Paint eraserPaint;
    /**
     * backPath is the stroke in progress: it is reset at touch down, at release and on a width
     * change, and onDraw paints it every frame without resetting it.
     */
    public Path backPath;
    /**
     * Filled by prepareLine; onDraw paints it onto frontView once and then resets it.
     */
    public Path frontPath;
    public Path eraserPath;
    //橡皮擦模式下的手势轨迹，绘制于frontView
    public Path previewPath;
    public int contentWidth;
    public int contentHeight;
    public int originalWidth;
    public int originalHeight;
    /**
     * Scales backPaint's stroke width and is passed to every drawLines call.
     */
    public float lineWidthRate = 1f;
    public PorterDuffXfermode srcXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
    //擦除模式，颜色不起作用。
    public PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    public boolean enableDraw = true;
    public DrawView frontView;
    public DrawView backView;
    /**
     * Non-null only between a touch down made with drawing on and the matching release or cancel.
     */
    public LineStroke currentLine;
    public DrawListener drawListener;
    public ContentClickListener contentClickListener;
    // 0: 仅发送（本地）模式, 1: 远端模式
    public int mode = 0;
    public ClearCheckHandler clearHandler;
    public Message clearMessage;
    //手指按下到抬起，处于触摸过程中
    public boolean touching = false;
    //按下时，手指在屏幕位置 坐标
    public float downRawX, downRawY;
    //移动时，手指在屏幕位置 坐标
    public float touchRawX, touchRawY;
    /**
     * Keyed by cid; insertion order is kept, so redraws paint lines in the order they were
     * finished. In mode 1 it holds the received eraser lines instead.
     */
    public Map<String, LineStroke> localLines;
    /**
     * Cids waiting to be removed. An id stays here until a line with that cid is found in
     * localLines during redrawLocalLines.
     */
    public Set<String> pendingClearIds;
    /**
     * Received non-eraser lines that prepareLine accepted, keyed by cid. Only redraw and clearAll
     * read this map.
     */
    public Map<String, LineStroke> remoteLines;

    public PaletteView(Context context) {
        this(context, null);
    }

    public PaletteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaletteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    //定时检测发出超过10秒的本地线条并清除
    public static void checkLocalLines(PaletteView view) {
        view.clearExpiredLocalLines();
    }

    /**
     * Runs from ClearCheckHandler. It posts the next check in 5 s only while mode is 0 and
     * localLines is non-empty. Once either condition fails, no message is posted and checking
     * stops until setMode, or a line finished in mode 0, posts one.
     */
    public final void clearExpiredLocalLines() {
        L.i("AnnotationView", "checkNeedClearLocalLine");
        // 只有本地标注并且本地绘制的线条中有超出时间的，就需要清除
        if (mode == 0 && localLines.size() > 0) {

            Set<String> expiredLocalCids = new HashSet<>();
            // Example: a line stamped at 2000 ms, with checks at 7000, 12000 and 17000, has ages
            // 5000, 10000 (not greater than the limit) and 15000, so it is removed at 17000.
            for (Map.Entry<String, LineStroke> entry : localLines.entrySet()) {
                if (System.currentTimeMillis() - entry.getValue().timestamp > CHECK_CLEAR_TIMEOUT) {
                    expiredLocalCids.add(entry.getValue().cid);
                }
            }
            if (expiredLocalCids.size() > 0) {
                clearReceiptLines(expiredLocalCids);
            }
            // The message carries what = 1000 so that onTouchUp's hasMessages(1000) sees a check
            // already queued and does not post a second one.
            Message msg = new Message();
            msg.what = 1000;
            clearHandler.sendMessageDelayed(msg, 5000L);
        } else {
            L.i("AnnotationView", "mode is not send only or local lines is empty!");
        }
    }

    public void clearAll() {
        L.i("AnnotationView", "clearAll");
        // Cancelling first ends any stroke through onTouchUp, which stores it and notifies
        // drawListener; the clears below then wipe that line as well.
        sendCancelEvent();
        backView.clearCanvas();
        backView.recycleBitmap();
        frontView.clearCanvas();
        frontView.recycleBitmap();
        localLines.clear();
        pendingClearIds.clear();
        remoteLines.clear();
    }

    /**
     * 需要重绘线条
     */
    public void redraw() {
        // With no lines stored, nothing is cleared or redrawn and the layers keep their current
        // pixels.
        if (localLines.size() > 0 || remoteLines.size() > 0) {
            backView.clearCanvas();
            backView.recycleBitmap();
            frontView.clearCanvas();
            frontView.recycleBitmap();
            // Mode 0 paints local lines on frontView. Mode 1 paints the received eraser lines
            // (kept in localLines) on backView and the remote lines on frontView.
            if (mode == 0) {
                frontView.drawLines(frontPaint, lineWidthRate, localLines);
            } else {
                backView.drawLines(backPaint, lineWidthRate, localLines);
                frontView.drawLines(frontPaint, lineWidthRate, remoteLines);
            }
        }
    }

    public void clearReceiptLine(String cid) {
        L.i("AnnotationView", "clearReceiptLine:" + cid);
        // Only acts in mode 0. A cid that arrives before its line is stored stays in
        // pendingClearIds and is removed by a later redrawLocalLines.
        if (mode == 0) {
            pendingClearIds.add(cid);
            redrawLocalLines();
        } else {
            L.i("AnnotationView", "current mode is not local!");
        }
    }

    public void clearReceiptLines(Set<String> cidSet) {
        L.i("AnnotationView", "clearReceiptLines:" + JsonUtil.toJson(cidSet));
        if (mode == 0) {
            pendingClearIds.addAll(cidSet);
            redrawLocalLines();
        } else {
            L.i("AnnotationView", "current mode is not local!");
        }
    }

    /**
     * 绘制收到的远端线条
     */
    public void addRemoteLine(LineStroke line) {
        // Only acts in mode 1. The line enters remoteLines only if prepareLine accepts it, meaning
        // it is non-null, has at least 2 points and has a positive width.
        if (mode == 1) {
            //将收到的线条绘制到前面的Canvas上
            if (prepareLine(line, frontPaint, frontPath)) {
                remoteLines.put(line.cid, line);
            }
            // A color of 0 marks an eraser line. It is also built into eraserPath, which onDraw
            // paints on backView with the CLEAR paint, and it is kept in localLines so that redraw
            // replays it.
            if (line.color == 0) {
                //透明色即橡皮擦线条
                prepareLine(line, eraserPaint, eraserPath);
                localLines.put(line.cid, line);
            }
        } else {
            L.i("AnnotationView", "current mode is not remote mode!");
        }
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public int getFrontPenWidth() {
        return penWidth;
    }

    public float getLineWidthRate() {
        return lineWidthRate;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }

    public int getOriginalWidth() {
        return originalWidth;
    }

    public final boolean prepareLine(LineStroke line, Paint paint, Path path) {
        if (line == null) {
            L.i("AnnotationView", "param line is null!");
            return false;
        }

        // Rejects a line with fewer than 2 points or a width of 0 or less, and leaves the path and
        // paint untouched.
        if (ListUtils.isEmpty(line.points) || line.points.size() <= 1 || line.width <= 0) {
            L.i("AnnotationView", "line message is not include points or id is null:" + line.toJson());
            return false;
        }

        path.reset();
        Point startPoint = line.points.get(0);
        // The start point is taken out of line.points, so afterwards the LineStroke holds only the
        // points that follow it.
        line.points.remove(0);
        path.moveTo(startPoint.x, startPoint.y);
        for (Point point : line.points) {
            path.lineTo(point.x, point.y);
        }

        paint.setStrokeWidth(line.width);
        paint.setColor(line.color);
        // CLEAR mode erases whatever the stroke covers on the target layer, whatever the color.
        if (line.color == 0) {
            paint.setXfermode(clearXfermode);
            paint.setAlpha(0);
        } else {
            paint.setXfermode(srcXfermode);
            // Example: a color with alpha 128 drawn at width 3 is shown opaque, and the same color
            // at width 18 is shown at alpha 127.
            if (line.width == LINE_WIDTH_SMALL) {
                paint.setAlpha(255);
            }
            if (line.width == DEFAULT_PEN_WIDTH) {
                paint.setAlpha(127);
            }
        }

        // Schedules onDraw, which paints the built path onto its layer.
        invalidate();
        return true;
    }

    /**
     * 将本地绘制的线条绘到frontView上
     */
    public final void redrawLocalLines() {
        synchronized (this) {
            L.i("AnnotationView", "drawLocalDrewLines");
            synchronized (this) {
                // Only ids whose line is present are removed from both collections; ids with no
                // stored line stay pending.
                if (pendingClearIds.size() > 0) {
                    Iterator<String> iterator = pendingClearIds.iterator();
                    while (iterator.hasNext()) {
                        String cid = iterator.next();
                        if (localLines.containsKey(cid)) {
                            localLines.remove(cid);
                            iterator.remove();
                        }
                    }
                }

                // Clearing first and then painting every remaining local line is what makes
                // removed lines disappear from frontView.
                frontView.clearCanvas();
                // 普通标注 drawLines
                frontView.drawLines(frontPaint, lineWidthRate, localLines);
            }
        }
    }

    /**
     * Builds the child layers, then the paints, paths and clear handler, then the line maps;
     * setMode and onTouchUp rely on clearHandler being created here.
     */
    public final void init(Context context) {
        initViews(context);
        initPaints();
        initLineMaps();
    }

    public final void initLineMaps() {
        localLines = new LinkedHashMap<>(16);
        pendingClearIds = new HashSet<>(16);
        remoteLines = new LinkedHashMap<>(16);
    }

    public final void initPaints() {
        // The paint for the live stroke starts with the pen color and the scaled width, and uses
        // SRC mode so it overwrites pixels.
        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        backPaint.setColor(penColor);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(penWidth * lineWidthRate);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setStrokeJoin(Paint.Join.ROUND);
        backPaint.setXfermode(srcXfermode);
        backPath = new Path();

        frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        frontPaint.setStrokeJoin(Paint.Join.ROUND);
        frontPaint.setStrokeCap(Paint.Cap.ROUND);
        frontPaint.setStyle(Paint.Style.STROKE);
        frontPath = new Path();

        eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        // This is only the starting width: prepareLine replaces it with each received eraser
        // line's width.
        eraserPaint.setStrokeWidth(30);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setXfermode(clearXfermode);
        //设置笔刷颜色
        eraserPaint.setColor(Color.TRANSPARENT);
        eraserPaint.setAlpha(0);
        eraserPath = new Path();

        previewPath = new Path();
        // setMode posts a copy of clearMessage. The handler does not read what, so 1000 only tags
        // the message.
        clearHandler = new ClearCheckHandler(this);
        // This template message is copied by Message.obtain in setMode and onTouchUp; the template
        // itself is never sent.
        clearMessage = new Message();
        clearMessage.what = 1000;
    }

    public final void initViews(Context context) {
        setBackgroundColor(Color.TRANSPARENT);
        //禁止child view收到多点触控
        setMotionEventSplittingEnabled(false);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // frontView is added first and backView second, so backView draws over frontView.
        frontView = new DrawView(context);
        frontView.setBackgroundColor(Color.TRANSPARENT);
        addView(frontView, layoutParams);
        backView = new DrawView(context);
        backView.setBackgroundColor(Color.TRANSPARENT);
        addView(backView, layoutParams);
    }

    public final boolean isTapGesture() {
        // Example: with a touch slop of 24 px, a press at (100,100) and release at (110,130) gives
        // dx = 10 and dy = 30, so it is not a tap. Both axes must stay within the slop.
        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        float distanceX = Math.abs(downRawX - touchRawX);
        float distanceY = Math.abs(downRawY - touchRawY);
        return distanceX <= touchSlop && distanceY <= touchSlop;
    }

    public boolean isEnableDraw() {
        return enableDraw;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //橡皮擦模式下预览手势轨迹
        if (transparentMode && !previewPath.isEmpty()) {
            frontView.drawPath(eraserPaint, previewPath);
        }

        //本地正在绘制的线条
        if (!backPath.isEmpty()) {
            backView.drawPath(backPaint, backPath);
        }
        //收到的远端线条
        if (!frontPath.isEmpty()) {
            // Resetting after painting keeps the same remote stroke from being painted again on
            // the next frame.
            frontView.drawPath(frontPaint, frontPath);
            frontPath.reset();
        }

        if (!eraserPath.isEmpty()) {
            backView.drawPath(eraserPaint, eraserPath);
            eraserPath.reset();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Both layers fill this view exactly, so their coordinates line up with the touch
        // coordinates.
        this.backView.layout(0, 0, right - left, bottom - top);
        this.frontView.layout(0, 0, right - left, bottom - top);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.backView.measure(widthMeasureSpec, heightMeasureSpec);
        this.frontView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touching flag makes a second DOWN before an UP or CANCEL be ignored, and drops MOVE
        // and UP events that arrive with no DOWN.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            if (!touching) {
                onTouchDown(event);
                touching = true;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (touching) {
                onTouchMove(event);
            }
        } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            if (touching) {
                onTouchUp(event);
                touching = false;
            }
        }
        // The event is always consumed, so MOVE and UP events keep arriving after DOWN.
        return true;
    }

    public final void sendCancelEvent() {
        if (touching) {
            // Builds a cancel at the last move's raw coordinates. It goes through onTouchUp,
            // which, when a line is in progress with drawing on, finishes and stores that line
            // just as a release would.
            MotionEvent cancel = MotionEvent.obtain(1, 1, MotionEvent.ACTION_CANCEL, touchRawX, touchRawY, 0);
            onTouchEvent(cancel);
        }
    }

    /**
     * @param penColor 为 0 时进入透明（橡皮擦）模式
     * @param penAlpha 画笔透明度
     */
    public void setPenColorAndAlpha(int penColor, int penAlpha) {
        // If neither the color nor the alpha changes, any stroke in progress is left running.
        if (this.penColor == penColor && backPaint.getAlpha() == penAlpha) {
            return;
        }

        // Ending the stroke before the paint changes stores it with the old color.
        this.sendCancelEvent();
        this.penColor = penColor;
        // setColor also resets the alpha from the color, so setAlpha must come after it.
        backPaint.setColor(penColor);
        backPaint.setAlpha(penAlpha);
        if (penColor == 0) {
            backPaint.setXfermode(clearXfermode);
            this.transparentMode = true;
        } else {
            backPaint.setXfermode(srcXfermode);
            this.transparentMode = false;
        }
    }

    public final void onTouchDown(MotionEvent event) {
        // Recorded with drawing off too: onTouchUp's tap test measures the release from here.
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        if (this.enableDraw) {
            L.i("AnnotationView", "touchDown, xDownInScreen:" + downRawX + ", yDownInScreen:" + downRawY);
            // Each stroke gets a fresh UUID as its cid; localLines and receipts identify the
            // stroke by it.
            currentLine = new LineStroke(this.penWidth, this.penColor, UuidUtils.generateUuid());
            float x = event.getX();
            float y = event.getY();
            L.i("AnnotationView", "touchDown, xInView:" + x + ", yInView:" + y);
            Point point = new Point((int) x, (int) y);
            currentLine.addPoint(point);
            this.backPath.reset();
            this.backPath.moveTo(x, y);

            // The preview path is reset on every down, but it only gets a start point while in
            // eraser mode.
            this.previewPath.reset();
            if (this.transparentMode) {
                this.previewPath.moveTo(x, y);
            }
        }
    }

    public final void onTouchMove(MotionEvent event) {
        if (this.enableDraw) {
            float x = event.getX();
            float y = event.getY();
            L.i("AnnotationView", "touchMove, xInView:" + x + ", yInView:" + y);
            // currentLine is null when DOWN happened with drawing off, so the whole gesture leaves
            // no stroke.
            if (currentLine != null) {
                Point point = new Point((int) x, (int) y);
                currentLine.addPoint(point);

                this.backPath.lineTo(x, y);

                if (this.transparentMode) {
                    this.previewPath.lineTo(x, y);
                }
                invalidate();

                // The last move position feeds sendCancelEvent; isTapGesture reads touchRaw only
                // after onTouchUp's else branch sets it.
                touchRawX = event.getRawX();
                touchRawY = event.getRawY();
            }
        }
    }

    public void setEnableDraw(boolean enableDraw) {
        L.i("AnnotationView", "setEnableDraw:" + enableDraw);
        // Toggling drawing ends any stroke in progress, storing it through onTouchUp.
        if (this.enableDraw != enableDraw) {
            this.enableDraw = enableDraw;
            sendCancelEvent();
        }
    }

    public void setFrontPenWidth(int width) {
        L.i("AnnotationView", "setFrontPenWidth, width:" + width + ", rate:" + lineWidthRate);
        this.sendCancelEvent();
        this.penWidth = width;
        // Example: a width of 18 at a rate of 1.5 gives a stroke width of 27. The stored
        // LineStroke keeps the unscaled width.
        this.backPaint.setStrokeWidth(width * lineWidthRate);
        this.backPath.reset();
    }

    public void setLineWidthRate(float rate) {
        L.i("AnnotationView", "setLineWidthRate:" + rate);
        // Only stores the rate and ends any stroke; backPaint's width picks up the new rate on the
        // next setFrontPenWidth call.
        if (this.lineWidthRate != rate) {
            this.lineWidthRate = rate;
            this.sendCancelEvent();
        }
    }

    // 设置画面的模式
    public void setMode(int mode) {
        this.mode = mode;
        // Each call queues an expiry check in 5 s whatever the mode; in mode 1 that check only
        // logs and does not post again.
        clearHandler.sendMessageDelayed(Message.obtain(clearMessage), 5000L);
    }

    public void setOnContentClickListener(ContentClickListener listener) {
        contentClickListener = listener;
    }

    public void setOnDrawListener(DrawListener listener) {
        this.drawListener = listener;
    }

    public final void onTouchUp(MotionEvent event) {
        // A stroke is finished only when drawing is on and a line was started at DOWN; otherwise
        // the release is tested as a tap.
        if (enableDraw && currentLine != null) {
            float x = event.getX();
            float y = event.getY();
            L.i("AnnotationView", "touchUp, xInView:" + x + ", yInView:" + y);
            Point point = new Point((int) x, (int) y);
            currentLine.addPoint(point);
            this.backPath.lineTo(x, y);
            if (transparentMode) {
                this.previewPath.lineTo(x, y);
            }
            invalidate();
            // The release time stamped here is what the 10 s expiry measures from.
            currentLine.timestamp = System.currentTimeMillis();
            LineStroke line = currentLine.copy();
            // Clearing currentLine makes any later MOVE until the next DOWN do nothing. The stored
            // and reported object is the copy.
            currentLine = null;

            localLines.put(line.cid, line);
            if (drawListener != null) {
                drawListener.onLineDrawn(line);
            }
            if (transparentMode) {
                previewPath.reset();
            }

            //清除当前手势轨迹
            this.backPath.reset();
            // In mode 0 the finished line moves from backView to frontView, and a check is queued
            // only if none is pending.
            if (mode == 0) {
                L.i("AnnotationView", "send only mode need clear line !");
                if (!clearHandler.hasMessages(1000)) {
                    clearHandler.sendMessageDelayed(Message.obtain(clearMessage), 5000L);
                }
                redrawLocalLines();
                L.i("AnnotationView", "draw back view!");
                backView.clearCanvas();
                L.i("AnnotationView", "clear front view!");
            }
        } else {
            // The release position replaces the last move position, so the tap test compares the
            // DOWN point with the UP point.
            touchRawX = event.getRawX();
            touchRawY = event.getRawY();
            if (isTapGesture()) {
                //点击事件
                if (contentClickListener != null) {
                    contentClickListener.onContentClick(enableDraw);
                }
            }
        }
    }

    /**
     * Only stores the four sizes for the getters; nothing in this class uses them for drawing.
     */
    public void setContentSize(int contentWidth, int contentHeight, int originalWidth, int originalHeight) {
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
    }

    public interface DrawListener {
        void onLineDrawn(LineStroke line);
    }

    public interface ContentClickListener {
        void onContentClick(boolean enableDraw);
    }

    public static class ClearCheckHandler extends Handler {
        /**
         * The weak reference lets a queued delayed message not keep the view alive; if the view
         * has been collected, the message does nothing.
         */
        public WeakReference<PaletteView> viewRef;

        public ClearCheckHandler(PaletteView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            L.i("AnnotationView", "checkNeedClearLocalLine ");
            if (viewRef.get() != null) {
                checkLocalLines(viewRef.get());
            }
        }
    }
}
