/*
 * Holds one service endpoint's id, code, IP, port and type as strings.
 */
package com.selnedex.common.network.rsp

class NcgAddress {
    var componentId: String = ""
    var serviceCode: String = ""
    var serviceIp: String = ""
    var servicePort: String = ""
    var serviceType: String = ""
}
