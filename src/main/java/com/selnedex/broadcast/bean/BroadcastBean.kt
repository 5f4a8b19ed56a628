/*
 * Wraps one broadcast's basic info with its status, read flag, progress and receiver ids, all
 * starting at fixed defaults.
 */
package com.selnedex.broadcast.bean

import com.selnedex.common.network.rsp.FullBroadcastListRsp

class BroadcastBean {
    //广播
    var bean: FullBroadcastListRsp.ResultBroadCastQueryDTO.ResultBroadCastBasicInfoQueryDTO =
        FullBroadcastListRsp.ResultBroadCastQueryDTO.ResultBroadCastBasicInfoQueryDTO()

    //广播状态
    var status = 1

    //广播是否已经读取
    var isRead = 0

    //进度
    var progress = 0

    //接收者列表
    var receiverIdList = arrayListOf<String>()
}
