/*
 * Pairs an integer type, which starts at -1, with one nullable conference record.
 */
package com.selnedex.common.network.rsp.conference

class ConferenceResRsp {
    var type = -1
    var resData: ConferenceListRsp.ConferenceData? = null
}
