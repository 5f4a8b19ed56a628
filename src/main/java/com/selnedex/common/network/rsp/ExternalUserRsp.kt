/*
 * Holds one page of ExternalUserBean entries; total is a Long, unlike pageNo and pageSize.
 */
package com.selnedex.common.network.rsp

import com.selnedex.common.network.bean.ExternalUserBean

import java.util.ArrayList

class ExternalUserRsp {

    var pageNo = 0
    var pageSize = 0
    var total = 0L
    var list: ArrayList<ExternalUserBean> = ArrayList()
}
