/*
 * Bridges audio between XmsgSdk and the shared media client by acting as both the audio capture
 * callback and the audio render callback. Once it is registered through setAudioCaptureCallback
 * and setAudioRenderCallback, a capture start makes the client push audio chunks into XmsgSdk, and
 * incoming audio data is handed back to the client. setVideoSize only forwards dimensions to
 * XmsgSdk.
 */
package com.selnedex.common.device.strategy

import com.dalsabex.xmessage.XmsgSdk
import com.hikvision.HikSdk2.HikSdk2
import com.selnedex.common.device.camera.DeviceSDKHelper
import com.selnedex.common.device.interfaces.IDeviceCaptureStrategy

import java.util.Arrays

/**
 * 设备采集
 */
class DeviceCaptureImpl : IDeviceCaptureStrategy, XmsgSdk.AuidoCaptureCallback, XmsgSdk.AudioRenderCallback {
    var mXmsgSdk: XmsgSdk? = null
    var mMediaClient: HikSdk2.MediaClient? = null
    var mAudioFmt = 0

    init {
        mXmsgSdk = XmsgSdk.getInstance()
        mMediaClient = DeviceSDKHelper.hikSdkMediaClient
    }

    override fun setAudioCaptureCallback() {
        if (mXmsgSdk != null) {
            mXmsgSdk?.setAuidoCaptureCallback(this@DeviceCaptureImpl)
        }
    }

    override fun setAudioRenderCallback() {
        if (mXmsgSdk != null) {
            mXmsgSdk?.setAudioRenderCallback(this@DeviceCaptureImpl)
        }
    }

    override fun setVideoRenderCallback() {
    }

    override fun setCaptureType() {
    }

    override fun setVideoSize(width: Int, height: Int) {
        "width=$width  height=$height  setVideoSize----->"
        if (mXmsgSdk != null) {
            mXmsgSdk?.setVideoSize(width, height)
        }
    }

    override fun onStartCaptureAudio(mFmt: Int): Boolean {
        // Each chunk from the client is passed to inputRawAudio. When the microphone is disabled,
        // every byte is first overwritten, with 255 for format 0 and 213 for any other format, so
        // chunks of the same size keep flowing to XmsgSdk.
        mMediaClient!!.startGetAudioData({ bytes ->
            "XmsgSdk.getInstance().isEnableMic=" + XmsgSdk.getInstance().isEnableMic
            if (!XmsgSdk.getInstance().isEnableMic) {
                // 麦克风未启用时，用固定值覆盖采集到的数据
                val fillValue = if (mFmt == 0) 255 else 213
                Arrays.fill(bytes, fillValue.toByte())
            }
            "inputRawAudio--->bytes.size()=" + bytes.size
            XmsgSdk.getInstance().inputRawAudio(bytes)
        }, 0)
        return true
    }

    override fun onStopCaptureAudio() {
        if (mMediaClient != null) {
            mMediaClient!!.stopGetAudioData()
        }
    }

    override fun onAudioData(data: ByteArray?, dataLen: Int) {
        "startInputData---》dataLen=$dataLen"
        mMediaClient?.startInputData(data, dataLen)
    }

    /**
     * The parameter shadows the field, so this.mAudioFmt is needed to keep the format; the method
     * always returns true.
     */
    override fun onStartRenderAudio(mAudioFmt: Int): Boolean {
        this.mAudioFmt = mAudioFmt
        "device startPlayAudioData_native---mAudioFmt=${this.mAudioFmt}"
        return true
    }

    override fun onStopRenderAudio() {

    }
}
