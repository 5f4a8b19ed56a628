/*
 * Links map loading for a message to the chat UI. Loading shows before the load and is hidden on
 * either outcome; only success opens the police page for the message.
 */
package com.selnedex.message.chat.adapter

import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.utils.MapHelper.LoadMapListener

class MapPoliceListener(private val adapter: ChatRoomAdapter,private val msg: DbMessage) : LoadMapListener {
    override fun onPreLoad() {
        adapter.showLoading()
    }

    override fun loadSuccess() {
        adapter.hideDialog()
        adapter.gotoPolicePage(msg)
    }

    override fun loadFailed(errMsg: String?) {
        adapter.hideDialog()
    }

}
