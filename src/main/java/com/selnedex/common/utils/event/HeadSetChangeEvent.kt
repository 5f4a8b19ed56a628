/*
 * Carries the current AudioType when the headset state changes.
 */
package com.selnedex.common.utils.event

import com.selnedex.common.utils.AudioType

data class HeadSetChangeEvent(val curAudioType: AudioType)
