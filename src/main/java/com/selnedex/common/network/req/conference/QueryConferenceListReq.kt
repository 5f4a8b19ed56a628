/*
 * Request data for fetching conferences page by page, narrowed by filters.
 */
package com.selnedex.common.network.req.conference

/**
 * 查询会议列表
 */
class QueryConferenceListReq(
    var pageNo: Int,
    var pageSize: Int,
    var filters: List<Filter>
) {
    /**
     * One filter condition: field, type and value, all strings.
     */
    data class Filter(
        var field: String,
        var type: String,
        var value: String
    )
}
