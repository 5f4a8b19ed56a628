/*
 * Envelope holding a code, a message and a Data payload that names a terminal and a conflicting
 * conference.
 */
package com.selnedex.common.network.rsp.conference

/**
 * This is a plain class, so equality is by reference, unlike the nested Data.
 */
class JoinOrLeaveConferenceRsp(
    var code: String,
    var msg: String,
    var data: Data
) {
    data class Data(
        var terminalId: String,//终端ID
        var terminalName: String,//终端名称
        var conflictConferenceId: String,//冲突会议ID
        var conflictConferenceTitle: String,//冲突会议标题
    )
}
