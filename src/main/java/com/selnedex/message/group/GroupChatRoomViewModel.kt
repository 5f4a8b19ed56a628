/*
 * Backs a group chat screen in two directions: it pulls history from the server into the local
 * message table and republishes slices of that table through messageList, and it turns user input
 * (text, location, images, audio, video, files) into outgoing group messages. Each send inserts a
 * DbMessage row first and publishes it on mutableMessage so the screen can show it at once. It
 * then uploads any attachment through UploadManager, writes the returned index code back to the
 * row and hands a JSON body to XmsgSdk for the group number. handlerMessageError runs after every
 * send or upload failure and marks rows that are not yet SENT as FAILED. Every path reads the
 * session and group from navigator, so navigator must be attached before any call.
 */
package com.selnedex.message.group

import android.media.MediaMetadataRetriever
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.mellera.mhttp.MelleraHttp
import com.dalsabex.xmessage.XmsgSdk
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.business.album.Utils.LiveDataUtils
import com.selnedex.common.business.camera.util.MyBlankJUtils
import com.selnedex.common.business.fileupdownload.upload.UploadManager
import com.selnedex.common.business.message.bean.ReceiveMessageBean
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.business.message.db.MessageDao
import com.selnedex.common.business.message.db.MessageSendStatus
import com.selnedex.common.constants.XMsgConstants
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.data.AudioMessageBean
import com.selnedex.common.database.data.FileMessageBean
import com.selnedex.common.database.data.GpsMessageBean
import com.selnedex.common.database.data.ImageMessageBean
import com.selnedex.common.database.data.TextMessageBean
import com.selnedex.common.database.data.VideoMessageBean
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.HistoryMsgReq
import com.selnedex.common.network.req.SetMessageReadedReq
import com.selnedex.common.utils.LoggerUtils
import com.selnedex.common.utils.MessageHelper
import com.selnedex.message.chat.data.GPSMessageBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.math.floor
import org.greenrobot.eventbus.EventBus

/**
 * History merging and sequence lookups use this injected DAO, while the send, resend and error
 * paths fetch one from AppDatabase.getInstance each time.
 */
class GroupChatRoomViewModel(
        d: MessageDao
) : BaseViewModel<GroupChatRoomNavigator>() {
    private val tag: String = "GroupChatRoomViewModel"
    private val mDataManager: MessageDao = d
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that creates the view
     * model, and the delayed send_error events run there.
     */
    private val handler = Handler()
    /**
     * Delay in milliseconds passed to handlerMessageError after a message has been handed to
     * XmsgSdk.
     */
    private val delayMillis = 5000L
    /**
     * Per-file limit in megabytes, read once when the view model is built (default 50). Size
     * checks compare File.length() against maxFileSize * 1024 * 1024 bytes, so 50 gives
     * 52,428,800.
     */
    private val maxFileSize = SPUtils.getInstance().getInt("fileSizeLimit",
            50)

    /**
     * Receives whole lists read back from the local table after a history fetch or a record
     * lookup; each post replaces the previous list.
     */
    var messageList = MutableLiveData<MutableList<DbMessage>>()
    /**
     * Receives each newly created outgoing message before its upload or send finishes, so the
     * screen can show it immediately.
     */
    var mutableMessage = MutableLiveData<DbMessage>()
    var data: ArrayList<DbMessage> = arrayListOf()

    /**
     * Called only from upload success handlers, after remoteUrl has been filled; the Long duration
     * on the row is narrowed back to Int here.
     */
    private fun getAudioMessage(message: DbMessage): String {
        return GsonUtils.toJson(AudioMessageBean(message.uuid, message.remoteUrl,
                message.duration.toInt(), message.fileName))
    }

    /**
     * Builds the common outgoing row from three values: the session's last sequence for the stored
     * user id, the session id and the group member count minus one. navigator, its sessionId and
     * groupMembersSize must be non-null, or the !! throws.
     */
    private fun getBaseDbMessage(type: String): DbMessage {
        val lastSeqBySession = mDataManager.getLastSeqBySession(navigator!!.getSessionId(),
                SPUtils.getInstance().getString("xmsg_user_id"))
        return MessageHelper.getGroupSendDbMessage(type,
                lastSeqBySession,
                navigator!!.getSessionId(),
                navigator?.getGroupMembersSize()!! - 1)
    }

    private fun getFileMessage(message: DbMessage): String {
        return GsonUtils.toJson(FileMessageBean(message.uuid, message.remoteUrl, message.size, message.fileName))
    }

    /**
     * The coordinates are copied as the strings stored on the row; messageContent already holds
     * the name and address JSON built in sendGpsMessage.
     */
    private fun getGpsMessage(message: DbMessage): String {
        return GsonUtils.toJson(GpsMessageBean(message.uuid, message.messageContent, message.thumbnail
                , message.longitude, message.latitude))
    }

    /**
     * Carries the inline base64 thumbnail together with the uploaded file's index code.
     */
    private fun getImageMessage(message: DbMessage): String {
        return GsonUtils.toJson(ImageMessageBean(message.uuid, message.remoteUrl,
                message.thumbBase64, message.fileName))
    }

    private fun getTextMessage(message: DbMessage): String {
        return GsonUtils.toJson(TextMessageBean(message.uuid, message.messageContent))
    }

    private fun getVideoMessage(message: DbMessage): String {
        return GsonUtils.toJson(VideoMessageBean(message.uuid, message.remoteUrl,
                message.duration.toInt(), message.thumbBase64, message.fileName))
    }

    /**
     * Reads the row's status after delay milliseconds. If it is then SENT, or the row no longer
     * exists, nothing happens. Otherwise the row is stored as FAILED and a send_error
     * ReceiveMessageBean carrying this session and message id is posted on EventBus.
     */
    private fun handlerMessageError(uuid: String, delay: Long) {
        // With delay 0, used on upload failure, the check runs on the handler's next turn; with
        // delayMillis it runs 5 s later.
        handler.postDelayed({
            val message = AppDatabase.getInstance(Utils.getApp()).messageDao.getMessageByUid(uuid)
                    ?: return@postDelayed
            LoggerUtils.e(tag, "handlerMessageError Message.uuid = ${message.uuid}")
            if (message.sentStatus == MessageSendStatus.SENT) {
                return@postDelayed
            }
            message.sentStatus = MessageSendStatus.FAILED
            AppDatabase.getInstance(Utils.getApp()).messageDao.updateMessage(message)
            val bean = ReceiveMessageBean()
            bean.type = "send_error"
            bean.sessionId = navigator?.getSessionId()
            bean.msgId = uuid
            EventBus.getDefault().post(bean)
        }, delay)
    }

    /**
     * Deletes the old row by uuid and sends the content again as a new message through the
     * matching send method; msgType uses the same type strings those methods pass to
     * getBaseDbMessage. For an unknown type, or a null content in the text, picture, audio, video
     * and file branches, only the deletion happens.
     */
    fun resend(uuid: String, msgType: String, content: String?, thumbPath: String? = "",
               longitude: String? = "0.0", latitude: String? = "0.0") {
        AppDatabase.getInstance(Utils.getApp()).messageDao.deleteMessageByUuid(uuid)

        when (msgType) {
            "txt"   -> {
                content?.let {
                    sendTextMessage(it)
                }
            }
            "pic"   -> {
                content?.let {
                    val photoList = ArrayList<String>(1)
                    photoList.add(it)
                    sendImageMessage(photoList)
                }
            }
            "audio" -> {
                content?.let {
                    // Content is the path and duration joined by the marker, so
                    // "/sdcard/a.amr-*AUDIO*-12" gives path /sdcard/a.amr and duration 12. A
                    // missing marker or a non-numeric duration throws.
                    val split = it.split("-*AUDIO*-")
                    sendAudioMessage(split[0], split[1].toInt())
                }

            }
            "video" -> {
                content?.let {
                    // Uses the same scheme with the video marker: the part before it is the video
                    // path and the part after it is the thumbnail path.
                    val split = it.split("-*VIDEO*-")
                    sendVideoMessage(split[0], split[1])
                }
            }
            "file"  -> {
                content?.let {
                    sendFileMessage(it)
                }

            }
            "gps"   -> {
                // Content is the GPSMessageBean JSON kept in messageContent. Its address and name
                // are sent with the separately supplied thumbnail and coordinates, and a null
                // argument among those becomes the string "null" through toString().
                val bean = (GsonUtils.fromJson(content, GPSMessageBean::class.java))
                content?.let {
                    sendGpsMessage(bean.address, bean.name, thumbPath.toString(), latitude.toString(),
                            longitude.toString())
                }
            }
        }
    }

    /**
     * Marks every message of navigator's session read locally, then reports the sequence to the
     * server truncated by floor, so 17.6 becomes 17. The response is only logged and errors are
     * swallowed.
     */
    private fun setAllMessageReaded(sessionId: String, sessionSeq: Double, userId: String) {
        val service: ApiService = MelleraHttp.getInstance().create(ApiService::class.java)
        val dao = AppDatabase.getInstance(Utils.getApp()).messageDao
        dao.setAllMessageRead(navigator!!.getSessionId())

        val req = SetMessageReadedReq()
        req.resId = userId
        req.sessionId = sessionId
        req.sessionSeq = floor(sessionSeq).toInt()
        compositeDisposable.add(service.setMessageReaded(req)
                .subscribeOn(
                Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { rsp ->
                    LoggerUtils.d(tag,
                            "set message readed userId： ${req.resId}  sessId: ${req.sessionId} sesSeq: ${req.sessionSeq}")
                },
                {
                })
        )
    }

    /**
     * Requests history for the current session in the given direction, with the current formatted
     * time as the reference point. It merges the result into the local table and then posts a list
     * read back from that table, never the raw response. Direction 1 reads from the newest local
     * sequence; any other value reads from the caller's seq.
     */
    fun getHistoryMessage(direction: Int, seq: Double) {
        val service: ApiService = MelleraHttp.getInstance().create(ApiService::class.java)
        val userId: String = SPUtils.getInstance().getString("xmsg_user_id")
        val req = HistoryMsgReq(userId, "", TimeUtils.getNowString(
                MyBlankJUtils.getSafeDateFormat(XMsgConstants.TIME_STANDER_FORMAT)),
                navigator!!.getSessionId(),
                direction)

        compositeDisposable.add(service.getHistoryMessage(req).subscribeOn(
                Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { bean ->
                    for (item in bean.getList()) {
                        // Fetched first so that a re-downloaded message gets the localPath already
                        // saved on this device copied onto it before addMessage writes it.
                        val oldMessage: DbMessage? = mDataManager.getMessageByUid(item.msgId)
                        // 1.将消息转换为DbMessage()格式
                        val dbMessage: DbMessage = MessageHelper.getRecvDbMessageBean(item)
                        // 2.保留本地已有消息的本地路径
                        if (oldMessage != null) {
                            dbMessage.localPath = oldMessage.localPath
                        }

                        mDataManager.addMessage(dbMessage)
                    }
                    val userId: String = SPUtils.getInstance().getString("xmsg_user_id")
                    val lastSeqBySession: Double = mDataManager.getLastSeqBySession(navigator!!.getSessionId(),
                            userId)
                    // Only when the local table is non-empty is the read mark sent and a list
                    // published; otherwise messageList is left unchanged.
                    if (lastSeqBySession == 0.0)
                        return@subscribe //如果本地没有消息，seq为0，不调用设置消息已读

                    // The newest local sequence is reported as read on every successful fetch,
                    // whichever direction was requested.
                    setAllMessageReaded(navigator!!.getSessionId(), lastSeqBySession, userId)
                    val mutableList: MutableList<DbMessage> =
                            if (direction == 1) {
                                mDataManager.getIMessageBySession(navigator!!.getSessionId(),
                                        lastSeqBySession,
                                        userId)
                            } else {
                                mDataManager.getOMessageBySession(navigator!!.getSessionId(), seq, userId)
                            }
                    messageList.postValue(mutableList)
                },
                {
                    // On a network error the same local read is done without the read report, so
                    // the screen still gets whatever is stored.
                    val userId: String = SPUtils.getInstance().getString("xmsg_user_id")
                    val lastSeqBySession: Double = mDataManager.getLastSeqBySession(navigator!!.getSessionId(),
                            userId)
                    if (lastSeqBySession == 0.0) return@subscribe //如果本地没有消息，seq为0，直接返回
                    val mutableList: MutableList<DbMessage> =
                            if (direction == 1) {
                                mDataManager.getIMessageBySession(navigator!!.getSessionId(),
                                        lastSeqBySession,
                                        userId)
                            } else {
                                mDataManager.getOMessageBySession(navigator!!.getSessionId(), seq, userId)
                            }
                    messageList.postValue(mutableList)
                }
        ))
    }

    fun getHistoryMessageForRecord(seq: Double) {
        // Posts the local rows that locationMessageRecord returns for this session and sequence;
        // no network call is made.
        messageList.postValue(mDataManager.locationMessageRecord(navigator!!.getSessionId(), seq,
                SPUtils.getInstance().getString("xmsg_user_id")))
    }

    /**
     * 查询群通话状态
     */
    fun queryCallStatus() {
        // Returns nothing itself; it only triggers the SDK query with the group number rather than
        // the session id.
        XmsgSdk.getInstance().getSessionCallingInfo(navigator!!.getGroupNumber())
    }

    /**
     * 发送语音
     */
    fun sendAudioMessage(path: String, duration: Int) {
        // Checked before any row is created, so an oversized clip leaves nothing in the table.
        // File.length() is 0 for a missing path, so a missing file passes this check.
        if (File(path).length() > maxFileSize * 1024 * 1024) {
            ToastUtils.showShort("发送文件大小不能超过 ${maxFileSize}MB")
            return
        }
        // The Int duration is widened to Long for the row and narrowed again in getAudioMessage.
        val message = getBaseDbMessage("audio").apply {
            localPath = path
            this.duration = duration.toLong()
        }
        LoggerUtils.d(tag, "post audio message：${message.uuid}")
        AppDatabase.getInstance(Utils.getApp()).messageDao.addMessage(message)
        LiveDataUtils.postSetValue(mutableMessage, message)
        // 开始上传附件
        UploadManager.getInstance().uploadFile(path, object : UploadManager.IUploadCallback {
            // The index code from the upload becomes remoteUrl, and the row is updated before
            // sending so that the lookup in handlerMessageError finds the same record.
            override fun onUploadSuccess(indexCode: String) {
                message.remoteUrl = indexCode
                AppDatabase.getInstance(Utils.getApp()).messageDao.updateMessage(message)

                XmsgSdk.getInstance().send(navigator?.getGroupNumber(), getAudioMessage(message))
                // Every upload-backed send ends this way on success; the failure branch below uses
                // delay 0 instead.
                handlerMessageError(message.uuid, delayMillis)
            }

            override fun onUploadFail() {
                handlerMessageError(message.uuid, 0)
            }
        })
    }

    fun sendFileMessage(path: String) {
        // Refuses paths ending in these lower-case suffixes before any size check or row creation.
        if (path.endsWith(".exe") || path.endsWith(".sh") || path.endsWith(
                        ".bat") || path.endsWith(
                        ".com")) {
            ToastUtils.showShort("聊天过程不允许发送可执行文件")
            return
        }

        val file = File(path)
        if (file.length() > maxFileSize * 1024 * 1024) {
            ToastUtils.showShort("发送文件大小不能超过 ${maxFileSize}MB")
            return
        }
        val message = getBaseDbMessage("file").apply {
            localPath = path
            // Size and name are taken from the local file and travel unchanged in the file JSON.
            this.size = file.length()
            this.fileName = file.name
        }
        LoggerUtils.d(tag, "post audio message：${message.uuid}")
        AppDatabase.getInstance(Utils.getApp()).messageDao.addMessage(message)
        LiveDataUtils.postSetValue(mutableMessage, message)

        UploadManager.getInstance().uploadFile(path, object : UploadManager.IUploadCallback {
            override fun onUploadSuccess(indexCode: String) {
                message.remoteUrl = indexCode
                AppDatabase.getInstance(Utils.getApp()).messageDao.updateMessage(message)
                XmsgSdk.getInstance().send(navigator?.getGroupNumber(), getFileMessage(message))
                handlerMessageError(message.uuid, delayMillis)
            }

            override fun onUploadFail() {
                handlerMessageError(message.uuid, 0)
            }
        })
    }

    /**
     * Has no attachment upload: the row is inserted, sent and published in one pass, and then
     * handlerMessageError runs with the 5 s delay.
     */
    fun sendGpsMessage(address: String, name: String, thumbnail: String, latitude: String,
                       longitude: String) {
        val message = getBaseDbMessage("gps")
        // Stores the place name and address as JSON, which resend later parses back into
        // GPSMessageBean.
        message.messageContent = GsonUtils.toJson(GPSMessageBean(name, address))
        message.latitude = latitude
        message.longitude = longitude
        message.thumbnail = thumbnail
        AppDatabase.getInstance(Utils.getApp()).messageDao.addMessage(message)

        XmsgSdk.getInstance().send(navigator?.getGroupNumber(), getGpsMessage(message))
        mutableMessage.postValue(message)
        handlerMessageError(message.uuid, delayMillis)
    }

    /**
     * 发送图片
     */
    fun sendImageMessage(photoPaths: ArrayList<String>) {
        // forEach is inline, so this return leaves sendImageMessage itself: one oversized photo
        // cancels the whole batch before any row is created.
        photoPaths.forEach { path ->
            if (File(path).length() > maxFileSize * 1024 * 1024) {
                ToastUtils.showShort("发送文件大小不能超过 ${maxFileSize}MB")
                return
            }
        }
        photoPaths.forEach { path ->
            LoggerUtils.d(tag, "sendImageMessage() -> 获取图片路径：$path")
            val file = File(path)
            // Each photo becomes its own message. Its bitmap is scaled to 20 % on each side, so
            // 4000x3000 becomes 800x600, then passed with 4 * 1024 = 4096 to compressByQuality,
            // and the bytes are stored as base64.
            val message = getBaseDbMessage("pic").apply {
                val bitmap = ImageUtils.getBitmap(File(path))
                val scaledBitmap = ImageUtils.scale(bitmap, 0.2f, 0.2f)
                val bytes = MyBlankJUtils.compressByQuality(scaledBitmap, 4 * 1024.toLong())
                thumbBase64 = EncodeUtils.base64Encode2String(bytes)
                localPath = path
                fileName = file.name
            }
            LoggerUtils.d(tag, "post image message：${message.uuid}")
            AppDatabase.getInstance(Utils.getApp()).messageDao.addMessage(message)
            LiveDataUtils.postSetValue(mutableMessage, message)
            // 开始上传附件
            UploadManager.getInstance().uploadFile(path, object : UploadManager.IUploadCallback {
                override fun onUploadSuccess(indexCode: String) {
                    LoggerUtils.d(tag, "sendImageMessage onUploadSuccess -> indexCode = $indexCode")
                    message.remoteUrl = indexCode
                    AppDatabase.getInstance(Utils.getApp()).messageDao.updateMessage(message)
                    XmsgSdk.getInstance().send(navigator?.getGroupNumber(), getImageMessage(message))
                    handlerMessageError(message.uuid, delayMillis)
                }

                override fun onUploadFail() {
                    handlerMessageError(message.uuid, 0)
                }
            })
        }
    }

    /**
     * 发送文本消息
     */
    fun sendTextMessage(content: String) {
        // The limit is read from preferences on every call (default 300); a 301-character text
        // gets a toast and nothing is stored or sent. Length counts UTF-16 code units.
        val limit = SPUtils.getInstance().getInt("messageTextLengthLimit", 300)
        if (content.length > limit) {
            ToastUtils.showShort("发送消息长度不能超过 ${limit}个字符")
            return
        }

        // Text needs no upload, so the row is sent right after insertion and then published with
        // postValue.
        val message = getBaseDbMessage("txt")
        message.messageContent = content
        AppDatabase.getInstance(Utils.getApp()).messageDao.addMessage(message)
        XmsgSdk.getInstance().send(navigator?.getGroupNumber(), getTextMessage(message))
        mutableMessage.postValue(message)
        handlerMessageError(message.uuid, delayMillis)
    }

    /**
     * 发送视频
     */
    fun sendVideoMessage(videoPath: String, thumbPath: String) {
        LoggerUtils.d(tag, "sendVideoMessage() -> 获取视频路径：$videoPath")
        val file = File(videoPath)
        if (file.length() > maxFileSize * 1024 * 1024) {
            ToastUtils.showShort("发送文件大小不能超过 ${maxFileSize}MB")
            return
        }
        val message = getBaseDbMessage("video").apply {
            // The whole thumbnail file is read and base64-encoded into the row; thumbPath is
            // stored on the row as well.
            thumbBase64 = EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(thumbPath))
            localPath = videoPath
            fileName = file.name
            this.thumbPath = thumbPath
        }
        val retriever = MediaMetadataRetriever()
        message.duration = try {
            retriever.setDataSource(videoPath)
            (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) / 1000
        } catch (e: RuntimeException) {
            0L
        } finally {
            retriever.release()
        }
        LoggerUtils.d(tag, "post video message：${message.uuid}")
        AppDatabase.getInstance(Utils.getApp()).messageDao.addMessage(message)
        LiveDataUtils.postSetValue(mutableMessage, message)
        // 开始上传附件
        UploadManager.getInstance().uploadFile(videoPath, object : UploadManager.IUploadCallback {
            override fun onUploadSuccess(indexCode: String) {
                message.remoteUrl = indexCode
                AppDatabase.getInstance(Utils.getApp()).messageDao.updateMessage(message)
                XmsgSdk.getInstance().send(navigator?.getGroupNumber(), getVideoMessage(message))
                handlerMessageError(message.uuid, delayMillis)
            }

            override fun onUploadFail() {
                handlerMessageError(message.uuid, 0)
            }
        })
    }

    /**
     * Reports a single floored sequence as read for the given session under the stored user id.
     * Unlike setAllMessageReaded, it leaves the local table untouched; like it, errors are
     * swallowed.
     */
    fun setMessageRead(sessionId: String, seq: Double) {
        val service: ApiService = MelleraHttp.getInstance().create(ApiService::class.java)
        val req = SetMessageReadedReq()
        val userId: String = SPUtils.getInstance().getString("xmsg_user_id")
        req.resId = userId
        req.sessionId = sessionId
        req.sessionSeq = floor(seq).toInt()
        compositeDisposable.add(service.setMessageReaded(req).subscribeOn(
                Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe({ }, { }))
    }

    /**
     * 发送图片
     */
    fun sendImageMessage(photoPath: String, thumbPath: String) {
        // Handles a photo whose thumbnail file already exists: the thumbnail bytes are encoded as
        // they are, with no scaling or compression of the photo.
        LoggerUtils.d(tag, "sendImageMessage() -> 获取图片路径：$photoPath")
        val file = File(photoPath)
        if (file.length() > maxFileSize * 1024 * 1024) {
            ToastUtils.showShort("发送文件大小不能超过 ${maxFileSize}MB")
            return
        }
        val message = getBaseDbMessage("pic").apply {
            thumbBase64 = EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(thumbPath))
            localPath = photoPath
            fileName = file.name
        }
        LoggerUtils.d(tag, "post image message：${message.uuid}")
        AppDatabase.getInstance(Utils.getApp()).messageDao.addMessage(message)
        LiveDataUtils.postSetValue(mutableMessage, message)
        // 开始上传附件
        UploadManager.getInstance().uploadFile(photoPath, object : UploadManager.IUploadCallback {
            override fun onUploadSuccess(indexCode: String) {
                message.remoteUrl = indexCode
                AppDatabase.getInstance(Utils.getApp()).messageDao.updateMessage(message)
                XmsgSdk.getInstance().send(navigator?.getGroupNumber(), getImageMessage(message))
                handlerMessageError(message.uuid, delayMillis)
            }

            override fun onUploadFail() {
                handlerMessageError(message.uuid, 0)
            }
        })
    }


}
