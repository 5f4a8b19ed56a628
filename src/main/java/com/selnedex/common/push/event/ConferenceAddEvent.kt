package com.selnedex.common.push.event

/**
 * @description 入会结果
 */
class ConferenceAddEvent {
}
