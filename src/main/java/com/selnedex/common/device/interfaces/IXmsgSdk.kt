/*
 * Accepts one raw video frame with its dimensions and format.
 */
package com.selnedex.common.device.interfaces

interface IXmsgSdk {
    fun inputVideo(data: ByteArray, w: Int, h: Int, fmt: Int)
}
