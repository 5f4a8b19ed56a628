/*
 * Holds the reply to a log upload; success is judged by matching code against a fixed string.
 */
package com.selnedex.common.network.bean

/**
 * 功能描述：上传日志返回类
 */
class UploadLogBean {
    var code: String = ""
    var msg: String = ""

    fun isSuccess(): Boolean {
        return "" == code
    }
}
