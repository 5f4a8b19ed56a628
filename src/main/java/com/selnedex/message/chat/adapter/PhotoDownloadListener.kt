/*
 * Handles the end of a photo download. It closes the adapter's dialog, stores and saves the local
 * path, and opens the photo detail route with that path under "preview_photo".
 */
package com.selnedex.message.chat.adapter

import com.mellera.router.common.DefaultUriRequest
import com.selnedex.common.business.fileupdownload.OnDownloadListener
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.database.AppDatabase

class PhotoDownloadListener(
    private val adapter: ChatRoomAdapter,
    private val msg: DbMessage
) : OnDownloadListener {
    override fun onProgress(progress: Int) {

    }

    override fun onFinish(path: String?) {
        adapter.hideDialog()
        msg.localPath = path!!
        AppDatabase.getInstance(adapter.context).messageDao.updateMessage(msg)
        DefaultUriRequest(adapter.context, "/xmessage/photo/detail")
            .putExtra("preview_photo", msg.localPath).start()
    }

    override fun onError(msg: String?) {
        // On failure it only closes the dialog and opens no route.
        adapter.hideDialog()
    }
}
