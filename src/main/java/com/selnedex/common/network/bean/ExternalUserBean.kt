/*
 * Holds an external user's record and derives two values from the name: its full pinyin spelling
 * and its first character, with '#' standing in when there is no name.
 */
package com.selnedex.common.network.bean

import android.text.TextUtils
import com.selnedex.common.utils.PinYinUtil

/**
 * 功能描述：外部用户实体类
 */
class ExternalUserBean {
    var resId: String = ""
    var name: String = ""
    var phoneNumber: String = ""
    var gatewayId: String = ""
    var gatewayName: String = ""
    var createTime: String = ""
    var updateTime: String = ""
    var gatewayStatus: String = ""
    var type: String = ""
    /**
     * Returns '#' when the name is empty or its spelling starts with a digit, so a spelling
     * beginning with '7' gives '#'; otherwise it returns the first character of pinyin.
     */
    val firstChar: String
        get() {
            if (!TextUtils.isEmpty(name)) {
                val head = PinYinUtil.getFullSpell(name)
                if (head[0] in '0'..'9')
                    return "#"
                return pinyin[0].toString()
            }
            return "#"
        }
    val pinyin: String
        get() = if (TextUtils.isEmpty(name)) {
            "#"
        } else PinYinUtil.getFullSpell(name)
}
