/*
 * Picks the view type for each chat row from the message's withdrawal flag, its type string and,
 * for most types, whether the current user sent it. The returned numbers are the TYPE_ constants
 * of the ChatRoomAdapter passed in, so they match only that adapter's layouts.
 */
package com.selnedex.message.chat.adapter

import com.blankj.utilcode.util.SPUtils
import com.selnedex.common.base.quickAdapter.delegate.BaseMultiTypeDelegate
import com.selnedex.common.business.message.db.DbMessage

class MessageTypeDelegate(private val adapter: ChatRoomAdapter) : BaseMultiTypeDelegate() {
    override fun getItemType(data: List<*>, position: Int): Int {
        // The cast assumes every entry in the list is a DbMessage; any other element throws
        // ClassCastException.
        val item = data[position] as DbMessage
        var type = 0
        // A message counts as sent when its sendUserID equals the value that SPUtils.getInstance().getString returns
        // for "xmsg_user_id"; every other message is treated as received.
        val isSend = if (item.sendUserID == SPUtils.getInstance().getString("xmsg_user_id")) {
            true
        } else {
            false
        }
        // Withdrawal is checked before the type, so a withdrawn "pic" message, for example,
        // returns TYPE_SYSTRM_MSG and never reaches the switch.
        if (item.withdrawStatus==1){
            type=adapter.TYPE_SYSTRM_MSG
            return type
        }
        // Group events always map to TYPE_SYSTRM_MSG and "TrafficPolice" always maps to
        // TYPE_RECEIVE_TRAFFIC_POLICE, whoever sent them. "txt" and "share" use the same text
        // types.
        when (item.type) {
            "txt",
            "share" -> {
                type = if (isSend) {
                    adapter.TYPE_SEND_TEXT
                } else {
                    adapter.TYPE_RECEIVE_TEXT
                }
            }
            "pic" -> {
                type = if (isSend) {
                    adapter.TYPE_SEND_IMAGE
                } else {
                    adapter.TYPE_RECEIVE_IMAGE
                }
            }
            "gps" -> {
                type = if (isSend) {
                    adapter.TYPE_SEND_GPS
                } else {
                    adapter.TYPE_RECEIVE_GPS
                }
            }
            "audio" -> {
                type = if (isSend) {
                    adapter.TYPE_SEND_AUDIO
                } else {
                    adapter.TYPE_RECEIVE_AUDIO
                }
            }
            "file" -> {
                type = if (isSend) {
                    adapter.TYPE_SEND_FILE
                } else {
                    adapter.TYPE_RECEIVE_FILE
                }
            }
            "video" -> {
                type = if (isSend) {
                    adapter.TYPE_SEND_VIDEO
                } else {
                    adapter.TYPE_RECEIVE_VIDEO
                }
            }
            "create_new_group",
            "ungroup",
            "group_name_update",
            "group_member_add",
            "group_call_start",
            "group_call_stop",
            "half_duplex_call_start",
            "half_duplex_call_stop",
            "join_group_call",
            "quit_group_call",
            "group_member_del" -> type = adapter.TYPE_SYSTRM_MSG

            "single_cdr" -> {
                type = if (isSend) {
                    adapter.TYPE_SEND_CONVERSION
                } else {
                    adapter.TYPE_RECEIVE_CONVERSION
                }
            }
            "TrafficPolice"-> type = adapter.TYPE_RECEIVE_TRAFFIC_POLICE
            else -> {
            }
        }

        // A type string not listed above (the match is case-sensitive) keeps the starting value 0.
        return type
    }
}
