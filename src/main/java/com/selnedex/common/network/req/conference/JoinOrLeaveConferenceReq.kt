package com.selnedex.common.network.req.conference

/**
 * 加入会议组
 * and
 * 离开会议组
 */
data class JoinOrLeaveConferenceReq(
    var conferenceId: String,
    var conferenceNumber: String,
    var operatorId: String,
    var terminalIdList: List<String>
)
