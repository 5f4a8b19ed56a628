/*
 * Lazily creates one shared instance that starts and stops the default ringtone together with a
 * call to s0. The ringtone field is the only state, and stopRing must run before another startRing
 * can play again.
 */
package com.selnedex.common.utils;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.VibrateUtils;

public class RingManager {
    private static RingManager manager;
    private Context mContext;
    /**
     * Non-null exactly while a ringtone started by startRing has not yet been stopped.
     */
    private Ringtone ringtone;

    private RingManager(final Context context) {
        mContext = context;
    }

    public synchronized static RingManager getInstance() {
        if (manager == null) {
            manager = new RingManager(Utils.getApp());
        }
        return manager;
    }

    /**
     * 打开铃声振动
     */
    public synchronized void startRing() {
        // A repeated start while already ringing does nothing, so two overlapping calls never play
        // two ringtones.
        if (null != ringtone) {
            return;
        }
        //循环振动
        long[] pattern = {1000, 10, 100, 1000};
        VibrateUtils.vibrate(pattern, 0);

        //系统默认铃声
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        ringtone = RingtoneManager.getRingtone(mContext, uri);
        if (null != ringtone) {
            ringtone.play();
        }
    }

    /**
     * 关闭铃声、振动
     */
    public synchronized void stopRing() {
        // VibrateUtils.cancel is called even when no ringtone is active.
        VibrateUtils.cancel();
        if (null != ringtone) {
            ringtone.stop();
            ringtone = null;
        }
    }

}
