package com.selnedex.common.business.message.event

/***
 * 上线下线事件
 */
data class OnOffLineEvent(
    val sessionId: String,
    val isOnLine: Boolean,
    val userNumber: String
)
