/*
 * Wraps one DefaultMelleraPlayer for live preview, time-range playback and voice talk, and reports
 * outcomes to the UI through two LiveData streams. The start methods (startPreview, startPlayback,
 * changeStream) copy the public option fields into a shared PlayConfig, attach surfaceTexture and
 * this status callback, and set LOADING. They then run the blocking player calls on the IO
 * dispatcher inside a job tracked by JobControl. The player answers through onPlayerStatus and
 * onTalkStatus, which move playStatus and post PlayResult values. Most other calls are refused, or
 * return a neutral value, unless playStatus is PLAYING.
 */
package com.selnedex.message.preview.ui.preview

import android.graphics.Rect
import android.graphics.SurfaceTexture
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.Utils
import com.hikvision.hatomplayer.DefaultMelleraPlayer
import com.hikvision.hatomplayer.PlayCallback
import com.hikvision.hatomplayer.PlayConfig
import com.hikvision.hatomplayer.core.CorrectType
import com.hikvision.hatomplayer.core.PlaceType
import com.hikvision.hatomplayer.core.PlaybackSpeed
import com.hikvision.hatomplayer.core.Quality
import com.selnedex.message.preview.model.PlayResult
import com.selnedex.message.preview.model.PlayStatus
import com.selnedex.message.preview.utils.CalendarUtil
import com.selnedex.message.preview.utils.MyUtils
import com.selnedex.message.preview.utils.launchOnUI
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PlayViewModel : ViewModel(), PlayCallback.PlayStatusCallback, PlayCallback.VoiceTalkCallback {
    private val _previewResult = MutableLiveData<PlayResult>()
    /**
     * Values arrive through postValue, so player callbacks on any thread still reach observers on
     * the main thread.
     */
    val playResult = _previewResult as LiveData<PlayResult>

    private val _talkResult = MutableLiveData<PlayResult>()
    val talkResult = _talkResult as LiveData<PlayResult>
    /**
     * Each start method overwrites this field, and the IO block reads it when setDataSource runs
     * rather than at call time.
     */
    var playUrl = ""
    /**
     * Must be assigned before a start method, because every start passes the current value to the
     * player.
     */
    var surfaceTexture: SurfaceTexture? = null
    /**
     * Scratch calendar shared by startPlayback and seekPlayback for formatting timestamps;
     * seekPlayback writes it on the IO dispatcher.
     */
    val formatCalendar = Calendar.getInstance()
    /**
     * Epoch milliseconds stored by startPlayback, together with endTime.
     */
    var startTime = 0L
    var endTime = 0L
    /**
     * Copied into playConfig (as privateData and hardDecode) only when a start method runs, so a
     * later change affects only the next start.
     */
    var smartDetect = false
    var hardDecode = false
    private var formatHandle = 0L
    /**
     * Updated only when startRecord succeeds; otherwise it keeps the previous path.
     */
    var recordFilePath = ""
    /**
     * IDLE becomes LOADING at each start and PLAYING on the first SUCCESS. A failure or exception
     * leads to FAIL, and stopPlay or FINISH leads to STOP.
     */
    var playStatus = PlayStatus.IDLE
        private set
    /**
     * The player is created on first use.
     */
    private val melleraPlayer by lazy { DefaultMelleraPlayer() }
    /**
     * A single config instance is shared by all start methods and by openVoiceTalk.
     */
    private val playConfig = PlayConfig()
    /**
     * Tracks launched coroutines so that stopPlay can cancel pending start, seek and talk work.
     */
    private val jobControl = JobControl()

    /**
     * 截图
     * 截图前需要有流正在播放，否则截图会失败
     * @return 截图保存的路径，为空表示截图失败。
     */
    fun capture(): String {
        // Returns an empty string unless PLAYING or when the player fails to save the picture
        // (its result is 0 on success); otherwise the path that MyUtils built for it.
        if (playStatus != PlayStatus.PLAYING) return ""
        val image = MyUtils.getCaptureImagePath(Utils.getApp())
        val result = melleraPlayer.screenshot(image, "")
        return if (result == 0) image else ""
    }

    /**
     * 切换码流
     */
    fun changeStream(quality: Quality, url: String) {
        playUrl = url
        playConfig.apply {
            secretKey = null
            privateData = smartDetect
            hardDecode = this@PlayViewModel.hardDecode
            waterConfig = null
        }
        melleraPlayer.setSurfaceTexture(surfaceTexture)
        melleraPlayer.setPlayStatusCallback(this)
        playStatus = PlayStatus.LOADING
        // The source is set with null params, and changeStream(quality) runs instead of start.
        jobControl.addJob(launchOnUI {
            flow {
                melleraPlayer.setPlayConfig(playConfig)
                melleraPlayer.setDataSource(playUrl, null)
                melleraPlayer.changeStream(quality)
                emit(true)
            }.flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    // Any exception thrown in the IO block is routed into the FAILED branch with
                    // code "-1". Because the status is LOADING at that point, the branch stops
                    // playback and posts the failure.
                    onPlayerStatus(PlayCallback.Status.FAILED, "-1")
                }.collect()
        })
    }

    /**
     * 关闭数字放大
     * @return true表示操作成功, false表示操作失败
     */
    fun closeDigitalZoom(): Boolean {
        // The shown calls treat a player return value of 0 as success; any other integer maps to
        // false.
        return if (playStatus != PlayStatus.PLAYING) false
        else melleraPlayer.closeDigitalZoom() == 0
    }

    /**
     * 关闭对讲，如果对讲是开启状态，手动调用此方法关闭对讲
     */
    fun closeVoiceTalk() {
        // Runs stopVoiceTalk on IO as a tracked job, so stopPlay cancels it if it is still
        // pending.
        jobControl.addJob(launchOnUI {
            withContext(Dispatchers.IO) {
                melleraPlayer.stopVoiceTalk()
            }
        })
    }

    /**
     * 开启、关闭音频
     * 必须在流开始播放后调用
     * @param enable true:开启音频; false:关闭音频
     * @return true表示操作成功, false表示操作失败
     */
    fun enableAudio(enable: Boolean): Boolean {
        return if (playStatus != PlayStatus.PLAYING) false
        else melleraPlayer.enableAudio(enable) == 0
    }

    /**
     * 获取当前回放时间戳
     * @return 当前回放时间戳的毫秒数，未在播放时为-1
     */
    fun getOSDTime(): Long {
        // -1 is the sentinel for any state other than PLAYING.
        return if (playStatus != PlayStatus.PLAYING) -1
        else melleraPlayer.getOSDTime()
    }

    /**
     * 获取播放速度
     */
    fun getPlaybackSpeed(): PlaybackSpeed {
        // A null speed from the player falls back to NORMAL.
        return if (playStatus != PlayStatus.PLAYING) PlaybackSpeed.NORMAL
        else melleraPlayer.getPlaybackSpeed() ?: PlaybackSpeed.NORMAL
    }

    /**
     * 获取当前的视频流量
     * @return 视频流量, 未在播放时为0
     */
    fun getTotalTraffic(): Long {
        return if (playStatus != PlayStatus.PLAYING) 0
        else melleraPlayer.getTotalTraffic()
    }

    /**
     * 鱼眼全景校正时，开启画面的PTZ功能
     * @return true表示操作成功, false表示操作失败
     */
    fun handleFishEyePTZ(enable: Boolean, pan: Float, tilt: Float, zoom: Float, speed: Float): Boolean {
        return if (playStatus != PlayStatus.PLAYING) false
        else melleraPlayer.handleFishEyeCorrect(enable, pan, tilt, zoom, speed) == 0
    }

    override fun onPlayerStatus(status: PlayCallback.Status, errorCode: String) {
        when (status) {
            PlayCallback.Status.SUCCESS -> {
                // The first SUCCESS switches to PLAYING and posts a plain success. A SUCCESS that
                // arrives while already PLAYING posts a result carrying "1" as its third argument,
                // so the two cases give distinct values.
                if (playStatus != PlayStatus.PLAYING) {
                    playStatus = PlayStatus.PLAYING
                    _previewResult.postValue(PlayResult(PlayCallback.Status.SUCCESS))
                } else _previewResult.postValue(PlayResult(PlayCallback.Status.SUCCESS, null, "1"))
            }
            PlayCallback.Status.FAILED -> {
                // Ignored when IDLE or STOP, so a failure arriving after stopPlay posts nothing.
                // stopPlay runs first and sets STOP itself; FAIL, written afterwards, is the final
                // state.
                if (playStatus != PlayStatus.IDLE && playStatus != PlayStatus.STOP) {
                    stopPlay()
                    playStatus = PlayStatus.FAIL
                    _previewResult.postValue(PlayResult(PlayCallback.Status.FAILED, errorCode))
                }
            }
            // Has no state guard, so it always ends in FAIL and posts FAILED, even when stopPlay
            // returns early because the state is already IDLE or STOP.
            PlayCallback.Status.EXCEPTION -> {
                stopPlay()
                playStatus = PlayStatus.FAIL
                _previewResult.postValue(PlayResult(PlayCallback.Status.FAILED, errorCode))
            }
            // stopPlay already sets STOP; the assignment keeps STOP when the state was IDLE and
            // stopPlay returned early.
            PlayCallback.Status.FINISH -> {
                stopPlay()
                playStatus = PlayStatus.STOP
                _previewResult.postValue(PlayResult(PlayCallback.Status.FINISH))
            }
            else -> {}
        }
    }

    /**
     * Talk results are independent of playStatus and go only to talkResult.
     */
    override fun onTalkStatus(status: PlayCallback.Status, errorCode: String) {
        when (status) {
            PlayCallback.Status.SUCCESS -> {
                _talkResult.postValue(PlayResult(PlayCallback.Status.SUCCESS))
            }
            PlayCallback.Status.FAILED -> {
                // Talk is closed before the result is posted. Unlike the play path, EXCEPTION is
                // posted here as EXCEPTION rather than as FAILED.
                closeVoiceTalk()
                _talkResult.postValue(PlayResult(PlayCallback.Status.FAILED, errorCode))
            }
            PlayCallback.Status.EXCEPTION -> {
                closeVoiceTalk()
                _talkResult.postValue(PlayResult(PlayCallback.Status.EXCEPTION, errorCode))
            }
            else -> {}
        }
    }

    /**
     * 开启数字放大
     * @param original 视频流的初始位置
     * @param current 放大后的位置
     * @return true表示操作成功, false表示操作失败
     */
    fun openDigitalZoom(original: Rect, current: Rect): Boolean {
        return if (playStatus != PlayStatus.PLAYING) false
        else melleraPlayer.openDigitalZoom(original, current) == 0
    }

    /**
     * 开启对讲
     * @param url 对讲地址
     */
    fun openVoiceTalk(url: String) {
        // No playStatus check is made. The voice callback is registered on the main thread before
        // the blocking IO calls.
        jobControl.addJob(launchOnUI {
            melleraPlayer.setVoiceStatusCallback(this@PlayViewModel)
            withContext(Dispatchers.IO) {
                // Uses playConfig exactly as the last start method left it.
                melleraPlayer.setPlayConfig(playConfig)
                melleraPlayer.setVoiceDataSource(url, null)
                melleraPlayer.startVoiceTalk()
            }
        })
    }

    /**
     * 暂停回放
     * @return true表示操作成功, false表示操作失败
     */
    fun pause(): Boolean {
        // Reports true once PLAYING, without reading any result from the player.
        return if (playStatus != PlayStatus.PLAYING) false
        else {
            melleraPlayer.pause()
            true
        }
    }

    /**
     * 释放播放器资源
     */
    fun release() {
        // Leaves playStatus and tracked jobs untouched.
        melleraPlayer.release()
    }

    /**
     * 恢复回放
     * @return true表示操作成功, false表示操作失败
     */
    fun resume(): Boolean {
        return if (playStatus != PlayStatus.PLAYING) false
        else {
            melleraPlayer.resume()
            true
        }
    }

    /**
     * 拖拽回放
     * @param time 拖拽起始时间戳
     */
    fun seekPlayback(time: Long) {
        // Seeking is allowed in every state except IDLE, including STOP and FAIL.
        if (playStatus == PlayStatus.IDLE) return
        jobControl.addJob(launchOnUI {
            flow {
                // The millisecond time is loaded into the shared calendar and formatted by
                // CalendarUtil. Errors are only printed and do not change playStatus.
                formatCalendar.timeInMillis = time
                val currentTime = CalendarUtil.calendarToyyyy_MM_dd_T_HH_mm_SSSZ(formatCalendar)
                melleraPlayer.seekPlayback(currentTime)
                emit(true)
            }.flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                }.collect()
        })
    }

    /**
     * 开启鱼眼校正
     * @param enable 是否开启鱼眼校正
     * @return true表示操作成功, false表示操作失败
     */
    fun setFishEyeEnable(enable: Boolean): Boolean {
        return if (playStatus != PlayStatus.PLAYING) false
        else melleraPlayer.setFishEyeEnable(enable) == 0
    }

    /**
     * 设置鱼眼校正模式
     * @param type 鱼眼校正类型
     * @param mode 鱼眼校正安装模式
     * @return true表示操作成功, false表示操作失败
     */
    fun setFishEyeMode(@CorrectType type: Int, @PlaceType mode: Int): Boolean {
        return if (playStatus != PlayStatus.PLAYING) false
        else melleraPlayer.setFishEyeMode(type, mode) == 0
    }

    /**
     * 鱼眼全景校正时，设置原始图像分割信息
     * @param xRatio 图像中心X比例
     * @param yRatio 图像中心Y比例
     * @param radius 图像半径
     * @param angle  图像角度
     */
    fun setOriginalPTZParam(xRatio: Float, yRatio: Float, radius: Int, angle: Int) {
        if (playStatus != PlayStatus.PLAYING) return
        melleraPlayer.setOriginalFECParam(xRatio, yRatio, radius, angle)
    }

    /**
     * 设置播放速度
     * @param speed 播放速度
     */
    fun setPlaybackSpeed(speed: PlaybackSpeed) {
        if (playStatus != PlayStatus.PLAYING) return
        melleraPlayer.setPlaybackSpeed(speed)
    }

    /**
     * 开始回放
     * @param url 回放地址
     * @param startTime 开始时间
     * @param endTime 截止时间
     */
    fun startPlayback(url: String, startTime: Long, endTime: Long) {
        playUrl = url
        this.startTime = startTime
        this.endTime = endTime
        playConfig.apply {
            secretKey = null
            privateData = smartDetect
            hardDecode = this@PlayViewModel.hardDecode
            waterConfig = null
        }
        // These are the only start parameters passed to setDataSource, under the keys startTime
        // and endTime; preview and changeStream pass null instead.
        val params = HashMap<String, String>()
        // The shared calendar is used in sequence: set to the start time and formatted, then set
        // to the end time and formatted.
        formatCalendar.timeInMillis = startTime
        params["startTime"] = CalendarUtil.calendarToyyyy_MM_dd_T_HH_mm_SSSZ(formatCalendar)
        formatCalendar.timeInMillis = endTime
        params["endTime"] = CalendarUtil.calendarToyyyy_MM_dd_T_HH_mm_SSSZ(formatCalendar)
        melleraPlayer.setSurfaceTexture(surfaceTexture)
        melleraPlayer.setPlayStatusCallback(this)
        playStatus = PlayStatus.LOADING
        jobControl.addJob(launchOnUI {
            flow {
                melleraPlayer.setPlayConfig(playConfig)
                melleraPlayer.setDataSource(playUrl, params)
                melleraPlayer.start()
                emit(true)
            }.flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    onPlayerStatus(PlayCallback.Status.FAILED, "-1")
                }.collect()
        })
    }

    /**
     * 开始播放
     */
    fun startPreview(url: String) {
        playUrl = url
        playConfig.apply {
            secretKey = null
            privateData = smartDetect
            hardDecode = this@PlayViewModel.hardDecode
            waterConfig = null
        }
        melleraPlayer.setSurfaceTexture(surfaceTexture)
        melleraPlayer.setPlayStatusCallback(this)
        playStatus = PlayStatus.LOADING
        jobControl.addJob(launchOnUI {
            flow {
                melleraPlayer.setPlayConfig(playConfig)
                melleraPlayer.setDataSource(playUrl, null)
                melleraPlayer.start()
                emit(true)
            }.flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    onPlayerStatus(PlayCallback.Status.FAILED, "-1")
                }.collect()
        })
    }

    /**
     * 开始录制
     * @return true表示开始录制成功，录制文件路径保存在recordFilePath中
     */
    fun startRecord(): Boolean {
        if (playStatus != PlayStatus.PLAYING) return false
        val recordFile = MyUtils.getLocalRecordPath(Utils.getApp())
        // The path is stored only when the player returns 0.
        val result = melleraPlayer.startRecordAndConvert(recordFile) == 0
        if (result) recordFilePath = recordFile
        return result
    }

    /**
     * 停止播放
     */
    fun stopPlay() {
        // This guard makes repeated calls harmless. STOP is set before cancelling, so a FAILED
        // callback that arrives meanwhile is ignored.
        if (playStatus == PlayStatus.IDLE || playStatus == PlayStatus.STOP) return
        playStatus = PlayStatus.STOP
        // Cancels every tracked job.
        jobControl.cancelAllJob()
        // The stop job is not added to jobControl, so this cancel and any later one cannot drop
        // it.
        launchOnUI {
            flow {
                melleraPlayer.stop()
                emit(Unit)
            }.flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                }.collect()
        }
    }

    /**
     * 停止录制
     */
    fun stopRecord() {
        // Does nothing unless PLAYING, and the player's result is not reported.
        if (playStatus != PlayStatus.PLAYING) return
        melleraPlayer.stopRecord()
    }
}
