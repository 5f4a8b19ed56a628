package com.selnedex.common.network.req.conference

/**
 *  获取会议服务节点
 * memberCount 会议成员数量
 */
data class GetConferenceServerReq(var memberCount: Int)
