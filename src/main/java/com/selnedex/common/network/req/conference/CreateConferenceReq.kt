package com.selnedex.common.network.req.conference

/**
 * 创建会议
 */
class CreateConferenceReq(
    var creator: String,
    var type: String,
    var startTime: String? = "",
    var durationTime: String,
    var serverId: String,
    var title: String,
    var content: String?,
    var audioInputDisabled: Boolean,
    var memberNum: Int,
    var terminalList: List<String>
)
