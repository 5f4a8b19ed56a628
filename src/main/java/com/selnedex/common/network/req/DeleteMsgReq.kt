/*
 * Targets a message by session id and sequence, both empty until set.
 */
package com.selnedex.common.network.req

import com.blankj.utilcode.util.SPUtils

/**
 * 删除消息请求
 */
class DeleteMsgReq {
    /**
     * Read from stored preferences when the object is built, so later changes to the stored id do
     * not reach an existing instance.
     */
    var resId: String? = SPUtils.getInstance().getString("xmsg_user_id")
    var sessionId:String = ""

    var sessionSeq:String = ""
}
