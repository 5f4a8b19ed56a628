/*
 * A confirmation dialog that, when accepted, copies a stored message into another session and
 * sends it. forwardMessage loads the message by uuid from the local database and makes sure a chat
 * row exists for the target session. It then rewrites the loaded record as a new outgoing message,
 * stores it, serializes it to JSON according to its type and hands it to XmsgSdk for the target
 * number. The chat-row lookup runs asynchronously through ApiService, so it may finish after the
 * message has already been stored and sent.
 */
package com.selnedex.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.mellera.mhttp.MelleraHttp
import com.dalsabex.xmessage.XmsgSdk
import com.selnedex.common.R
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.business.message.db.MessageSendStatus
import com.selnedex.common.constants.DataDictionary
import com.selnedex.common.constants.XMsgConstants
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.dao.ChatDao
import com.selnedex.common.database.data.AudioMessageBean
import com.selnedex.common.database.data.FileMessageBean
import com.selnedex.common.database.data.GpsMessageBean
import com.selnedex.common.database.data.ImageMessageBean
import com.selnedex.common.database.data.TextMessageBean
import com.selnedex.common.database.data.VideoMessageBean
import com.selnedex.common.database.table.Chat
import com.selnedex.common.database.table.User
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.bean.GroupInfo
import com.selnedex.common.network.req.GetResByIdReq
import com.selnedex.common.utils.ResUtils
import com.selnedex.common.utils.UserHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

// ComponentDialog (activity 1.6.0) already gives the final getLifecycle() that lifecycle 2.6's
// LifecycleOwner.lifecycle asks for; Kotlin does not match the two, so its complaint is silenced
// rather than overriding the final method (that override kept the class from loading).
@Suppress("ABSTRACT_MEMBER_NOT_IMPLEMENTED")
class XForwardMsgDialog(
    context: Context,
    val sessionId: String,
    val number: String,
    val uuid: String
) :
    AlertDialog(context, R.style.dialog_style) {
    /**
     * Called after forwardMessage when the confirm button is tapped; it is set through
     * setOnSureClickListener.
     */
    private var listener: View.OnClickListener? = null

    private val chatDao: ChatDao

    init {
        val application = Utils.getApp()
        val appDatabase = AppDatabase.getInstance(application)
        chatDao = appDatabase.chatDao()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is not cancelable, so only the two buttons close it; confirm does not call
        // dismiss itself.
        setCancelable(false)
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_common, null)
        setContentView(root)
        val tvContent = root.findViewById<TextView>(R.id.tv_content)
        tvContent.text = "是否转发该消息"
        val tvCancel = root.findViewById<TextView>(R.id.tv_cancel)
        tvCancel.setOnClickListener {
            dismiss()
        }
        val tvSure = root.findViewById<TextView>(R.id.tv_sure)
        // Forwarding runs first, so the listener is called after the message has been stored and
        // handed to the SDK.
        tvSure.setOnClickListener {
            forwardMessage(uuid, sessionId, number)
            listener?.onClick(it)
        }
    }

    /**
     * Each builder below copies fields from the stored message into its type's bean and returns
     * Gson JSON. The uuid is the freshly assigned one, because forwardMessage rewrites it first.
     * The audio duration is truncated to Int.
     */
    private fun getAudioMessage(message: DbMessage): String {
        return GsonUtils.toJson(
            AudioMessageBean(
                message.uuid,
                message.remoteUrl,
                message.duration.toInt(),
                message.fileName
            )
        )
    }

    private fun getFileMessage(message: DbMessage): String {
        return GsonUtils.toJson(
            FileMessageBean(
                message.uuid,
                message.remoteUrl,
                message.size,
                message.fileName
            )
        )
    }

    private fun getGpsMessage(message: DbMessage): String {
        return GsonUtils.toJson(
            GpsMessageBean(
                message.uuid,
                message.messageContent,
                message.thumbnail,
                message.longitude,
                message.latitude
            )
        )
    }

    private fun getImageMessage(message: DbMessage): String {
        return GsonUtils.toJson(
            ImageMessageBean(
                message.uuid,
                message.remoteUrl,
                message.thumbBase64,
                message.fileName
            )
        )
    }

    private fun getTextMessage(message: DbMessage): String {
        return GsonUtils.toJson(
            TextMessageBean(
                message.uuid,
                message.messageContent
            )
        )
    }

    /**
     * As with audio, the duration is truncated to Int.
     */
    private fun getVideoMessage(message: DbMessage): String {
        return GsonUtils.toJson(
            VideoMessageBean(
                message.uuid,
                message.remoteUrl,
                message.duration.toInt(),
                message.thumbBase64,
                message.fileName
            )
        )
    }

    private fun insertChatDao(sessionId: String) {
        val userId = SPUtils.getInstance().getString("xmsg_user_id")
        // A count below one means no chat row exists for this session and user, so the target is
        // fetched from the server; otherwise nothing happens.
        val count = chatDao.isChatExistBySessionId(sessionId, userId)
        if (count < 1) {
            val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
            apiService.getResById(GetResByIdReq(sessionId))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rsp ->
                    // Gson parses numbers as Double; convert them back to Int
                    for ((key, rawValue) in rsp.resData) {
                        // Example: a type of 2.0 becomes 2, so toString() below gives "2" rather
                        // than "2.0". Only values are replaced and no keys are added, so writing
                        // to the map while iterating it is allowed.
                        if (rawValue != null && rawValue.javaClass.name == "java.lang.Double") {
                            val value = rawValue as Double
                            rsp.resData[key] = value.toInt()
                        }
                    }
                    // The map is round-tripped through JSON so that Gson fills GroupInfo or User
                    // by its field mapping.
                    if (ResUtils.isGroup(rsp.resData["type"].toString())) {
                        insertChatGroup(sessionId, GsonUtils.fromJson(GsonUtils.toJson(rsp.resData), GroupInfo::class.java))
                    } else {
                        val user = GsonUtils.fromJson(GsonUtils.toJson(rsp.resData), User::class.java)
                        insertChatUser(sessionId, user)
                    }
                }, { it.printStackTrace() })
        }
    }

    private fun insertChatGroup(sessionId: String, info: GroupInfo?) {
        val chat = Chat()
        chat.sessionId = sessionId
        val userId = SPUtils.getInstance().getString("xmsg_user_id")
        chat.ownerId = userId
        val userNumber = SPUtils.getInstance().getString("user_number")
        chat.ownerNumber = userNumber
        // A null info still inserts a row, with empty type, name and number.
        chat.chatType = info?.type ?: ""
        chat.topping = 0
        chat.targetName = info?.name ?: ""
        chat.targetNumber = info?.number ?: ""
        chatDao.insert(chat)
    }

    private fun insertChatUser(sessionId: String, user: User) {
        val chat = Chat()
        chat.sessionId = sessionId

        val userId = SPUtils.getInstance().getString("xmsg_user_id")
        chat.ownerId = userId
        val userNumber = SPUtils.getInstance().getString("user_number")
        chat.ownerNumber = userNumber
        chat.chatType = user.type
        chat.topping = 0
        // The display name comes from UserHelper by session id, not from the server response.
        val userNameById = UserHelper.getUserNameById(sessionId)
        chat.targetName = userNameById
        chat.photoUrl = user.photoUrl
        chat.targetNumber = user.number
        chatDao.insert(chat)
    }

    @SuppressLint("SimpleDateFormat")
    fun forwardMessage(uuid: String, sessionId: String, number: String) {
        val application = Utils.getApp()
        val appDatabase = AppDatabase.getInstance(application)
        val messageDao = appDatabase.messageDao
        val message = messageDao.getMessageByUid(uuid)
        // If the message is missing, only a toast is shown, and nothing is written or sent.
        if (message == null) {
            ToastUtils.showShort("转发失败")
            return
        }

        val userId = SPUtils.getInstance().getString("xmsg_user_id")
        // This is read before the new message is added, so the copy gets a sequence after the
        // current last one in the target session.
        val lastSeq = messageDao.getLastSeqBySession(sessionId, userId)
        // This only starts the chat-row lookup; forwarding continues without waiting for it.
        insertChatDao(sessionId)

        // The loaded record is reused as the new message. A fresh UUID gives the copy its own
        // uuid, and the sender, time, session, status and unread fields are reset for an outgoing
        // message.
        val messageUUID = UUID.randomUUID()
        message.uuid = "$messageUUID"
        message.sendUserID = SPUtils.getInstance().getString("xmsg_user_id")
        val format = SimpleDateFormat(XMsgConstants.TIME_STANDER_FORMAT)
        val time = format.format(Date())
        message.time = time
        message.sessionId = sessionId
        message.sentStatus = MessageSendStatus.SENDING
        message.unRead = 0
        message.unreadNumber = 1
        // Example: with lastSeq 5.0, the copy gets 5.0 plus MESSAGE_SESSION_SEQ_ADD.
        message.sessionSeq = lastSeq + DataDictionary.MESSAGE_SESSION_SEQ_ADD.toDouble()

        // The message is stored with SENDING status before the SDK send call.
        messageDao.addMessage(message)

        // Types other than these six are stored but never sent.
        when (message.type) {
            "gps" -> {
                val messageContent = getGpsMessage(message)
                XmsgSdk.getInstance().send(number, messageContent)
            }
            "pic" -> {
                val messageContent = getImageMessage(message)
                XmsgSdk.getInstance().send(number, messageContent)
            }
            "txt" -> {
                val messageContent = getTextMessage(message)
                XmsgSdk.getInstance().send(number, messageContent)
            }
            "file" -> {
                val messageContent = getFileMessage(message)
                XmsgSdk.getInstance().send(number, messageContent)
            }
            "audio" -> {
                val messageContent = getAudioMessage(message)
                XmsgSdk.getInstance().send(number, messageContent)
            }
            "video" -> {
                val messageContent = getVideoMessage(message)
                XmsgSdk.getInstance().send(number, messageContent)
            }
        }
    }

    fun setOnSureClickListener(listener: View.OnClickListener) {
        this.listener = listener
    }

}
