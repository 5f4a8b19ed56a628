/*
 * Favourite lookup by owner and type, where each of the three constructors assigns both fields and
 * uses empty strings for whichever the caller omits, while name and locale keep their defaults.
 */
package com.selnedex.common.network.req

class GetFavouriteReq {
    var ownerId: String
    var type: String
    var name: String = ""
    var locale: String = "zh_CN"

    constructor() {
        ownerId = ""
        type = ""
    }

    constructor(ownerId: String, type: String) {
        this.ownerId = ownerId
        this.type = type
    }

    constructor(ownerId: String) {
        this.ownerId = ownerId
        this.type = ""
    }
}
