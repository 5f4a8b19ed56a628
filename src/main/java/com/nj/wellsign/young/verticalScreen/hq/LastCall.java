package com.nj.wellsign.young.verticalScreen.hq;

import android.os.Handler;
import android.os.Looper;

/**
 * Passes on only the last of a burst of calls: the callback runs, on the main thread, once no new
 * call has come for the given delay.
 */
public class LastCall {
    public interface LastCallBack {
        void call(Object obj);
    }

    private final LastCallBack callBack;
    private final long delayMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Object last;
    private final Runnable fire = new Runnable() {
        @Override
        public void run() {
            callBack.call(last);
        }
    };

    public LastCall(LastCallBack callBack, long delayMillis) {
        this.callBack = callBack;
        this.delayMillis = delayMillis;
    }

    public void call(Object obj) {
        last = obj;
        handler.removeCallbacks(fire);
        handler.postDelayed(fire, delayMillis);
    }
}
