/*
 * Carries a login result for the XMessage server: a success flag, an error code and an optional
 * message.
 */
package com.selnedex.common.router.event

data class XMsgLoginEvent(
        /**
         * 是否登录XMessage服务器成功
         */
        var isSuccess: Boolean,
        /**
         * 如果返回非0，需要提供错误码
         */
        var code: Int,
        var message: String?)
