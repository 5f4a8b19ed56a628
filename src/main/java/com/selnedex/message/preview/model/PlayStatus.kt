/*
 * Lists the lifecycle states of a player, from idle through stop.
 */
package com.selnedex.message.preview.model

import androidx.annotation.Keep

@Keep
enum class PlayStatus {
    IDLE, LOADING, PLAYING, FAIL, STOP
}
