/*
 * Carries one player outcome: a status plus error and extra code strings, defaulting to success
 * with "0" codes.
 */
package com.selnedex.message.preview.model

import androidx.annotation.Keep
import com.hikvision.hatomplayer.PlayCallback

@Keep
data class PlayResult(
    var status: PlayCallback.Status = PlayCallback.Status.SUCCESS,
    var errorCode: String? = "0",
    var extraCode: String = "0"
) {
    companion object {
        // 回放时seek成功
        const val PLAYBACK_SEEK_SUCCESS = "1"
    }
}
