/*
 * Holds a paged list of broadcast records, each with its attached files, as mutable fields. Every
 * field defaults to zero, an empty string or an empty list, so a record that is never filled in
 * still reads without nulls.
 */
package com.selnedex.common.network.rsp

import java.util.ArrayList

class BroadcastListRsp {
    var pageNo = 0
    var pageSize = 0
    var total = 0
    var list: ArrayList<ResultBroadCastBasicInfoQueryDTO> = ArrayList()

    /**
     * These constants are the msgType values a record is compared against, as listed in the
     * comment on msgType.
     */
    companion object {
        //        公告消息类型
        const val MSG_TYPE_TEXT_ATTACHMENT = "TEXT_ATTACHMENT"
        const val MSG_TYPE_TEXT = "TEXT"
        const val MSG_TYPE_AUDIO_ATTACHMENT = "AUDIO_ATTACHMENT"
        const val MSG_TYPE_SHOUTING = "SHOUTING"
    }

    class ResultBroadCastBasicInfoQueryDTO {
        var broadcastId: String = ""
        var number: String = ""
        var title: String = ""
        var fileList: ArrayList<ResultBroadCastFileDTO> = ArrayList()
        var msgData: String = ""
        var msgType: String = ""//TEXT 、AUDIO_ATTACHMENT 、 TEXT_ATTACHMENT、SHOUTING喊话
        var createTime: String = ""
        var publisherId: String = ""
        var publisherName: String = ""
        var publisherType: String = ""

        /**
         * ResultBroadCastFileDTO is an inner class, so each file object is bound to an enclosing
         * record instance and cannot be created without one.
         */
        inner class ResultBroadCastFileDTO {
            var indexCode: String = ""
            var name: String = ""
            var size: String = ""
        }
    }
}
