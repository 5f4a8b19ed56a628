/*
 * Drives playback for a group of play windows and a time bar. A Runnable reads the selected
 * window's OSD time every 400 ms and moves the bar to it. Picking a time on the bar makes the
 * selected window seek there unless it is idle. Polling starts on the first onResume and stops in
 * onStop, which also clears each window's visible hint; onRestart re-sends the current page and
 * window mode to the adapter.
 */
package com.selnedex.message.preview.ui.playback

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.selnedex.chat.databinding.ActivityPlaybackBinding
import com.selnedex.message.preview.model.PlayStatus
import com.selnedex.message.preview.model.RecordSegment
import com.selnedex.message.preview.ui.preview.PlayWindowView
import com.selnedex.message.preview.utils.CalendarUtil
import com.selnedex.message.preview.widget.TimeBarView
import com.selnedex.message.preview.widget.window.WindowGroupAdapter
import com.selnedex.message.preview.widget.window.WindowItemView
import java.util.Calendar

class PlaybackActivity : AppCompatActivity() {
    /**
     * Inflated lazily on first access, which is onCreate; the apply block sets the root as the
     * content view at that moment.
     */
    private val viewBinding by lazy {
       ActivityPlaybackBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    private val groupHelper by lazy {
        viewBinding.windowGroup.windowGroupAdapter
    }

    // Polls the current window's OSD time and moves the time bar, then reschedules itself
    private val getOSDTimeTask = Runnable {
        // The task reposts itself only inside this let, so with no selected window the chain ends
        // until onStop and a later onResume restart it.
        groupHelper.currentWindowItem?.let {
            val osdTime = (it as PlayWindowView).getOSDTime()
            Log.e("PlaybackActivity", "osdTime is $osdTime");
            // A negative OSD time, such as -1, leaves the bar where it is.
            if (osdTime > -1) {
                viewBinding.timeBarView.currentTime = osdTime
            }
            startUpdate()
        }
    }

    private fun startUpdate() {
        viewBinding.root.postDelayed(getOSDTimeTask, 400)
    }

    private fun cancelUpdate() {
        viewBinding.root.removeCallbacks(getOSDTimeTask)
    }

    private fun initTimeBarView() {
        // A single segment from the default start calendar to the end of that same day, so the bar
        // shows that whole span as recorded.
        val segment = RecordSegment()
        val calendar = CalendarUtil.getDefaultStartCalendar()
        segment.beginTime = CalendarUtil.calendarToyyyy_MM_dd_T_HH_mm_SSSZ(calendar)
        calendar.timeInMillis = CalendarUtil.getCurDayEndTime(calendar.timeInMillis)
        segment.endTime = CalendarUtil.calendarToyyyy_MM_dd_T_HH_mm_SSSZ(calendar)
        viewBinding.timeBarView.addFileInfoList(listOf(segment))
        viewBinding.timeBarView.setTimeBarCallback(object : TimeBarView.TimePickedCallBack {
            override fun onMoveTimeCallback(time: Long) {
            }

            override fun onTimePickedCallback(time: Long) {

                groupHelper.currentWindowItem?.let {
                    // An IDLE window gets no seek; the cast throws if the item is not a
                    // PlayWindowView.
                    if ((it as PlayWindowView).getPlayStatus() == PlayStatus.IDLE) return

                    it.seekPlayback(time)
                }
            }

            override fun onBarMoving(time: Long) {
            }

            override fun onMaxScale() {
            }

            override fun onMinScale() {
            }
        })
    }

    private fun initView() {
        viewBinding.backImage.setOnClickListener {
            finish()
        }
        viewBinding.windowGroup.selectedCurrFirstWindow()
        //禁止双击
        groupHelper.setAllDoubleClickEnable(false)
        viewBinding.playbackControlView.setWindowGroupHelper(groupHelper)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        initView()
        initTimeBarView()
    }

    override fun onRestart() {
        super.onRestart()
        groupHelper.setPageChangeEvent(groupHelper.currentPage, groupHelper.windowMode)
    }

    /**
     * Stops a second onResume without an onStop in between from posting a second chain, which
     * would double the poll rate.
     */
    private var hasStartUpdate = false
    override fun onResume() {
        super.onResume()

        if (!hasStartUpdate) {
            hasStartUpdate = true
            startUpdate()
        }
    }

    override fun onStop() {
        super.onStop()

        cancelUpdate()
        hasStartUpdate = false

        groupHelper.windowItemStructAllList.forEach {
            if (it.userVisibleHint) {
                it.userVisibleHint = false
            }
        }
    }
}
