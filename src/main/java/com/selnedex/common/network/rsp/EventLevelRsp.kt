/*
 * Holds a total and a list of Level entries, each level defaulting to 1.
 */
package com.selnedex.common.network.rsp

import java.util.ArrayList

class EventLevelRsp {


    var total = 0
    var list: ArrayList<Level> = ArrayList()
    class Level {
        var level = 1
        var value: String = ""
    }
}
