/*
 * Binds attachment items to list rows that show the name and a scaled size, and opens the
 * attachment on tap. A tap requests storage permission. On denial the adapter explains, and for
 * permanently denied permissions it offers the app settings screen. On grant it builds a path
 * under the broadcast text directory and rejects names that resolve outside it. It then opens a
 * non-empty existing file directly, or downloads the file first and opens it afterwards. One
 * loading-dialog field, shared by showLoading and dismissLoading, serves all rows.
 */
package com.selnedex.broadcast.adapter

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.selnedex.R
import com.selnedex.broadcast.bean.AttachmentBean
import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.base.quickAdapter.viewHolder.BaseDataBindingHolder
import com.selnedex.common.business.fileupdownload.FileUpDownModel
import com.selnedex.common.business.fileupdownload.OnDownloadListener
import com.selnedex.common.constants.XMsgConstants
import com.selnedex.common.utils.OpenFileUtil
import com.selnedex.common.utils.PermissionUtilsEx
import com.selnedex.common.widget.CommonDialog
import com.selnedex.common.widget.LoadingDialog
import com.selnedex.databinding.ItemAttachmentBinding
import java.io.File

class AttachmentAdapter
    : BaseQuickAdapter<AttachmentBean, BaseDataBindingHolder<ItemAttachmentBinding>>(R.layout.item_attachment) {

    override fun convert(holder: BaseDataBindingHolder<ItemAttachmentBinding>, item: AttachmentBean) {

        holder.dataBinding?.tvAttachmentName?.text = item.attachmentName
        //尺寸
        var attachmentSize = item.attachmentSize.toDouble()
        var unit = ""
        // The comparisons are strict, so exactly 1,048,576 skips this branch and becomes 1024.0 in
        // the next one, and exactly 1,024 stays 1024.0.
        if (attachmentSize > 1024 * 1024) {
            unit = ""
            attachmentSize /= (1024 * 1024)
        } else if (attachmentSize > 1024) {
            unit = ""
            attachmentSize /= 1024
        }
        holder.dataBinding?.tvAttachmentSize?.text = String.format("", attachmentSize) + unit
        holder.dataBinding?.clAttachment?.setOnClickListener {
            // Permission is requested again on every tap, and the rationale callback always
            // continues the request.
            PermissionUtils.permission(PermissionConstants.STORAGE)
                .rationale { activity, shouldRequest -> shouldRequest.again(true) }
                .callback(object : PermissionUtils.FullCallback {

                    override fun onDenied(
                        permissionsDeniedForever: MutableList<String>,
                        permissionsDenied: MutableList<String>
                    ) {
                        ToastUtils.showShort("拒绝权限，功能无法使用")
                        // Only permanently denied permissions get the settings dialog, because a
                        // plain denial can be asked again on the next tap.
                        if (!permissionsDeniedForever.isEmpty()) {
                            val dialog = CommonDialog(context)
                            dialog.setContent("需要申请系统存储权限，是否跳转到权限申请界面")
                                .setCancelClickListener { dialog.dismiss();ToastUtils.showLong("拒绝权限后，可能导致部分功能无法正常运行。") }
                                .setSureListener {
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    // A package-scheme URI for this app makes the settings intent
                                    // open this app's own details page.
                                    val uri: Uri = Uri.fromParts("package", context.packageName, null)
                                    intent.data = uri
                                    context.startActivity(intent)
                                    dialog.dismiss()
                                }.show()
                        }
                    }

                    override fun onGranted(permissionsGranted: MutableList<String>) {
                        // The granted list is checked to cover every storage permission before any
                        // file is touched; otherwise the same denial toast is shown.
                        if (PermissionUtilsEx.checkPermissionAllGranted(permissionsGranted, PermissionConstants.STORAGE)) {
                            val textPath = XMsgConstants.BROADCAST_TEXT_PATH
                            val path = textPath + "/" + item.attachmentName
                            val file = File(path)
                            // The canonical-path check rejects names such as "../x" that would
                            // resolve outside textPath.
                            if (!isInsideDir(File(textPath), file)) {
                                ToastUtils.showShort("文件名无效")
                                return
                            }
                            val length = file.length()
                            // length() is 0 both for a missing file and an empty one, so both
                            // cases go to the download branch.
                            if (length != 0L) {
                                // Opening throws when no installed app handles the file type; the
                                // exception becomes a toast instead of a crash.
                                try {
                                    //文件存在，直接打开文件
                                    Utils.getApp().startActivity(OpenFileUtil.openFile(path))
                                } catch (e: Exception) {
                                    ToastUtils.showShort("没有找到可以打开该类型文件的应用")
                                }
                            } else {
                                showLoading("")
                                // Downloads into textPath under attachmentName; onFinish opens the
                                // precomputed path and ignores downloadedPath.
                                FileUpDownModel.get().downLoad(
                                    textPath,
                                    item.attachmentIndexCode, object :
                                        OnDownloadListener {
                                        override fun onError(message: String?) {
                                            dismissLoading()
                                            ToastUtils.showShort("$message")
                                        }

                                        override fun onFinish(downloadedPath: String?) {
                                            dismissLoading()
                                            try {
                                                Utils.getApp().startActivity(OpenFileUtil.openFile(path))
                                            } catch (e: Exception) {
                                                ToastUtils.showShort("没有找到可以打开该类型文件的应用")
                                            }
                                        }

                                        // Progress is ignored, so the loading dialog shows no
                                        // percentage.
                                        override fun onProgress(progress: Int) {}

                                    }, item.attachmentName
                                )
                            }
                        } else {
                            ToastUtils.showShort("拒绝权限，功能无法使用")
                        }
                    }
                }).request()
        }
    }

    // Returns true only when the file lies strictly below baseDir. Appending the separator makes
    // baseDir itself fail, and it stops "/data/text2/a" from passing for base "/data/text". Any
    // exception from canonicalization yields false.
    private fun isInsideDir(baseDir: File, file: File): Boolean {
        return try {
            val basePath = baseDir.canonicalPath
            val filePath = file.canonicalPath
            filePath.startsWith(basePath + File.separator)
        } catch (e: Exception) {
            false
        }
    }

    // Holds the dialog from the latest showLoading so that dismissLoading can close it.
    private var dialog: LoadingDialog? = null

    fun showLoading(msg: String) {
        dialog = LoadingDialog(context).apply { show(msg) }
    }

    fun dismissLoading() {
        dialog?.dismiss()
        // Clearing the reference makes later dismissLoading calls do nothing until showLoading
        // runs again.
        dialog = null
    }

}
