/*
 * Holds a total and a list of integer type and value pairs.
 */
package com.selnedex.common.network.rsp

import java.util.ArrayList

class EventTypeRsp {

    var total = 0
    var list: ArrayList<EventType> = ArrayList()
    class EventType {
        var type = 0
        var value: String = ""
    }
}
