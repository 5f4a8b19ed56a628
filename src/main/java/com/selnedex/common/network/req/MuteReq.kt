/*
 * Plain request carrying a user, a group and whether to mute that group.
 */
package com.selnedex.common.network.req

data class MuteReq(
    val userId: String,
    val groupId: String,
    val isMute: Boolean
)
