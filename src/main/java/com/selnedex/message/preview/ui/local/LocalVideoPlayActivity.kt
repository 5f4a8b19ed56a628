/*
 * Plays a local video file onto a TextureView through LocalPlayViewModel and keeps a seek bar and
 * an elapsed-time label in step with playback. Playback starts when the texture surface becomes
 * available or when the start image is tapped. The view model reports through playResult: SUCCESS
 * records the total time, enables the controls and starts a polling loop, and FINISH stops the
 * loop and shows the start image again. The polling runnable reposts itself every 400 ms on the
 * root view until removed, so pausing, dragging the seek bar and finishing cancel it, while
 * resuming or a playProgressResult restart it.
 */
package com.selnedex.message.preview.ui.local

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.hikvision.hatomplayer.PlayCallback
import com.selnedex.chat.databinding.ActivityLocalPlayBinding
import java.text.DecimalFormat

class LocalVideoPlayActivity : AppCompatActivity(), TextureView.SurfaceTextureListener {
    companion object{
        const val MEDIA_FILE_PATH = "mediaFilePath"
    }

    private val filePath by lazy {
        // Read on first use from the launching intent's MEDIA_FILE_PATH extra.
        intent.extras?.get(MEDIA_FILE_PATH) as String //"mediaFilePath"
    }

    /**
     * Pads each time part to two digits, e.g. 5 becomes "05"; values over 99 print in full.
     */
    private val format = DecimalFormat("00")

    /**
     * First access inflates the layout and sets it as the content view, so any early use of
     * viewBinding also attaches the layout.
     */
    private val viewBinding by lazy {
        ActivityLocalPlayBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }
    private val viewModel by viewModels<LocalPlayViewModel>()


    private fun initView() {
        viewBinding.backImage.setOnClickListener { finish() }
        viewBinding.textureView.surfaceTextureListener = this
        viewBinding.startImage.setOnClickListener {
            viewBinding.startImage.visibility = View.GONE
            // The surfaceTexture is asserted non-null, so this tap works only once the
            // TextureView's surface exists.
            viewModel.startPlay(filePath,viewBinding.textureView.surfaceTexture!!)
        }
        /* 当拖动进度条时回调 */
        viewBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Fires for programmatic updates from osdTask as well as user drags, so
                // viewModel.progress always mirrors the bar.
                viewModel.progress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                viewModel.isSeekBarTouch = true
                /* 停止更新时间 */
                cancelUpdateTime()
            }

            // The bar value is a percentage from 0 to 100, and playByProgress receives that
            // percentage.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                viewModel.isSeekBarTouch = false
                val progress = seekBar.progress
                viewModel.progress = progress
                /* 通过进度来播放 */
                viewModel.playByProgress(progress.toDouble())
            }
        })
        viewBinding.captureButton.setOnClickListener {
            /* 抓拍 */
            ToastUtils.showShort(if (viewModel.capture()) "抓拍成功" else "抓拍失败")
        }
        /* 暂停播放 */
        viewBinding.pauseButton.setOnClickListener { executePause()  }
        /* 声音控制 */
        viewBinding.soundButton.setOnClickListener { executeSound() }
    }


    private val osdTask=Runnable {

        val progress: Long = viewModel.getPlayTime()
        // Skipped while the user holds the bar, so a drag is not overwritten by the polling loop.
        if (progress > -1 && !viewModel.isSeekBarTouch) {
            /* 更新进度条 */
            viewBinding.seekBar.progress = (progress * 100F / viewModel.fileTotalTime).toInt()
            /* 更新时间 */
            viewBinding.leftTimeText.text = getTimeText(progress)
        }
        /* 再次更新时间 */
        startUpdateTime()
    }
    /**
     * 取消更新时间
     */
    private fun cancelUpdateTime() {
        // Removes only a pending post; it stops the loop because osdTask reposts itself each run.
        viewBinding.root.removeCallbacks(osdTask)
    }

    /**
     * 启用控制视图
     *
     * @param enabled true:启用,false:禁用
     */
    private fun enableControlView(enabled: Boolean) {
        viewBinding.pauseButton.isEnabled = enabled
        viewBinding.captureButton.isEnabled = enabled
        viewBinding.soundButton.isEnabled = enabled
        // Disabling also clears the sound button's selected state; enabling leaves it as it was.
        if (!enabled) {
            viewBinding.soundButton.isSelected = enabled
        }
    }

    /**
     * 控制暂停,如果当前是暂停状态则恢复,反之则暂停
     */
    private fun executePause() {
        if (!viewModel.isPause) {
            // The UI changes only when the view model reports that the pause took effect.
            if (viewModel.pause()) {
                /* 取消更新时间 */
                cancelUpdateTime()
                /* 设置文本 */
                viewBinding.pauseButton.isSelected = true
                viewBinding.pauseButton.text = "播放"
                /* 禁用声音控制 */
                viewBinding.soundButton.isEnabled = false
            }
        } else {
            if (viewModel.resume()) {
                /* 开始更新时间 */
                startUpdateTime()
                /* 设置文本 */
                viewBinding.pauseButton.isSelected = false
                viewBinding.pauseButton.text = "暂停"
                /* 启动声音控制 */
                viewBinding.soundButton.isEnabled = true
            }
        }
    }

    /**
     * 控制声音,如果当前是静音则打开,反之则关闭
     */
    private fun executeSound() {
        if (!viewModel.isSound) {
            // isSound picks the direction, and the button highlight follows only a successful
            // openAudio call.
            if (viewModel.openAudio(true)) {
                viewBinding.soundButton.isSelected = true
            }
        } else {
            if (viewModel.openAudio(false)) {
                viewBinding.soundButton.isSelected = false
            }
        }
    }

    /**
     * 获取时间文本
     *
     * @param time 时间
     * @return String 时间文本
     */
    private fun getTimeText(time: Long): String {
        if (time <= 0) {
            return "00:00"
        }
        // Treats time as seconds, e.g. 125 gives min 2 and sec 5, so the text is "02:05".
        val min = time / 60
        val sec = time % 60
        return format.format(min) + ":" + format.format(sec)
    }

    /**
     * 开始更新时间
     */
    private fun startUpdateTime() {
        // Schedules a single run after 400 ms; the loop continues because osdTask calls this
        // again.
        viewBinding.root.postDelayed(osdTask, 400)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        initView()
        initViewModel()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Starts playback automatically as soon as the surface exists.
        viewModel.startPlay(filePath, surface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false
    }
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }



    private fun initViewModel() {
        // Each progress result restarts the polling loop, e.g. after a seek.
        viewModel.playProgressResult.observe(this){
            startUpdateTime()
        }
        viewModel.playResult.observe(this){ result->
            when (result.status) {
                PlayCallback.Status.SUCCESS -> {
                    viewBinding.seekBar.progress = 0
                    // The clamped value feeds osdTask's division, while the label shows the raw
                    // totalTime, so zero or a negative value displays "00:00".
                    viewModel.getTotalTime().let { totalTime ->
                        viewModel.fileTotalTime = if (totalTime <= 0L) 1L else totalTime
                        viewBinding.rightTimeText.setText(getTimeText(totalTime))
                    }
                    enableControlView(true)
                    startUpdateTime()
                }
                // Stops polling and resets the elapsed label, and the start image lets the user
                // play again.
                PlayCallback.Status.FINISH -> {
                    cancelUpdateTime()
                    viewBinding.startImage.visibility = View.VISIBLE
                    viewBinding.leftTimeText.setText("00:00")
                    enableControlView(false)
                }
                else -> {}
            }
        }

    }
}
