package com.selnedex.common.device.interfaces

/**
 * 采集策略接口
 */
interface IDeviceCaptureStrategy {
    // 设置视频大小
    fun setVideoSize(width: Int, height: Int)

    // 设置音频采集回调
    fun setAudioCaptureCallback()

    // 设置音频渲染回调
    fun setAudioRenderCallback()

    // 设置视频渲染回调
    fun setVideoRenderCallback()

    // 设置采集数据的类型
    fun setCaptureType()

}
