/*
 * Identifies which supported handheld model the app runs on by comparing Build.MODEL against fixed
 * model strings. For most models it also requires an empty ro.hik.product.device system property,
 * read through reflection. The per-model checks feed the combined flags for storage-path changes
 * and overall support, and they gate the camera pack-format call to one model. Every model check
 * logs manufacturer, model and brand at debug level on each read, so a combined flag logs several
 * times.
 */
package com.selnedex.common.utils

import android.annotation.SuppressLint
import android.os.Build
import com.selnedex.common.device.camera.DeviceSDKHelper

class DeviceUtils {
    companion object {
        const val tag = "HIK_DEVICES"
        /**
         * 海康适配设备
         */
        const val HIK_SUPPORT_DEVICE_001 = "" //  MDT001
        const val HIK_SUPPORT_DEVICE_005 =  "full_k6873v1_64" //      MDT005
        const val HIK_SUPPORT_DEVICE_006 = "" //    MDT006
        const val HIK_SUPPORT_DEVICE_006_PTT = "" // MDT006-PTT


        const val HIK_DEVICE_TAG = ""

        /**
         * 系统版本号
         */
        val systemVersion: String?
            get() = Build.VERSION.RELEASE

        /**
         * 手机品牌
         */
        @JvmStatic
        val deviceBrand: String?
            get() = Build.BRAND
        val systemModel: String?
            get() = Build.MODEL

        /**
         * 是否为海康设备
         */
        @JvmStatic
        val isHikDevice: Boolean
            get() {
                val manu = Build.MANUFACTURER
                val model = Build.MODEL
                LoggerUtils.d(tag,"Build.MANUFACTURER=$manu  Build.MODEL=${model}Build.BRAND=${Build.BRAND}")
                return model.contains(HIK_DEVICE_TAG)
            }

        @JvmStatic
        fun getString(key: String): String {
            val result :String
            // Reads a system property by calling the hidden
            // android.os.SystemProperties.get(String) through reflection. Any failure, such as the
            // class or method being absent, is logged and turns into an empty string.
            try {
                val c = Class.forName("android.os.SystemProperties")
                val get = c.getDeclaredMethod("get", String::class.java)
                result = get.invoke(c, key).toString()
            } catch (e: Exception) {
                LoggerUtils.e(tag, "$e")
                return ""
            }
            return result
        }

        @JvmStatic
        val isMDT005: Boolean
            get() {
                val manu = Build.MANUFACTURER
                val model = Build.MODEL
                LoggerUtils.d(tag,"Build.MANUFACTURER=$manu  Build.MODEL=${model}Build.BRAND=${Build.BRAND}")

                // Because getString returns an empty string on failure, a failed property read
                // counts as empty here and does not rule the device out.
                return model == HIK_SUPPORT_DEVICE_005 && getString("ro.hik.product.device")!!.isEmpty()
            }
        /**
         * 是否是MDT006设备
         */
        @JvmStatic
        val isMDT006: Boolean
            get() {
                val manu = Build.MANUFACTURER
                val model = Build.MODEL
                LoggerUtils.d(tag,"Build.MANUFACTURER=$manu  Build.MODEL=${model}Build.BRAND=${Build.BRAND}")

                return model == HIK_SUPPORT_DEVICE_006 && getString("ro.hik.product.device")!!.isEmpty()
            }

        /**
         * 是否是MDT001设备
         */
        @JvmStatic
        val isMDT001: Boolean
            get() {
                val manu = Build.MANUFACTURER
                val model = Build.MODEL
                LoggerUtils.d(tag,"Build.MANUFACTURER=$manu  Build.MODEL=${model}Build.BRAND=${Build.BRAND}")

                // Unlike the other model checks, this one does not consult the system property.
                return model == HIK_SUPPORT_DEVICE_001
            }

        /**
         * 是否是MDT006-PTT 设备
         */
        @JvmStatic
        val isMDT006PTT: Boolean
            get() {
                val manu = Build.MANUFACTURER
                val model = Build.MODEL
                LoggerUtils.d(tag,"Build.MANUFACTURER=$manu  Build.MODEL=${model}Build.BRAND=${Build.BRAND}")

                return model == HIK_SUPPORT_DEVICE_006_PTT && getString("ro.hik.product.device")!!.isEmpty()
            }

        /**
         * 是否需要改变文件存储路径
         */
        @JvmStatic
        val isNeedChangePath: Boolean
            get() = isMDT006 || isMDT005 || isMDT006PTT


        /**
         * 是所否是在支持的设备范围
         */
        @JvmStatic
        val isSupportDevice: Boolean
            get() {
                val manu = Build.MANUFACTURER
                val model = Build.MODEL
                LoggerUtils.d(tag,"Build.MANUFACTURER=$manu  Build.MODEL=${model}Build.BRAND=${Build.BRAND}")
                // Evaluation stops at the first true check, so later checks and their log lines
                // run only when the earlier ones are false.
                return (isMDT001
                        || isMDT006
                        || isMDT005
                        || isMDT006PTT)
            }

        /**
         * 设置相机打包格式
         */
        @SuppressLint("WrongConstant")
        @JvmStatic
        fun setCameraPackFormat(streamFormat: String) {
            // Only MDT005 takes the format; on other models the call returns silently.
            if (!isMDT005) return
            try {
                LoggerUtils.e(tag,"setCameraPackFormat --> $streamFormat")
                // If the SDK client is null, the !! throws and the catch below logs it instead of
                // crashing the caller. Errors from setSysProp are handled the same way.
                val sdk = DeviceSDKHelper.hikSdkMediaClient!!
                sdk.setSysProp(streamFormat)
            } catch (e: Exception) {
                LoggerUtils.e(
                    tag,
                    "$e"
                )
            }
        }
    }
}
