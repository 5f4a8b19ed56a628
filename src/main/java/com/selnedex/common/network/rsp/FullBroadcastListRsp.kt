/*
 * Holds one page of broadcast query results: paging counters, a total, and entries that each pair
 * a broadcast's basic info with its receivers. The basic-info class is also a Room entity for the
 * "result_broadcast" table, keyed by broadcast id. Its attachment list is left out of that table.
 * The insert time and owner id are filled when an instance is built, so each one reflects the
 * moment and the stored user at construction.
 */
package com.selnedex.common.network.rsp

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.blankj.utilcode.util.SPUtils

class FullBroadcastListRsp {
    var pageNo: Int = 0
    var pageSize: Int = 0
    var total: Int = 0
    var list: ArrayList<ResultBroadCastQueryDTO> = arrayListOf()

    @Suppress("MemberVisibilityCanBePrivate")
    class ResultBroadCastQueryDTO {
        var basicInfo: ResultBroadCastBasicInfoQueryDTO = ResultBroadCastBasicInfoQueryDTO()
        var receiverList: ArrayList<ResultBroadCastReceiverDTO> = arrayListOf()

        @Entity(tableName = "result_broadcast")
        class ResultBroadCastBasicInfoQueryDTO {
            @PrimaryKey
            @ColumnInfo(name = "broadcast_id")
            var broadcastId: String = ""

            @ColumnInfo(name = "number")
            var number: String = ""

            @ColumnInfo(name = "title")
            var title: String = ""

            // Room skips this field, so a row loaded from the table always comes back with an
            // empty attachment list.
            @Ignore
            var fileList: ArrayList<ResultBroadCastFileDTO> = arrayListOf()

            @ColumnInfo(name = "msg_data")
            var msgData: String? = ""

            @ColumnInfo(name = "msg_type")
            var msgType: String = ""

            @ColumnInfo(name = "create_time")
            var createTime: String = ""

            @ColumnInfo(name = "publisher_id")
            var publisherId: String = ""

            @ColumnInfo(name = "publisher_name")
            var publisherName: String = ""

            @ColumnInfo(name = "publisher_type")
            var publisherType: String = ""

            @ColumnInfo(name = "is_read")
            var isRead: Boolean = false

            // Room overwrites this default with the stored value when it reads a row back.
            @ColumnInfo(name = "insert_time")
            var insertTime: Long = System.currentTimeMillis()

            // Owner of the record, taken from the stored id of the logged-in user
            @ColumnInfo(name = "user_id")
            var userId: String? = SPUtils.getInstance().getString("xmsg_user_id")

            class ResultBroadCastFileDTO {
                var indexCode: String = ""
                var name: String = ""
                var size: String = ""
            }
        }

        class ResultBroadCastReceiverDTO {
            var status: Int = 0
            var type: Int = 0
            var receiverId: String = ""
            var receiverName: String = ""
        }
    }
}
