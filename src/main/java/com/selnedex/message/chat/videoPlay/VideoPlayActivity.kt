/*
 * Plays the video whose path arrives in the "intent_data" extra. onCreated wires the VideoView and
 * starts playback. A play label appears when playback completes and is hidden once the first frame
 * renders or the user taps it. A long press on the back label opens a bottom dialog that passes
 * the same path to the system share sheet.
 */
package com.selnedex.message.chat.videoPlay

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.VideoView

import com.blankj.utilcode.util.ColorUtils
import com.selnedex.chat.R
import com.selnedex.common.base.BaseBarActivity
import com.selnedex.common.utils.LoggerUtils
import com.selnedex.common.utils.ShareUtils
import com.selnedex.common.widget.BottomActionDialog

class VideoPlayActivity : BaseBarActivity() {

    private val TAG = "VideoPlayActivity"

    private fun initVideoView(){
        // Without a path there is nothing to play, so the screen closes before any listener is
        // attached.
        if (!intent.hasExtra("intent_data")) {
            finish()
            return
        }

        findViewById<VideoView>(R.id.videoPlayer).setVideoPath(intent.getStringExtra("intent_data"))

        findViewById<TextView>(R.id.tvBack).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tvBack).setOnLongClickListener {
            BottomActionDialog.Builder(this)
                    .hideNegative().setPositiveHint("分享至第三方应用")
                    .setPositive("分享", ColorUtils.getColor(R.color.red_fa3239))
                    .setPositiveListener({
                        val dataPath = intent.getStringExtra("intent_data")!!
                        ShareUtils.shareVideoBySystem(this, dataPath)
                    })
                    .create().show()
            return@setOnLongClickListener true
        }

        findViewById<VideoView>(R.id.videoPlayer).setOnPreparedListener {

        }
        findViewById<VideoView>(R.id.videoPlayer).setOnCompletionListener {
            LoggerUtils.d(TAG, "OnCompletion")
            // Shows the play label so the user can start playback again after it ends.
            findViewById<TextView>(R.id.tvPlay).visibility = View.VISIBLE
        }

        // Returning true marks the error as handled, so VideoView shows no error dialog and does
        // not go on to call the completion listener.
        findViewById<VideoView>(R.id.videoPlayer).setOnErrorListener { mp, what, extra ->
            LoggerUtils.d(TAG, "OnError errorCode = $what")
            true
        }

        findViewById<VideoView>(R.id.videoPlayer).setOnInfoListener { mp, what, extra ->
            LoggerUtils.d(TAG, "OnInfo extra = $extra,what = $what")
            // The label is hidden only when the first frame actually reaches the screen, not when
            // start() is called.
            if(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what){
                findViewById<TextView>(R.id.tvPlay).visibility = View.GONE
            }
            true
        }
        findViewById<VideoView>(R.id.videoPlayer).start()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_play
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        initVideoView()
        // A tap starts playback and hides the label at once, without waiting for the render-start
        // info.
        findViewById<TextView>(R.id.tvPlay).setOnClickListener {
            findViewById<VideoView>(R.id.videoPlayer).start()
            findViewById<TextView>(R.id.tvPlay).visibility = View.GONE
        }
    }
}
