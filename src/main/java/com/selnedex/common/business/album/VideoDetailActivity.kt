/*
 * Plays one video whose path arrives as the VIDEO_PATH intent extra, and starts playback straight
 * from onCreate. A tv_play overlay appears when playback completes and also serves as the replay
 * button. Tapping it restarts the VideoView and hides the overlay. The overlay is hidden as well
 * once the first video frame renders.
 */
package com.selnedex.common.business.album

import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.selnedex.common.R
import com.selnedex.common.utils.LoggerUtils

/**
 * @Description: 视频播放详情
 */
class VideoDetailActivity : AppCompatActivity() {

    private val TAG = VideoDetailActivity::class.java.simpleName
    companion object {
        const val VIDEO_PATH = "VIDEO_PATH"
    }

    private fun initVideoView() {
        val videoPath = intent.getStringExtra(VIDEO_PATH)
        // A null or empty extra shows a toast and closes the activity, and the return keeps the
        // player from being set up.
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtils.showShort("文件有误")
            finish()
            return
        }
        findViewById<VideoView>(R.id.video_player).setVideoPath(videoPath)
        findViewById<VideoView>(R.id.video_player).setOnPreparedListener {
        }
        findViewById<VideoView>(R.id.video_player).setOnCompletionListener {
            LoggerUtils.d(TAG, "OnCompletion")
            findViewById<TextView>(R.id.tv_play).visibility = View.VISIBLE
        }
        findViewById<VideoView>(R.id.video_player).setOnErrorListener { mp, what, extra ->
            LoggerUtils.d(TAG, "OnError errorCode = $what")
            // Returning true marks the error as handled, so VideoView shows no error dialog and
            // does not call the completion listener.
            return@setOnErrorListener true
        }
        findViewById<VideoView>(R.id.video_player).setOnInfoListener { mp, what, extra ->
            LoggerUtils.d(TAG, "OnInfo extra = $extra,what = $what")
            // Hide the overlay only when the first frame is actually drawn, not as soon as start()
            // is called.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                findViewById<TextView>(R.id.tv_play).visibility = View.GONE
            }
            return@setOnInfoListener true
        }
        findViewById<VideoView>(R.id.video_player).start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xmsg_video_detail)
        initVideoView()
        findViewById<TextView>(R.id.tv_play).setOnClickListener {
            findViewById<VideoView>(R.id.video_player).start()
            findViewById<TextView>(R.id.tv_play).visibility = View.GONE
        }
    }

}
