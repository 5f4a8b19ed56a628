/*
 * Hands each video frame to the XmsgSdk singleton as an NV21 image, passing width, height and type
 * through unchanged.
 */
package com.selnedex.common.device.strategy

import android.graphics.ImageFormat
import com.dalsabex.xmessage.XmsgSdk
import com.selnedex.common.device.interfaces.IXmsgSdk

/**
 * Desc： 透传音视频
 */
class XmsgPhoneSdk : IXmsgSdk {

    override fun inputVideo(data: ByteArray, width: Int, height: Int, type: Int) {
        XmsgSdk.getInstance().inputVideoFrame(data, width, height, ImageFormat.NV21, type)
    }
}
