/*
 * Implements the capture strategy interface with every override left empty, so setting the capture
 * type, video size or any callback through it changes nothing.
 */
package com.selnedex.common.device.strategy

import com.selnedex.common.device.interfaces.IDeviceCaptureStrategy

/**
 * Desc： 手机采集设备
 */
class PhoneCaptureImpl : IDeviceCaptureStrategy {

    override fun setCaptureType() {

    }

    override fun setVideoSize(width: Int, height: Int ) {

    }

    override fun setVideoRenderCallback() {

    }

    override fun setAudioRenderCallback() {

    }

    override fun setAudioCaptureCallback() {

    }
}
