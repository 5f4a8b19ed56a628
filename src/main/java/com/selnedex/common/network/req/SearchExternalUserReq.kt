/*
 * Paged search request for external users; the name and phone filters default to empty strings.
 */
package com.selnedex.common.network.req

class SearchExternalUserReq(
    var pageNo: Int,
    var pageSize: Int,
) {
    /**
     * 外部用户名称
     */
    var name: String = ""

    /**
     * 外部用户手机号
     */
    var phone: String = ""
}
