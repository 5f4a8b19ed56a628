/*
 * Binds broadcast message rows, showing a read/unread badge, a title, a formatted creation time
 * and a type label, and wires two tap targets per row. Tapping the row marks the item read once.
 * It then either opens the detail route for text broadcasts or, for audio attachments, passes a
 * storage-permission gate before handing off to onAttachClick. Tapping the play view passes the
 * same gate and goes to onPlayViewClick. Both handlers toggle the play view between its two status
 * values and play the first attachment from a local cache directory, downloading it first when the
 * file is missing.
 */
package com.selnedex.broadcast.adapter

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.R
import com.selnedex.broadcast.bean.BroadcastBean
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseDataBindingHolder
import com.selnedex.common.business.fileupdownload.FileUpDownModel
import com.selnedex.common.business.fileupdownload.OnDownloadListener
import com.selnedex.common.constants.XMsgConstants
import com.selnedex.common.utils.ISO8601Utils
import com.selnedex.common.utils.MediaManager
import com.selnedex.common.utils.PermissionUtilsEx
import com.selnedex.common.widget.CommonDialog
import com.selnedex.common.widget.LoadingDialog
import com.selnedex.databinding.ItemBroadcastListBinding
import java.io.File
import java.text.SimpleDateFormat

/**
 * The listener receives the broadcastId of each item the first time this adapter marks it read; it
 * is a public var, so the owner can replace it.
 */
class BroadcastListAdapter(var listener:OnClickListener) :
    BaseQuickAdapter<BroadcastBean, BaseDataBindingHolder<ItemBroadcastListBinding>>(R.layout.item_broadcast_list) {
    /**
     * One loading dialog is shared by every row; showLoading replaces the reference and
     * dismissLoading closes it and clears it, so a second dismiss does nothing.
     */
    private var dialog: LoadingDialog? = null
    /**
     * Runs for every bound row, including recycled views, so each visible property and both click
     * listeners are set again on every bind.
     */
    override fun convert(
        holder: BaseDataBindingHolder<ItemBroadcastListBinding>,
        item: BroadcastBean
    ) {
        // isRead is an int flag: 1 selects the read drawable, and any other value selects the
        // unread one.
        holder.dataBinding?.tvReadStatus?.background =
            if (item.isRead == 1) ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.read_status,
                null
            ) else ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.unread_status,
                null
            )
        // TextUtils.isEmpty is true for null as well as for "", so a missing title and an empty
        // title both fall back to the placeholder text.
        holder.dataBinding?.tvBroadcastTitle?.text =
            if (!TextUtils.isEmpty(item.bean?.title)) item.bean?.title else "无标题"
        // createTime must be non-null, or the !! throws NullPointerException; the parsed date is
        // printed with the pattern below in the device's default time zone.
        val lastDate = ISO8601Utils.ISO8601toDate(item.bean?.createTime!!)
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        holder.dataBinding?.tvBroadcastTime?.text = sdf.format(lastDate)

        // The message type picks the label and whether the play view shows. Audio types show it
        // unless fileList has zero entries; a null fileList compares unequal to 0, so the view
        // also stays visible in that case.
        when (item.bean.msgType) {
            "SHOUTING" -> {
                holder.dataBinding?.tvReadStatus?.text = "实时"
                holder.dataBinding?.playView?.visibility =
                    if (item.bean?.fileList?.size == 0) View.GONE else View.VISIBLE
            }
            "AUDIO_ATTACHMENT" -> {
                holder.dataBinding?.tvReadStatus?.text = "语音"
                holder.dataBinding?.playView?.visibility =
                    if (item.bean?.fileList?.size == 0) View.GONE else View.VISIBLE
            }
            "TEXT_ATTACHMENT", "TEXT" -> {
                holder.dataBinding?.tvReadStatus?.text = "文字"
                // Text broadcasts never show the play view, so only the row tap can act on them.
                holder.dataBinding?.playView?.visibility = View.GONE
            }


        }

        // Every tap sets the bean's own isRead. The badge change and the listener call happen only
        // while the item flag is still 0, so the listener fires once per item however often the
        // row is tapped.
        holder.dataBinding?.clBroadcast?.setOnClickListener {
            item.bean.isRead = true
            if (item.isRead == 0) {
                holder.dataBinding?.tvReadStatus?.background =
                    context.resources.getDrawable(R.drawable.read_status)
                item.isRead = 1
                listener.onItemClick(item.bean.broadcastId)
            }
            when (item.bean.msgType) {
                "AUDIO_ATTACHMENT" -> {
                    // On Android 11 and later, audio needs all-files access. Without it the user
                    // is sent to the system screen for this package and nothing plays, so the row
                    // has to be tapped again after the user grants access.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//Android 11以上
                        if (!Environment.isExternalStorageManager()) {//判断有没有所有文件的权限
                            val intent =
                                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);// 申请权限
                            val packageName: String = context.packageName
                            intent.data = Uri.parse("package:" + packageName)
                            context.startActivity(intent)
                        } else {
                            onAttachClick(holder,item)
                        }
                    } else {
                        // Below Android 11 the STORAGE group is requested at runtime. The
                        // rationale hook always asks again, and nothing is requested until
                        // request() runs at the end of the chain.
                        val storageType = PermissionUtils.permission("STORAGE")
                            .rationale { _, shouldRequest -> shouldRequest.again(true) }
                            .callback(object : PermissionUtils.FullCallback {
                                override fun onDenied(
                                    deniedForever: List<String>,
                                    denied: List<String>
                                ) {
                                    ToastUtils.showShort("拒绝权限，功能无法使用")
                                    // deniedForever is non-empty only when the system will no
                                    // longer prompt, so the app details settings screen offered by
                                    // this dialog is the only way left to grant it.
                                    if (deniedForever.isNotEmpty()) {
                                        val dialog = CommonDialog(context)
                                        dialog.setContent("需要申请系统存储权限，是否跳转到权限申请界面")
                                            .setCancelClickListener {
                                                dialog.dismiss()
                                                ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                            }
                                            .setSureListener {
                                                val intent =
                                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                                val uri: Uri =
                                                    Uri.fromParts("package",
                                                        context.packageName,
                                                        null)
                                                intent.data = uri
                                                context.startActivity(intent)
                                                dialog.dismiss()
                                            }.show()
                                    }
                                }

                                // onGranted can run with only part of the group granted, so the
                                // whole STORAGE group is checked again before playback starts.
                                override fun onGranted(granted: List<String>) {
                                    if (PermissionUtilsEx.checkPermissionAllGranted(
                                            granted,
                                            "STORAGE"
                                        )
                                    ) {
                                        onAttachClick(holder,item)
                                    } else {
                                        ToastUtils.showShort("拒绝权限，功能无法使用")
                                    }
                                }
                            })

                        storageType.request()
                    }
                }
                "TEXT_ATTACHMENT", "TEXT" -> {
                    // Text broadcasts open the detail route, passing broadcastId under the
                    // BROADCAST_ID key; SHOUTING items match no branch and are only marked read.
                    DefaultUriRequest(context, "/xmessage/broadcast/detail")
                        .putExtra(BROADCAST_ID, item.bean.broadcastId)
                        .start()
                }
            }
        }
        // The play view repeats the row's permission gate but leads to onPlayViewClick, which does
        // its own read marking, because tapping the play view does not run the row listener.
        holder.dataBinding?.playView?.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//Android 11以上
                if (!Environment.isExternalStorageManager()) {//判断有没有所有文件的权限
                    val intent =
                        Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);// 申请权限
                    val packageName: String = context.packageName
                    intent.data = Uri.parse("package:" + packageName)
                    context.startActivity(intent)
                } else {
                    onPlayViewClick(holder,item)
                }
            } else {
                val storageType = PermissionUtils.permission("STORAGE")
                    .rationale { _, shouldRequest -> shouldRequest.again(true) }
                    .callback(object : PermissionUtils.FullCallback {
                        override fun onDenied(
                            deniedForever: List<String>,
                            denied: List<String>
                        ) {
                            ToastUtils.showShort("拒绝权限，功能无法使用")
                            if (deniedForever.isNotEmpty()) {
                                val dialog = CommonDialog(context)
                                dialog.setContent("需要申请系统存储权限，是否跳转到权限申请界面")
                                    .setCancelClickListener {
                                        dialog.dismiss()
                                        ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                    }
                                    .setSureListener {
                                        val intent =
                                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        val uri: Uri =
                                            Uri.fromParts("package",
                                                context.packageName,
                                                null)
                                        intent.data = uri
                                        context.startActivity(intent)
                                        dialog.dismiss()
                                    }.show()
                            }
                        }

                        override fun onGranted(granted: List<String>) {
                            if (PermissionUtilsEx.checkPermissionAllGranted(
                                    granted,
                                    "STORAGE"
                                )
                            ) {
                                onPlayViewClick(holder,item)
                            } else {
                                ToastUtils.showShort("拒绝权限，功能无法使用")
                            }
                        }
                    })

                storageType.request()
            }
        }


    }

    /**
     * Follows the same playback flow as onAttachClick and adds the first-read marking, reporting
     * to the listener only while the item flag is 0.
     */
    internal fun onPlayViewClick(holder: BaseDataBindingHolder<ItemBroadcastListBinding>,
                                 bean:BroadcastBean) {
        if (bean.isRead == 0) {
            holder.dataBinding?.tvReadStatus?.background =
                context.resources.getDrawable(R.drawable.read_status)
            bean.isRead = 1
            listener.onItemClick(bean.bean.broadcastId)
        }
        // Status 0 switches the view back to 1, clears its progress and resets the shared
        // MediaManager; status 1 starts the first attachment. Any other value, or a null binding,
        // does nothing.
        when (holder.dataBinding?.playView?.status) {
            0 -> {
                holder.dataBinding?.playView?.status = 1
                holder.dataBinding?.playView?.setProgress(0)
                MediaManager.getManager().reset()
            }
            1 -> {
                // fileList must be non-null here, or the !! throws; an empty list plays nothing.
                if (bean.bean?.fileList?.size!! != 0) {
                    // The cache file name is the attachment's indexCode plus the text after the
                    // last dot of its name. For example, indexCode "a1" with name "news.v2.mp3"
                    // gives BROADCAST_AUDIO_PATH/a1.mp3. A name without a dot uses the whole name
                    // as the extension.
                    val path: String = XMsgConstants.BROADCAST_AUDIO_PATH + File.separator +
                            bean.bean?.fileList!![0]?.indexCode
                    val fileType = bean.bean?.fileList!![0]?.name?.split(".")?.last()
                    // A cached file plays at once; otherwise it is fetched by indexCode into
                    // BROADCAST_AUDIO_PATH while the loading dialog shows.
                    if (File(path + "." + fileType).exists()) {
                        MediaManager.getManager()
                            .broadcastPlayAudio(context,
                                holder.dataBinding?.playView,
                                path + "." + fileType)
                    } else {
                        showLoading("下载中...")
                        FileUpDownModel().downLoad(XMsgConstants.BROADCAST_AUDIO_PATH,
                            bean.bean?.fileList!![0]?.indexCode!!,
                            object : OnDownloadListener {
                                // Playback uses the path built above rather than the fileName
                                // passed in, so it depends on the download landing under indexCode
                                // plus that extension.
                                override fun onFinish(fileName: String?) {
                                    dismissLoading()
                                    MediaManager.getManager()
                                        .broadcastPlayAudio(context,
                                            holder.dataBinding?.playView,
                                            path + "." + fileType)
                                }

                                override fun onProgress(progress: Int) {

                                }

                                // On failure the dialog is closed and the message is reported.
                                // Nothing retries, so the next tap checks the cache again.
                                override fun onError(message: String?) {
                                    dismissLoading()
                                    ToastUtils.showShort("音频下载错误：${message}")
                                }
                            })
                    }

                }
            }

        }
    }

    /**
     * Called only from the row tap, which has already handled the read marking, so this method
     * deals with playback alone. It uses the same status, cache and download rules as
     * onPlayViewClick.
     */
    internal fun onAttachClick(holder: BaseDataBindingHolder<ItemBroadcastListBinding>,
                               bean:BroadcastBean) {
        when (holder.dataBinding?.playView?.status) {
            0 -> {
                holder.dataBinding?.playView?.status = 1
                holder.dataBinding?.playView?.setProgress(0)
                MediaManager.getManager().reset()
            }
            1 -> {
                if (bean.bean?.fileList?.size!! != 0) {
                    val path = XMsgConstants.BROADCAST_AUDIO_PATH + File.separator +
                            bean.bean?.fileList!![0]?.indexCode
                    val fileType = bean.bean?.fileList!![0]?.name?.split(".")?.last()
                    if (File(path + "." + fileType).exists()) {
                        MediaManager.getManager().broadcastPlayAudio(context,
                            holder.dataBinding?.playView,
                            path + "." + fileType)
                    } else {
                        showLoading("下载中...")
                        FileUpDownModel().downLoad(XMsgConstants.BROADCAST_AUDIO_PATH,
                            bean.bean?.fileList!![0]?.indexCode!!,
                            object : OnDownloadListener {
                                override fun onFinish(fileName: String?) {
                                    dismissLoading()
                                    MediaManager.getManager()
                                        .broadcastPlayAudio(context,
                                            holder.dataBinding?.playView,
                                            path + "." + fileType)
                                }

                                override fun onProgress(progress: Int) {}
                                override fun onError(message: String?) {
                                    dismissLoading()
                                    ToastUtils.showShort("音频下载错误：${message}")
                                }
                            })
                    }

                }
            }

        }
    }


    /**
     * Resets the MediaManager that all rows share, so it stops playback for the whole adapter;
     * when the player has not started it does nothing.
     */
    fun cancel(){
        if (MediaManager.getManager().isStart) MediaManager.getManager().reset()
    }

    fun dismissLoading() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Each call builds a new LoadingDialog from the adapter's context and stores it in the shared
     * field that dismissLoading later clears.
     */
    fun showLoading(msg: String) {
        dialog = LoadingDialog(context)
        dialog?.show(msg)
    }

    companion object {
        /**
         * The extra key under which the detail route receives the broadcastId.
         */
        const val BROADCAST_ID = "BROADCAST_ID"
    }

    /**
     * The owner implements this to learn when a broadcast first becomes read through this adapter;
     * it is called with the bean's broadcastId.
     */
    interface OnClickListener {
        fun onItemClick(broadcastId: String)
    }
}
