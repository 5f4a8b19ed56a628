/*
 * Queries by region code, with type defaulting to 4040 and resId read once from stored preferences
 * at construction.
 */
package com.selnedex.common.network.req

import com.blankj.utilcode.util.SPUtils

/**
 * 根据区域查询摄像机
 */
class GetCameraByRegionReq(var regionIndexCode:String) {
    var type:Int = 4040
    val resId: String = SPUtils.getInstance().getString("xmsg_user_id")
}
