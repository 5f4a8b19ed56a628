package com.selnedex.common.push.event

/**
 * @description 会议状态
 */
data class ConferenceStatusEvent(
    var addtionDesc: String?,
    /** 会议ID */
    var conferenceId: String,
    var status: String
)
