/*
 * Holds one page of users with its paging counters; the list defaults to empty.
 */
package com.selnedex.common.network.rsp

import com.selnedex.common.database.table.User

class GetAllUserRsp {
    var pageNo = 0
    var pageSize = 0
    var total = 0
    var list: List<User> = arrayListOf()
}
