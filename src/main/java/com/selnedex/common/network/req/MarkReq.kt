/*
 * Request body for marking a broadcast; the operator and the only default receiver are both the
 * stored user ID.
 */
package com.selnedex.common.network.req

import com.blankj.utilcode.util.SPUtils

class MarkReq {
    var operatorId = SPUtils.getInstance().getString("xmsg_user_id")
    var broadcastId: String = ""
    var receiverIdList: ArrayList<String> = arrayListOf(
        SPUtils.getInstance().getString("xmsg_user_id")
    )
    var locale: String = "zh_CN"
}
