/*
 * Request to leave a group, named by its resource and group IDs, with a zh_CN notification locale
 * by default.
 */
package com.selnedex.common.network.req

class QuitCommonGroupReq(
    /**
     * 资源标识
     */
    var resId: String,
    /**
     * 组Id
     */
    var groupId: String,
) {

    /**
     * 退群时，消息通知语言，返回的通知中一些特殊字符会被特殊处理
     */
    var locale: String = "zh_CN"
}
