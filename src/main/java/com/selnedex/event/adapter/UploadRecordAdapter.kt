/*
 * Renders each upload record in a list and wires its taps: type "1" shows a video thumbnail with a
 * play icon, type "2" shows the image itself, and type "3" is an add tile that opens a bottom
 * dialog for the camera or the album. Media items load their picture through the storage permission
 * callback; while it is not granted, only the first such bind asks, and a grant to that request
 * rebinds the rows that did not ask. The add tile requests camera and
 * microphone, or storage, only when tapped. Every denial shows a toast; a permanent denial also
 * offers a dialog that opens this app's system settings page.
 */
package com.selnedex.event.adapter

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.R
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseDataBindingHolder
import com.selnedex.common.business.album.PhotoChooseActivity
import com.selnedex.common.utils.FileUtil
import com.selnedex.common.utils.LoggerUtils
import com.selnedex.common.utils.PermissionUtilsEx
import com.selnedex.common.widget.BottomActionDialog
import com.selnedex.common.widget.CommonDialog
import com.selnedex.databinding.ItemUploadRecordBinding
import com.selnedex.event.bean.UploadRecordBean
import com.selnedex.event.view.AddEventActivity
import com.selnedex.event.view.PicOrVideoDetailActivity
import java.io.File

/**
 * Each row inflates item_upload_record through a data-binding holder, so views are reached as
 * holder.dataBinding fields rather than by id lookups.
 */
class UploadRecordAdapter :
    BaseQuickAdapter<UploadRecordBean, BaseDataBindingHolder<ItemUploadRecordBinding>>(R.layout.item_upload_record) {

    /**
     * CHOOSE_IMAGE and CHOOSE_FORM_CAMERA are passed as activity request codes, so the activity
     * that receives the result can tell an album pick from a camera capture.
     */
    companion object {
        const val CHOOSE_IMAGE = 100
        const val CHOOSE_FORM_CAMERA = 101
        const val CHOOSE_FILE = 102
        /**
         * Extra key whose value is the simple class name of the adapter's context, telling the
         * detail screen which screen opened it.
         */
        const val FROM = "FROM"
    }

    /** Set when a bind asks for storage, so that other rows do not stack requests or ask again once refused. */
    private var storageAsked = false

    /**
     * Picks the rendering by item.type. There is no else branch, so a record with any other type
     * gets nothing bound and its views keep whatever a recycled holder last showed.
     */
    override fun convert(holder: BaseDataBindingHolder<ItemUploadRecordBinding>, item: UploadRecordBean) {
        // Logs the record type and the current list size on every bind, which helps trace how
        // often rows rebind.
        LoggerUtils.t("convert() -> item.type = ${item.type}  && data.size = ${data.size}")
        // Every rationale callback calls shouldRequest.again(true), so the request continues
        // straight to the system prompt without an explanation screen.
        when (item.type) {
            // 视频：显示缩略图和播放图标
            "1" -> if (PermissionUtils.isGranted(PermissionConstants.STORAGE) || !storageAsked.also { storageAsked = true }) PermissionUtils.permission(PermissionConstants.STORAGE)
                .rationale { activity, shouldRequest -> shouldRequest.again(true) }
                .callback(object : PermissionUtils.FullCallback {
                    // Granted does not mean the whole group was granted, so PermissionUtilsEx
                    // checks that every STORAGE permission is in the list; a partial grant falls
                    // through to the refusal toast.
                    override fun onGranted(granted: MutableList<String>) {
                        if (PermissionUtilsEx.checkPermissionAllGranted(granted, PermissionConstants.STORAGE)){
                            if (storageAsked) { storageAsked = false; recyclerView.post { notifyDataSetChanged() } }
                            // The video file is not loaded directly: FileUtil.getThumbnail turns
                            // item.path into a thumbnail path that Glide loads as a File. The !!
                            // throws if the binding is null.
                            val thumbnail = FileUtil.getThumbnail(item.path)
                            Glide.with(context).load(File(thumbnail)).into(holder.dataBinding!!.ivItem)
                            // Holders are recycled across types, so this branch sets the play icon
                            // VISIBLE and the image and add branches set it GONE; without both, a
                            // reused row could keep the wrong icon.
                            holder.dataBinding?.ivPlay?.visibility = View.VISIBLE
                            holder.dataBinding?.ivItem?.setOnClickListener {
                                // The position comes from getItemPosition(item) when the tap
                                // happens, so it is the record's current index in data, e.g. 2 for
                                // the third record, even if rows shifted after binding.
                                DefaultUriRequest(context, "/xmessage/pic/video")
                                    .putExtra(PicOrVideoDetailActivity.POSITION, getItemPosition(item))
                                    .putExtra(FROM, context::class.java.simpleName)
                                    .start()
                            }
                        }else{
                            // 拒绝
                            ToastUtils.showShort("拒绝权限，无法使用该功能")
                        }
                    }

                    // Always toasts. The settings dialog appears only when deniedForever is
                    // non-empty, because then the system will not prompt again and the settings
                    // page is the only way to grant.
                    override fun onDenied(
                        deniedForever: MutableList<String>,
                        denied: MutableList<String>,
                    ) {
                        // 拒绝
                        ToastUtils.showShort("拒绝权限，无法使用该功能")
                        if (deniedForever.isNotEmpty()) {
                            val permissionDialog = CommonDialog(context)
                            permissionDialog
                                .setContent(
                                   "需要申请系统存储权限，是否跳转到权限申请界面"
                                )
                                .setCancelClickListener {
                                    permissionDialog.dismiss()
                                    // Cancelling only dismisses the dialog and warns that some
                                    // features may not work; the permission stays denied.
                                    ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                }
                                .setSureListener {
                                    // Builds a "package:" URI from this app's package name so the
                                    // details-settings intent opens this app's own page; the
                                    // dialog is dismissed after the activity starts.
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    intent.data = Uri.fromParts("package", context.packageName, null)
                                    context.startActivity(intent)
                                    permissionDialog.dismiss()
                                }.show()
                        }
                    }
                })
                .request()

            // 图片
            "2" -> if (PermissionUtils.isGranted(PermissionConstants.STORAGE) || !storageAsked.also { storageAsked = true }) PermissionUtils.permission(PermissionConstants.STORAGE)
                .rationale { activity, shouldRequest -> shouldRequest.again(true) }
                .callback(object : PermissionUtils.FullCallback {
                    // Same permission flow as the video branch, but Glide loads the original image
                    // file rather than a thumbnail.
                    override fun onGranted(granted: MutableList<String>) {
                        if (PermissionUtilsEx.checkPermissionAllGranted(granted, PermissionConstants.STORAGE)) {
                            if (storageAsked) { storageAsked = false; recyclerView.post { notifyDataSetChanged() } }
                            // 同意
                            Glide.with(context).load(File(item.path)).into(holder.dataBinding!!.ivItem)
                            // Hides the play icon that a recycled video holder may have left
                            // visible.
                            holder.dataBinding?.ivPlay?.visibility = View.GONE
                            holder.dataBinding?.ivItem?.setOnClickListener {
                                // Opens the same detail route as videos, with the same position
                                // and FROM extras.
                                DefaultUriRequest(context, "/xmessage/pic/video")
                                    .putExtra(PicOrVideoDetailActivity.POSITION, getItemPosition(item))
                                    .putExtra(FROM, context::class.java.simpleName)
                                    .start()
                            }
                        } else {
                            // 拒绝
                            ToastUtils.showShort("拒绝权限，无法使用该功能")
                        }
                    }

                    // Same denial handling as the video branch: a toast, plus the settings dialog
                    // only for permanent denials.
                    override fun onDenied(
                        deniedForever: MutableList<String>,
                        denied: MutableList<String>,
                    ) {
                        // 拒绝
                        ToastUtils.showShort("拒绝权限，无法使用该功能")
                        if (deniedForever.isNotEmpty()) {
                            val permissionDialog = CommonDialog(context)
                            permissionDialog
                                .setContent(
                                   "需要申请系统存储权限，是否跳转到权限申请界面"
                                )
                                .setCancelClickListener {
                                    permissionDialog.dismiss()
                                    ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                }
                                .setSureListener {
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    intent.data = Uri.fromParts("package", context.packageName, null)
                                    context.startActivity(intent)
                                    permissionDialog.dismiss()
                                }.show()
                        }
                    }
                })
                .request()

            // 添加按钮：拍照/录像或从相册选择
            "3" -> {
                // Shows the add_event drawable as the tile image; the !! throws if the binding is
                // null.
                Glide.with(context)
                    .load(R.drawable.add_event).into(holder.dataBinding?.ivItem!!)
                // Each tap builds a new BottomActionDialog, with the positive action for the
                // camera and the negative action for the album, then creates and shows it. If
                // context is null, nothing is shown.
                holder.dataBinding?.ivItem?.setOnClickListener {
                    context?.let { it1 ->
                        BottomActionDialog.Builder(it1)
                            // 拍照或录像
                            .setPositive(context.resources.getString(R.string.take_picture))
                            .setPositiveHint(context.resources.getString(R.string.camera_or_video))
                            .setPositiveListener {
                             // Camera and microphone are requested together, and the camera route
                             // starts only if both are granted.
                             PermissionUtils.permission(PermissionConstants.CAMERA,PermissionConstants.MICROPHONE)
                                    .rationale { activity, shouldRequest -> shouldRequest.again(true) }
                                    .callback(object : PermissionUtils.FullCallback {
                                        override fun onGranted(granted: MutableList<String>) {
                                            // Both groups are checked, so granting the camera but
                                            // refusing the microphone ends at the refusal toast.
                                            if (PermissionUtilsEx.checkPermissionAllGranted(granted, PermissionConstants.CAMERA,PermissionConstants.MICROPHONE)) {
                                                // Starts the camera route with CHOOSE_FORM_CAMERA so
                                                // its result returns to the calling activity under
                                                // that code.
                                                DefaultUriRequest(context, "/xmessage/camera/view")
                                                    .activityRequestCode(CHOOSE_FORM_CAMERA)
                                                    .start()
                                            } else {
                                                // 拒绝
                                                ToastUtils.showShort("拒绝权限，无法使用该功能")
                                            }
                                        }

                                        override fun onDenied(
                                            deniedForever: MutableList<String>,
                                            denied: MutableList<String>,
                                        ) {
                                            // 拒绝
                                            ToastUtils.showShort("拒绝权限，无法使用该功能")
                                            if (deniedForever.isNotEmpty()) {
                                                // This dialog's wording names the microphone and
                                                // camera, unlike the storage dialogs.
                                                val permissionDialog = CommonDialog(context)
                                                permissionDialog
                                                    .setContent(
                                                       "需要申请麦克风和相机权限，是否跳转到权限申请界面"
                                                    )
                                                    .setCancelClickListener {
                                                        permissionDialog.dismiss()
                                                        ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                                    }
                                                    .setSureListener {
                                                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                                        intent.data = Uri.fromParts("package", context.packageName, null)
                                                        context.startActivity(intent)
                                                        permissionDialog.dismiss()
                                                    }.show()
                                            }
                                        }
                                    })
                                    .request()
                            }
                            .setNegative(context.resources.getString(R.string.album))
                            .setNegativeListener {
                                // Picking from the album needs only storage permission, requested
                                // when the album action is tapped.
                                PermissionUtils.permission(PermissionConstants.STORAGE)
                                    .rationale { activity, shouldRequest -> shouldRequest.again(true) }
                                    .callback(object : PermissionUtils.FullCallback {
                                        override fun onGranted(granted: MutableList<String>) {
                                            // MAXIMUM takes AddEventActivity.numCanAdd as it
                                            // stands at the moment of the tap, so the picker's
                                            // limit reflects how many more items can be added
                                            // then, not when the row was bound.
                                            if (PermissionUtilsEx.checkPermissionAllGranted(granted, PermissionConstants.STORAGE)) {
                                                // 同意
                                                DefaultUriRequest(context, "/xmessage/photo/choose")
                                                    .putExtra(
                                                        PhotoChooseActivity.MAXIMUM,
                                                        AddEventActivity.numCanAdd
                                                    )
                                                    .activityRequestCode(CHOOSE_IMAGE).start()
                                            } else {
                                                // 拒绝
                                                ToastUtils.showShort("拒绝权限，无法使用该功能")
                                            }
                                        }

                                        // Same denial handling as the other branches: a toast,
                                        // plus the storage settings dialog only for permanent
                                        // denials.
                                        override fun onDenied(
                                            deniedForever: MutableList<String>,
                                            denied: MutableList<String>,
                                        ) {
                                            // 拒绝
                                            ToastUtils.showShort("拒绝权限，无法使用该功能")
                                            if (deniedForever.isNotEmpty()) {
                                                val permissionDialog = CommonDialog(context)
                                                permissionDialog
                                                    .setContent(
                                                       "需要申请系统存储权限，是否跳转到权限申请界面"
                                                    )
                                                    .setCancelClickListener {
                                                        permissionDialog.dismiss()
                                                        ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                                                    }
                                                    .setSureListener {
                                                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                                        intent.data = Uri.fromParts("package", context.packageName, null)
                                                        context.startActivity(intent)
                                                        permissionDialog.dismiss()
                                                    }.show()
                                            }
                                        }
                                    })
                                    .request()
                            }.create()
                    }?.show()
                }
                // The add tile never shows the play icon, so it is hidden here in case this holder
                // last displayed a video.
                holder.dataBinding?.ivPlay?.visibility = View.GONE
            }
        }
    }


}
