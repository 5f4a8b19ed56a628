/*
 * Holds a group lookup result and runs an elapsed-call-time clock. getGroupDetail fetches group
 * resources by number and publishes the response, or null on failure, through groupInfo.
 * startTimer schedules a new TimerTask every second on a Timer thread, which runs the shared
 * timerTask, so a timer stopped and started again schedules no cancelled task. timerTask formats the
 * time since beginTime and sends it to timerHandler, which forwards it to the navigator's
 * updateTimer. isRunnable gates both starting and stopping, so a repeated call is ignored.
 */
package com.selnedex.message.conversation

import android.os.Handler
import android.os.Message
import android.os.SystemClock

import androidx.lifecycle.MutableLiveData

import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.GetResByNumberReq
import com.selnedex.common.network.rsp.GroupResourceRsp

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask

class ConversationViewModel : BaseViewModel<ConversationNavigator>() {
    private val groupInfoLiveData = MutableLiveData<GroupResourceRsp>()
    private var isRunnable = false
    private var beginTime: Long = 0
    private var timer: Timer? = null
    val groupInfo: MutableLiveData<GroupResourceRsp>
        get() = groupInfoLiveData

    fun getGroupDetail(groupNumber: String) {
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        compositeDisposable.add(apiService.getGroupResByNumber(GetResByNumberReq(groupNumber))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    groupInfoLiveData.postValue(it)
                }, {
                    // Failures post null, so observers must treat a null value as a failed lookup.
                    groupInfoLiveData.postValue(null)
                }))
    }

    private val timerTask = object : TimerTask() {
        override fun run() {
            if (isRunnable) {
                // Worked example: 3,725,000 ms gives hour 1, minute 62 shown as 02, and second
                // 3725 shown as 05, so the text is "01:02:05". Hours are not wrapped, so 100 hours
                // or more shows three digits.
                val time = SystemClock.elapsedRealtime() - beginTime
                val hour = time / 1000 / 60 / 60
                val minute = time / 1000 / 60
                val second = time / 1000
                val elapsedText = "${DecimalFormat("00").format(hour)}" +
                        ":${DecimalFormat("00").format(minute % 60)}" +
                        ":${DecimalFormat("00").format(second % 60)}"
                val msg = Message()
                msg.what = 1
                msg.obj = elapsedText
                timerHandler.sendMessage(msg)
            } else {
                // Once stopTimer clears isRunnable, the next run cancels the task itself.
                this.cancel()
            }
        }
    }

    private val timerHandler = Handler(Handler.Callback {
        when (it.what) {
            1 -> {
                navigator?.updateTimer(it.obj as String)
            }
        }
        return@Callback false
    })

    fun startTimer(): Long {
        if (!isRunnable) {
            beginTime = SystemClock.elapsedRealtime()
            isRunnable = true
            if (timer == null) {
                timer = Timer()
            }
            timer!!.scheduleAtFixedRate(object : TimerTask() {
                override fun run() = timerTask.run()
            }, 0, 1000)
        }
        // The start instant is on the elapsedRealtime clock, so it can later be passed to
        // startTimer(beginTime) to keep counting from the same origin.
        return beginTime
    }

    fun stopTimer() {
        if (isRunnable) {
            isRunnable = false
            timerTask.cancel()
            timer?.purge()
            timer?.cancel()
            timer = null
        }
    }

    /**
     * Counts from a given elapsedRealtime instant, such as one returned earlier by startTimer(),
     * so the display shows the total time since then.
     */
    fun startTimer(beginTime: Long) {
        if (!isRunnable) {
            this.beginTime = beginTime
            isRunnable = true
            if (timer == null) {
                timer = Timer()
            }
            timer!!.scheduleAtFixedRate(object : TimerTask() {
                override fun run() = timerTask.run()
            }, 0, 1000)
        }
    }
}
