/*
 * Both ids are required at construction, and the field local defaults to zh_CN.
 */
package com.selnedex.common.network.req

class GetGroupInfoReq(var groupId: String,var resId:String) {
    var local = "zh_CN"
}
