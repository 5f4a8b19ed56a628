/*
 * Fetches a session's stored messages of one type from the app database for the history screens.
 */
package com.selnedex.message.chat.record.view

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.business.message.db.MessageDao
import com.selnedex.common.database.AppDatabase

class MsgHistoryTypeViewModel<T> : BaseViewModel<Any>() {
    private var messageDao: MessageDao

    init {
        // The DAO is taken from the AppDatabase instance built on the application context, so this
        // ViewModel holds no Activity reference.
        messageDao = AppDatabase.getInstance(Utils.getApp()).messageDao
    }

    /**
     * type is whatever the caller passes, such as "pic", "video" or "file"; the user id stored in
     * SPUtils under xmsg_user_id goes in as the third query argument.
     */
    fun searchMsg(type: String, sessionId: String): List<DbMessage> {
        return messageDao.queryMsgByType(
            type,
            sessionId,
            SPUtils.getInstance().getString("xmsg_user_id")
        )
    }
}
