/*
 * Mutable holder of call stream figures: bitrate, rates, loss, video size, video flag.
 */
package com.selnedex.message.conversation.data

data class NpqInfo(
    var bitrate:Int,
    var rttUs:Int,
    var cLossFraction:Int,
    var frameRate:Int,
    var videoWidth:Int,
    var videoHeight:Int,
    var isVideo:Boolean
)
