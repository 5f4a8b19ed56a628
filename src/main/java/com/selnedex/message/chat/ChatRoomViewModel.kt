/*
 * Sends chat messages from a single session and keeps the local message database in step with the
 * server. Each send method builds a DbMessage through getBaseDbMessage and stores it. It shows the
 * message through mutableMessage, then hands a Gson JSON payload to XmsgSdk. For media, that
 * happens only after UploadManager returns an index code. handlerMessageError then, after a delay,
 * marks unsent rows FAILED and posts a send_error EventBus event. History loading stores server messages
 * locally, reports the read position and publishes a page of stored rows through messageList.
 * Every path reads the navigator's sessionId, so the navigator must be attached before any call.
 */
package com.selnedex.message.chat

import android.media.MediaMetadataRetriever
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.FileIOUtils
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
 * The DAO passed in serves the history queries and the sequence lookups. Inserts and status
 * updates go through AppDatabase.getInstance(...).messageDao instead.
 */
class ChatRoomViewModel(dataManager: MessageDao) :
    BaseViewModel<ChatRoomNavigator?>() {
    private val tag = "ChatRoomViewModel"
    private val mDataManager: MessageDao = dataManager
    /**
     * The wait in milliseconds before a send_error event is posted for a message that is not SENT.
     * 5000 means five seconds after the send.
     */
    private val delayMillis = 5000L

    /**
     * A limit in megabytes, read once from the fileSizeLimit preference with a default of 50. Send
     * methods compare it as maxFileSize * 1024 * 1024 bytes, so 50 allows up to 52,428,800 bytes.
     */
    private val maxFileSize = SPUtils.getInstance().getInt(
            "fileSizeLimit",
            50
    );

    // 消息列表
    var messageList: MutableLiveData<List<DbMessage?>?> = MutableLiveData()
    /**
     * Carries one newly created outgoing message so the screen can append it. messageList instead
     * replaces the whole displayed page.
     */
    var mutableMessage = MutableLiveData<DbMessage?>()
    var data = arrayListOf<DbMessage>()
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view model.
     * Delayed send_error events run on that thread.
     */
    private val handler = Handler()

    /**
     * Every send starts here. The last stored sequence for this session and user is read first,
     * then passed to MessageHelper with the type and session id to build the outgoing row. The
     * navigator!! calls throw if no navigator is attached.
     */
    private fun getBaseDbMessage(type: String): DbMessage {
        val lastSeq = mDataManager.getLastSeqBySession(
                sessionId = navigator!!.getSessionId(),
                userId = SPUtils.getInstance().getString("xmsg_user_id")
        )
        return MessageHelper.getBaseSendDbMessage(
                type,
                lastSeq,
                navigator!!.getSessionId()
        )
    }

    /**
     * Each get*Message helper copies fields from the stored DbMessage into a wire bean and
     * serializes it with Gson. The result is the payload given to XmsgSdk.send. For media types,
     * remoteUrl must already hold the upload index code.
     */
    private fun getTextMessage(message: DbMessage): String {
        val textMessage = TextMessageBean(
                message.uuid,
                message.messageContent
        )
        return GsonUtils.toJson(textMessage)
    }

    private fun getFileMessage(message: DbMessage): String {
        val messageContent = FileMessageBean(
                message.uuid,
                message.remoteUrl,
                message.size,
                message.fileName
        )
        return GsonUtils.toJson(messageContent)
    }

    /**
     * The duration stored on the row is converted to Int for the audio bean.
     */
    private fun getAudioMessage(message: DbMessage): String {
        val audioMessage = AudioMessageBean(
                message.uuid,
                message.remoteUrl,
                message.duration.toInt(),
                message.fileName
        )
        return GsonUtils.toJson(audioMessage)
    }

    private fun getImageMessage(message: DbMessage): String {
        val imageMessage = ImageMessageBean(
                message.uuid,
                message.remoteUrl,
                message.thumbBase64,
                message.fileName
        )
        return GsonUtils.toJson(imageMessage)
    }

    private fun getVideoMessage(message: DbMessage): String {
        val videoMessage = VideoMessageBean(
                message.uuid,
                message.remoteUrl,
                message.duration.toInt(),     ///< 视频时长
                message.thumbBase64,
                message.fileName        ///< 文件名
        )
        return GsonUtils.toJson(videoMessage)
    }

    /**
     * The bean takes messageContent, which is the JSON of name and address, then thumbnail, then
     * longitude before latitude.
     */
    private fun getGpsMessage(message: DbMessage): String {
        val gpsMessage = GpsMessageBean(
                message.uuid,
                message.messageContent,
                message.thumbnail,
                message.longitude,
                message.latitude
        )
        return GsonUtils.toJson(gpsMessage)
    }

    /**
     * 延时后将未发送成功的消息置为失败并通知界面
     */
    private fun handlerMessageError(uuid: String, delay: Long) {
        // The row is reloaded by uuid, so the status check uses what is stored rather than the
        // caller's copy. If no row exists, msg!! throws, which is why senders insert before
        // calling here.
        val appDataManager = AppDatabase.getInstance(Utils.getApp()).messageDao
        val msg = appDataManager.getMessageByUid(uuid)
        LoggerUtils.e(
                tag,
                "handlerMessageError Message.uuid = ${msg!!.uuid}"
        )
        // The SENT check happens after the delay, together with the event, so a status stored
        // in the meantime is seen.
        handler.postDelayed({
            val current = appDataManager.getMessageByUid(uuid)
            if (current == null || current.sentStatus == MessageSendStatus.SENT) {
                return@postDelayed
            }
            // The FAILED status is written when the delay ends, just before the event. For
            // example, a text message checked with 5000 is marked FAILED and reported five
            // seconds later if it is still unsent.
            current.sentStatus = MessageSendStatus.FAILED
            AppDatabase.getInstance(Utils.getApp()).messageDao.updateMessage(current)
            // With delay 0, as on upload failure, this runs on the handler's next turn.
            // navigator?. yields a null sessionId if the navigator has gone by then.
            val messageEvent = ReceiveMessageBean()
            messageEvent.type = "send_error"
            messageEvent.sessionId = navigator?.getSessionId()
            messageEvent.msgId = uuid
            EventBus.getDefault().post(messageEvent)
        }, delay)
    }


    /**
     * 发送失败重发
     */
    fun resend(
        uuid: String,
        msgType: String,
        content: String?,
        thumb: String? = "",
        longitude: String? = "0.0",
        latitude: String? = "0.0"
    ) {
        // The old row is deleted first, and the message is rebuilt by the normal send path with a
        // new base row. An unknown msgType therefore only removes the message. Audio content is
        // "path-*AUDIO*-seconds" and video content is "videoPath-*VIDEO*-thumbPath".
        AppDatabase.getInstance(Utils.getApp()).messageDao.deleteMessageByUuid(uuid)
        when (msgType) {
            "txt" -> content?.let { sendTextMessage(it) }
            "pic" -> {
                content?.let {
                    val arrayList = arrayListOf<String>()
                    arrayList.add(it)
                    sendImageMessage(arrayList)
                }
            }
            "audio" -> {
                content?.let {
                    // For example, "/a.amr-*AUDIO*-7" splits into "/a.amr" and "7", which is
                    // resent with duration 7. Content without the separator has no list[1] and
                    // throws.
                    val list = it.split("-*AUDIO*-")
                    sendAudioMessage(list[0], list[1].toInt())
                }
            }
            "video" -> {
                content?.let {
                    val list = it.split("-*VIDEO*-")
                    sendVideoMessage(list[0], list[1])
                }
            }
            "file" -> content?.let { sendFileMessage(it) }
            "gps" -> {
                // Address and name come from the JSON in content, while thumb and coordinates come
                // from the parameters, longitude before latitude as the adapter passes them. Their
                // defaults are "" and "0.0", and toString() turns a null into "null".
                val gpsBean = GsonUtils.fromJson(content, GPSMessageBean::class.java)
                content?.let {
                    sendGpsMessage(
                            gpsBean.address,
                            gpsBean.name,
                            thumb.toString(),
                            latitude.toString(),
                            longitude.toString()
                    )
                }
            }
        }
    }

    /**
     * Marks every local message of the navigator's session as read, then reports the position to
     * the server. The request result is not inspected. For example, sessionSeq 42.7 is sent as 42.
     */
    private fun setAllMessageReaded(sessionId: String, sessionSeq: Double, resId: String) {
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        val appDataManager = AppDatabase.getInstance(Utils.getApp()).messageDao
        appDataManager.setAllMessageRead(navigator!!.getSessionId())
        val reqParams = SetMessageReadedReq()
        reqParams.resId = resId
        reqParams.sessionId = sessionId
        reqParams.sessionSeq = floor(sessionSeq).toInt()   // 向下取整
        compositeDisposable.add(
            apiService.setMessageReaded(reqParams)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { e -> LoggerUtils.e(tag, "setAllMessageReaded error: ${e.message}") })
        )
    }

    /**
     * 获取历史消息
     */
    fun getHistoryMessage(direction: Int, seq: Double) {
        // Fetches history from the server and stores each returned message locally, then shows a
        // page from the local store. On a network error it falls back to the local store alone.
        // direction selects which DAO page query runs.
        val apiService =
            MelleraHttp.getInstance().create(ApiService::class.java)
        val localUserId = SPUtils.getInstance().getString("xmsg_user_id")
        // The request carries the current time, formatted with XMsgConstants.TIME_STANDER_FORMAT
        // through MyBlankJUtils.getSafeDateFormat.
        val timeStamp = TimeUtils.getNowString(MyBlankJUtils.getSafeDateFormat(XMsgConstants.TIME_STANDER_FORMAT))
        val reqParams = HistoryMsgReq(
            localUserId,
            "",
            timeStamp,
            navigator!!.getSessionId(),
            direction
        )
        compositeDisposable.add(
            apiService.getHistoryMessage(reqParams)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ respData ->
                    for (bean in respData.list) {
                        // 入库
                        val dbMessage = mDataManager.getMessageByUid(bean.msgId)

                        // The server bean is converted to a DbMessage. When a row with the same
                        // msgId already exists, its localPath is carried over so a file already on
                        // the device stays linked.
                        val msgContent = MessageHelper.getRecvDbMessageBean(bean)
                        if (dbMessage != null) {
                            msgContent.localPath = dbMessage.localPath
                        }
                        // addMessage is called whether or not the row already existed.
                        mDataManager.addMessage(msgContent)
                    }
                    val currentUserId =
                        SPUtils.getInstance().getString("xmsg_user_id")
                    // The last sequence is read after the inserts, so it covers the messages just
                    // fetched.
                    val maxSeq = mDataManager.getLastSeqBySession(
                        sessionId = navigator!!.getSessionId(),
                        userId = currentUserId
                    )
                    // 0.0 means nothing is stored for the session. In that case no read report is
                    // sent and messageList is left unchanged.
                    if (maxSeq != 0.0) {
                        // 请求成功，把所有消息置为已读
                        setAllMessageReaded(navigator!!.getSessionId(), maxSeq, currentUserId)
                        val dbMessageList: List<DbMessage>
                        // Direction 1 pages from the newest stored sequence, maxSeq. Any other
                        // direction pages from the caller's seq.
                        if (direction == 1) {
                            dbMessageList = mDataManager.getIMessageBySession(
                                    sessionId = navigator!!.getSessionId(),
                                    messageSeq = maxSeq,
                                    userId = currentUserId
                            )
                        } else {
                            dbMessageList = mDataManager.getOMessageBySession(
                                    sessionId = navigator!!.getSessionId(),
                                    messageSeq = seq,
                                    userId = currentUserId
                            )
                        }
                        // postValue replaces the whole list the screen shows. The value is
                        // delivered on the main thread.
                        messageList.postValue(
                                dbMessageList
                        )
                    }
                },
                        {
                            // 请求消息出错，直接读取本地
                            val currentUserId =
                                    SPUtils.getInstance().getString("xmsg_user_id")
                            // This is the same local query as the success path, but without the
                            // read report because the server could not be reached.
                            val maxSeq = mDataManager.getLastSeqBySession(
                                    sessionId = navigator!!.getSessionId(),
                                    userId = currentUserId
                            )
                            if (maxSeq != 0.0) {
                                val dbMessageList: List<DbMessage>
                                if (direction == 1) {
                                    dbMessageList = mDataManager.getIMessageBySession(
                                            sessionId = navigator!!.getSessionId(),
                                            messageSeq = maxSeq,
                                            userId = currentUserId
                                    )
                                } else {
                                    dbMessageList = mDataManager.getOMessageBySession(
                                            sessionId = navigator!!.getSessionId(),
                                            messageSeq = seq,
                                            userId = currentUserId
                                    )
                                }
                                messageList.postValue(dbMessageList)
                            }
                        })
        )
    }

    /**
     * No network is used here. The DAO's locationMessageRecord result for this session, seq and
     * user is posted as the new list.
     */
    fun getHistoryMessageForRecord(seq: Double) {

        messageList.postValue(
            mDataManager.locationMessageRecord(
                navigator!!.getSessionId(),
                seq,
                SPUtils.getInstance().getString("xmsg_user_id")
            )
        )
    }

    /**
     * 发送文本消息
     */
    fun sendTextMessage(content: String) {
        // The limit comes from the messageTextLengthLimit preference, defaulting to 300. length
        // counts UTF-16 units, so 301 characters are refused with a toast and nothing is stored.
        val messageTextLengthLimit =
                SPUtils.getInstance().getInt("messageTextLengthLimit",
                                300
        )
        if (content.length > messageTextLengthLimit) {
            ToastUtils.showShort("发送消息长度不能超过 ${messageTextLengthLimit}个字符")
            return
        }
        val message = getBaseDbMessage("txt")
        message.messageContent = content
        // The row is inserted before sending so that handlerMessageError can reload it by uuid.
        AppDatabase.getInstance(Utils.getApp()).messageDao.addMessage(message)
        val messageContent = getTextMessage(message)
        // The navigator's userNumber is the send target. The payload is the JSON from
        // getTextMessage.
        XmsgSdk.getInstance().send(navigator?.getUserNumber(), messageContent)
        mutableMessage.postValue(message)
        // The status check and the event are both delayed by delayMillis.
        handlerMessageError(message.uuid, delayMillis)
    }

    /**
     * 发送GPS实时位置消息
     */
    fun sendGpsMessage(
            address: String,
            name: String,
            thumbnail: String,
            latitude: String,
            longitude: String
    ) {
        // messageContent holds the JSON of name and address. Latitude and longitude are stored as
        // the strings given.
        val message = getBaseDbMessage("gps")
        val gpsMessageBean = GPSMessageBean(
            name, address
        )
        message.messageContent = GsonUtils.toJson(gpsMessageBean)
        message.latitude = latitude
        message.longitude = longitude
        message.thumbnail = thumbnail
        // Same order as text: insert, send, show, then start the failure check.
        AppDatabase.getInstance(Utils.getApp()).messageDao.addMessage(message)
        val mesageContent: String = getGpsMessage(message)
        XmsgSdk.getInstance().send(navigator?.getUserNumber(), mesageContent)
        mutableMessage.postValue(message)
        handlerMessageError(message.uuid, delayMillis)
    }

    /**
     * 发送图像文件消息
     */
    fun sendImageMessage(photoPaths: ArrayList<String>) {
        // Every path is checked before any message is built, so one oversized file cancels the
        // whole batch. For example, a 60 MB photo with a 50 MB limit stops all photos in the list.
        for (path in photoPaths) {
            val file = File(path)
            if (file.length() > maxFileSize * 1024 * 1024) {
                ToastUtils.showShort("发送文件大小不能超过 ${maxFileSize}MB")
                return;
            }
        }
        for (path in photoPaths) {
            LoggerUtils.d(tag, "sendImageMessage() -> 获取图片路径：$path")
            // Each photo becomes its own message with its own row and upload.
            val file = File(path)
            val message = getBaseDbMessage("pic")
            val bitmap = ImageUtils.scale(ImageUtils.getBitmap(File(path)), 0.2f, 0.2f)
            // The bitmap is compressed with 1024 * 4 = 4096 as the limit argument. The result
            // becomes thumbBase64, which travels inside the image payload.
            val value = MyBlankJUtils.compressByQuality(bitmap, (1024 * 4).toLong())
            message.thumbBase64 = EncodeUtils.base64Encode2String(value)
            message.localPath = path
            message.fileName = file.name
            LoggerUtils.d(
                    tag,
                    "post image message：${message.uuid}"
            )
            // The row is stored and shown before the upload starts, so the message appears while
            // the file is still uploading.
            AppDatabase.getInstance(Utils.getApp()).messageDao.addMessage(message)
            LiveDataUtils.postSetValue(mutableMessage, message)
            // On success, the returned index code becomes remoteUrl and is saved, then the payload
            // is sent and the five-second check starts. On failure, the message is marked FAILED
            // and reported at once.
            UploadManager.getInstance().uploadFile(path, object : UploadManager.IUploadCallback {
                override fun onUploadSuccess(indexCode: String) {
                    message.remoteUrl = indexCode
                    AppDatabase.getInstance(Utils.getApp()).messageDao.updateMessage(message)
                    XmsgSdk.getInstance().send(navigator?.getUserNumber(), getImageMessage(message))
                    handlerMessageError(message.uuid, delayMillis)
                }

                override fun onUploadFail() {
                    handlerMessageError(message.uuid, 0)
                }
            })
        }
    }

    /**
     * 发送音频文件消息
     */
    fun sendAudioMessage(path: String, duration: Int) {

        val file = File(path)
        // File.length() is 0 for a missing file, so a bad path passes this check and fails later
        // in upload.
        if (file.length() > maxFileSize * 1024 * 1024) {
            ToastUtils.showShort("发送文件大小不能超过 ${maxFileSize}MB")
            return;
        }
        val message = getBaseDbMessage("audio")
        message.localPath = path
        // The caller's duration is stored on the row and later sent through getAudioMessage.
        message.duration = duration.toLong()
        LoggerUtils.d(tag, "post audio message：${message.uuid}")
        AppDatabase.getInstance(Utils.getApp()).messageDao.addMessage(message)
        LiveDataUtils.postSetValue(mutableMessage, message)
        // Same flow as images: remoteUrl is filled from the index code, the row is updated, then
        // the payload is sent.
        UploadManager.getInstance().uploadFile(path, object : UploadManager.IUploadCallback {
            override fun onUploadSuccess(indexCode: String) {
                message.remoteUrl = indexCode
                AppDatabase.getInstance(Utils.getApp()).messageDao.updateMessage(message)
                XmsgSdk.getInstance().send(navigator?.getUserNumber(), getAudioMessage(message))
                handlerMessageError(message.uuid, delayMillis)
            }

            override fun onUploadFail() {
                handlerMessageError(message.uuid, 0)
            }
        })
    }

    /**
     * 发送文件消息
     */
    fun sendFileMessage(path: String?) {
        // An empty or null path shows a toast and stops before any row is created.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showShort("获取文件路径失败")
            return
        }
        // Paths ending in these suffixes are refused before the size check.
        if (path!!.endsWith(".exe") ||
                path.endsWith(".sh") ||
                path.endsWith(".bat") ||
                path.endsWith(".com") ||
                path.endsWith(".js")
        ) {
            ToastUtils.showShort("聊天过程不允许发送可执行文件")
            return
        }

        val file = File(path)
        if (file.length() > maxFileSize * 1024 * 1024) {
            ToastUtils.showShort("发送文件大小不能超过 ${maxFileSize}MB")
            return;
        }
        val message = getBaseDbMessage("file")
        message.localPath = path
        // size is the byte count from File.length() and is sent in the file payload together with
        // fileName.
        message.size = file.length()
        message.fileName = file.name
        LoggerUtils.d(tag, "post audio message：${message.uuid}")
        AppDatabase.getInstance(Utils.getApp()).messageDao.addMessage(message)
        LiveDataUtils.postSetValue(mutableMessage, message)
        // Same flow: on upload success the message is saved and sent, and on failure it is marked
        // failed with no delay.
        UploadManager.getInstance().uploadFile(path, object : UploadManager.IUploadCallback {
            override fun onUploadSuccess(indexCode: String) {
                message.remoteUrl = indexCode
                AppDatabase.getInstance(Utils.getApp()).messageDao.updateMessage(message)
                XmsgSdk.getInstance().send(navigator?.getUserNumber(), getFileMessage(message))
                handlerMessageError(message.uuid, delayMillis)
            }

            override fun onUploadFail() {
                handlerMessageError(message.uuid, 0)
            }
        })
    }

    /**
     * 发送视频消息
     */
    fun sendVideoMessage(videoPath: String, thumbPath: String) {
        LoggerUtils.d(tag, "sendVideoMessage() -> 获取视频路径：$videoPath")
        val file = File(videoPath)
        // Only the video file's size is limited; the thumbnail file is not checked.
        if (file.length() > maxFileSize * 1024 * 1024) {
            ToastUtils.showShort("发送文件大小不能超过 ${maxFileSize}MB")
            return;
        }

        val message = getBaseDbMessage("video")
        // thumbBase64 is filled from the file at thumbPath, and thumbPath itself is kept on the
        // row.
        val value = FileIOUtils.readFile2BytesByStream(thumbPath)
        message.thumbBase64 = EncodeUtils.base64Encode2String(value)
        message.localPath = videoPath
        message.fileName = file.name
        message.thumbPath = thumbPath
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
        // The upload covers the video file only. The thumbnail travels inside the payload.
        UploadManager.getInstance().uploadFile(videoPath, object : UploadManager.IUploadCallback {
            override fun onUploadSuccess(indexCode: String) {
                message.remoteUrl = indexCode
                AppDatabase.getInstance(Utils.getApp()).messageDao.updateMessage(message)
                XmsgSdk.getInstance().send(navigator?.getUserNumber(), getVideoMessage(message))
                handlerMessageError(message.uuid, delayMillis)
            }

            override fun onUploadFail() {
                handlerMessageError(message.uuid, 0)
            }
        })
    }

    /**
     * Reports a read position for any session given by the caller, without touching the local
     * rows. For example, 10.9 is sent as 10, and the resource id is the stored user id.
     */
    fun setMessageRead(sessionId: String, sessionSeq: Double) {
        val apiService =
                MelleraHttp.getInstance().create(ApiService::class.java)
        val reqParams = SetMessageReadedReq()
        val resId = SPUtils.getInstance().getString("xmsg_user_id")
        reqParams.resId = resId
        reqParams.sessionId = sessionId
        reqParams.sessionSeq = floor(sessionSeq).toInt()   // 向下取整
        compositeDisposable.add(
            apiService.setMessageReaded(reqParams)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { e -> LoggerUtils.e(tag, "setMessageRead error: ${e.message}") })
        )
    }

    /**
     * A single-photo variant whose thumbnail comes from a ready file at thumbPath. The list
     * variant instead derives the thumbnail from the photo itself.
     */
    fun sendImageMessage(photoPath: String, thumbPath: String) {
        LoggerUtils.d(tag, "sendImageMessage() -> 获取图片路径：$photoPath")
        val file = File(photoPath)
        if (file.length() > maxFileSize * 1024 * 1024) {
            ToastUtils.showShort("发送文件大小不能超过 ${maxFileSize}MB")
            return;
        }
        val message = getBaseDbMessage("pic")
        val value = FileIOUtils.readFile2BytesByStream(thumbPath)
        message.thumbBase64 = EncodeUtils.base64Encode2String(value)
        message.localPath = photoPath
        message.fileName = file.name
        LoggerUtils.d(
                tag,
                "post image message：${message.uuid}"
        )
        AppDatabase.getInstance(Utils.getApp()).messageDao.addMessage(message)
        LiveDataUtils.postSetValue(mutableMessage, message)
        // The upload, update, send and failure handling match the other media senders.
        UploadManager.getInstance().uploadFile(photoPath, object : UploadManager.IUploadCallback {
            override fun onUploadSuccess(indexCode: String) {
                message.remoteUrl = indexCode
                AppDatabase.getInstance(Utils.getApp()).messageDao.updateMessage(message)
                XmsgSdk.getInstance().send(navigator?.getUserNumber(), getImageMessage(message))
                handlerMessageError(message.uuid, delayMillis)
            }

            override fun onUploadFail() {
                handlerMessageError(message.uuid, 0)
            }
        })
    }
}
