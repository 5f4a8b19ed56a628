/*
 * Connects each action in a message's option popup to one DbMessage and passes the choice to the
 * owning ChatRoomAdapter.
 */
package com.selnedex.message.chat.adapter

import com.selnedex.common.base.quickAdapter.BaseQuickAdapter
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.message.widget.ContentOptPopWindow.OnContentOptClickListener

class ContentOptClickListener(
    private val adapter: ChatRoomAdapter,
    private val msg: DbMessage,
    private val position: Int,
    private val listAdapter: BaseQuickAdapter<DbMessage, *>
) :
    OnContentOptClickListener {
    override fun onForwardClick() {
        // Forwarding goes through the adapter's nullable callback, so nothing happens when no
        // callback is set.
        adapter.callback?.forwardMessage(msg.uuid)
    }

    override fun onCollectionClick() {
        adapter.collectMessage(msg.uuid)
    }

    override fun onShareClick() {
        adapter.shareMessage(msg)
    }

    override fun onCopyClick() {
        adapter.copyMessage(msg.messageContent)
    }

    override fun onDeleteClick() {
        adapter.deleteMessage(msg.uuid)
        // Deleting does two things: it calls the adapter's deleteMessage and removes the same msg
        // object from the visible list.
        listAdapter.remove(msg)
    }

    override fun onRetractClick() {
        // The position is the one captured when this listener was built, not one looked up again
        // at click time.
        adapter.retractMessage(msg.uuid, position, msg)
    }
}
