/*
 * Relays telephony call-state changes to a single callback. A caller sets the callback with
 * setCallback, then calls register to subscribe the shared listener through the TelephonyManager.
 * Each change is logged and forwarded: idle goes to onPhoneIdle, and ringing or off-hook goes to
 * onPhoneStateChanged. unregister stops listening and clears the callback.
 */
package com.jalrovik.uisdk;

import android.content.Context;
import android.log.L;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 监听电话状态变化
 */
public class CallStateMonitor {
    /**
     * The listener reads this without a null check, so it must be set before register and stay set
     * until unregister clears it.
     */
    public CallStateCallback callback;
    public Context context;

    public static interface CallStateCallback {
        /**
         * 空闲状态（通话结束）
         */
        void onPhoneIdle();

        /**
         * 电话状态变化：
         *  - {@link TelephonyManager#CALL_STATE_RINGING}
         *  - {@link TelephonyManager#CALL_STATE_OFFHOOK}
         *
         * @param state {@link TelephonyManager#CALL_STATE_RINGING} or
         *              {@link TelephonyManager#CALL_STATE_OFFHOOK}
         */
        void onPhoneStateChanged(int state);
    }

    public final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public final void onCallStateChanged(int state, String incomingNumber) {
            // States other than idle, ringing and off-hook fall through without logging or
            // forwarding.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    L.i("phone state changed: idle");
                    CallStateMonitor.this.callback.onPhoneIdle();
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    L.i("phone state changed: ringing");
                    CallStateMonitor.this.callback.onPhoneStateChanged(TelephonyManager.CALL_STATE_RINGING);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    L.i("phone state changed: offhook");
                    CallStateMonitor.this.callback.onPhoneStateChanged(TelephonyManager.CALL_STATE_OFFHOOK);
                    break;
            }
        }
    };

    public void register(Context context) {
        this.context = context;

        // Any failure here, such as getSystemService returning null, is only logged, so the caller
        // gets no sign that no events will arrive.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            L.i("initSysCallListener error : " + e.getMessage());
        }
    }

    public void setCallback(CallStateCallback callback) {
        this.callback = callback;
    }

    public void unregister(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            // The context is cleared only when stopping the listener succeeds, while the callback
            // below is cleared either way.
            this.context = null;
        } catch (Exception e) {
            L.i("unInitSysCallListener error : " + e.getMessage());
        }

        this.callback = null;
    }

}
