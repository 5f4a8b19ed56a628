/*
 * Request that names one message by ID, with the user and resource IDs both defaulting to the
 * stored user ID.
 */
package com.selnedex.common.network.req

import com.blankj.utilcode.util.SPUtils

data class MsgOptionReq(
    var msgId: String,
    val userId: String = SPUtils.getInstance().getString("xmsg_user_id"),
    val resId: String = SPUtils.getInstance().getString("xmsg_user_id")
)
