/*
 * Wraps one non-null string id, with data-class equality and copy.
 */
package com.selnedex.common.network.rsp.conference

data class  CreateConferenceRsp(
    var id: String
)
