package com.selnedex.common.network.req.conference

/**
 * 结束会议
 */
class EndConferenceReq(var operatorId: String, var conferenceId: String)
