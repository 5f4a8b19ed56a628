/*
 * Renders a chat conversation's DbMessage list in a RecyclerView, choosing a layout per row from
 * the message type, whether the current user sent it, and its withdrawn flag. convert then fills
 * text, thumbnails, read counts and send status. Tapping a message's content opens, downloads or
 * plays its attachment, and each download's local path is written back to the message database. A
 * long press opens a popup for copy, collect, forward, share, delete and retract. Server calls go
 * through ApiService as RxJava streams that run on a new thread and deliver results on the main
 * thread. Host screens drive the adapter through Callback, resendUUid and the uuid-keyed updates
 * messageRead, messageRecall and removeDataByUuid.
 */
package com.selnedex.message.chat.adapter

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.mellera.mhttp.MelleraHttp
import com.mellera.router.common.DefaultUriRequest
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.selnedex.chat.R
import com.selnedex.common.base.quickAdapter.BaseDelegateMultiAdapter
import com.selnedex.common.base.quickAdapter.delegate.BaseMultiTypeDelegate
import com.selnedex.common.base.quickAdapter.viewHolder.BaseViewHolder
import com.selnedex.common.business.fileupdownload.FileUpDownModel
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.business.message.db.MessageSendStatus
import com.selnedex.common.constants.XMsgConstants
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.ExpireReq
import com.selnedex.common.network.req.MsgOptionReq
import com.selnedex.common.network.req.PreviewParamReq
import com.selnedex.common.utils.DateUtils
import com.selnedex.common.utils.FileUtil
import com.selnedex.common.utils.LoggerUtils
import com.selnedex.common.utils.MapHelper
import com.selnedex.common.utils.MediaManager
import com.selnedex.common.utils.ShareUtils
import com.selnedex.common.utils.UserHelper
import com.selnedex.common.widget.LoadingDialog
import com.selnedex.message.chat.data.GPSMessageBean
import com.selnedex.message.chat.videoPlay.VideoPlayActivity
import com.selnedex.message.widget.ContentOptPopWindow
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import java.text.NumberFormat

//聊天室adapter
@SuppressLint("CheckResult", "CutPasteId")
class ChatRoomAdapter(val isGroup: Boolean) : BaseDelegateMultiAdapter<DbMessage, BaseViewHolder>() {

    /**
     * Gap in milliseconds (5 × 60 × 1000 = 300000) between two consecutive messages above which
     * setContent shows a time header on the later one.
     */
    private val TIME_INTERVAL = 5 * 60 * 1000

    /**
     * Created lazily by showLoading and reused for every later download; while it is still null,
     * hideDialog does nothing.
     */
    private var loadingDialog: LoadingDialog? = null

    //接口回调
    var callback: Callback? = null

    //接口
    interface Callback {
        /**
         * Called from the long-press popup's forward action with the message uuid; the host
         * decides where the message goes.
         */
        fun forwardMessage(uuid: String)
        /**
         * Called when the read-status label under one of the user's own sent messages is tapped.
         */
        fun checkReadStatus(uuid: String)
        /**
         * Called only for a message in FAILED state; content carries text, a local path or a
         * packed path string depending on type, and longitude and latitude keep "0.0" unless the
         * gps branch passes them.
         */
        fun resend(uuid: String, type: String, content: String?, thumbnail: String? = "", longitude: String? = "0.0", latitude: String? = "0.0")
    }

    /**
     * Holds the uuid of the message whose resend was last requested; it is set just before resend
     * is called so removeDataByUuid can later drop that entry, and that method clears it.
     */
    var resendUUid: String? = null

    /**
     * View-type ids returned by getItemType; 0 is reserved for unknown types and maps to the error
     * layout, and every other id is paired with a layout in init.
     */
    internal val TYPE_SEND_TEXT = 0x00000001//发送的文本类型
    internal val TYPE_RECEIVE_TEXT = 0x00000002//接收的文本类型
    internal val TYPE_SEND_IMAGE = 0x00000003//发送图片
    internal val TYPE_RECEIVE_IMAGE = 0x00000004//接收图片
    internal val TYPE_SEND_VIDEO = 0x00000005//发送视频
    internal val TYPE_RECEIVE_VIDEO = 0x00000006//接收视频
    internal val TYPE_SEND_FILE = 0x00000007//发送文件
    internal val TYPE_RECEIVE_FILE = 0x00000008//接收文件
    internal val TYPE_SEND_AUDIO = 0x00000009//发送音频
    internal val TYPE_RECEIVE_AUDIO = 0x0000000A//接收音频
    internal val TYPE_SEND_CONVERSION = 0x0000000B//发送活动消息
    internal val TYPE_RECEIVE_CONVERSION = 0x0000000C//接收活动消息
    internal val TYPE_SYSTRM_MSG = 0x0000000D//系统消息
    internal val TYPE_RECEIVE_GPS = 0x0000000E//接收GPS信息
    internal val TYPE_SEND_GPS = 0x0000000F//发送GPS信息
    private val TYPE_RECEIVE_TALK = 0x00000010//接收对话消息
    private val TYPE_SEND_TALK = 0x00000011//发送对话消息
    internal val TYPE_RECEIVE_TRAFFIC_POLICE = 0x12 //接收交警交通事件
    /**
     * Layout resources paired with the view types in init.
     */
    private val SYSTEM_MESSAG = R.layout.item_message_system
    private val ERROR_MSG = R.layout.item_message_error
    private val SEND_TEXT = R.layout.item_text_send
    private val RECEIVE_TEXT = R.layout.item_text_receive
    private val SEND_IMAGE = R.layout.item_image_send
    private val RECEIVE_IMAGE = R.layout.item_image_receive
    private val SEND_VIDEO = R.layout.item_video_send
    private val RECEIVE_VIDEO = R.layout.item_video_receive
    private val SEND_FILE = R.layout.item_file_send
    private val RECEIVE_FILE = R.layout.item_file_receive
    private val RECEIVE_AUDIO = R.layout.item_audio_receive
    private val SEND_AUDIO = R.layout.item_audio_send
    /**
     * Conversion items (share, single_cdr) and talk items reuse the plain text bubbles, so their
     * branches in setContent write into chat_item_content_text.
     */
    private val SEND_CONVERSION = SEND_TEXT
    private val RECEIVE_CONVERSION = RECEIVE_TEXT
    private val SEND_TALK = SEND_CONVERSION
    private val RECEIVE_TALK = RECEIVE_CONVERSION
    private val RECEIVE_GPS = R.layout.item_gps_receive
    private val SEND_GPS = R.layout.item_gps_send
    private val RECEIVE_TRAFFIC_POLICE = R.layout.item_traffic_police_receive

    /**
     * Wires the type delegate, the layout registry and the click handlers once; child view ids
     * must be registered with addChildClickViewIds or addChildLongClickViewIds before the
     * listeners receive events from them.
     */
    init {
        //配置消息类型与布局映射关系
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<DbMessage>() {
            // Called per position to pick a view type. Example: a "pic" message whose sendUserID
            // equals the stored xmsg_user_id yields TYPE_SEND_IMAGE, and the same message after
            // withdrawal yields TYPE_SYSTRM_MSG.
            override fun getItemType(data: List<DbMessage>, position: Int): Int {
                val message = data[position]
                // Withdrawal overrides the message type, so a retracted bubble becomes a system
                // line; retractMessage and messageRecall depend on this when they call
                // notifyItemChanged.
                if (message.withdrawStatus == 1) return TYPE_SYSTRM_MSG
                // Sender side is decided by comparing with the current user id kept in SPUtils
                // under xmsg_user_id.
                val isSend = message.sendUserID == SPUtils.getInstance().getString("xmsg_user_id")
                // TrafficPolice has only a receive layout, group and call events share the system
                // layout, and any type not listed falls to 0, the error layout.
                return when (message.type) {
                    "txt" -> if (isSend) TYPE_SEND_TEXT else TYPE_RECEIVE_TEXT
                    "pic" -> if (isSend) TYPE_SEND_IMAGE else TYPE_RECEIVE_IMAGE
                    "video" -> if (isSend) TYPE_SEND_VIDEO else TYPE_RECEIVE_VIDEO
                    "file" -> if (isSend) TYPE_SEND_FILE else TYPE_RECEIVE_FILE
                    "audio" -> if (isSend) TYPE_SEND_AUDIO else TYPE_RECEIVE_AUDIO
                    "share", "single_cdr" -> if (isSend) TYPE_SEND_CONVERSION else TYPE_RECEIVE_CONVERSION
                    "gps" -> if (isSend) TYPE_SEND_GPS else TYPE_RECEIVE_GPS
                    "TrafficPolice" -> TYPE_RECEIVE_TRAFFIC_POLICE
                    "create_new_group", "ungroup", "group_member_add", "group_member_del", "group_name_update",
                    "group_call_start", "join_group_call", "quit_group_call", "group_call_stop",
                    "half_duplex_call_start", "half_duplex_call_stop" -> TYPE_SYSTRM_MSG
                    else -> 0
                }
            }
        })
        // Registers a layout for every id getItemType can return; TYPE_SEND_TEXT and
        // TYPE_RECEIVE_TEXT go through the SEND_TALK and RECEIVE_TALK aliases, which resolve to
        // the same text layouts.
        getMultiTypeDelegate()
                ?.addItemType(0, ERROR_MSG)
                ?.addItemType(TYPE_SYSTRM_MSG, SYSTEM_MESSAG)
                ?.addItemType(TYPE_SEND_TEXT, SEND_TALK)
                ?.addItemType(TYPE_RECEIVE_TEXT, RECEIVE_TALK)
                ?.addItemType(TYPE_SEND_IMAGE, SEND_IMAGE)
                ?.addItemType(TYPE_RECEIVE_IMAGE, RECEIVE_IMAGE)
                ?.addItemType(TYPE_SEND_VIDEO, SEND_VIDEO)
                ?.addItemType(TYPE_RECEIVE_VIDEO, RECEIVE_VIDEO)
                ?.addItemType(TYPE_SEND_FILE, SEND_FILE)
                ?.addItemType(TYPE_RECEIVE_FILE, RECEIVE_FILE)
                ?.addItemType(TYPE_SEND_AUDIO, SEND_AUDIO)
                ?.addItemType(TYPE_RECEIVE_AUDIO, RECEIVE_AUDIO)
                ?.addItemType(TYPE_SEND_CONVERSION, SEND_CONVERSION)
                ?.addItemType(TYPE_RECEIVE_CONVERSION, RECEIVE_CONVERSION)
                ?.addItemType(TYPE_RECEIVE_GPS, RECEIVE_GPS)
                ?.addItemType(TYPE_SEND_GPS, SEND_GPS)
                ?.addItemType(TYPE_RECEIVE_TALK, RECEIVE_TALK)
                ?.addItemType(TYPE_SEND_TALK, SEND_TALK)
                ?.addItemType(TYPE_RECEIVE_TRAFFIC_POLICE, RECEIVE_TRAFFIC_POLICE)
        //设置item子view点击事件
        addChildClickViewIds(R.id.chat_item_layout_content, R.id.tvMsgReadStatus, R.id.chat_item_fail)
        //设置item子view长按事件
        addChildLongClickViewIds(R.id.chat_item_layout_content)

        //长按其他消息
        setOnItemChildLongClickListener { adapter, view, position ->
            if (view.id == R.id.chat_item_layout_content) {
                // Only messages that have reached SENT get the popup; a sending or failed bubble
                // ignores the long press.
                val msg = adapter.data[position] as DbMessage
                if (msg.sentStatus != MessageSendStatus.SENT) return@setOnItemChildLongClickListener false
                // Receives the window x,y of a view chosen per type, so the popup opens at the
                // text, media or audio area with START|TOP gravity.
                val location = IntArray(2)
                when (msg.type) {
                    "txt" -> view.findViewById<View>(R.id.chat_item_content_text).getLocationInWindow(location)
                    "gps", "file" -> view.findViewById<View>(R.id.chat_item_layout_content).getLocationInWindow(location)
                    "pic", "video" -> view.findViewById<View>(R.id.bivPic).getLocationInWindow(location)
                    "audio" -> view.findViewById<View>(R.id.rlAudio).getLocationInWindow(location)
                    else -> {
                        // An unexpected type is logged, and the popup falls back to the position
                        // of the long-pressed view itself.
                        LoggerUtils.e("ChatRoomAdapter", "OnItemChildLongClick() --> msg.type = ${msg.type}")
                        view.getLocationInWindow(location)
                    }
                }

                // Retract window read from the SPUtils key messageWithdrawTime in seconds, default
                // 120, so 120 × 1000 = 120000 ms.
                val lastValidTime = SPUtils.getInstance().getInt("messageWithdrawTime", 120) * 1000
                // Retract is offered while now minus the message time, parsed with
                // TIME_STANDER_FORMAT, is under the window. For example, a message sent 90 s ago
                // gives 90000 < 120000 and is allowed, while one sent 130 s ago is not.
                val contentOptPopWindow = ContentOptPopWindow.Builder().bindMessageType(msg.type).isSender(msg.sendUserID == SPUtils.getInstance().getString("xmsg_user_id"))
                        .isAllowRetract(System.currentTimeMillis() - TimeUtils.string2Millis(msg.time, XMsgConstants.TIME_STANDER_FORMAT) < lastValidTime)
                        .setContentOptClickListener(object : ContentOptPopWindow.OnContentOptClickListener {
                            // Text messages copy their content; every other type copies its local
                            // file path string, which is empty for attachments not yet downloaded.
                            override fun onCopyClick() {
                                if (msg.type == "txt")
                                    copyMessage(msg.messageContent)
                                else {
                                    copyMessage(msg.localPath)
                                }
                            }

                            override fun onCollectionClick() {
                                collectMessage(msg.uuid)
                            }

                            override fun onForwardClick() {
                                callback?.forwardMessage(msg.uuid)
                            }

                            override fun onShareClick() {
                                shareMessage(msg)
                            }

                            // Removes the message from the database and requests server deletion
                            // first, then drops the row at the position captured when the long
                            // press happened.
                            override fun onDeleteClick() {
                                deleteMessage(msg.uuid)
                                adapter.removeAt(position)
                            }

                            // Passes the position captured at long-press time, so the row
                            // refreshed on success is that one.
                            override fun onRetractClick() {
                                retractMessage(msg.uuid, position, msg)
                            }

                        }).create(context)
                contentOptPopWindow.showAtLocation(view, Gravity.START or Gravity.TOP, location[0], location[1])

            }
            // Returning false leaves the long press unconsumed after the popup is shown.
            false
        }

        //设置item子view点击事件
        setOnItemChildClickListener { adapter, view, position ->
            val msg = AppDatabase.getInstance(context).messageDao.getMessageByUid(data[position].uuid) ?: data[position]
            // msg is reloaded from the database by uuid, falling back to the list item, because
            // downloads save localPath on the reloaded object and the list's own copy may still
            // hold an empty path.
            when (view.id) {
                R.id.chat_item_layout_content -> {
                    // Each media type follows one pattern. With no localPath, the file is
                    // downloaded into the type's directory, the returned local file name is stored
                    // on msg and in the database, and the file is opened. Otherwise the cached
                    // file opens directly.
                    when (msg.type) {
                        "pic" -> {
                            //点内容显示详细大图
                            if (TextUtils.isEmpty(msg.localPath)) {
                                // The loading dialog is hidden in onSuccess or onError and again
                                // in onFinish, so every outcome closes it.
                                showLoading()
                                val fileUpDownModel = FileUpDownModel()
                                // The StringCallback body is taken as the local file name of the
                                // saved download, and an empty body counts as a failed download.
                                fileUpDownModel.downLoad(XMsgConstants.PICTURE_PATH, msg.remoteUrl, PhotoDownloadListener(this@ChatRoomAdapter, msg))
                            } else {
                                DefaultUriRequest(context, "/xmessage/photo/detail").putExtra("preview_photo", msg.localPath).start()
                            }
                        }
                        "gps" -> {
                            // Opening the GPS page is passed to MapHelper.checkAndEntryPage as a
                            // lambda rather than started directly.
                            MapHelper.checkAndEntryPage(MapGpsShareListener(this@ChatRoomAdapter, msg))
                        }
                        "file" -> {
                            if (TextUtils.isEmpty(msg.localPath)) {
                                //文件下载
                                showLoading()
                                val fileUpDownModel = FileUpDownModel()
                                fileUpDownModel.downLoad(XMsgConstants.FILE_PATH, msg.remoteUrl, FileDownloadListener(this@ChatRoomAdapter, msg))
                            } else {
                                FileUtil.openFile(context, msg.localPath)
                            }

                        }
                        "audio" -> {
                            if (TextUtils.isEmpty(msg.localPath)) {
                                // Audio downloads use the shared FileUpDownModel.get() instance
                                // and show no loading dialog, unlike the other media types.
                                FileUpDownModel.get().downLoad(XMsgConstants.AUDIO_PATH, msg.remoteUrl, AudioDownloadListener(msg, this@ChatRoomAdapter, view))
                            } else {
                                //播放
                                MediaManager.getManager().chatPlayAudio(context, view.findViewById<ImageView>(R.id.ivAudio), true, msg.localPath)
                            }
                        }
                        "video" -> {
                            // One Intent is filled either after the download completes or at once,
                            // and carries the local path under intent_data to VideoPlayActivity.
                            val intent = Intent()
                            if (TextUtils.isEmpty(msg.localPath)) {
                                //下载视频
                                showLoading()
                                val fileUpDownModel = FileUpDownModel()
                                fileUpDownModel.downLoad(XMsgConstants.VIDEO_PATH, msg.remoteUrl, VideoDownloadListener(this@ChatRoomAdapter, msg, intent))
                            } else {
                                //播放视频
                                intent.setClass(context, VideoPlayActivity::class.java)
                                intent.putExtra("intent_data", msg.localPath)
                                context.startActivity(intent)
                            }
                        }
                        "share" -> {
                            //monitor point share
                            showLoading()
                            // Two chained requests. queryExpire checks the share by message uuid
                            // and returns an index code. getPreviewParam then turns that code plus
                            // the multi_route_id net zone into the url passed as rtspUrl to the
                            // camera share page.
                            val expireReq = ExpireReq()
                            expireReq.id = msg.uuid
                            MelleraHttp.getInstance().create(ApiService::class.java).queryExpire(expireReq).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        val previewParamReq = PreviewParamReq()
                                        previewParamReq.indexCode = it.indexCode
                                        // multi_route_id is read from SPUtils as the Int the login
                                        // keeps and sent as its decimal string.
                                        previewParamReq.netZoneCode = SPUtils.getInstance().getInt("multi_route_id").toString()
                                        MelleraHttp.getInstance().create(ApiService::class.java).getPreviewParam(previewParamReq).subscribeOn(Schedulers.newThread())
                                                .observeOn(AndroidSchedulers.mainThread()).subscribe({ url ->
                                                    hideDialog()
                                                    DefaultUriRequest(context, "/xmessage/camera/share").putExtra("rtspUrl", url.url).start()
                                                }, { throwable ->
                                                    hideDialog()
                                                    // A failure of the second request shows the
                                                    // stream-url failure toast; the dialog is hidden on
                                                    // both the success and failure paths.
                                                    ToastUtils.showLong("获取取流url失败")
                                                })
                                    }, { throwable ->
                                        hideDialog()
                                        // Any error from queryExpire, network failures included,
                                        // is shown as the share-expired toast.
                                        ToastUtils.showLong("分享已过期")
                                    })
                        }
                        "TrafficPolice" -> {
                            // Traffic police events open their page through the same MapHelper
                            // call as gps.
                            MapHelper.checkAndEntryPage(MapPoliceListener(this@ChatRoomAdapter, msg))
                        }
                        else -> {

                        }
                    }//点内容
                }
                //看已读详情
                R.id.tvMsgReadStatus -> callback?.checkReadStatus(msg.uuid)
                // The fail icon only acts on FAILED messages, so taps on sending or sent rows
                // return at once.
                R.id.chat_item_fail -> {
                    if (msg.sentStatus != MessageSendStatus.FAILED) return@setOnItemChildClickListener
                    // Recorded before resend is called, so removeDataByUuid can later find and
                    // remove this failed entry.
                    resendUUid = msg.uuid
                    val uuid = msg.uuid
                    val type = msg.type
                    // Only the listed types call resend. Audio and video pack two values into
                    // content; for example, path /a/b.amr with duration 5 becomes
                    // "/a/b.amr-*AUDIO*-5", and video appends "-*VIDEO*-" plus thumbPath. Other
                    // types leave the callback untouched while resendUUid stays set.
                    callback?.let { listener ->
                        when (msg.type) {
                            "gps" -> listener.resend(uuid, type, msg.messageContent, msg.thumbnail, msg.longitude.toString(), msg.latitude)
                            "pic" -> listener.resend(uuid, type, msg.localPath)
                            "txt" -> listener.resend(uuid, type, msg.messageContent)
                            "file" -> listener.resend(uuid, type, msg.localPath)
                            "audio" -> listener.resend(uuid, type, msg.localPath + "-*AUDIO*-" + msg.duration)
                            "video" -> listener.resend(uuid, type, msg.localPath + "-*VIDEO*-" + msg.thumbPath)
                        }
                    }

                }
            }
        }
        // Whole-item long presses return false and do nothing; the popup comes only from the child
        // long-click handler on chat_item_layout_content.
        setOnItemLongClickListener { adapter, view, position ->
            return@setOnItemLongClickListener false
        }

    }


    private fun setReadStatusView() {

    }

    /**
     * Replaces a null or empty string with "未知", so the pages opened below always receive a
     * non-empty extra.
     */
    private fun checkNull(str: String?) = if (TextUtils.isEmpty(str)) "未知" else str.toString()

    //复制到剪切板
    internal fun copyMessage(content: String?) {
        //将文本内容放到系统剪贴板里。
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip gets the label "msg", and whatever content is passed, including a local path,
        // is copied as plain text.
        val clipData = ClipData.newPlainText("msg", content)
        // Setting primaryClip replaces whatever the clipboard held before.
        cm.primaryClip = clipData
        ToastUtils.showShort("消息已复制至粘贴板")
    }

    //打开GPS分享页
    internal fun gotoGPSSharePage(msg: DbMessage) {
        // The GPS content is JSON parsed into GPSMessageBean. Its address fills both content and
        // gps_address, while the coordinates and share time come from the message row.
        val bean = try { GsonUtils.fromJson(msg.messageContent, GPSMessageBean::class.java) } catch (e: Exception) { null }
        DefaultUriRequest(context, "/xmessage/gps/share")
                .putExtra("longitude", checkNull(msg.longitude))
                .putExtra("latitude", checkNull(msg.latitude))
                .putExtra("content", checkNull(bean?.address))
                .putExtra("gps_share_time", checkNull(msg.time))
                .putExtra("gps_name", checkNull(bean?.name))
                .putExtra("gps_address", checkNull(bean?.address))
                .start()
    }

    //打开交警事件页
    internal fun gotoPolicePage(msg: DbMessage) {
        // Passes the message's traffic fields under keys named the same as the fields, and each
        // empty field becomes "未知".
        DefaultUriRequest(context, "/traffic/police")
                .putExtra("longitude", checkNull(msg.longitude))
                .putExtra("latitude", checkNull(msg.latitude))
                .putExtra("content", checkNull(msg.messageContent))
                .putExtra("jqwz", checkNull(msg.jqwz))
                .putExtra("bjsj", checkNull(msg.bjsj))
                .putExtra("bjxl", checkNull(msg.bjxl))
                .putExtra("lxr", checkNull(msg.lxr))
                .putExtra("lxdh", checkNull(msg.lxdh))
                .putExtra("shlx", checkNull(msg.shlx))
                .start()
    }

    /**
     * Called from every download callback, so after onSuccess or onError it runs again in onFinish
     * on an already dismissed dialog.
     */
    internal fun hideDialog() {
        loadingDialog?.dismiss()
    }

    //撤回消息
    internal fun retractMessage(uuid: String, position: Int, msg: DbMessage) {
        // Asks the server to withdraw the message. Only on success is withdrawStatus set to 1,
        // saved and the row refreshed, which makes getItemType switch it to the system layout.
        // Errors show the exception message in a toast.
        MelleraHttp.getInstance().create(ApiService::class.java).withdrawMsg(MsgOptionReq(uuid)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    msg.withdrawStatus = 1
                    AppDatabase.getInstance(context).messageDao.updateMessage(msg)
                    notifyItemChanged(position)
                }, {
                    ToastUtils.showShort(it.message)
                })
    }

    /**
     * Fills one row in a fixed order: the time header first, then an early return for withdrawn
     * messages, then read status and sender name for content types, then the type-specific
     * content.
     */
    private fun setContent(holder: BaseViewHolder, message: DbMessage) {
        // Requires itemView.tag to hold this row's Int adapter position; the cast throws if the
        // tag is null or another type.
        val position = holder.itemView.tag as Int
        val format = TimeUtils.string2Millis(message.time, XMsgConstants.TIME_STANDER_FORMAT)
        //时间显示逻辑
        if (position != 0) {
            // Compares with the previous item in data, so the gap is meaningful only while data is
            // kept in time order.
            val lastMessage = data[position - 1]
            val lastMsgTime = TimeUtils.string2Millis(lastMessage.time, XMsgConstants.TIME_STANDER_FORMAT)
            // 判断是否更新显示，在设置时间的地方 。两个item时间距离超过5分钟就显示
            if (format - lastMsgTime > TIME_INTERVAL) {
                // Example: previous message at 10:00:00 and this one at 10:06:00 gives 360000 >
                // 300000, so the header shows. At 10:04:00 the gap is 240000, and the header is
                // hidden.
                holder.setVisible(R.id.item_tv_time, true).setText(R.id.item_tv_time, DateUtils.longTimeToStr(format))
            } else {
                holder.getView<View>(R.id.item_tv_time).visibility = View.GONE
            }
        } else {
            //第一条消息总是显示时间
            holder.setVisible(R.id.item_tv_time, true).setText(R.id.item_tv_time, DateUtils.longTimeToStr(format))
        }

        if (message.withdrawStatus == 1) { //撤回
            // Withdrawn rows use the system layout, so only tvContent is filled, with the sender's
            // name, and nothing else is bound.
            holder.setText(R.id.tvContent, "\"" + UserHelper.getUserNameById(message.sendUserID) + "\"撤回了一条消息")
            return
        }

        val myself = message.sendUserID == SPUtils.getInstance().getString("xmsg_user_id")

        // Read status and group sender names apply only to these six content types; share,
        // single_cdr and system events skip this block.
        if (message.type == "txt" || message.type == "pic" || message.type == "audio" || message.type == "video" || message.type == "file"
            || message.type == "gps") {
            if (myself) { //自己发的消息
                // unreadNumber counts recipients who have not read yet and is lowered by
                // messageRead; zero or below shows "已读". For example, 3 in a group shows "3人未读",
                // and after two receipts it shows "1人未读".
                if (message.unreadNumber <= 0) { //全部已读
                    holder.setText(R.id.tvMsgReadStatus, "已读")
                    holder.setTextColor(R.id.tvMsgReadStatus, ContextCompat.getColor(Utils.getApp(), R.color.text_hint_color))
                } else { //未读人数
                    if (isGroup) {
                        holder.setText(R.id.tvMsgReadStatus, "${message.unreadNumber}人未读")
                        holder.setTextColor(R.id.tvMsgReadStatus, ContextCompat.getColor(Utils.getApp(), R.color.blue_4468FF))
                    } else {
                        holder.setText(R.id.tvMsgReadStatus, "未读")
                        holder.setTextColor(R.id.tvMsgReadStatus, ContextCompat.getColor(Utils.getApp(), R.color.blue_4468FF))
                    }
                }
                // Whatever text was set above, the label stays hidden until the message is SENT.
                holder.setVisible(R.id.tvMsgReadStatus, message.sentStatus == MessageSendStatus.SENT)
            } else { //收到的消息
                // Only group chats show the sender's name above received bubbles.
                if (isGroup) {
                    holder.setVisible(R.id.chat_item_user_name, true)
                    holder.setText(R.id.chat_item_user_name, "${UserHelper.getUserNameById(message.sendUserID)}")
                }
            }
        }
        //按消息类型设置内容
        when (message.type) {
            "create_new_group" -> {
                // The creator shown is the current user's user_name from SPUtils, not a field of
                // the message.
                val userName = SPUtils.getInstance().getString("user_name")
                holder.setText(R.id.tvContent, "\"" + userName + "\"创建了群聊")
            }
            "ungroup" -> {
                holder.setText(R.id.tvContent, "群主解散了群聊")
            }
            "group_member_add" -> {
                // newMember must be a non-null comma-separated id list. Each id becomes a name and
                // the trailing comma is cut, so "u1,u2" becomes "name1,name2".
                val ids = message.newMember!!.split(",")
                val sb = StringBuilder()
                ids.forEach {
                    sb.append(UserHelper.getUserNameById(it)).append(",")
                }
                var newuser = ""
                if (sb.contains(",")) {
                    newuser = sb.substring(0, sb.length - 1)
                }
                holder.setText(R.id.tvContent, "\"" + UserHelper.getUserNameById(message.operator) + "\"邀请\"${newuser}\"加入了群聊")
            }
            "group_member_del" -> { //我被移除 or 我自己退出
                val ids = message.newMember!!.split(",")
                val sb = StringBuilder()
                ids.forEach {
                    // Each id is compared with user_number, so "你" replaces the name of the
                    // matching id.
                    if (it == SPUtils.getInstance().getString("user_number")) {
                        sb.append("你").append(",")
                    } else {
                        sb.append(UserHelper.getUserNameById(it)).append(",")
                    }
                }
                var newuser = ""
                if (sb.contains(",")) {
                    newuser = sb.substring(0, sb.length - 1)
                }
                //被别人移除
                if (!TextUtils.isEmpty(message.operator) && !message.operator.equals(message.newMember)) {
                    // An operator that is present and differs from newMember means someone else
                    // removed the members; an empty operator, or one equal to newMember, reads as
                    // leaving voluntarily.
                    holder.setText(R.id.tvContent, "\"${newuser}\"被\"${UserHelper.getUserNameById(message.operator)}\"移出群聊")
                } else { // 自己主动退出
                    holder.setText(R.id.tvContent, "\"${newuser}\"退出了群聊")
                }
            }
            "group_name_update" -> {
                holder.setText(R.id.tvContent, "\"" + UserHelper.getUserNameById(message.operator) + "\"修改群名为\"" + message.newName + "\"")
            }
            "single_cdr" -> {
                // The sender name is looked up through a callback and written into
                // chat_item_user_name only if the layout has that view.
                UserHelper.getUserById(message.sendUserID) { user ->
                    holder.getViewOrNull<TextView>(R.id.chat_item_user_name)?.text = user?.name
                }
                var callStatus = ""
                when(message.finishType) {
                   "cancel" -> {
                       callStatus = "取消"
                    }
                    "normal" -> {
                        // callDuration is treated as seconds and must be non-null for normal
                        // calls. Each part is padded to two digits, so 3725 becomes 01:02:05
                        // (3725/3600 = 1, 3725%3600/60 = 2, 3725%60 = 5).
                        val time: Long? = message.callDuration?.toLong()
                        val format: NumberFormat = DecimalFormat("00")

                        callStatus = format.format(time!! / 3600) + ":" + format.format((time % 3600) / 60) + ":" + format.format(time % 60)
                    }
                    "off_line" -> {
                        callStatus = "对方不在线"
                    }
                    "reject" -> {
                        callStatus = "被拒绝"
                    }
                    "no_answer" -> {
                        callStatus = "无应答"
                    }
                    else -> {
                        // Any other finishType, null included, shows "已结束".
                        callStatus = "已结束"
                    }
                }

                // Any callType other than "audio" is labelled as a video call.
                if (message.callType == "audio") holder.setText(R.id.chat_item_content_text, "语音通话  $callStatus")
                else holder.setText(R.id.chat_item_content_text, "视频通话  $callStatus")
            }
            "group_call_start" -> {
                holder.setText(R.id.tvContent, UserHelper.getUserNameById(message.caller) + "发起了群通话")
            }
            "join_group_call" -> {
                holder.setText(R.id.tvContent, UserHelper.getUserNameById(message.member) + "加入了群通话")
            }
            "quit_group_call" -> {
                holder.setText(R.id.tvContent, UserHelper.getUserNameById(message.member) + "离开了群通话")
            }
            "group_call_stop" -> {
                holder.setText(R.id.tvContent, "通话结束")
            }
            "half_duplex_call_start" -> {
                holder.setText(R.id.tvContent, UserHelper.getUserNameById(message.sendUserID) + "发起了对讲")
            }
            "half_duplex_call_stop" -> {
                holder.setText(R.id.tvContent, "对讲结束")
            }
            "txt" -> {
                holder.setText(R.id.chat_item_content_text, message.messageContent)
                UserHelper.getUserById(message.sendUserID) { user ->
                    holder.getViewOrNull<TextView>(R.id.chat_item_user_name)?.text = user?.name
                }
            }
            "gps" -> {
                UserHelper.getUserById(message.sendUserID) { user ->
                    holder.getViewOrNull<TextView>(R.id.chat_item_user_name)?.text = user?.name
                }
                //显示位置名称和地址
                var bean: GPSMessageBean? = null
                try {
                    // Parse errors are swallowed, so content that is not JSON still renders below,
                    // with the raw text as name and "未知" as address.
                    bean = GsonUtils.fromJson(message.messageContent, GPSMessageBean::class.java)
                } catch (e: Exception) {

                }

                if (bean != null) {
                    holder.setText(R.id.msg_tv_gps_name, bean.name)
                    holder.setText(R.id.msg_tv_gps_address, bean.address)
                } else {
                    holder.setText(R.id.msg_tv_gps_name, message.messageContent)
                    holder.setText(R.id.msg_tv_gps_address, "未知")
                }
            }
            "pic" -> {
                UserHelper.getUserById(message.sendUserID) { user ->
                    holder.getViewOrNull<TextView>(R.id.chat_item_user_name)?.text = user?.name
                }
                // The thumbnail is stored inline as Base64, and its decoded bytes are loaded by
                // Glide; an empty thumbnail clears the image view.
                if (!TextUtils.isEmpty(message.thumbBase64)) {
                    val bitmapArray = EncodeUtils.base64Decode(message.thumbBase64)
                    Glide.with(context).load(bitmapArray).into(holder.getView<ImageView>(R.id.bivPic))
                } else {
                    Glide.with(context).clear(holder.getView<ImageView>(R.id.bivPic))
                    holder.getView<ImageView>(R.id.bivPic).setImageDrawable(null)
                }
            }
            "video" -> {
                UserHelper.getUserById(message.sendUserID) { user ->
                    holder.getViewOrNull<TextView>(R.id.chat_item_user_name)?.text = user?.name
                }
                if (TextUtils.isEmpty(message.thumbBase64)) {
                    // Videos without a thumbnail get a black background on the image view instead,
                    // and a recycled row's previous thumbnail is cleared.
                    Glide.with(context).clear(holder.getView<ImageView>(R.id.bivPic))
                    holder.getView<ImageView>(R.id.bivPic).setImageDrawable(null)
                    holder.getView<ImageView>(R.id.bivPic).setBackgroundColor(Color.rgb(0, 0, 0))
                } else {
                    val bitmapArray = EncodeUtils.base64Decode(message.thumbBase64)
                    Glide.with(context).load(bitmapArray).into(holder.getView<ImageView>(R.id.bivPic))
                }
            }
            "file" -> {
                UserHelper.getUserById(message.sendUserID) { user ->
                    holder.getViewOrNull<TextView>(R.id.chat_item_user_name)?.text = user?.name
                }
                holder.setText(R.id.msg_tv_file_name, message.fileName)
                // size is in bytes and the thresholds are strict. For example, 1536000 > 1048576
                // gives "1.46MB", 2048 gives "2.00KB", and exactly 1024 stays "1024.00B".
                var size: Double = message.size.toDouble()
                var type = "B"
                if (size > 1024 * 1024) {
                    type = "MB"
                    size /= (1024 * 1024)
                } else if (size > 1024) {
                    type = "KB"
                    size /= 1024
                }

                holder.setText(R.id.msg_tv_file_size, String.format("%.2f", size) + type)
            }
            "audio" -> {
                UserHelper.getUserById(message.sendUserID) { user ->
                    holder.getViewOrNull<TextView>(R.id.chat_item_user_name)?.text = user?.name
                }
                // Shows the duration followed by a double-quote mark as the seconds sign; for
                // example, 5 becomes 5".
                holder.setText(R.id.tvDuration, message.duration.toString() + "\"")
            }
            "share" -> {
                // Share cards list the sharer's name and the camera name inside the text bubble.
                holder.setText(R.id.chat_item_content_text, "监控点分享: \n 分享来自：${UserHelper.getUserNameById(message.sendUserID)} \n 监控点名称:${message.cameraName}")
                UserHelper.getUserById(message.sendUserID) { user ->
                    holder.getViewOrNull<TextView>(R.id.chat_item_user_name)?.text = user?.name
                }
            }
            "TrafficPolice" -> {
                holder.setText(R.id.tv_casualties, message.shlx)
                holder.setText(R.id.tv_event_location, message.jqwz)
                holder.setText(R.id.tv_event_time, message.bjsj)
                // The map picture comes from thumbBase64, decoded and loaded by Glide into iv_map.
                val bitmapArray = EncodeUtils.base64Decode(message.thumbBase64)
                Glide.with(context).load(bitmapArray).into(holder.getView<ImageView>(R.id.iv_map))

            }
            else -> {
                // Unknown types use the error layout, which shows the time parsed by
                // DateUtils.parseSQLTime and the raw type name as content.
                holder.setVisible(R.id.item_tv_time, true)
                        .setText(R.id.item_tv_time, DateUtils.parseSQLTime(message.time))
                        .setText(R.id.chat_item_content_text, message.type)
            }
        }

    }

    /**
     * Toggles the progress and fail views of the user's own messages; withdrawn rows and received
     * rows are left untouched.
     */
    private fun setStatus(holder: BaseViewHolder, message: DbMessage) {
        if (message.withdrawStatus == 1) return
        val myself = message.sendUserID == SPUtils.getInstance().getString("xmsg_user_id")
        // For these types, SENDING shows the progress view, FAILED shows the fail icon, and SENT
        // shows neither.
        if (message.type == "txt" || message.type == "audio" || message.type == "video" || message.type == "file" || message.type == "gps") {
            val status = message.sentStatus
            if (myself)
                when (status) {
                    MessageSendStatus.SENDING -> holder.setVisible(R.id.chat_item_progress, true).setVisible(R.id.chat_item_fail, false)
                    MessageSendStatus.FAILED -> holder.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, true)
                    MessageSendStatus.SENT -> holder.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, false)
                }
        } else if (message.type == "pic") {
            val status = message.sentStatus
            if (myself)
                when (status) {
                    // Images keep chat_item_progress hidden even while sending; only FAILED shows
                    // the fail icon.
                    MessageSendStatus.SENDING -> holder.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, false)
                    MessageSendStatus.FAILED -> holder.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, true)
                    MessageSendStatus.SENT -> holder.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, false)
                }
        }
    }

    //ContentOptPopWindow ContentOptClickListener share
    internal fun shareMessage(msg: DbMessage) {
        // Text is shared as plain text only when non-empty; every other type needs a local file
        // first.
        if (msg.type == "txt") {
            if (!TextUtils.isEmpty(msg.messageContent))
                ShareUtils.shareTextBySystem(context, msg.messageContent!!)
        } else {
            if (TextUtils.isEmpty(msg.localPath)) {
                showLoading()
                val fileUpDownModel = FileUpDownModel()
                // Every type downloads into FILE_PATH here, whatever its kind, and the saved path
                // is written to the database before sharing.
                fileUpDownModel.downLoad(XMsgConstants.FILE_PATH, msg.remoteUrl, ShareDownloadListener(this, msg))
            } else {
                useShareUtils(msg.type, msg.localPath)
            }
        }
    }

    internal fun showLoading() {
        // A single dialog is created on first use and shown again with "下载中" for each later
        // download.
        if (loadingDialog == null) loadingDialog = LoadingDialog(context)
        loadingDialog?.show("下载中")
    }

    /**
     * Only pic, video and file have a system share call; for other types nothing happens.
     */
    internal fun useShareUtils(msgType: String, path: String) {
        when (msgType) {
            "pic" -> {
                ShareUtils.shareImageBySystem(context, path)
            }

            "video" -> {
                ShareUtils.shareVideoBySystem(context, path)
            }

            "file" -> {
                ShareUtils.shareFileBySystem(context, path)
            }

        }
    }

    //添加一条消息到最后一条
    fun addDataNotifyAll(msg: DbMessage) {
        // Appends the message at the end and rebinds every row, so the new item's time header is
        // computed against its predecessor.
        data.add(msg)
        notifyDataSetChanged()
    }


    fun collectMessage(uuid: String) {
        // Asks the server to add the message to favourites, then shows the success string or the
        // error message in a toast.
        MelleraHttp.getInstance().create(ApiService::class.java).collectMessage(MsgOptionReq(uuid)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtils.showShort(context.getString(R.string.message_add_favourite))
                }, {
                    ToastUtils.showShort(it.message)
                })
    }

    fun deleteMessage(uuid: String) {
        val service = MelleraHttp.getInstance().create(ApiService::class.java)
        // The local row is deleted before the server call, so it is gone whatever the request
        // returns.
        AppDatabase.getInstance(context).messageDao.deleteMessageByUuid(uuid)
        service.deleteMessageById(MsgOptionReq(uuid)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, {
                    ToastUtils.showShort(it.message)
                })
    }

    //收到已读消息
    fun messageRead(uid: String) {
        // Scans data from the end and stops at the first uuid match, so one receipt lowers one
        // message's count by one; an unknown uuid changes nothing.
        for (i in data.size - 1 downTo 0) {
            if (uid == data[i].uuid) {
                data[i].unreadNumber = data[i].unreadNumber - 1
                notifyItemChanged(i)
                return
            }
        }
    }

    //收到撤回
    fun messageRecall(uid: String) {
        // Uses the same reverse search; setting withdrawStatus to 1 and notifying makes
        // getItemType switch the row to the system layout with the withdrawn text.
        for (i in data.size - 1 downTo 0) {
            if (uid == data[i].uuid) {
                data[i].withdrawStatus = 1
                notifyItemChanged(i)
                return
            }
        }
    }

    //移除正在重发的那条消息
    fun removeDataByUuid() {
        Log.e("ChatRoomDebug", "resendUUid = $resendUUid, size = ${data.size}")
        // Does nothing when no resend is pending. Otherwise it removes the first item with that
        // uuid and clears resendUUid, so a second call removes nothing.
        resendUUid?.let {
            val iterator = data.iterator()
            while (iterator.hasNext()) {
                if (resendUUid == iterator.next().uuid) {
                    iterator.remove()
                    break
                }
            }
            resendUUid = null
        }
    }

    /**
     * Binds one row, content first and then send status; both steps return early for withdrawn
     * messages, which only need the system text.
     */
    override fun convert(holder: BaseViewHolder, item: DbMessage) {

        // Logs the time, session sequence and position tag on every bind.
        LoggerUtils.e("ChatRoomConvert", "time = ${item.time},seq = ${item.sessionSeq},position = ${holder.itemView.tag}")


        setContent(holder, item)

        setStatus(holder, item)
    }
}
