package com.selnedex.common.livedata

/**
 * Desc： 会话bean
 */
data class ConversationBean(
    var callId: String,
    var ext: String,
    var callType: String,
    var sessionId: String,
    var name: String
)
