/*
 * Wraps one number string for a lookup, with local defaulting to zh_CN.
 */
package com.selnedex.common.network.req

class GetResByNumberReq(var number: String) {
    var local = "zh_CN"
}
