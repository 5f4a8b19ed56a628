/*
 * Carries only a locale field, which defaults to zh_CN.
 */
package com.selnedex.common.network.req

class EventLevelReq {
    var locale:String = "zh_CN"
}
