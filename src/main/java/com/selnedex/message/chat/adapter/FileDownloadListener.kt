/*
 * Handles the end of a file download. It closes the dialog, stores the local path on the message
 * and in the database, and then opens the file through FileUtil.
 */
package com.selnedex.message.chat.adapter

import com.selnedex.common.business.fileupdownload.OnDownloadListener
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.utils.FileUtil

class FileDownloadListener(private val adapter: ChatRoomAdapter, private val msg: DbMessage) :
    OnDownloadListener {
    override fun onProgress(progress: Int) {

    }

    /**
     * The path parameter is declared non-null here, so it is assigned without an unwrap.
     */
    override fun onFinish(local: String) {
        adapter.hideDialog()
        msg.localPath = local
        AppDatabase.getInstance(adapter.context).messageDao.updateMessage(msg)
        FileUtil.openFile(
            adapter.context, msg.localPath
        )
    }

    override fun onError(msg: String?) {
        adapter.hideDialog()
    }
}
