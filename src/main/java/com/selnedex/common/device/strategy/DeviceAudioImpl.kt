/*
 * Records audio through the shared media client instead of a local recorder, and measures finished
 * files with a MediaPlayer. startAudio and stopAudio run the same toggle, which asks the client
 * for its audio status on an IO thread and then starts or stops recording based on that answer.
 * The result comes back on the main thread. There, a stop with needCallback set reports the file
 * and its length to the listener. Pending toggles are held in mDisposables until destroy clears
 * them.
 */
package com.selnedex.common.device.strategy

import android.media.MediaPlayer
import android.util.Log

import com.dalsabex.xmessage.XmsgSdk
import com.hikvision.HikSdk2.HikSdk2
import com.selnedex.common.device.camera.DeviceSDKHelper
import com.selnedex.common.device.interfaces.IAudioStrategy
import com.selnedex.common.widget.RecordButton

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

/**
 * 设备音频
 */
class DeviceAudioImpl : IAudioStrategy {
    var mXmsgSdk: XmsgSdk? = null
    /**
     * Used only to read file durations; it is reset after each read so it can take a new data
     * source.
     */
    var mediaPlayer: MediaPlayer? = null
    var mFinishedRecordListener: RecordButton.OnFinishedRecordListener? = null
    var mMediaClient: HikSdk2.MediaClient? = null
    var mDisposables: CompositeDisposable? = null

    init {
        mXmsgSdk = XmsgSdk.getInstance()
        mMediaClient = DeviceSDKHelper.hikSdkMediaClient
        mDisposables = CompositeDisposable()
        initMediaPlayer()
    }

    override fun setOnFinishedRecordListener(mFinishedRecordListener: RecordButton.OnFinishedRecordListener) {
        this.mFinishedRecordListener = mFinishedRecordListener
    }

    private fun initMediaPlayer() {
        mediaPlayer = MediaPlayer()
    }

    override fun destroy() {
        mDisposables!!.clear()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    @Throws(IOException::class)
    override fun getDuration(mFile: String): Int {
        try {
            mediaPlayer!!.setDataSource(mFile)
            mediaPlayer!!.prepare()
        } catch (e: Exception) {
            mediaPlayer!!.reset()
            throw e
        }
        // Duration is in milliseconds and is rounded up to whole seconds, so 2300 ms gives 2.3 and
        // then 3.
        val duration = mediaPlayer!!.duration / 1000.0
        "mFile=$mFile + duration=$duration"
        mediaPlayer!!.reset()
        return Math.ceil(duration).toInt()
    }

    override fun getMaxAmplitude(): Int {
        return 0
    }

    override fun startAudio(mFilePath: String) {
        doStartOrStopAudio(mFilePath, false)
    }

    override fun stopAudio(mFile: String, needCallback: Boolean) {
        doStartOrStopAudio(mFile, needCallback)

    }

    /**
     * 开始或结束录音
     */
    private fun doStartOrStopAudio(mFilePath: String, needCallback: Boolean) {
        var disposable = Observable.create<Int> {
            val ret = mMediaClient!!.queryAudioStatus()
            "ret:$ret"
            it.onNext(ret)
        }
            .map {
                // A status of 0 is taken to mean no recording is running, so the call starts one
                // on the main stream type; any other status stops recording, whichever public
                // method was called.
                val isStart = it == 0
                if (isStart) {
                    mMediaClient!!.startAudioRecord(HikSdk2.STREAM_TYPE_MAIN, mFilePath)
                } else {
                    mMediaClient!!.stopAudioRecord()
                }
                isStart
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only the stop branch reports, so startAudio, which passes false, never triggers
                // the listener.
                if (it == false && needCallback) {
                    mFinishedRecordListener?.onFinishedRecord(mFilePath, getDuration(mFilePath))
                }
            }, {
                Log.e("testAudio", "it message:${it.message}")
            })
        mDisposables!!.add(disposable)
    }

}
