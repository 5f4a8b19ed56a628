/*
 * Pairs a resource type code with a group's details; every field is a required constructor
 * argument with no default.
 */
package com.selnedex.common.network.rsp

data class GroupResourceRsp(
    var type: Int,
    var resData: ResData
) {
    class ResData(
        var name: String,
        var number: String,
        var displayNumber: String,
        var type: Int,
        var memberNum: Int,
        var groupId: String,
        var creator: String
    )
}
