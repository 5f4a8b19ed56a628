/*
 * Turns accelerometer readings into a quarter-turn step and animates a list of views to match. The
 * constructor registers at once. Each event computes the angle of gravity in the screen plane,
 * subtracts the display rotation and hands the truncated radian value to updateRotation, which
 * maps it to degrees and asks rotateViews to animate. currentRotation and targetRotation record
 * the last accepted step, and stop() unregisters the listener and drops the views.
 */
package app.util2;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

public final class OrientationListener implements SensorEventListener {

    public WeakReference<Activity> activity;
    /*最后的角度*/
    public int targetRotation = 0;
    /*保存上次的状态*/
    public int currentRotation = 0;

    public List<View> views;

    /*用于设置聆听*/
    public SensorManager sensorManager;

    /**
     * 构造函数
     */
    public OrientationListener(Activity activity, List<View> list) {
        this.activity = new WeakReference<>(activity);
        this.views = list;

        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(
                Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER)
            return;
        float[] values = event.values;
        float x = values[0]; // x 轴方向的重力加速度，向右为正
        float y = values[1]; // y 轴方向的重力加速度，向前为正

        //这里对加速度进行归一化


        double l = Math.sqrt(x * x + y * y);
        // The ratio is clamped to [-1, 1] before acos, giving an angle in [0, π] from the y axis;
        // when x and y are both 0 the ratio is NaN and the later int cast gives 0.
        double sin = y / l,
                rad = Math.acos(sin > 1 ? 1 : (sin < -1 ? -1 : sin));

        //java计算出的是从y轴反时针转动的弧度，逆时针是正方向
        if (x < 0) rad = 2 * Math.PI - rad;
        // Each quarter turn of the display removes π/2, and the int cast truncates toward zero: x
        // = -9.8, y = 0 gives 2π - π/2 ≈ 4.71, so 4 on an unrotated display.
        if (activity.get()!=null)
            updateRotation((int) (rad - activity.get().getWindowManager().getDefaultDisplay().getRotation() * Math.PI / 2));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 另外还有一个回调方法是 onAccuracyChanged，这个回调一般有传感器硬件本身或者底层产生，
        // 用户是无法改变的，就算监听了，一般来说也没什么用途，因此一般重写了 onSensorChanged
        // 方法之后，不用在实现 onAccuracyChanged 方法就OK了。
    }

    /**
     * 旋转动画
     * @param view 要旋转的view
     * @param time 变换时间
     * @param startAngle 开始角度
     * @param endAngle 结束角度
     */
    public final void animateRotation(View view, long time, int startAngle, float endAngle) {
        //ObjectAnimator动画，属性动画，这里使用：ofFloat(Object target, String propertyName,  float... values)
        //第一个表示动画作用在该view上
        //第二个表示将view按照什么方式旋转，这里是按照rotation进行的，即view顺时针旋转的角度
        //最后的参数分别表示开始角度和结束角度
        ObjectAnimator o = ObjectAnimator.ofFloat(view, "rotation", startAngle, endAngle);
        o.setDuration(time);
        o.start();
    }

    //主要就是消除误差，这里选定的四个角度0，90，180，270
    //如果有需要也可以在设置防抖动，确认不要重复调用。
    public final boolean rotateViews(int rotation) {
        // Only 0 and 90 pass; when targetRotation is 270 the request becomes 360, which the next
        // check rejects.
        if (targetRotation == 270)
            rotation = 360;
        if (rotation != 0 && rotation != 90)
            return false;

        if (targetRotation == rotation)
            return false;

        // Each view animates for 300 ms from the last accepted angle to the new one.
        for (int i = 0; i < views.size(); i++) {
            animateRotation(views.get(i),300,targetRotation,rotation);
        }
        return true;
    }

    public void stop() {
        sensorManager.unregisterListener(this);
        activity = null;
        views.clear();
        views = null;
    }

    public final void updateRotation(int rotation) {
        // Index 2 joins 1 (90) and -1 joins 4 (270); any value outside 0, 1, 3 and 4 leaves i at
        // 0.
        if (rotation == 2)
            rotation = 1;
        if (rotation == -1)
            rotation = 4;
        int i = 0;
        switch (rotation) {
            case 0:
                i = 0;
                break;
            case 1:
                i = 90;
                break;
            case 3:
                i = 180;
                break;
            case 4:
                i = 270;
                break;
        }
        // State advances only when rotateViews accepts, so a rejected 180 leaves currentRotation
        // unchanged and the same step is tried again on the next event.
        if (rotation != currentRotation) {
            if (rotateViews(i)) {
                targetRotation = i;
                currentRotation = rotation;
            }
        }
    }

}
