/*
 * Handles the result of the microphone permission request made from the contact detail screen.
 * When granted, it calls the number from that activity's intent prefixed with "#", and opens the
 * single voice screen only if callAudio returns true. When denied, it shows a toast; for permanent
 * denials it also offers a dialog that opens this app's system settings page.
 */
package com.selnedex.addresslist.favourite.external

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.selnedex.common.business.message.entry.MessageEntry
import com.selnedex.common.utils.ConversationHelper
import com.selnedex.common.utils.PermissionUtilsEx
import com.selnedex.common.widget.CommonDialog

class CallPhonePermissionCallback(
    val activity: ExternalContactUserActivity
) : PermissionUtils.FullCallback {
    override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
        ToastUtils.showShort("拒绝权限后，无法正常呼出。")

        // deniedForever lists permissions the system will no longer prompt for, so the settings
        // dialog is offered only then.
        if (deniedForever.isNotEmpty()) {
            val dlg = CommonDialog(activity)
            dlg.setContent("需要申请拨号权限，是否跳转到权限申请界面")
                .setCancelClickListener {
                    dlg.dismiss()

                    ToastUtils.showShort("拒绝权限后，无法正常呼出。")
                }
                .setSureListener {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data =
                            Uri.fromParts("package", activity.getPackageName(), null)
                        activity.startActivity(this)
                    }
                    dlg.dismiss()
                }.show()
        }
    }

    override fun onGranted(granted: MutableList<String>) {
        // If MICROPHONE is not among the granted entries, the same denial toast is shown instead
        // of a call.
        if (PermissionUtilsEx.checkPermissionAllGranted(
                granted,
                "MICROPHONE"
            )
        ) {
            if (ConversationHelper.callAudio("#${activity.intent.getStringExtra("phone_number")}", "")) {
                MessageEntry.gotoSingleVoiceActivity(activity, false, "#${activity.intent.getStringExtra("phone_number")}")
            }
        } else {
            ToastUtils.showShort("拒绝权限后，无法正常呼出。")
        }
    }
}
