/*
 * Handles the permission result when the user accepts a pending call from the overlay. On success
 * it ends the current call and every other pending call, closes the overlay, and after 500 ms
 * calls AvChatService.acceptNewCall with the chosen position.
 */
package com.selnedex.common.business.message

import android.os.Handler

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.selnedex.common.business.message.event.HangUpEvent
import com.selnedex.common.livedata.ConversationLiveData
import com.selnedex.common.utils.ConversationHelper
import com.selnedex.common.utils.PermissionUtilsEx

import org.greenrobot.eventbus.EventBus

/**
 * position is the overlay row index into ConversationLiveData's list, captured when the permission
 * request started.
 */
class NewCallPermissionCallback(private val service: AvChatService, val position: Int) :
        PermissionUtils.FullCallback {
    /**
     * The granted list is checked again for both CAMERA and MICROPHONE; a partial grant counts as
     * failure and shows a toast.
     */
    override fun onGranted(permissionsGranted: MutableList<String>) {
        if (PermissionUtilsEx.checkPermissionAllGranted(
                permissionsGranted,
                "CAMERA",
                "MICROPHONE"
        )
        ) {
            // The current call is torn down before the overlay is removed. removeView assumes the
            // overlay is still attached.
            EventBus.getDefault().post(HangUpEvent())
            ConversationHelper.hangup("")
            service.wm!!.removeView(service.newCallView)
            service.isNewCallDialogShow = false
            // Every pending call except the chosen one is hung up. The chosen one is matched by
            // callId, not by index.
            ConversationLiveData.getInstance().list.forEach {
                if (it.callId !=
                        ConversationLiveData.getInstance().list[position].callId
                ) {
                    ConversationHelper.hangup(it.callId)
                }
            }
            // Handler() binds to the calling thread's looper. The 500 ms delay lets the hangups
            // proceed before acceptNewCall reads list[position].
            val handler = Handler()
            handler.postDelayed({
                service.acceptNewCall(position)
            }, 500)
        } else {
            ToastUtils.showShort("拒绝权限，接听失败")
        }

    }

    /**
     * Any denial, temporary or permanent, shows the same failure toast, and the call stays
     * pending.
     */
    override fun onDenied(
            permissionsDeniedForever: MutableList<String>,
            permissionsDenied: MutableList<String>
    ) {
        ToastUtils.showShort("拒绝权限，接听失败")
    }


}
