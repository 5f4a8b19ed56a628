/*
 * Drives local file playback through a MelleraPlayer and reports outcomes to the UI through
 * LiveData. startPlay registers this object as the player's status callback, so onPlayerStatus
 * receives every result and updates the private playStatus. Only a SUCCESS callback sets PLAYING.
 * Every control call (pause, resume, audio, capture, time queries) checks for PLAYING first and
 * otherwise does nothing, returning false or -1. A stored progress causes a seek after each
 * success, and the seek's result arrives on playProgressResult.
 */
package com.selnedex.message.preview.ui.local

import android.graphics.SurfaceTexture
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.Utils
import com.hikvision.hatomplayer.DefaultMelleraPlayer
import com.hikvision.hatomplayer.MelleraPlayer
import com.hikvision.hatomplayer.PlayCallback
import com.hikvision.hatomplayer.PlayConfig
import com.selnedex.message.preview.model.PlayResult
import com.selnedex.message.preview.model.PlayStatus
import com.selnedex.message.preview.utils.MyUtils
import com.selnedex.message.preview.utils.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LocalPlayViewModel : ViewModel(), PlayCallback.PlayStatusCallback {
    // 播放库播放接口封装
    internal val melleraPlayer: MelleraPlayer = DefaultMelleraPlayer()

    // 播放器当前状态
    private var playStatus: PlayStatus = PlayStatus.IDLE
    var isPause = false
    var isSound = false
    /**
     * Seek target kept between callbacks; while above zero, every SUCCESS callback passes it to
     * playByProgress after dividing by 100.
     */
    var progress = 0
    var isSeekBarTouch = false

    private val _previewResult = MutableLiveData<PlayResult>()
    val playResult: LiveData<PlayResult> = _previewResult

    internal val _playProgressResult = MutableLiveData<Int>()
    val playProgressResult: LiveData<Int> = _playProgressResult

    var fileTotalTime = 1L
    override fun onPlayerStatus(status: PlayCallback.Status, s: String?) {
        when (status) {
            PlayCallback.Status.SUCCESS -> {//播放成功
                // Posts SUCCESS only on the change into PLAYING, so repeated success callbacks do
                // not notify observers again.
                if (playStatus != PlayStatus.PLAYING) {
                    playStatus = PlayStatus.PLAYING
                    // postValue is used because LiveData accepts it from any thread, not just the
                    // main one.
                    _previewResult.postValue(
                        PlayResult(
                            PlayCallback.Status.SUCCESS
                        )
                    )
                }
                if (progress > 0) {
                    // 播放成功的时候再尝试去seek
                    playByProgress(progress.toDouble() / 100)
                }
            }
            PlayCallback.Status.FAILED -> {//播放失败
                // stopPlay runs before playStatus changes, because it only stops the player while
                // the status is still PLAYING.
                stopPlay()
                playStatus = PlayStatus.FAIL
                _previewResult.postValue(
                    PlayResult(
                        PlayCallback.Status.FAILED
                    )
                )
            }
            // EXCEPTION is handled like FAILED and reaches observers as FAILED.
            PlayCallback.Status.EXCEPTION -> {//播放异常
                stopPlay()
                playStatus = PlayStatus.FAIL
                _previewResult.postValue(
                    PlayResult(
                        PlayCallback.Status.FAILED
                    )
                )
            }
            PlayCallback.Status.FINISH -> {//播放结束
                stopPlay()
                // Ends in STOP rather than FAIL, so observers can tell completion apart from an
                // error.
                playStatus = PlayStatus.STOP
                _previewResult.postValue(
                    PlayResult(
                        PlayCallback.Status.FINISH
                    )
                )
            }
            else -> {
            }
        }
    }

    /**
     * 播放本地文件
     * [videoFilePath] 视频文件完整路径
     */
    fun startPlay(videoFilePath: String, surface: SurfaceTexture) {
        // An empty path returns at once, leaving the callback and surface unregistered.
        if (videoFilePath.isEmpty()) {
            return
        }
        // The callback must be registered before playFile, since playStatus only leaves IDLE
        // through onPlayerStatus.
        melleraPlayer.setPlayStatusCallback(this)
        melleraPlayer.setSurfaceTexture(surface)
        melleraPlayer.setPlayConfig(PlayConfig().also { it.privateData = true })

        melleraPlayer.playFile(videoFilePath)
    }

    fun stopPlay() {
        if (playStatus != PlayStatus.PLAYING) {
            return
        }
        melleraPlayer.stop()
    }

    fun resume(): Boolean {
        if (playStatus != PlayStatus.PLAYING) {
            return false
        }
        melleraPlayer.resume()
        isPause = false
        return true
    }

    /** 暂停播放
     * @return 是否发生了语意方面的变化 */
    fun pause(): Boolean {
        if (playStatus != PlayStatus.PLAYING) {
            return false
        }
        melleraPlayer.pause()
        isPause = true
        return true
    }

    /**
     * 是否允许播放声音
     */
    fun openAudio(isSound: Boolean): Boolean {
        if (playStatus != PlayStatus.PLAYING) {
            return false
        }
        this.isSound = isSound
        // Reports success only when enableAudio returns 0; isSound has already been updated either
        // way.
        return melleraPlayer.enableAudio(isSound) == 0
    }

    /** 截屏
     * @return 是否成功截屏。当前流关闭的状态下是失败的 */
    fun capture(): Boolean {
        if (playStatus != PlayStatus.PLAYING) {
            return false
        }
        val imagePath = MyUtils.getCaptureImagePath(Utils.getApp())
        // True only when the player saved the picture (its result is 0 on success).
        return melleraPlayer.screenshot(imagePath, "") == 0
    }

    /**
     * 获取播放时间
     * @return 当前流状态为未打开的时候，返回-1。否则返回当前播放时间
     */
    fun getPlayTime(): Long {
        if (playStatus != PlayStatus.PLAYING) {
            return -1
        }
        return melleraPlayer.getPlayedTime()
    }

    /**
     * 获取视频总时长（可播放时长）
     * @return 当前流状态为未打开的时候，返回-1
     */
    fun getTotalTime(): Long {
        if (playStatus != PlayStatus.PLAYING) {
            return -1
        }
        return melleraPlayer.getTotalTime()
    }

    /**
     * 指定播放进度
     */
    fun playByProgress(percent: Double) {
        launch {
            flow {
                // setCurrentFrame gets percent / 100: from onPlayerStatus, a progress of 50
                // arrives here as 0.5 and is passed on as 0.005.
                emit(melleraPlayer.setCurrentFrame(percent / 100))
            }.flowOn(Dispatchers.IO).collect {
                _playProgressResult.value = it
            }
        }
    }

}
