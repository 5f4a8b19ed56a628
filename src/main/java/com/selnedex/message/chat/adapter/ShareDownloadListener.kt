/*
 * Download listener for a shared message's file. When the download finishes, it closes the
 * adapter's dialog, saves the local path to both the stored message row and the in-memory message,
 * then passes the file to the adapter's share helper. An error only closes the dialog and shows a
 * toast.
 */
package com.selnedex.message.chat.adapter

import com.blankj.utilcode.util.ToastUtils
import com.selnedex.common.business.fileupdownload.OnDownloadListener
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.database.AppDatabase

class ShareDownloadListener(private val adapter:ChatRoomAdapter,private val message: DbMessage) : OnDownloadListener{

    override fun onProgress(progress: Int) {
    }

    override fun onFinish(local: String) {
        adapter.hideDialog()
        val dbMessage = AppDatabase.getInstance(adapter.context).messageDao.getMessageByUid(message.uuid)
        // If the row with this uuid is missing, nothing is saved or shared, though the dialog is
        // already hidden.
        if (dbMessage != null) {
            dbMessage.localPath = local
            AppDatabase.getInstance(adapter.context).messageDao.updateMessage(dbMessage)
            message.localPath = local
            adapter.useShareUtils(message.type,message.localPath)
        }
    }

    override fun onError(err: String?) {
        adapter.hideDialog()
        ToastUtils.showShort("文件获取失败")
    }
}
