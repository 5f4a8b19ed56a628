/*
 * Marks a session's messages as read, carrying its sequence, resource and session IDs with zero
 * and empty defaults.
 */
package com.selnedex.common.network.req

class SetMessageReadedReq {
    var sessionSeq: Int = 0
    var resId: String = ""
    var sessionId: String = ""
    var locale: String = "zh_CN"
}
