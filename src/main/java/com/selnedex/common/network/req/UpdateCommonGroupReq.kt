/*
 * Request to update a group. The name, added members and removed members stay null unless the
 * caller sets them, and the zh_CN locale is the default.
 */
package com.selnedex.common.network.req

/**
 * Unlike UpdateTalkGroupReq, this class holds member IDs as a single String rather than an array,
 * and its locale field is spelled local.
 */
class UpdateCommonGroupReq(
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
    var addMembers: String? = null

    /**
     * 要删除的成员 IDs
     */
    var delMembers: String? = null

    /**
     * 创建该组时，消息通知语言，返回的通知中一些特殊字符会被特殊处理
     */
    var local: String = "zh_CN"
}
