/*
 * Call states: ringing as caller or callee, then connected by video or audio.
 */
package com.selnedex.message.conversation.data

enum class ConversationStatus {
    /**
     * 主动方：呼叫中
     */
    CALL_RING,
    /**
     * 被动方： 被叫中
     */
    BE_CALL_RING,

    /**
     * 通话中，视频
     */
    VIDEO_CONNECT,
    /**
     * 通话中，语音
     */
    AUDIO_CONNECT
}
