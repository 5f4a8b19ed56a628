/*
 * Request for talk permission in a group; the user ID is read from stored preferences when the
 * request is created.
 */
package com.selnedex.common.network.req

import com.blankj.utilcode.util.SPUtils

class TalkPowerReq{
    /**
     * 用户ID，用户获取权限后的广播
     */
    var userId = SPUtils.getInstance().getString("xmsg_user_id")

    /**
     * 组ID
     */
    var groupId: String = ""
}
