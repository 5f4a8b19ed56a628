/*
 * The playback time bar: a strip of the day under a fixed centre line, with hour (or finer) marks,
 * the recorded segments drawn as filled spans and the time under the line written above it.
 * Dragging the strip moves the time (reported while moving, and as the picked time on release);
 * pinching zooms between the whole day and ten minutes. While a finger is on the bar the time the
 * player sets is ignored.
 */
package com.selnedex.message.preview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.selnedex.message.preview.model.RecordSegment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeBarView extends View {

    public interface TimePickedCallBack {
        /** The time under the centre line moved because the player's time was set. */
        void onMoveTimeCallback(long time);

        /** The user let go of the bar at {@code time}. */
        void onTimePickedCallback(long time);

        /** The user is dragging the bar; {@code time} is under the centre line. */
        void onBarMoving(long time);

        /** Zoomed in as far as the bar goes. */
        void onMaxScale();

        /** Zoomed out as far as the bar goes. */
        void onMinScale();
    }

    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final long MIN_SPAN = 10 * MINUTE;
    private static final long MAX_SPAN = DAY;
    private static final int BAR_COLOR = Color.parseColor("#FF303030");
    private static final int RECORD_COLOR = Color.parseColor("#FF2E7CF6");
    private static final int MARK_COLOR = Color.parseColor("#FFBBBBBB");
    private static final int LINE_COLOR = Color.parseColor("#FFFF4040");

    private final List<long[]> segments = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final SimpleDateFormat segmentFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US);
    private final SimpleDateFormat markFormat = new SimpleDateFormat("HH:mm", Locale.US);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private TimePickedCallBack callBack;
    private long currentTime;
    /** Milliseconds shown across the whole width. */
    private long span = MAX_SPAN;
    private long dayStart = -1;
    private boolean dragging;
    private float lastX;

    public TimeBarView(Context context) {
        this(context, null);
    }

    public TimeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(dp(11));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                long scaled = (long) (span / detector.getScaleFactor());
                span = Math.max(MIN_SPAN, Math.min(MAX_SPAN, scaled));
                if (callBack != null && scaled <= MIN_SPAN) {
                    callBack.onMaxScale();
                } else if (callBack != null && scaled >= MAX_SPAN) {
                    callBack.onMinScale();
                }
                invalidate();
                return true;
            }
        });
    }

    public void setTimeBarCallback(TimePickedCallBack callBack) {
        this.callBack = callBack;
    }

    /** Adds recorded segments (begin and end as the playback addresses write times); unreadable ones are skipped. */
    public void addFileInfoList(List<RecordSegment> list) {
        for (RecordSegment segment : list) {
            try {
                long begin = segmentFormat.parse(segment.getBeginTime()).getTime();
                long end = segmentFormat.parse(segment.getEndTime()).getTime();
                if (end > begin) {
                    segments.add(new long[]{begin, end});
                    if (dayStart < 0) {
                        dayStart = startOfDay(begin);
                        if (currentTime == 0) {
                            currentTime = begin;
                        }
                    }
                }
            } catch (ParseException | NullPointerException unreadable) {
                // a segment without readable times is not drawn
            }
        }
        invalidate();
    }

    public long getCurrentTime() {
        return currentTime;
    }

    /** Moves the bar to {@code time}, unless the user holds it. */
    public void setCurrentTime(long time) {
        if (dragging) {
            return;
        }
        currentTime = clamp(time);
        invalidate();
        if (callBack != null) {
            callBack.onMoveTimeCallback(currentTime);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                lastX = event.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scaleDetector.isInProgress() || event.getPointerCount() > 1 || Float.isNaN(lastX) || getWidth() == 0) {
                    lastX = event.getX();
                    return true;
                }
                currentTime = clamp(currentTime - (long) ((event.getX() - lastX) * span / getWidth()));
                lastX = event.getX();
                invalidate();
                if (callBack != null) {
                    callBack.onBarMoving(currentTime);
                }
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (callBack != null) {
                    callBack.onTimePickedCallback(currentTime);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // the finger left on the bar drags on from where it is
                lastX = Float.NaN;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) dp(72);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float textHeight = paint.getTextSize() + dp(4);
        canvas.drawColor(BAR_COLOR);
        long left = currentTime - span / 2;
        long right = currentTime + span / 2;
        float barTop = textHeight;
        float barBottom = height - textHeight;
        paint.setColor(RECORD_COLOR);
        for (long[] segment : segments) {
            if (segment[1] < left || segment[0] > right) {
                continue;
            }
            canvas.drawRect(x(segment[0], left, width), barTop, x(segment[1], left, width), barBottom, paint);
        }
        long step = span > 6 * HOUR ? 2 * HOUR : span > 2 * HOUR ? HOUR : span > 40 * MINUTE ? 10 * MINUTE : 5 * MINUTE;
        long origin = dayStart < 0 ? startOfDay(currentTime) : dayStart;
        long mark = origin + Math.floorDiv(left - origin, step) * step;
        paint.setColor(MARK_COLOR);
        for (; mark <= right; mark += step) {
            float markX = x(mark, left, width);
            canvas.drawLine(markX, barTop, markX, barTop + dp(8), paint);
            String label = markFormat.format(new Date(mark));
            canvas.drawText(label, markX - paint.measureText(label) / 2, height - dp(4), paint);
        }
        paint.setColor(LINE_COLOR);
        canvas.drawRect(width / 2f - dp(1), barTop, width / 2f + dp(1), barBottom, paint);
        String time = timeFormat.format(new Date(currentTime));
        canvas.drawText(time, (width - paint.measureText(time)) / 2, paint.getTextSize(), paint);
    }

    private float x(long time, long left, int width) {
        return (float) ((time - left) * (double) width / span);
    }

    /** Keeps the time on the day of the segments (any time when there are none). */
    private long clamp(long time) {
        if (dayStart < 0) {
            return time;
        }
        return Math.max(dayStart, Math.min(dayStart + DAY - 1, time));
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
