/*
 * Holds an indexCode and a list of AddressBean entries; AddressBean is inner, so each instance
 * needs an enclosing DasAddress.
 */
package com.selnedex.common.network.rsp

import java.util.ArrayList

class DasAddress {
    var indexCode: String = ""

    var address: List<AddressBean> = ArrayList()

    inner class AddressBean(
        var domainId: String,
        var ip: String,
        var key: String,
        var netprotocol: String,
        var port: String,
        var state: String
    )
}
