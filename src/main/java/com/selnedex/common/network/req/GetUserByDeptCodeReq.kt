/*
 * Queries by department code, where containSub starts as the string "0" and resId is read from
 * stored preferences when the object is built.
 */
package com.selnedex.common.network.req

import com.blankj.utilcode.util.SPUtils

class GetUserByDeptCodeReq(var deptCode:String) {
    var local = "zh_CN"
    var containSub = "0"
    val resId: String = SPUtils.getInstance().getString("xmsg_user_id")
}
