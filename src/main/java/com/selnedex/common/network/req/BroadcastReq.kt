/*
 * Describes a paged broadcast query that starts at page 1 with 20 per page, plus a list of filters
 * whose field names and comparison types are meant to come from the companion constants.
 */
package com.selnedex.common.network.req

class BroadcastReq {
    var pageNo:Int = 1
    var pageSize:Int = 20


    /**
     * One filter condition whose field, value and type all default to empty strings, so each must
     * be set before it is added.
     */
    class DataBaseQueryFilter{
        var field:String = ""
        var value:String = ""
        var type:String = ""
    }

    companion object{
        const val  FILTER_TYPE_EQUAL  = "equal"

        const val  FILTER_TYPE_GT  = "gt"

        const val  FILTER_TYPE_LIKE  = "like"

        const val  FILTER_TYPE_LT  = "lt"

        const val FILTER_FIELD_BROADCAST_ID= "broadcastId"

        const val FILTER_FIELD_BROADCAST_TITLE= "broadcastTitle"

        const val FILTER_FIELD_BROADCAST_SENDER_ID= "broadcastSenderId"

        const val FILTER_FIELD_BROADCAST_RECEIVER_ID= "broadcastReceiverId"

        const val FILTER_FIELD_BROADCAST_MSG_TYPE= "broadcastMsgType"

        const val FILTER_FIELD_BROADCAST_MSG_DATA= "broadcastMsgData"

        const val FILTER_FIELD_BROADCAST_CREATE_TIME= "broadcastCreateTime"

        const val FILTER_FIELD_BROADCAST_STATUS= "broadcastStatus"


    }

    /**
     * Starts empty, and appended filters keep their insertion order.
     */
    var filters = arrayListOf<DataBaseQueryFilter>()
}
