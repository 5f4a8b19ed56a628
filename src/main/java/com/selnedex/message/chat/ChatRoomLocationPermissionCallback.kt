/*
 * Handles the outcome of the location permission request started from the chat room's GPS sheet.
 * When fine location is granted, MapHelper prepares the map while the fragment shows its loading
 * dialog. On success it opens the send-location page with the fragment's GPS_REQUEST_CODE, so the
 * chosen place returns to the fragment's onActivityResult. Forever-denied permissions lead to an
 * offer to open app settings.
 */
package com.selnedex.message.chat

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.common.utils.MapHelper
import com.selnedex.common.widget.CommonDialog

class ChatRoomLocationPermissionCallback(private val fragment: ChatRoomFragment): PermissionUtils.FullCallback {

    override fun onGranted(granted: MutableList<String>) {
        // Only fine location is checked, so a grant of coarse location alone stops here with a
        // toast.
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ToastUtils.showShort("拒绝权限，功能无法使用")
            return
        }
        MapHelper.checkAndEntryPage(object : MapHelper.LoadMapListener {
            override fun onPreLoad() {
                fragment.showLoading("加载中...")
            }

            override fun loadSuccess() {
                fragment.dismissLoading()
                // Nothing is opened if the fragment has been detached by the time the map finishes
                // loading.
                DefaultUriRequest(fragment.context ?: return, "/xmessage/send/location")
                        .activityRequestCode(fragment.GPS_REQUEST_CODE).start()
            }

            override fun loadFailed(errorMsg: String?) {
                fragment.dismissLoading()
                // A null or empty error message closes the dialog without showing a toast.
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShort(errorMsg)
                }
            }

        })
    }

    override fun onDenied(permissionsDeniedForever: MutableList<String>, permissionsDenied: MutableList<String>) {
        ToastUtils.showShort("拒绝权限，功能无法使用")
        if (permissionsDeniedForever.isNotEmpty()) {
            val dialog: CommonDialog? = fragment.context?.let { CommonDialog(it) }
            dialog?.setContent("需要申请位置权限，是否跳转到权限申请界面")
                ?.setCancelClickListener {
                    dialog.dismiss()
                    ToastUtils.showShort("拒绝权限后，可能导致部分功能无法正常运行。")
                }
                ?.setSureListener {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", fragment.context?.packageName, null)
                    fragment.startActivity(intent)
                    dialog.dismiss()
                }?.show()
        }
    }
}
