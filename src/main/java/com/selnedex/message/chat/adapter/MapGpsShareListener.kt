/*
 * Links map loading for a GPS message to the chat UI. A loading indicator shows before the load
 * and is hidden on success or failure; only success opens the GPS share page.
 */
package com.selnedex.message.chat.adapter

import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.utils.MapHelper.LoadMapListener

class MapGpsShareListener(private val adapter: ChatRoomAdapter, private val msg: DbMessage) : LoadMapListener {
    override fun onPreLoad() {
        adapter.showLoading()
    }

    override fun loadSuccess() {
        adapter.hideDialog()
        adapter.gotoGPSSharePage(msg)
    }

    override fun loadFailed(errMsg: String?) {
        adapter.hideDialog()
    }

}
