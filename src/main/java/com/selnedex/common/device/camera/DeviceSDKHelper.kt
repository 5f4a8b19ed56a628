/*
 * Gives access to the HikSdk2 singleton and its media client. Both are fetched again from the
 * app's content resolver on every read.
 */
package com.selnedex.common.device.camera

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.hikvision.HikSdk2.HikSdk2

object DeviceSDKHelper {
    val hikSdkInstance: HikSdk2
        get() {
            return HikSdk2.getInstance(Utils.getApp().contentResolver)
        }

    val hikSdkMediaClient: HikSdk2.MediaClient?
        get() {
            // If the SDK call throws, a toast asks the user to upgrade the device system and null
            // is returned, so callers must handle null.
            return try {
                HikSdk2.getInstance(Utils.getApp().contentResolver).mediaInterface
            } catch (e: Throwable) {
                ToastUtils.showShort("请升级设备系统版本")
                null
            }
        }
}
