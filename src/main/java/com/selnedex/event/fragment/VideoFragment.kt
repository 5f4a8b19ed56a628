/*
 * Plays one video file in a fragment with a play label over it. onCreateView binds the label and
 * VideoView, then initVideoView sets the path, registers listeners and starts playback at once.
 * The label hides when the first frame renders, shows again on completion, and tapping it restarts
 * playback. Both views are lateinit, so initVideoView must run after they are assigned.
 */
package com.selnedex.event.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import com.selnedex.R
import com.selnedex.common.utils.LoggerUtils

class VideoFragment(var videoPath: String = "") : PicVideoFragment(videoPath) {
    private var TAG = "VideoFragment"

    private lateinit var tvPlay: TextView
    private lateinit var videoPlayer: VideoView

    private fun initVideoView() {
        videoPlayer.setVideoPath(requireArguments().getString("path"))
        videoPlayer.setOnPreparedListener {
        }
        videoPlayer.setOnCompletionListener {
            LoggerUtils.d(TAG, "OnCompletion")
            tvPlay.visibility = View.VISIBLE
        }
        // Returning true marks the error as handled, so VideoView shows no error dialog and skips
        // the completion listener.
        videoPlayer.setOnErrorListener { _, errorCode, _ ->
            LoggerUtils.d(TAG, "OnError errorCode = $errorCode")
            true
        }
        videoPlayer.setOnInfoListener { _, what, extra ->
            LoggerUtils.d(TAG, "OnInfo extra = $extra,what = $what")
            // 3: MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START
            if (what == 3) {
                tvPlay.visibility = View.GONE
            }
            true
        }
        videoPlayer.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_video, container, false)
        tvPlay = view.findViewById(R.id.tv_play)
        videoPlayer = view.findViewById(R.id.video_player)
        initVideoView()
        tvPlay.setOnClickListener {
            videoPlayer.start()
            tvPlay.visibility = View.GONE
        }
       return view
    }
}
