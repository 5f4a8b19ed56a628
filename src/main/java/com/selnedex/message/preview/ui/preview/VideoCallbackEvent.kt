/*
 * Immutable holder of one integer status; instances with equal statuses are equal.
 */
package com.selnedex.message.preview.ui.preview

data class VideoCallbackEvent(val status:Int)
