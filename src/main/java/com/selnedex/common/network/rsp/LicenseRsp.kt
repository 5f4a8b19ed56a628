/*
 * Carries license entries as key-value string pairs with a total count; every value defaults to
 * empty.
 */
package com.selnedex.common.network.rsp

class LicenseRsp {
    var total: Int = 0
    var list: ArrayList<License> = arrayListOf()

    @Suppress("MemberVisibilityCanBePrivate")
    class License {
        var key: String = ""
        var value: String = ""
    }
}
