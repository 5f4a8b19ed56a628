/*
 * Holds the owner and resource ids for adding a favourite, with locale defaulting to zh_CN.
 */
package com.selnedex.common.network.req

class AddFavouriteReq {
    var ownerId: String? = null
    var resId: String? = null
    var locale: String = "zh_CN"
}
