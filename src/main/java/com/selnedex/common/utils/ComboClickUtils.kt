/*
 * Sets a click listener that calls back once the last size clicks all fall within 2000 ms, using a
 * sliding window of click times.
 */
package com.selnedex.common.utils

import android.os.SystemClock
import android.view.View

class ComboClickUtils {

    companion object {
        fun comboClick(view: View, size: Int, listener: OnComboClickListener) {
            val hits = LongArray(size)//里面的值都被初始化为0
            view.setOnClickListener {
                // Shifting drops the oldest time. For example, with size 3 and clicks at 1000,
                // 1500 and 2200 ms, 2200 - 1000 = 1200 is under 2000, so the callback fires. size
                // must be at least 1.
                System.arraycopy(hits, 1, hits, 0, hits.size - 1)
                //每次点击都会将该时间值更新为当前时间
                hits[hits.size - 1] = SystemClock.uptimeMillis()
                //连击功能，按下size次，且此次点击的时间减去第一次的点击时间小于2000毫秒
                if ((hits[hits.size - 1] - hits[0]) < 2000) {
                    listener.onComboClick()
                }
            }
        }

        interface OnComboClickListener {

            fun onComboClick()

        }

    }

}
