/*
 * Turns drags on this view into direction commands and sends them through an
 * IPTZGestureViewCallBack. Touch events other than ACTION_UP go to a GestureDetector, whose
 * onScroll counts scroll events. On every third one it takes the angle of the whole drag, from the
 * down point to the current point, and sends one of eight command codes. Lifting the finger
 * (ACTION_UP), a cancelled gesture (ACTION_CANCEL) or a fling resets the counter and stops the last
 * command sent.
 */
package com.selnedex.message.preview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 这个view纯粹用来记录下滑动的位移增量，然后算出要发送哪个PTZ消息给模组
 */
public class PTZGestureView extends View  implements GestureDetector.OnGestureListener {

    private static final String TAG = "PTZGestureView";

    public GestureDetector mGestureDetector;
    public Context mContext;

    public final static int MIN_POINT_NUM = 1;
    public final static int MAX_POINT_NUM = 3;

    /**
     * 监听到这第3次滑动的消息时，速度是几个像素
     */
    public final static int DISTANCE_UNIT = 10;

    /**
     * Counts onScroll calls. Starting from MIN_POINT_NUM, the 2nd scroll raises it to 3 and fires,
     * the 3rd makes it 4, and the 4th is out of range, so it resets to 1 and goes up to 2.
     * Commands therefore fire on scrolls 2, 5, 8 and so on.
     */
    public int mCountPoint = MIN_POINT_NUM;
    /**
     * The last code passed to startPTZDirectionCmd. The stop call reuses it, and it stays 0 until
     * a command has fired.
     */
    public int mLastCmd = 0;

    public PTZGestureView(Context context) {
        this(context, null);
    }

    public PTZGestureView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public PTZGestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mGestureDetector = new GestureDetector(context, this);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Zero is below MIN_POINT_NUM, so the next onScroll resets the counter to 1 first.
        mCountPoint = 0;
        if(mCallBack!= null){
            mCallBack.stopPTZDirectionCmd(mLastCmd);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if(mCountPoint < MIN_POINT_NUM || mCountPoint > MAX_POINT_NUM){
            mCountPoint = MIN_POINT_NUM;
        }

        mCountPoint++;

        if(mCountPoint == MAX_POINT_NUM){
            // These offsets are measured from the gesture's down event, not from the previous
            // scroll, so they hold the total drag so far.
            double offset_x = e2.getX()-e1.getX();
            double offset_y = e2.getY()-e1.getY();
            double distance = Math.sqrt(offset_x * offset_x + offset_y * offset_y);

            // Drags shorter than 10 pixels send nothing. This also rules out offset_x and offset_y
            // both being 0, which would make tan NaN.
            if(distance < DISTANCE_UNIT){
                return false;
            }

            if(mCallBack == null){
                return false;
            }

            double tan = offset_y / offset_x;
            double arctan = Math.atan(tan);

            // Map the angle into [-PI/2, 3PI/2); a purely vertical move keeps atan's +-PI/2
            if(offset_x < 0){
                arctan = Math.PI + arctan;
            }

            // Each of the 8 directions covers a PI/4 sector of the drag angle
            if(arctan >=  -Math.PI*0.375 && arctan < - Math.PI*0.125){
                mCallBack.startPTZDirectionCmd(26);
                mLastCmd = 26;
            }else if(arctan >=  -Math.PI*0.125 && arctan < Math.PI*0.125){
                mCallBack.startPTZDirectionCmd(24);
                mLastCmd = 24;
            }else if(arctan >=  Math.PI*0.125 && arctan < Math.PI*0.375){
                mCallBack.startPTZDirectionCmd(28);
                mLastCmd = 28;
            }else if(arctan >=  Math.PI*0.375 && arctan < Math.PI*0.625){
                mCallBack.startPTZDirectionCmd(22);
                mLastCmd = 22;
            }else if(arctan >=  Math.PI*0.625 && arctan < Math.PI*0.875){
                mCallBack.startPTZDirectionCmd(27);
                mLastCmd = 27;
            }else if(arctan >=  Math.PI*0.875 && arctan < Math.PI*1.125){
                mCallBack.startPTZDirectionCmd(23);
                mLastCmd = 23;
            }else if(arctan >=  Math.PI*1.125 && arctan < Math.PI*1.375){
                mCallBack.startPTZDirectionCmd(25);
                mLastCmd = 25;
            }else if((arctan >=  -Math.PI*0.5 && arctan < - Math.PI*0.375) || (arctan >= Math.PI*1.375 && arctan < Math.PI*1.5)){
                mCallBack.startPTZDirectionCmd(21);
                mLastCmd = 21;
            }
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){

        // ACTION_UP is handled here and is never forwarded to the detector. It stops mLastCmd and
        // resets the counter.
        if(event.getAction() == MotionEvent.ACTION_UP){

            mCountPoint = 0;
            if(mCallBack!= null){
                mCallBack.stopPTZDirectionCmd(mLastCmd);
            }
        }else{
            mGestureDetector.onTouchEvent(event);
            if(event.getAction() == MotionEvent.ACTION_CANCEL){
                mCountPoint = 0;
                if(mCallBack!= null){
                    mCallBack.stopPTZDirectionCmd(mLastCmd);
                }
            }
        }

        return true;
    }

    public interface IPTZGestureViewCallBack{
        void startPTZDirectionCmd(int command);
        void stopPTZDirectionCmd(int command);
    }

    /**
     * Stays null until setPTZGestureViewCallBack is called. While it is null, scrolls send nothing
     * and stop calls are skipped.
     */
    public IPTZGestureViewCallBack mCallBack = null;

    public void setPTZGestureViewCallBack(IPTZGestureViewCallBack callBack){
        mCallBack = callBack;
    }
}
