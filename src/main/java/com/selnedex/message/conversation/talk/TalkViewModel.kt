/*
 * Sends talk-right apply and release requests and fetches group details on the io scheduler,
 * delivering results on the main thread through the navigator or groupInfo. Each request
 * subscription is held in compositeDisposable. A Timer separately formats call duration every
 * second as HH:MM:SS and hands it to timerHandler.
 */
package com.selnedex.message.conversation.talk

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.os.SystemClock

import androidx.lifecycle.MutableLiveData

import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.bean.TalkGroupInfo
import com.selnedex.common.network.req.GetResByNumberReq
import com.selnedex.common.network.req.TalkPowerReq

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Timer
import java.util.TimerTask

class TalkViewModel() : BaseViewModel<TalkNavigator>() {

    // 创建 Timer 对象
    private var timer: Timer = Timer()
    private var isRunnable : Boolean = false
    private var beginTime : Long = 0


    var groupInfo = MutableLiveData<TalkGroupInfo>()

    /**
     * 申请话权
     */
    fun applyTalkPower(){
        var talkPowerReq = TalkPowerReq()
        // The navigator must be set before any request, since its sessionId becomes the group id.
        talkPowerReq.groupId = navigator!!.sessionId

        compositeDisposable.add(
            MelleraHttp.getInstance().create(ApiService::class.java)
                .applyTalk(talkPowerReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    navigator!!.applyTalkSuc()
                },{
                    navigator!!.applyTalkFailed(it.message)
                })
        )
    }


    /**
     * 获取群聊的详情
     */
    fun getTalkGroupDetails(resNumber:String) {

        compositeDisposable.add(
            MelleraHttp.getInstance().create(ApiService::class.java)
                .getTalkGroupDetailByNumber(GetResByNumberReq(resNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    groupInfo.postValue(it.resData)
                }, {
                    // Detail failures reuse the applyTalkFailed callback.
                    navigator!!.applyTalkFailed(it.message)
                })
        )
    }

    /**
     * 释放话权
     */
    fun releaseTalkPower(){
        var talkPowerReq = TalkPowerReq()
        talkPowerReq.groupId = navigator!!.sessionId

        compositeDisposable.add(
            MelleraHttp.getInstance().create(ApiService::class.java)
                .releaseTalk(talkPowerReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { it.printStackTrace() })
        )
    }

    /**
     * 开始计时
     */
    fun startTimer() : Long {
        // Calling again while running keeps and returns the existing beginTime.
        if(!isRunnable){
            beginTime = SystemClock.elapsedRealtime()
            isRunnable = true
            scheduleTick()
        }
        return beginTime
    }

    /**
     * 停止计时
     */
    fun stopTimer(){
        // Cancels the task and the Timer; the task also cancels itself once isRunnable is false.
        if(isRunnable){
            isRunnable = false
            timerTask.cancel()
            timer.purge()
            timer.cancel()
        }
    }

    /**
     * 开始计时
     */
    fun startTimer(beginTime: Long) {
        // Resumes counting from a caller-supplied start, such as a value returned earlier by
        // startTimer(), instead of restarting at zero.
        if(!isRunnable){
            this.beginTime = beginTime
            isRunnable = true
            scheduleTick()
        }
    }

    private fun scheduleTick() {
        timer.cancel()
        timer = Timer()
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() = timerTask.run()
        }, 0, 1000)
    }

    override fun onCleared() {
        super.onCleared()
        isRunnable = false
        timer.cancel()
    }

    // 继承 TimerTask
    private val timerTask = object : TimerTask() {
        override fun run() {
            if(isRunnable) {
                var nowTime = SystemClock.elapsedRealtime()
                // For 3725 seconds: hour 3725/3600 = 1 as 01, minutes 3725%3600/60 = 2 as 02,
                // seconds 3725%60 = 5 as 05, giving 01:02:05.
                var elapsedSeconds = (nowTime - beginTime) / 1000;

                var formatter: NumberFormat = DecimalFormat("00")

                var hour: String = formatter.format(elapsedSeconds / 3600);
                formatter = DecimalFormat("00")
                var min: String = formatter.format(elapsedSeconds % 3600 / 60);
                formatter = DecimalFormat("00")
                var sec: String = formatter.format(elapsedSeconds % 60);

                val messageStr = "$hour:$min:$sec"
                val message=Message()
                message.what=1
                message.obj=messageStr //可以是基本类型，可以是对象，可以是List、map等；
                // The task runs on the Timer thread, so the string is passed as a message with
                // what = 1.
                timerHandler.sendMessage(message);
            }else{
                this.cancel()
            }
        }
    }

    /**
     * Built when the view model is constructed, so it uses that thread's Looper.
     */
    @SuppressLint("HandlerLeak")
    private val timerHandler: Handler = Handler(
        Handler.Callback { msg -> //在这里可以进行UI操作
            when (msg.what) {
                1 -> {

                }
            }
            false
        }
    )
}
