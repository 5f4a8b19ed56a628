/*
 * Paged keyword search request in which the caller supplies every field, including the type.
 */
package com.selnedex.common.network.req

data class SearchKeywordReq(
    var type:String,
    var name:String,
    var resId:String,
    var pageNo:Int,
    var pageSize:Int
)
