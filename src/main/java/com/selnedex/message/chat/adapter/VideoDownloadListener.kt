/*
 * Handles the end of a video download. It closes the dialog, stores and saves the local path, and
 * starts VideoPlayActivity with that path under "intent_data".
 */
package com.selnedex.message.chat.adapter

import android.content.Intent
import com.selnedex.common.business.fileupdownload.OnDownloadListener
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.database.AppDatabase
import com.selnedex.message.chat.videoPlay.VideoPlayActivity

class VideoDownloadListener(
    private val adapter: ChatRoomAdapter,
    private val msg: DbMessage, private val intent: Intent
) : OnDownloadListener {
    override fun onProgress(progress: Int) {

    }

    override fun onFinish(path: String?) {
        adapter.hideDialog()
        msg.localPath = path!!
        AppDatabase.getInstance(adapter.context).messageDao.updateMessage(msg)
        // The caller's Intent is reused, so any extras already on it go with the launch; setClass
        // only changes its target.
        intent.setClass(adapter.context, VideoPlayActivity::class.java)
        intent.putExtra("intent_data", msg.localPath)
        adapter.context.startActivity(intent)
    }

    override fun onError(msg: String?) {
        adapter.hideDialog()
    }
}
