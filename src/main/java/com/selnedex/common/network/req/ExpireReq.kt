/*
 * Holds a single id string, which stays empty until the caller assigns it.
 */
package com.selnedex.common.network.req

class ExpireReq {
    var id:String = ""
}
