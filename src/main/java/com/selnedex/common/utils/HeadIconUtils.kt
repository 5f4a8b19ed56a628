/*
 * Maps a device or entry type code, plus an online flag, to a mipmap resource id. The overloads
 * turn their status argument into a Boolean and all end in the Boolean version, which picks a
 * per-type helper. Device helpers choose between an online icon and an off icon, while group and
 * user helpers ignore status.
 */
package com.selnedex.common.utils

import com.selnedex.common.R

object HeadIconUtils {
    fun getResHeadIcon(type: String): Int {
        // With no status given, the online (true) icon is chosen.
        return getResHeadIcon(type,true)
    }
    fun getResHeadIcon(type: String,onlineStatus: String): Int {
        // Only an empty status string counts as online; any other text gives the off icon.
        return getResHeadIcon(type,onlineStatus == "")
    }
    fun getResHeadIcon(type: String,status: Int): Int {
        // Only 1 counts as online, so 0 or 2 both give the off icon.
        return getResHeadIcon(type,status == 1)
    }
    fun getResHeadIcon(type: String,status: Boolean): Int {
        // Exact codes are matched before the fallback in else. So "5061" and a longer code such as
        // "15061" both reach getTalkDeviceIcon: the first directly, the second through contains.
        return when(type) {
            "1000" -> {
                getIpPhoneIcon(status)
            }
            "1001" -> {
                getLocalPhone(status)
            }
            "1002" -> {
                getVideoTalk(status)
            }
            "1003" -> {
                getDigitalTalk(status)
            }
            "1004" -> {
                getSatellitePhone(status)
            }
            "1005" -> {
                getFaxIcon(status)
            }
            "4040" -> {
                getCameraIcon(status)
            }
            "5061" -> {
                getTalkDeviceIcon(status)
            }
            "5300" -> {
                // Group codes return one fixed icon whatever the status.
                getTalkGroupIcon()
            }
            "6061" -> {
                getPublicGroupIcon()
            }
            "6100" -> {
                getCommonGroupIcon()
            }
            "8080" -> {
                getUserIcon()
            }
            else -> {
                // 包含 5061 应为终端，否则为未知设备
                if (type.contains("5061")) {
                    getTalkDeviceIcon(status)
                } else {
                    // Any other code gets the unknown-device icon, ignoring status.
                    R.mipmap.icon_unknown_device
                }
            }
        }
    }

    fun getIpPhoneIcon(status: Boolean): Int {
        // true selects the online variant and false the _off variant; the other device helpers
        // follow the same pattern.
        return if (status) {
            R.mipmap.icon_ip_phone
        } else {
            R.mipmap.icon_ip_phone_off
        }
    }

    fun getLocalPhone(status: Boolean): Int {
        return if (status) {
            R.mipmap.icon_local_phone
        } else {
            R.mipmap.icon_local_phone_off
        }
    }

    fun getVideoTalk(status: Boolean): Int {
        return if (status) {
            R.mipmap.icon_video_talk
        } else {
            R.mipmap.icon_video_talk_off
        }
    }

    fun getDigitalTalk(status: Boolean): Int {
        return if (status) {
            R.mipmap.icon_digital_talk
        } else {
            R.mipmap.icon_digital_talk_off
        }
    }

    fun getSatellitePhone(status: Boolean): Int {
        return if (status) {
            R.mipmap.icon_satellite_phone
        } else {
            R.mipmap.icon_satellite_phone_off
        }
    }

    fun getFaxIcon(status: Boolean): Int {
        return if (status) {
            R.mipmap.icon_fax
        } else {
            R.mipmap.icon_fax_off
        }
    }

    fun getCameraIcon(status: Boolean): Int {
        return if (status) {
            R.mipmap.icon_camera
        } else {
            R.mipmap.icon_camera_off
        }
    }

    fun getTalkDeviceIcon(status: Boolean): Int {
        return if (status) {
            R.mipmap.icon_talk_device
        } else {
            R.mipmap.icon_talk_device_off
        }
    }

    fun getTalkGroupIcon(): Int {
        return R.mipmap.icon_talk_group
    }

    fun getPublicGroupIcon(): Int {
        return R.mipmap.icon_public_group
    }

    fun getCommonGroupIcon(): Int {
        return R.mipmap.icon_common_group
    }

    fun getUserIcon(): Int {
        return R.mipmap.icon_user
    }
}
