/*
 * Shows a list of collected messages and gives each row a small floating menu. The menu can open
 * the content, forward the message or remove it from the list. A row tap stores the row index in
 * clickPosition, and for audio rows it also stores the audio icon view. The menu callbacks read
 * those fields when they fire, so they always act on the last tapped row. Opening content looks up
 * the stored message and downloads the attachment if no local path is saved. It then writes the
 * path back to the database and routes to a viewer, a player or a map page.
 */
package com.selnedex.message.view.function

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.mellera.mhttp.MelleraHttp
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ItemXmsgCollectBinding
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseDataBindingHolder
import com.selnedex.common.business.fileupdownload.FileUpDownModel
import com.selnedex.common.business.fileupdownload.OnDownloadListener
import com.selnedex.common.business.message.bean.ReceiveMessageBean
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.constants.XMsgConstants
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.ExpireReq
import com.selnedex.common.network.req.MsgOptionReq
import com.selnedex.common.network.req.PreviewParamReq
import com.selnedex.common.utils.FileUtil
import com.selnedex.common.utils.MapHelper
import com.selnedex.common.utils.MediaManager
import com.selnedex.common.utils.MessageHelper
import com.selnedex.common.widget.LoadingDialog
import com.selnedex.message.chat.data.GPSMessageBean
import com.selnedex.message.chat.videoPlay.VideoPlayActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Takes an Activity because the menu Dialog and the forward route are built on it. The other
 * routes and the playback calls use the adapter's own context.
 */
class XMsgCollectAdapter(val activity: Activity) : BaseQuickAdapter<ReceiveMessageBean, BaseDataBindingHolder<ItemXmsgCollectBinding>>(R.layout.item_xmsg_collect) {
    /**
     * Index into data of the most recently tapped row, and -1 before any tap. The menu callbacks
     * index data with it, so it must be set before showMenuDialog runs, as the click listener
     * does.
     */
    private var clickPosition = -1
    /**
     * Handed to MediaManager.chatPlayAudio when an audio message is opened. It is reset to null on
     * every tap of a non-audio row, so a stale icon is never passed on.
     */
    private var audioImgView: ImageView? = null
    /**
     * Created on the first showLoading call and kept for later calls; hideDialog dismisses it only
     * if it exists.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Built once on the first tap and reused for every later tap; only its window position is
     * updated each time.
     */
    private var mDialog: Dialog? = null

    init {
        // Registering itemView as a child-click id is what makes the listener below fire for taps
        // on that view.
        addChildClickViewIds(R.id.itemView)
        setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.itemView -> {
                    clickPosition = position
                    if (data[position].msgType == "audio") {
                        audioImgView = view.findViewById(R.id.ivAudio)
                    } else {
                        audioImgView = null
                    }
                    // getLocationInWindow fills [x, y] in window coordinates and only y is used.
                    // For example, if ivMessage's top sits at window y 640, the menu's top is
                    // placed at 640.
                    var location = IntArray(2)
                    val temp = view.findViewById<View>(R.id.ivMessage)
                    temp.getLocationInWindow(location)
                    showMenuDialog(location[1])
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<ItemXmsgCollectBinding>, item: ReceiveMessageBean) {
        (holder.dataBinding as ItemXmsgCollectBinding).run {
            // Rows are recycled, so the optional views are hidden first and each type branch shows
            // again only what it needs.
            tvMessageContent.visibility = View.GONE
            ivMessage.visibility = View.GONE
            ivPlay.visibility = View.GONE
            ivIcon.visibility = View.GONE
            llAudio.visibility = View.GONE
            tvComeFrom.text = "来自：" + item.senderName
            // The stored time goes through TimeUtils.string2Millis with XMsgConstants.TIME_STANDER_FORMAT, and that
            // result is passed to TimeUtils.getFriendlyTimeSpanByNow for the text shown.
            tvFavouriteTime.text = TimeUtils.getFriendlyTimeSpanByNow(
                TimeUtils.string2Millis(
                    item.time,
                    XMsgConstants.TIME_STANDER_FORMAT
                )
            )
            // Each branch picks the views for one payload type; any type not listed gets a fixed
            // text in the else branch.
            when (item.msgData.msgType) {
                "txt" -> {
                    tvMessageContent.visibility = View.VISIBLE
                    tvMessageContent.text = item.msgData.content
                }
                "pic" -> {
                    // An empty thumbnail leaves nothing to load, so a fixed text is shown in place
                    // of the image.
                    if (!TextUtils.isEmpty(item.msgData.thumbnail)) {
                        ivMessage.visibility = View.VISIBLE
                        Glide.with(context).load(EncodeUtils.base64Decode(item.msgData.thumbnail)).into(ivMessage)
                    } else {
                        tvMessageContent.visibility = View.VISIBLE
                        tvMessageContent.text = "图片数据损坏"
                    }
                }
                "gps" -> {
                    tvMessageContent.visibility = View.VISIBLE
                    tvMessageContent.text = "GPS消息"
                }
                "file" -> {
                    tvMessageContent.visibility = View.VISIBLE
                    ivIcon.visibility = View.VISIBLE
                    tvMessageContent.text = item.msgData.name
                }
                "audio" -> {
                    llAudio.visibility = View.VISIBLE
                    // The duration is followed by a double-quote mark, so a duration of 12 shows
                    // as 12".
                    tvDuration.text = "${item?.msgData?.duration}\""
                }
                "video" -> {
                    if (!TextUtils.isEmpty(item.msgData.thumbnail)) {
                        ivMessage.visibility = View.VISIBLE
                        ivPlay.visibility = View.VISIBLE
                        Glide.with(context).load(EncodeUtils.base64Decode(item.msgData.thumbnail)).into(ivMessage)
                    } else {
                        tvMessageContent.visibility = View.VISIBLE
                        tvMessageContent.text = "视频数据损坏"
                    }
                }
                else -> {
                    tvMessageContent.visibility = View.VISIBLE
                    tvMessageContent.text = "未知消息类型"
                }
            }
        }
    }

    /**
     * The click listeners read clickPosition when they are tapped, not when the dialog is built.
     * This lets one dialog, created on the first call, serve every row.
     */
    private fun showMenuDialog(y: Int) {
        if (mDialog == null) {
            mDialog = Dialog(activity, R.style.dialog_style)
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_collect_opt_menu, null)
            view.run {
                findViewById<View>(R.id.tvContentOpt).setOnClickListener {
                    showDetail()
                    mDialog!!.dismiss()
                }
                findViewById<View>(R.id.tvForward).setOnClickListener {
                    // Forwards by message id under the "uuid" extra; the dialog is dismissed after
                    // the route starts.
                    DefaultUriRequest(activity, "/xmessage/message/forward/list")
                        .putExtra("uuid", data[clickPosition].msgId).start()
                    mDialog!!.dismiss()

                }
                findViewById<View>(R.id.tvDelete).setOnClickListener {
                    // The server request is sent without waiting for a reply, and the row is
                    // removed from the list at once whatever the outcome.
                    disCollectMessage(data[clickPosition].msgId)
                    remove(data[clickPosition]);notifyItemRemoved(clickPosition)
                    mDialog!!.dismiss()
                }
            }
            mDialog!!.setContentView(view)

        }

        mDialog!!.window?.let {
            // START|TOP gravity makes lp.x and lp.y offsets from the window's top-left corner. So
            // y comes from the tapped view, and x is the fixed offset from SizeUtils.dp2px(26.0f).
            it.setGravity(Gravity.START or Gravity.TOP)
            val lp = it.attributes
            lp.y = y
            lp.x = SizeUtils.dp2px(26.0f)
            // The transparent background and zero dim keep the list visible around the menu.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setDimAmount(0f)
            it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }


        mDialog!!.show()
    }

    /**
     * Returns a fixed placeholder for null or empty input and the string itself otherwise, so
     * every extra passed to the route pages is non-empty.
     */
    private fun checkNull(str: String?): String {
        return if (TextUtils.isEmpty(str)) "未知" else "$str"
    }

    private fun showDetail() {
        //点击下载附件后，再次点击会直接打开
        val dao = AppDatabase.getInstance(context).messageDao
        // The database copy is used first because it holds any localPath saved by an earlier
        // download. If there is no stored row, MessageHelper builds a DbMessage from the list
        // bean.
        var dbMessage: DbMessage? = dao.getMessageByUid(data[clickPosition].msgId)
        if (dbMessage == null) {
            dbMessage = MessageHelper.getRecvDbMessageBean(data[clickPosition])
        }

        // Most branches share one pattern: open the local file if localPath is set, otherwise
        // download it, save the path and then open it.
        when (dbMessage.type) {
            //显示相册
            "pic" -> {
                // An empty localPath starts a download into XMsgConstants.PICTURE_PATH. On success
                // the path is stored, so the next tap goes straight to the else branch.
                if (TextUtils.isEmpty(dbMessage.localPath)) {
                    showLoading()
                    val fileModel = FileUpDownModel()
                    fileModel.downLoad(
                        XMsgConstants.PICTURE_PATH,
                        dbMessage.remoteUrl,
                        object : OnDownloadListener {
                            override fun onFinish(localPath: String?) {
                                hideDialog()
                                // onFinish must deliver a non-null path, because the !! throws on
                                // null. The update runs before the route so the saved path
                                // persists even if the viewer fails.
                                dbMessage.localPath = localPath!!
                                AppDatabase.getInstance(context).messageDao.updateMessage(dbMessage)
                                DefaultUriRequest(context, "/xmessage/photo/detail").putExtra(
                                    "preview_photo",
                                    dbMessage.localPath
                                ).start()
                            }

                            override fun onProgress(progress: Int) {

                            }

                            override fun onError(error: String?) {
                                hideDialog()
                            }

                        })
                } else {
                    DefaultUriRequest(context, "/xmessage/photo/detail").putExtra(
                        "preview_photo",
                        dbMessage.localPath
                    ).start()
                }
            }
            //语音消息
            "audio" -> {
                if (TextUtils.isEmpty(dbMessage.localPath)) {
                    showLoading()
                    // This branch gets its model through FileUpDownModel.get(), while the picture,
                    // video and file branches construct a new FileUpDownModel.
                    val fileModel = FileUpDownModel.get()
                    fileModel.downLoad(
                        XMsgConstants.AUDIO_PATH,
                        dbMessage.remoteUrl,
                        object : OnDownloadListener {
                            override fun onFinish(localPath: String?) {
                                hideDialog()
                                dbMessage.localPath = localPath!!
                                AppDatabase.getInstance(context).messageDao.updateMessage(dbMessage)
                                // Plays the freshly downloaded file, using the icon saved from the
                                // tap as the view argument; it is null if the tapped row was not
                                // audio.
                                MediaManager.getManager().chatPlayAudio(
                                    context,
                                    audioImgView,
                                    true,
                                    dbMessage.localPath
                                )
                            }

                            override fun onProgress(progress: Int) {

                            }

                            override fun onError(error: String?) {
                                hideDialog()
                                // A failed audio download shows a toast instead of playing.
                                ToastUtils.showShort("数据毁坏无法播放。")
                            }

                        })
                } else {
                    MediaManager.getManager().chatPlayAudio(
                        context,
                        audioImgView,
                        true,
                        dbMessage.localPath
                    )
                }
            }
            //VIDEO
            "video" -> {
                // The intent is created before the branch so the download callback can capture it
                // and start the player after the file arrives.
                var intent = Intent()
                if (TextUtils.isEmpty(dbMessage.localPath)) {
                    showLoading()
                    val fileModel = FileUpDownModel()
                    fileModel.downLoad(
                        XMsgConstants.VIDEO_PATH,
                        dbMessage.remoteUrl,
                        object : OnDownloadListener {
                            override fun onFinish(localPath: String?) {
                                hideDialog()
                                dbMessage.localPath = localPath!!
                                AppDatabase.getInstance(context).messageDao.updateMessage(dbMessage)
                                intent.setClass(context, VideoPlayActivity::class.java)
                                // The player receives the local path under the "intent_data"
                                // extra, both here and in the branch that needs no download.
                                intent.putExtra("intent_data", dbMessage.localPath)
                                context.startActivity(intent)
                            }

                            override fun onProgress(progress: Int) {

                            }

                            override fun onError(error: String?) {
                                hideDialog()
                            }

                        })
                } else {
                    intent.setClass(context, VideoPlayActivity::class.java)
                    intent.putExtra("intent_data", dbMessage.localPath)
                    context.startActivity(intent)
                }
            }
            //附件
            "file" -> {
                if (TextUtils.isEmpty(dbMessage.localPath)) {
                    showLoading()
                    val fileModel = FileUpDownModel()
                    fileModel.downLoad(
                        XMsgConstants.FILE_PATH,
                        dbMessage.remoteUrl,
                        object : OnDownloadListener {
                            // This listener's onFinish takes a non-null String, so the path is
                            // stored without a null check.
                            override fun onFinish(local: String) {
                                hideDialog()
                                dbMessage.localPath = local
                                AppDatabase.getInstance(context).messageDao.updateMessage(dbMessage)
                                // FileUtil.openFile is given the path just saved, the same call
                                // used when the file is already local.
                                FileUtil.openFile(context, dbMessage.localPath)
                            }

                            override fun onProgress(progress: Int) {

                            }

                            override fun onError(error: String?) {
                                hideDialog()
                            }

                        })
                } else {
                    FileUtil.openFile(context, dbMessage.localPath)
                }
            }
            //视频流消息
            "share" -> {
                // Two requests run in sequence. queryExpire looks up the share by uuid and returns
                // an indexCode, which getPreviewParam uses to return the stream URL.
                showLoading()

                val req = ExpireReq()
                req.id = dbMessage.uuid
                MelleraHttp.getInstance().create(ApiService::class.java).queryExpire(req)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ rtsp_accessCode ->

                        val previewParamReq = PreviewParamReq().also {
                            it.indexCode = rtsp_accessCode.indexCode
                            // The value read under "multi_route_id" goes through a string
                            // template, so whatever it holds is sent as text.
                            it.netZoneCode = "${SPUtils.getInstance().getInt("multi_route_id")}"
                        }

                        MelleraHttp.getInstance().create(ApiService::class.java)
                            .getPreviewParam(previewParamReq)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                hideDialog()
                                // Only a successful second request reaches the camera page, with
                                // the returned url under "rtspUrl".
                                DefaultUriRequest(
                                    context,
                                    "/xmessage/camera/share"
                                ).putExtra("rtspUrl", it.url)
                                    .start()
                            }, {
                                hideDialog()
                                // Failure of the second request shows this toast; failure of the
                                // first shows the expiry toast further down.
                                ToastUtils.showShort("获取取流url失败")
                            })
                    }, {
                        hideDialog()
                        ToastUtils.showShort("分享已过期")
                    })
            }
            //GPS位置分享
            "gps" -> {
                // checkAndEntryPage reports through onPreLoad and then either loadSuccess or
                // loadFailed; only success opens the share page.
                MapHelper.checkAndEntryPage(object : MapHelper.LoadMapListener {
                    override fun onPreLoad() {
                        showLoading()
                    }

                    override fun loadSuccess() {
                        hideDialog()
                        gotoGPSSharePage(dbMessage!!)
                    }

                    override fun loadFailed(msg: String?) {
                        hideDialog()
                    }

                })

            }
            "TrafficPolice" -> {
                //交警勤务消息点击进入详情页面
                MapHelper.checkAndEntryPage(object : MapHelper.LoadMapListener {
                    override fun onPreLoad() {
                        showLoading()
                    }

                    // Same map check as the gps branch, but success opens the police page with the
                    // message's fields.
                    override fun loadSuccess() {
                        hideDialog()
                        gotoPolicePage(dbMessage!!)
                    }

                    override fun loadFailed(msg: String?) {
                        hideDialog()
                    }
                })

            }
            else -> {

            }
        }
    }

    private fun showLoading() {
        // The block after ?: runs only while loadingDialog is null, so at most one LoadingDialog
        // is ever created.
        loadingDialog ?: let {
            loadingDialog = LoadingDialog(context)

        }
        loadingDialog?.show()
    }

    private fun hideDialog() {
        // Does nothing if showLoading has never run, because the safe call skips a null dialog.
        loadingDialog?.dismiss()
    }

    private fun gotoGPSSharePage(dbMessage: DbMessage) {
        // The GPS name and address come from messageContent parsed into a GPSMessageBean.
        // Coordinates, content and time come straight from the DbMessage. Content that is not
        // JSON leaves name and address unknown.
        val gpsMessageBean = try { GsonUtils.fromJson(dbMessage.messageContent, GPSMessageBean::class.java) } catch (e: Exception) { null }
        DefaultUriRequest(context, "/xmessage/gps/share").putExtra(
            "longitude",
            checkNull(
                dbMessage?.longitude
            )
        )
            .putExtra("latitude", checkNull(dbMessage?.latitude))
            .putExtra("content", checkNull(dbMessage?.messageContent))
            .putExtra("gps_share_time", checkNull(dbMessage?.time))
            .putExtra("gps_name", checkNull(gpsMessageBean?.name))
            .putExtra("gps_address", checkNull(gpsMessageBean?.address))
            .start()
    }

    private fun gotoPolicePage(dbMessage: DbMessage) {
        // Each police field is passed under its own key, and all of them go through checkNull so
        // missing values arrive as the placeholder.
        DefaultUriRequest(context, "/traffic/police").putExtra(
            "longitude",
            checkNull(
                dbMessage?.longitude
            )
        )
            .putExtra("latitude", checkNull(dbMessage?.latitude))
            .putExtra("content", checkNull(dbMessage?.messageContent))
            .putExtra("jqwz", checkNull(dbMessage?.jqwz))
            .putExtra("bjsj", checkNull(dbMessage?.bjsj))
            .putExtra("bjxl", checkNull(dbMessage?.bjxl))
            .putExtra("lxr", checkNull(dbMessage?.lxr))
            .putExtra("lxdh", checkNull(dbMessage?.lxdh))
            .putExtra("shlx", checkNull(dbMessage?.shlx))
            .start()
    }

    /**
     * Sends the removal request with the message id on a new thread. Results are delivered on the
     * main thread, but subscribe() is given empty handlers, so the reply and any error are not used.
     */
    private fun disCollectMessage(uuid: String) {
        MelleraHttp.getInstance().create(ApiService::class.java).disCollectMessage(
            MsgOptionReq(uuid)
        ).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {})
    }
}
