/*
 * Same update shape as the common-group request, except that added and removed members are string
 * arrays. The name and both arrays stay null unless set.
 */
package com.selnedex.common.network.req

/**
 * The locale defaults to zh_CN in a field spelled local, matching UpdateCommonGroupReq rather than
 * the locale field of other requests.
 */
class UpdateTalkGroupReq(
    /**
     * 资源标识
     */
    var resId: String,
    /**
     * 群组id
     */
    var groupId: String,
) {
    /**
     * 组名称
     */
    var name: String? = null

    /**
     * 要添加的成员 IDs
     */
    var addMembers: Array<String>? = null

    /**
     * 要删除的成员 IDs
     */
    var delMembers: Array<String>? = null

    /**
     * 创建该组时，消息通知语言，返回的通知中一些特殊字符会被特殊处理
     */
    var local: String = "zh_CN"
}
