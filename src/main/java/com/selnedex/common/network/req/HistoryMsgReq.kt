package com.selnedex.common.network.req

/**
 * 历史会话记录
 */
data class HistoryMsgReq(
    var resId: String,
    var startTime: String?,
    var endTime: String,
    var sessionId: String,
    var pageNo: Int,
    var pageSize: Int = 50,
    var locale: String = "zh_CN"
)
