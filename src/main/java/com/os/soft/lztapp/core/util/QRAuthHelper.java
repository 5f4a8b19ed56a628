/*
 * Opens the QR-code login authorization screen, carrying the qrTrust value in a Bundle. If the app
 * is in the background, the launch is kept as a single pending callback instead. moveToForeground
 * runs that callback once and clears it, and qrAuthFinish discards it. A later qrAuthStart call
 * while still in the background replaces any earlier pending launch.
 */
package com.os.soft.lztapp.core.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.ui.activity.MainActivity;
import com.os.soft.lztapp.ui.activity.QRCodeLoginAuthActivity;

public class QRAuthHelper {
    private static final String TAG = "QRAuthHelper";
    private static volatile QRAuthHelper mInstance = null;
    private Context mContext = null;
    private Handler mHandler = null;
    private GoForegroundCallBack mGoForegroundCallBack;

    public static QRAuthHelper getInstance() {
        if (mInstance == null) {
            // Double-checked locking on a volatile field ensures only one instance is created,
            // even with concurrent first calls.
            synchronized (QRAuthHelper.class) {
                if (mInstance == null) {
                    mInstance = new QRAuthHelper();
                }
            }
        }
        return mInstance;
    }

    public interface GoForegroundCallBack {
        void goForeground();
    }

    private void seGoForegroundCallBack(GoForegroundCallBack goForegroundCallBack) {
        this.mGoForegroundCallBack = goForegroundCallBack;
    }

    public void init(Context context) {
        // Rejects any context other than MainActivity. The context and a main-looper Handler are
        // stored for later use.
        if (!(context instanceof MainActivity)) {
            throw new RuntimeException("context must be MainActivity");
        }
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void moveToForeground() {
        // The callback is cleared after running, so a second call does nothing until qrAuthStart
        // stores a new one.
        if (mGoForegroundCallBack != null) {
            mGoForegroundCallBack.goForeground();
            mGoForegroundCallBack = null;
        }
    }

    public void qrAuthFinish() {
        seGoForegroundCallBack(null);
    }

    public void qrAuthStart(Context context, String qrTrust) {
        Bundle bundle = new Bundle();
        bundle.putString("qrTrust", qrTrust);

        // The callback captures the context and bundle passed in here. The deferred launch
        // therefore uses that context even if it runs much later.
        if (BaseApplication.app.isAppInBackground()) {
            seGoForegroundCallBack(new GoForegroundCallBack() {
                @Override
                public void goForeground() {
                    Intent intent = new Intent(context, QRCodeLoginAuthActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }else {
            Intent intent = new Intent(context, QRCodeLoginAuthActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
