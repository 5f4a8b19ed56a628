package com.selnedex.common.business.message.event

/***
 * 抢话事件通知
 */
data class TalkSpeakEvent(
    val eventType: String,
    val sessionId: String,
    val number: String,
    val userId: String
)
