/*
 * Receives each raw camera frame with its width, height and format.
 */
package com.selnedex.common.device.interfaces

interface IPreviewCallBack {
    /**
     * 相机帧回调
     */
    fun onFrame(data: ByteArray, width: Int, height: Int, fmt: Int)
}
