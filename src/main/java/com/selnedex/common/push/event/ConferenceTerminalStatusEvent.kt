package com.selnedex.common.push.event

/**
 * @description 会议过程中会议终端状态变化事件
 */
class ConferenceTerminalStatusEvent {
}
