/*
 * Relays two hardware push-to-talk key broadcasts to a listener. The companion registers a
 * receiver on an activity for both actions and unregisters it again. onReceive then maps the press
 * action to onKeyDown and the release action to onKeyUp. Nothing arrives until registration, and
 * unregistering must use the activity that registered it.
 */
package com.selnedex.message.conversation.talk

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.selnedex.common.utils.LoggerUtils

class PTTButtonReceiver(val listener: PTTButtonClickListener) :
    BroadcastReceiver() {

    companion object {
        //跟PTT按键相关，PTT按键的广播
        const val ACTION_PTT_KEY_UP = "com.hikvision.keyevent.PPTDisConn"
        const val ACTION_PTT_KEY_DOWN = "com.hikvision.keyevent.PPTConn"

        /**
         * A null receiver is ignored here and in unregisterReceiver.
         */
        fun registerPTTButtonReceiver(activity: Activity, receiver: PTTButtonReceiver?) {
            if (null != receiver) {
                val intentFilter = IntentFilter()
                intentFilter.addAction(ACTION_PTT_KEY_UP)
                intentFilter.addAction(ACTION_PTT_KEY_DOWN)
                activity.registerReceiver(receiver, intentFilter)
                LoggerUtils.d("XYZ", "PTTButtonReceiver -> registerPTTButtonReceiver()")
            }
        }

        fun unregisterReceiver(activity: Activity, receiver: PTTButtonReceiver?) {
            if (null != receiver) {
                // Android throws IllegalArgumentException if this receiver is not currently
                // registered on the activity.
                activity.unregisterReceiver(receiver)
                LoggerUtils.d("XYZ", "PTTButtonReceiver -> unregisterReceiver()")
            }
        }
    }

    interface PTTButtonClickListener {
        fun onKeyDown()
        fun onKeyUp()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Any action other than these two is ignored.
        if (intent.action == ACTION_PTT_KEY_DOWN) {
            LoggerUtils.d("XYZ", "PTTButtonReceiver -> onKeyDown()")
            listener.onKeyDown()
        } else if (intent.action == ACTION_PTT_KEY_UP) {
            LoggerUtils.d("XYZ", "PTTButtonReceiver -> onKeyUp()")
            listener.onKeyUp()
        }
    }
}
