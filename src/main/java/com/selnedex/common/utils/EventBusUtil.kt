/*
 * Wraps the default EventBus so that events are posted from the main thread, through one lazily
 * created process-wide instance.
 */
package com.selnedex.common.utils

import android.os.Handler
import android.os.Looper
import org.greenrobot.eventbus.EventBus

class EventBusUtil private constructor() {
    private var handler : Handler? = Handler(Looper.getMainLooper())

    fun post(event: Any) {
        // Posting is always queued, even from the main thread, so the event arrives after the
        // current message finishes.
        handler?.post {
            EventBus.getDefault().post(event)
        }
    }

    fun postDelay(event: Any, delay: Long) {
        handler?.postDelayed({
            EventBus.getDefault().post(event)
        }, delay)
    }

    companion object {
        /**
         * Volatile so the double check sees a fully built instance.
         */
        @Volatile
        private var instance: EventBusUtil? = null

        fun getInstance(): EventBusUtil {
            if (instance == null) {
                synchronized(EventBusUtil::class.java) {
                    if (instance == null) {
                        instance = EventBusUtil()
                    }
                }
            }
            return instance!!
        }
    }
}
