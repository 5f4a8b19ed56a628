/*
 * Records voice notes from the phone microphone through one reusable MediaRecorder and reads their
 * length with a MediaPlayer. startAudio configures and starts the recorder. stopAudio stops and
 * resets it so the next startAudio can configure it again, then optionally reports the file and
 * its rounded-up length in seconds. After destroy both objects are null, so any further call
 * throws.
 */
package com.selnedex.common.device.strategy

import android.media.MediaPlayer
import android.media.MediaRecorder

import com.selnedex.common.device.interfaces.IAudioStrategy
import com.selnedex.common.widget.RecordButton

import java.io.IOException

/**
 * 手机音频
 */
class PhoneAudioImpl : IAudioStrategy {
    var mFinishedRecordListener: RecordButton.OnFinishedRecordListener? = null
    var mRecorder: MediaRecorder? = null
    var mediaPlayer: MediaPlayer? = null

    init {
        initMediaRecorder()
        initMediaPlayer()

    }

    override fun setOnFinishedRecordListener(mFinishedRecordListener: RecordButton.OnFinishedRecordListener) {
        this.mFinishedRecordListener = mFinishedRecordListener
    }


    private fun initMediaRecorder() {
        mRecorder = MediaRecorder()
    }

    private fun initMediaPlayer() {
        mediaPlayer = MediaPlayer()
    }

    override fun destroy() {
        mRecorder!!.release()
        mRecorder = null
        mediaPlayer!!.release()
        mediaPlayer = null
    }

    override fun getDuration(mFile: String): Int {
        try {
            mediaPlayer!!.setDataSource(mFile)
            mediaPlayer!!.prepare()
        } catch (e: Exception) {
            mediaPlayer!!.reset()
            throw e
        }
        val duration = mediaPlayer!!.duration / 1000.0
        "mFile=$mFile + duration=$duration"
        mediaPlayer!!.reset()
        return Math.ceil(duration).toInt()
    }

    override fun getMaxAmplitude(): Int {
        // Gives the peak amplitude sampled since the previous call, so polling it shows the
        // current input level.
        return mRecorder!!.maxAmplitude
    }

    @Throws(IOException::class)
    override fun startAudio(mFilePath: String) {
        // MediaRecorder requires this order: source, then output format, then encoder and file,
        // then prepare before start.
        mRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC) //音频输入源
        mRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT) //设置输出格式
        mRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB) //设置音频编码
        mRecorder!!.setOutputFile(mFilePath)
        mRecorder!!.prepare()
        mRecorder!!.start()
    }

    override fun stopAudio(mFile: String, needCallback: Boolean) {
        try {
            mRecorder!!.stop()
        } finally {
            mRecorder!!.reset()
        }
        if (needCallback) {
            mFinishedRecordListener?.onFinishedRecord(mFile, getDuration(mFile))
        }
    }
}
