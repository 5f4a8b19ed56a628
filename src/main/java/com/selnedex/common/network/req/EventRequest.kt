/*
 * Paged event query for the user id read from stored preferences at construction, with
 * emergencyType starting at -1 and time ordering set to asc.
 */
package com.selnedex.common.network.req

import com.blankj.utilcode.util.SPUtils

class EventRequest {
    var userId: String = SPUtils.getInstance().getString("xmsg_user_id")
    var emergencyType:Int = -1
    var timeOrder = "asc"
    var pageNo:Int = 1
    var pageSize:Int = 20
}
