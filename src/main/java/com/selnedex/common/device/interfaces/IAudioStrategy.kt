package com.selnedex.common.device.interfaces

import com.selnedex.common.widget.RecordButton

import java.io.IOException

/**
 * 音频接口
 */
interface IAudioStrategy {
    //设置录制完成后的回调接口
    fun setOnFinishedRecordListener(mFinishedRecordListener: RecordButton.OnFinishedRecordListener)

    //销毁
    fun destroy()

    //获取音频持续时间
    @Throws(IOException::class)
    fun getDuration(mFile: String): Int

    //获取声音的大小
    fun getMaxAmplitude(): Int

    //开始录制
    @Throws(IOException::class)
    fun startAudio(mFilePath: String)

    //停止录制
    fun stopAudio(mFile: String, needCallback: Boolean)


}
