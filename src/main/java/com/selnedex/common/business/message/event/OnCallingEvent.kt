package com.selnedex.common.business.message.event

/***
 * 呼叫事件
 */
data class OnCallingEvent(
    val callId: String,
    val sessionId: String,
    val status: Int,
    val errorCode: String?  //错误码

)
