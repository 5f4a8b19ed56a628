/*
 * Describes one conference terminal: its identity, type, linked camera, connection state and
 * audio, video and speaking flags.
 */
package com.selnedex.common.network.rsp.conference

/**
 * Every field is mutable and non-nullable, and equality compares all twelve properties.
 */
data class ConferenceTerminalBean(
    var terminalId:String,//会议终端id
    var name:String,//会议终端名称
    var ip:String,
    var terminalType:String,//设备类型
    var attachIndexCode:String,//关联摄像机indexCode
    var attachMemberNo:String,//关联摄像机成员编号，与会议上报摄像机成员编号一致
    var connectedStatus:String,
    var speakEnabled:Boolean,
    var audioInputDisabled:Boolean,
    var videoInputDisabled:Boolean,
    var muteEnabled:Boolean,
    var supportVideoInputDisableCap:Boolean,
)
