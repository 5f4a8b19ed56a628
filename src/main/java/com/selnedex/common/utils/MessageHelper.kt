/*
 * Builds DbMessage rows for the local message store, either for messages this device is about to
 * send or from ReceiveMessageBean objects delivered to it. The two send builders stamp a fresh
 * UUID, the stored user id and the current local time, set the SENDING status, and offset the
 * caller's session sequence. The receive builder branches on msgData.msgType, fills the shared
 * header fields with status SENT, and then copies only the payload fields that type carries. One
 * receive case, the group rename, also updates the chat table, so that path touches the database
 * before it returns.
 */
package com.selnedex.common.utils

import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.selnedex.common.business.message.bean.ReceiveMessageBean
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.business.message.db.MessageSendStatus
import com.selnedex.common.constants.DataDictionary
import com.selnedex.common.constants.XMsgConstants
import com.selnedex.common.database.AppDatabase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

/**
 * Holds no instance state; every member lives in the companion object and is called as
 * MessageHelper.xxx without creating an instance.
 */
class MessageHelper {
    companion object {
        /**
         * Read once, when the companion object is first initialised, so a later change to the
         * stored "xmsg_user_id" preference is not reflected here. The send builders below read the
         * preference again on every call instead of using this value.
         */
        val userId: String = SPUtils.getInstance().getString("xmsg_user_id")
        /**
         * Prepares an outgoing message with a fixed unreadNumber of 1. getGroupSendDbMessage
         * builds the same row but takes the unread count from its caller. Both return the row in
         * SENDING state without writing it anywhere.
         */
        fun getBaseSendDbMessage(
            msgType: String, sessionSeq: Double,
            sessionId: String
        ): DbMessage {
            // Each call draws a new random UUID, so two messages built in the same instant still
            // get distinct ids. A new SimpleDateFormat is created per call, so no formatter
            // instance is shared between threads. The formatter uses the default locale and time
            // zone.
            val bean = DbMessage(
                uuid = "" + UUID.randomUUID().toString(),
                sendUserID = SPUtils.getInstance().getString("xmsg_user_id"),
                time = SimpleDateFormat(XMsgConstants.TIME_STANDER_FORMAT).format(Date()),
                sentStatus = MessageSendStatus.SENDING,
                type = msgType,
                sessionId = sessionId
            )
            // Outgoing rows start with unRead 0. Every received type starts at 1, except a
            // single_cdr whose finishType is "normal".
            bean.unRead = 0
            bean.unreadNumber = 1
            // sessionSeq is a Double, so the integer step constant is converted before the
            // addition. The new row's sequence is the caller's value offset by that configured
            // step, not a value issued by the server.
            bean.sessionSeq = sessionSeq + DataDictionary.MESSAGE_SESSION_SEQ_ADD.toDouble()
            return bean
        }

        /**
         * Identical to getBaseSendDbMessage apart from unreadNumber, which is taken from unreadNum
         * instead of being fixed at 1.
         */
        fun getGroupSendDbMessage(
            msgType: String, sessionSeq: Double,
            sessionId: String, unreadNum: Int
        ): DbMessage {
            val bean = DbMessage(
                uuid = "" + UUID.randomUUID().toString(),
                sendUserID = SPUtils.getInstance().getString("xmsg_user_id"),
                time = SimpleDateFormat(XMsgConstants.TIME_STANDER_FORMAT).format(Date()),
                sentStatus = MessageSendStatus.SENDING,
                type = msgType,
                sessionId = sessionId
            )
            bean.unRead = 0
            // Stored exactly as passed. Zero or negative counts are not checked or clamped.
            bean.unreadNumber = unreadNum
            bean.sessionSeq = sessionSeq + DataDictionary.MESSAGE_SESSION_SEQ_ADD.toDouble()
            return bean
        }

        /**
         * Maps a received message to a row by exact, case-sensitive match on msgData.msgType. A
         * type with no branch falls to else and is stored as "unknow". Every branch copies msgId,
         * time and sessionId from msg and uses status SENT. Most branches take senderId from
         * msg.senderId. The group member and group call stop/join/quit branches use
         * msg.senderNumber instead.
         */
        fun getRecvDbMessageBean(msg: ReceiveMessageBean): DbMessage {
            return when (msg.msgData.msgType) {
                "txt" -> {
                    val msgBean = DbMessage(
                        uuid = msg.msgId,
                        sendUserID = msg.senderId,
                        time = msg.time,
                        sentStatus = MessageSendStatus.SENT,
                        type = "txt",
                        sessionId = msg.sessionId
                    )
                    msgBean.unRead = 1
                    // An empty or null unreadNum gives 0. Any other text goes through toInt, so
                    // "3" gives 3, while a value that is not an integer string throws
                    // NumberFormatException and aborts the whole mapping.
                    msgBean.unreadNumber =
                        if (TextUtils.isEmpty(msg.unreadNum)) 0 else msg.unreadNum.toInt()
                    msgBean.messageContent = msg.msgData.content
                    msgBean.sessionSeq = msg.sessionSeq.toDouble()
                    // withdrawStatus is copied only for the content types: txt, share, pic, file,
                    // audio, video, gps and TrafficPolice. Event rows such as group or call
                    // notices never receive it.
                    msgBean.withdrawStatus = msg.withdraw
                    msgBean
                }
                "share" -> {
                    // Unlike txt, share does not set unreadNumber, and the cameraName payload is
                    // kept.
                    val msgBean = DbMessage(
                        uuid = msg.msgId,
                        sendUserID = msg.senderId,
                        time = msg.time,
                        sentStatus = MessageSendStatus.SENT,
                        type = "share",
                        sessionId = msg.sessionId
                    )
                    msgBean.unRead = 1

                    // remoteUrl is set to an empty string here, rather than to msgData.resId as in
                    // the media branches.
                    msgBean.remoteUrl = ""
                    msgBean.sessionSeq = msg.sessionSeq.toDouble()
                    msgBean.cameraName = msg.msgData.cameraName
                    msgBean.withdrawStatus = msg.withdraw
                    msgBean
                }
                "pic" -> {
                    val msgBean = DbMessage(
                        uuid = msg.msgId,
                        sendUserID = msg.senderId,
                        time = msg.time,
                        sentStatus = MessageSendStatus.SENT,
                        type = "pic",
                        sessionId = msg.sessionId
                    )
                    msgBean.unRead = 1

                    msgBean.unreadNumber =
                        if (TextUtils.isEmpty(msg.unreadNum)) 0 else msg.unreadNum.toInt()
                    // The resource id is stored as the remote URL, and the thumbnail text is
                    // stored unchanged in thumbBase64.
                    msgBean.remoteUrl = msg.msgData.resId
                    msgBean.thumbBase64 = msg.msgData.thumbnail
                    msgBean.sessionSeq = msg.sessionSeq.toDouble()
                    msgBean.withdrawStatus = msg.withdraw
                    msgBean
                }

                "file" -> {
                    val msgBean = DbMessage(
                        uuid = msg.msgId,
                        sendUserID = msg.senderId,
                        time = msg.time,
                        sentStatus = MessageSendStatus.SENT,
                        type = "file",
                        sessionId = msg.sessionId
                    )
                    msgBean.unRead = 1
                    msgBean.unreadNumber =
                        if (TextUtils.isEmpty(msg.unreadNum)) 0 else msg.unreadNum.toInt()
                    msgBean.remoteUrl = msg.msgData.resId
                    // size and name are copied as delivered, with no check against the remote
                    // resource.
                    msgBean.size = msg.msgData.size
                    msgBean.fileName = msg.msgData.name
                    msgBean.sessionSeq = msg.sessionSeq.toDouble()
                    msgBean.withdrawStatus = msg.withdraw
                    msgBean
                }
                "audio" -> {
                    val msgBean = DbMessage(
                        uuid = msg.msgId,
                        sendUserID = msg.senderId,
                        time = msg.time,
                        sentStatus = MessageSendStatus.SENT,
                        type = "audio",
                        sessionId = msg.sessionId
                    )
                    msgBean.unRead = 1
                    msgBean.unreadNumber =
                        if (TextUtils.isEmpty(msg.unreadNum)) 0 else msg.unreadNum.toInt()
                    msgBean.remoteUrl = msg.msgData.resId
                    // Audio keeps the duration but no thumbnail. Video, below, keeps both.
                    msgBean.duration = msg.msgData.duration.toLong()
                    msgBean.sessionSeq = msg.sessionSeq.toDouble()
                    msgBean.withdrawStatus = msg.withdraw
                    msgBean
                }
                "video" -> {
                    val msgBean = DbMessage(
                        uuid = msg.msgId,
                        sendUserID = msg.senderId,
                        time = msg.time,
                        sentStatus = MessageSendStatus.SENT,
                        type = "video",
                        sessionId = msg.sessionId
                    )
                    msgBean.unRead = 1
                    msgBean.unreadNumber =
                        if (TextUtils.isEmpty(msg.unreadNum)) 0 else msg.unreadNum.toInt()
                    msgBean.remoteUrl = msg.msgData.resId
                    msgBean.duration = msg.msgData.duration.toLong()
                    msgBean.thumbBase64 = msg.msgData.thumbnail
                    msgBean.sessionSeq = msg.sessionSeq.toDouble()
                    msgBean.withdrawStatus = msg.withdraw
                    msgBean
                }
                "group_name_update" -> {
                    val msgBean = DbMessage(
                        uuid = msg.msgId,
                        sendUserID = msg.senderId,
                        time = msg.time,
                        sentStatus = MessageSendStatus.SENT,
                        type = "group_name_update",
                        sessionId = msg.sessionId
                    )
                    msgBean.unRead = 1

                    // The rename is recorded both on this message row and, in the steps below, on
                    // the stored chat.
                    msgBean.operator = msg.msgData.operator
                    msgBean.newName = msg.msgData.newName
                    msgBean.sessionSeq = msg.sessionSeq.toDouble()
                    // Keep the stored chat title in step with the renamed group
                    val chatDao = AppDatabase.getInstance(Utils.getApp()).chatDao()
                    val chat = chatDao.queryChatBySessionId(msg.sessionId)
                    // If no chat exists for the session, the title update is skipped, but the
                    // rename message is still returned.
                    if (chat != null) {
                        chat.targetName = msg.msgData.newName
                        chatDao.updateChat(chat)
                    }
                    msgBean
                }
                "group_member_add" -> {
                    // The sender comes from senderNumber, while operator and newMember come from
                    // the payload.
                    val msgBean = DbMessage(
                        uuid = msg.msgId,
                        sendUserID = msg.senderNumber,
                        time = msg.time,
                        sentStatus = MessageSendStatus.SENT,
                        type = "group_member_add",
                        sessionId = msg.sessionId
                    )
                    msgBean.unRead = 1

                    msgBean.operator = msg.msgData.operator
                    msgBean.newMember = msg.msgData.newMember
                    msgBean.sessionSeq = msg.sessionSeq.toDouble()
                    msgBean
                }
                "group_member_del" -> {
                    val msgBean = DbMessage(
                        uuid = msg.msgId,
                        sendUserID = msg.senderNumber,
                        time = msg.time,
                        sentStatus = MessageSendStatus.SENT,
                        type = "group_member_del",
                        sessionId = msg.sessionId
                    )
                    msgBean.unRead = 1
                    msgBean.operator = msg.msgData.operator
                    // The removed member is stored in the newMember field, so code that reads
                    // newMember must check messageType to tell an add from a removal.
                    msgBean.newMember = msg.msgData.delMember
                    msgBean.sessionSeq = msg.sessionSeq.toDouble()
                    msgBean
                }
                "group_call_start" -> {
                    val msgBean = DbMessage(
                        uuid = msg.msgId,
                        sendUserID = msg.senderId,
                        time = msg.time,
                        sentStatus = MessageSendStatus.SENT,
                        type = "group_call_start",
                        sessionId = msg.sessionId
                    )
                    msgBean.unRead = 1

                    // Only the caller is recorded. Call stop, below, keeps nothing but the
                    // sequence.
                    msgBean.caller = msg.msgData.caller
                    msgBean.sessionSeq = msg.sessionSeq.toDouble()
                    msgBean
                }
                "group_call_stop" -> {
                    val msgBean = DbMessage(
                        uuid = msg.msgId,
                        sendUserID = msg.senderNumber,
                        time = msg.time,
                        sentStatus = MessageSendStatus.SENT,
                        type = "group_call_stop",
                        sessionId = msg.sessionId
                    )
                    msgBean.unRead = 1

                    msgBean.sessionSeq = msg.sessionSeq.toDouble()
                    msgBean
                }
                "join_group_call" -> {
                    val msgBean = DbMessage(
                        uuid = msg.msgId,
                        sendUserID = msg.senderNumber,
                        time = msg.time,
                        sentStatus = MessageSendStatus.SENT,
                        type = "join_group_call",
                        sessionId = msg.sessionId
                    )
                    msgBean.unRead = 1

                    // join_group_call and quit_group_call store the same member field and differ
                    // only in messageType.
                    msgBean.member = msg.msgData.member
                    msgBean.sessionSeq = msg.sessionSeq.toDouble()
                    msgBean
                }
                "quit_group_call" -> {
                    val msgBean = DbMessage(
                        uuid = msg.msgId,
                        sendUserID = msg.senderNumber,
                        time = msg.time,
                        sentStatus = MessageSendStatus.SENT,
                        type = "quit_group_call",
                        sessionId = msg.sessionId
                    )
                    msgBean.unRead = 1

                    msgBean.member = msg.msgData.member
                    msgBean.sessionSeq = msg.sessionSeq.toDouble()
                    msgBean
                }
                "ungroup" -> {
                    // ungroup carries only the header, unRead and the sequence.
                    val msgBean = DbMessage(
                        uuid = msg.msgId,
                        sendUserID = msg.senderId,
                        time = msg.time,
                        sentStatus = MessageSendStatus.SENT,
                        type = "ungroup",
                        sessionId = msg.sessionId
                    )
                    msgBean.unRead = 1
                    msgBean.sessionSeq = msg.sessionSeq.toDouble()
                    msgBean
                }
                "half_duplex_call_start" -> {
                    // The half-duplex start and stop rows carry only the header, unRead and the
                    // sequence.
                    val msgBean = DbMessage(
                        uuid = msg.msgId,
                        sendUserID = msg.senderId,
                        time = msg.time,
                        sentStatus = MessageSendStatus.SENT,
                        type = "half_duplex_call_start",
                        sessionId = msg.sessionId
                    )
                    msgBean.unRead = 1
                    msgBean.sessionSeq = msg.sessionSeq.toDouble()

                    msgBean
                }
                "half_duplex_call_stop" -> {
                    val msgBean = DbMessage(
                        uuid = msg.msgId,
                        sendUserID = msg.senderId,
                        time = msg.time,
                        sentStatus = MessageSendStatus.SENT,
                        type = "half_duplex_call_stop",
                        sessionId = msg.sessionId
                    )
                    msgBean.unRead = 1

                    msgBean.sessionSeq = msg.sessionSeq.toDouble()
                    msgBean
                }
                "single_cdr" -> {
                    val msgBean = DbMessage(
                        uuid = msg.msgId,
                        sendUserID = msg.senderId,
                        time = msg.time,
                        sentStatus = MessageSendStatus.SENT,
                        type = "single_cdr",
                        sessionId = msg.sessionId
                    )
                    msgBean.caller = msg.msgData.caller
                    // finishType must be assigned before the unRead line, because that line reads
                    // it back from msgBean. "normal" gives 1 xor 1 = 0, and any other value,
                    // including null, gives 1 xor 0 = 1. unreadNumber is not set for this type.
                    msgBean.finishType = msg.msgData.finishType
                    // A call that finished normally counts as read
                    msgBean.unRead = 1 xor if (msgBean.finishType == "normal") 1 else 0
                    msgBean.callType = msg.msgData.callType
                    msgBean.callDuration = msg.msgData.callDuration
                    msgBean.sessionSeq = msg.sessionSeq.toDouble()
                    msgBean
                }
                "gps" -> {
                    val msgBean = DbMessage(
                        uuid = msg.msgId,
                        sendUserID = msg.senderId,
                        time = msg.time,
                        sentStatus = MessageSendStatus.SENT,
                        type = "gps",
                        sessionId = msg.sessionId
                    )
                    msgBean.unRead = 1
                    // gps uses the same unreadNumber parsing as txt. It copies the thumbnail, the
                    // text content and both coordinates as delivered.
                    msgBean.unreadNumber =
                        if (TextUtils.isEmpty(msg.unreadNum)) 0 else msg.unreadNum.toInt()
                    msgBean.thumbBase64 = msg.msgData.thumbnail
                    msgBean.messageContent = msg.msgData.content
                    msgBean.longitude = msg.msgData.longitude
                    msgBean.latitude = msg.msgData.latitude
                    msgBean.sessionSeq = msg.sessionSeq.toDouble()
                    msgBean.withdrawStatus = msg.withdraw
                    msgBean
                }
                "TrafficPolice" -> {
                    // TrafficPolice carries the same location and content fields as gps plus six
                    // extra payload fields, but it does not set unreadNumber.
                    val msgBean = DbMessage(
                        uuid = msg.msgId,
                        sendUserID = msg.senderId,
                        time = msg.time,
                        sentStatus = MessageSendStatus.SENT,
                        type = "TrafficPolice",
                        sessionId = msg.sessionId
                    )
                    msgBean.unRead = 1
                    msgBean.thumbBase64 = msg.msgData.thumbnail
                    msgBean.messageContent = msg.msgData.content
                    msgBean.longitude = msg.msgData.longitude
                    msgBean.latitude = msg.msgData.latitude
                    // jqwz, bjsj, bjxl, lxr, lxdh and shlx are copied one to one from msgData with
                    // no conversion.
                    msgBean.jqwz = msg.msgData.jqwz
                    msgBean.bjsj = msg.msgData.bjsj
                    msgBean.bjxl = msg.msgData.bjxl
                    msgBean.lxr = msg.msgData.lxr
                    msgBean.lxdh = msg.msgData.lxdh
                    msgBean.shlx = msg.msgData.shlx
                    msgBean.sessionSeq = msg.sessionSeq.toDouble()
                    msgBean.withdrawStatus = msg.withdraw
                    msgBean
                }
                else -> {
                    // The incoming type string is replaced by "unknow", so the original msgType is
                    // not kept on the row. Only the header, unRead and sessionSeq survive.
                    val msgBean = DbMessage(
                        uuid = msg.msgId,
                        sendUserID = msg.senderId,
                        time = msg.time,
                        sentStatus = MessageSendStatus.SENT,
                        type = "unknow",
                        sessionId = msg.sessionId
                    )
                    msgBean.unRead = 1
                    msgBean.sessionSeq = msg.sessionSeq.toDouble()
                    msgBean
                }
            }
        }
    }
}
