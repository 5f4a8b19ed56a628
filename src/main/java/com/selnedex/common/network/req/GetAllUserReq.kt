/*
 * Paging values must be given at construction, while time starts as an empty string.
 */
package com.selnedex.common.network.req

class GetAllUserReq(var pageNo: Int,var pageSize: Int) {
    var time:String = ""
}
