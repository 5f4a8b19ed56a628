/*
 * Holds just a locale string, set to zh_CN unless the caller changes it.
 */
package com.selnedex.common.network.req

class EventTypeReq {
    var locale:String = "zh_CN"
}
