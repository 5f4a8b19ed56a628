/*
 * Response holder carrying one mutable, non-null conference server ID string.
 */
package com.selnedex.common.network.rsp.conference

data class ConferenceServerRsp(
    var conferenceServerId: String
)
