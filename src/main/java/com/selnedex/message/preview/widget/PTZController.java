/*
 * Draws a circular joystick knob and turns touch drags into camera direction start and stop
 * commands. onTouchEvent works out which of eight 45-degree sectors the finger is in, measured
 * from the view's centre, and dispatches to the down, move or up handler. A press is accepted only
 * near the centre. Dragging moves the knob, held within a maximum radius, and a start command goes
 * to the callback each time the drag enters a new sector past two-thirds of the half-width.
 * Lifting sends the stop command for the last started sector and returns the knob to centre.
 * Fields x, y, halfW, mIsCanScroll and mLastSection carry state between these events.
 */
package com.selnedex.message.preview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.selnedex.chat.R;
import com.selnedex.common.utils.log.EFLog;

public class PTZController extends View {
    private static final String TAG = "PTZController";

    /**
     * Reference half-width for the size constants below: a radius is computed as half the width
     * times the constant divided by BG_WIDTH, so a 348-pixel-wide view gives radii of exactly 56
     * and 49.
     */
    public static final int BG_WIDTH = 174;

    public static final int INNER_DIAMETER = 49;

    public static final int OUTER_DIAMETER = 56;

    /**
     * Sector codes go clockwise in screen coordinates starting from right; getSection returns them
     * and getCmd maps them to commands.
     */
    public static final int CENTER = 0;
    public static final int RIGHT = 1;
    public static final int RIGHT_DOWN = 2;
    public static final int DOWN = 3;
    public static final int LEFT_DOWN = 4;
    public static final int LEFT = 5;
    public static final int LEFT_UP = 6;
    public static final int UP = 7;
    public static final int RIGHT_UP = 8;


    /**
     * Knob centre in view pixels; onMeasure, onActionUp and the drag handlers set it and onDraw
     * draws there.
     */
    public int x = 0;
    public int y = 0;
    public Context mContext;
    public Paint mPaint;
    /**
     * Set by onActionDown when the press lands inside the outer circle; while false, move events
     * are ignored.
     */
    public boolean mIsCanScroll = false;
    public double maxDis;
    public int halfW;
    public int curSection;
    public float ex;
    public float ey;
    /**
     * Last sector for which a start command was sent during this drag; onActionUp resets it to
     * CENTER so the next drag starts fresh.
     */
    public int mLastSection = 0;

    public IPTZControllerCallBack mCallBack = null;

    public PTZController(Context context) {
        this(context, null);
    }

    public PTZController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PTZController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }


    /**
     * Picks a sector from offsets where positive y is down, by comparing the smaller magnitude
     * over the larger against tan 22.5 degrees, about 0.414. For example, offsets (10, 3) give
     * 0.3, which is RIGHT, while (10, 5) give 0.5, which is RIGHT_DOWN. Equal magnitudes always
     * give a diagonal, a zero y offset gives a straight left or right, and (0, 0) gives CENTER.
     */
    public int getSection(float xDis, float yDis) {
        // tan(22.5°): boundary between a straight and a diagonal direction
        double tanZAngle = Math.sqrt(2.0) - 1.0;
        if (xDis > 0) {
            if (yDis > 0) {
                if (xDis > yDis) {
                    if (((yDis) / xDis) <= tanZAngle) {
                        return RIGHT;
                    }
                } else if (xDis < yDis) {
                    if (xDis / yDis < tanZAngle) {
                        return DOWN;
                    }
                }
                return RIGHT_DOWN;
            } else if (yDis < 0) {
                float yDisChange = Math.abs(yDis);
                if (xDis > yDisChange) {
                    if ((yDisChange / xDis) < tanZAngle) {
                        return RIGHT;
                    }
                } else if (xDis < yDisChange) {
                    if (xDis / yDisChange <= tanZAngle) {
                        return UP;
                    }
                }
                return RIGHT_UP;
            }
            return RIGHT;
        } else if (xDis < 0) {
            if (yDis > 0) {
                float xDisChange = Math.abs(xDis);
                if (xDisChange > yDis) {
                    if ((yDis / xDisChange) < tanZAngle) {
                        return LEFT;
                    }
                } else if (xDisChange < yDis) {
                    if (xDisChange / yDis <= tanZAngle) {
                        return DOWN;
                    }
                }
                return LEFT_DOWN;
            } else if (yDis < 0) {
                float xDisChange = Math.abs(xDis);
                float yDisChange = Math.abs(yDis);
                if (xDisChange > yDisChange) {
                    if ((yDisChange / xDisChange) <= tanZAngle) {
                        return LEFT;
                    }
                } else if (xDisChange < yDisChange) {
                    if (xDisChange / yDisChange < tanZAngle) {
                        return UP;
                    }
                }
                return LEFT_UP;
            }
            return LEFT;
        } else {
            if (yDis > 0) {
                return DOWN;
            } else if (yDis < 0) {
                return UP;
            }
            return CENTER;
        }
    }

    /**
     * The distance is measured from the true centre of width and height. A press farther than half
     * the width times 56/174 disables scrolling for the whole gesture and leaves the knob where it
     * is.
     */
    public void onActionDown(float x, float y, int section, double maxDis) {
        double realDis = Math.sqrt((x - getWidth() / 2.0) * (x - getWidth() / 2.0) + (y - getHeight() / 2.0) * (y - getHeight() / 2.0));
        if (realDis > getWidth() * OUTER_DIAMETER / 348.0f) {
            mIsCanScroll = false;
            return;
        }
        mIsCanScroll = true;
        EFLog.d(TAG, "Down::" + section);
        this.x = (int) x;
        this.y = (int) y;
        // Scales the offset by maxDis/realDis so the knob stays on the same ray but at the maximum
        // radius.
        if (realDis > maxDis) {
            double realX = x - halfW;
            double realY = y - getHeight() / 2;
            this.x = (int) ((maxDis / realDis) * realX + halfW);
            this.y = (int) ((maxDis / realDis) * realY + getHeight() / 2);
        }
        invalidate();
        return;
    }

    /**
     * The distance here is measured from (halfW, halfW), so it treats the view as square. With a
     * width of 348, halfW is 174 and the command threshold halfW*2/3 is 116 in integer maths.
     * Below it the knob still follows the finger, but no command is sent and mLastSection stays
     * unchanged.
     */
    public void onActionMove(float x, float y, int section, double maxDis) {

        if (!mIsCanScroll) {
            return;
        }

        double realDis = Math.sqrt((x - halfW) * (x - halfW) + (y - halfW) * (y - halfW));
        if (realDis > (halfW * 2 / 3)) {
            Log.e(TAG, "curSection: " + section + ", mLastSection:" + mLastSection);
            // On a sector change the previous direction is stopped and the new one started; the
            // last one is stopped in onActionUp.
            // Re-entering the same sector beyond the threshold sends nothing again.
            if (section != mLastSection) {
                if (mCallBack != null) {
                    if (mLastSection != CENTER) {
                        EFLog.d(TAG, "move change::" + mLastSection);
                        mCallBack.stopPTZDirectionCmd(getCmd(mLastSection));
                    }
                    mCallBack.startPTZDirectionCmd(getCmd(section));
                }
            }

            mLastSection = section;
        }
        // The knob follows the finger, clamped to maxDis, which is about 118 pixels when the width
        // is 348.
        this.x = (int) x;
        this.y = (int) y;
        if (realDis > maxDis) {
            double realX = x - halfW;
            double realY = y - getHeight() / 2;
            this.x = (int) ((maxDis / realDis) * realX + halfW);
            this.y = (int) ((maxDis / realDis) * realY + getHeight() / 2);
        }
        invalidate();
        return;
    }

    /**
     * The section is the one under the lift point computed in onTouchEvent. A stop is sent for the
     * last sector a start was sent for during the gesture, if any.
     */
    public void onActionUp(int section) {
        EFLog.d(TAG, "up::" + section);
        if (null != mCallBack) {
            if (mLastSection != CENTER) {
                mCallBack.stopPTZDirectionCmd(getCmd(mLastSection));
            }
        }
        mIsCanScroll = false;
        mLastSection = CENTER;
        // Re-centres the knob at half the width and height, using a shift as halving.
        x = getWidth() >> 1;
        y = getHeight() >> 1;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Centres the knob from the measured size before any touch, so the first draw shows it in
        // the middle.
        x = MeasureSpec.getSize(widthMeasureSpec) / 2;
        y = MeasureSpec.getSize(heightMeasureSpec) / 2;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // This local half-width comes from the canvas, not the field set during touch. The outer
        // circle's radius is halfW*56/174 and the inner circle, drawn on top, uses 49/174, so the
        // outer colour shows only as a ring.
        int halfW = canvas.getWidth() / 2;
        mPaint.setColor(mContext.getResources().getColor(R.color.ga_video_realplay_ptz_direction_controller_outer_color));
        canvas.drawCircle(x, y, halfW * OUTER_DIAMETER / (float) BG_WIDTH, mPaint);
        mPaint.setColor(mContext.getResources().getColor(R.color.ga_video_realplay_ptz_direction_controller_inner_color));
        canvas.drawCircle(x, y, halfW * INNER_DIAMETER / (float) BG_WIDTH, mPaint);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Calls performClick on every press so registered click listeners and accessibility click
        // handling still run.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            performClick();
        }

        ex = event.getX();
        ey = event.getY();
        halfW = getWidth() >> 1;
        // Offsets use halfW for both axes, which matches the centre only when the view is square.
        curSection = getSection(ex - halfW, ey - halfW);
        // Maximum knob radius as a fraction of half the width; a 348-pixel width gives about 118
        // pixels.
        double maxDis = (getWidth() / 2.0) * 0.6781609058380127;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(ex, ey, curSection, maxDis);
                break;
            case MotionEvent.ACTION_MOVE:
                onActionMove(ex, ey, curSection, maxDis);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Log.e(TAG, "ACTION_UP: " + curSection);
                onActionUp(curSection);
                break;
        }
        // Always returns true so the view keeps receiving the rest of each gesture.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }


    /**
     * 设置摄像机方向控制回调
     *
     * @param callback
     */
    public void setPTZControlCallBack(IPTZControllerCallBack callback) {
        this.mCallBack = callback;
    }

    /**
     * CENTER and any unknown section give 0, which matches no PTZCommand code.
     */
    public int getCmd(int section) {
        int ret = 0;
        switch (section) {
            case RIGHT:
                ret = PTZCommand.PTZ_CMD_RIGHT;
                break;
            case RIGHT_DOWN:
                ret = PTZCommand.PTZ_CMD_DOWNRIGHT;
                break;
            case DOWN:
                ret = PTZCommand.PTZ_CMD_DOWN;
                break;
            case LEFT_DOWN:
                ret = PTZCommand.PTZ_CMD_DOWNLEFT;
                break;
            case LEFT:
                ret = PTZCommand.PTZ_CMD_LEFT;
                break;
            case LEFT_UP:
                ret = PTZCommand.PTZ_CMD_UPLEFT;
                break;
            case UP:
                ret = PTZCommand.PTZ_CMD_UP;
                break;
            case RIGHT_UP:
                ret = PTZCommand.PTZ_CMD_UPRIGHT;
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * startPTZDirectionCmd is called when a drag enters a new sector past the threshold, and
     * stopPTZDirectionCmd on release; both take a PTZCommand direction code.
     */
    public interface IPTZControllerCallBack {
        void startPTZDirectionCmd(int direction);

        void stopPTZDirectionCmd(int direction);
    }

}
