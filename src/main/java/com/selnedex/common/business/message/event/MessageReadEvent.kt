package com.selnedex.common.business.message.event

import com.selnedex.common.push.bean.MessagePush

/***
 * 本地消息标记已读回执
 */
data class MessageReadEvent(
    val list: List<MessagePush.MsgReadBean>
)
