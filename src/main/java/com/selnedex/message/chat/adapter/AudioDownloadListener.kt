/*
 * Handles the end of an audio download. It stores the downloaded path on the message, saves the
 * message, and then plays the file into the row's ivAudio view.
 */
package com.selnedex.message.chat.adapter

import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.selnedex.chat.R
import com.selnedex.common.business.fileupdownload.OnDownloadListener
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.utils.MediaManager

class AudioDownloadListener(
    private val msg: DbMessage, private val adapter:
    ChatRoomAdapter, private val view: View
) : OnDownloadListener {
    override fun onProgress(progress: Int) {

    }

    override fun onFinish(path: String?) {
        msg.localPath = path!!
        // The database update runs before playback starts, so the new path is stored whatever
        // playback does.
        AppDatabase.getInstance(adapter.context).messageDao.updateMessage(msg)
        MediaManager.getManager().chatPlayAudio(
            adapter.context, view.findViewById<ImageView>(R.id.ivAudio), true, msg.localPath
        )
    }

    override fun onError(msg: String?) {
        // Every error shows the same fixed toast, and the error text passed in is ignored.
        ToastUtils.showShort("数据毁坏无法播放。")
    }

}
