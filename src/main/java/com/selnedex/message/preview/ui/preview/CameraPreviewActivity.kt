/*
 * Plays an RTSP stream from the intent in the selected window of a window group, and runs PTZ,
 * capture, recording and voice talk against that stream. onCreate reads the intent extras and asks
 * the view model for camera info. The view model answers through the navigator callbacks, which
 * fill the cascade flag, device index code, ip, port and talk URL that PTZ commands and talk use
 * later. Playback starts in onResume after a delay. The ClickEvent handlers act on the window
 * captured at init.
 */
package com.selnedex.message.preview.ui.preview

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.mellera.router.annotation.RouterUri
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ActivityPreviewBinding
import com.selnedex.common.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.selnedex.message.preview.model.PlayStatus
import com.selnedex.message.preview.widget.PTZController
import com.selnedex.message.preview.widget.window.WindowGroupAdapter
import com.selnedex.message.preview.widget.window.WindowItemView

/**
 * @desc 摄像头实时预览
 */
@RouterUri(path = ["/xmessage/camera/preview"])
class CameraPreviewActivity : BaseActivity<ActivityPreviewBinding, CameraPreviewViewModel>(),
    PTZController.IPTZControllerCallBack, CameraPreviewNavigator {

    /**
     * Assigned in onCreate, so the delayed callback posted in onResume always reads it after it
     * has been set.
     */
    private lateinit var rtspUrl: String
    /**
     * These start empty and are filled only by the navigator callbacks, so a PTZ command sent
     * before getCameraIpSuccess carries an empty ip and port.
     */
    private var ip: String = ""
    private var port: String = ""
    private var indexCode: String = ""
    private var cascadeFlag: String = ""
    private var deviceIndexCode: String = ""
    private var talkUrl: String = ""

    /**
     * Fixed to the first window at init; ClickEvent and onDestroy act only on this window, even if
     * another window is selected later.
     */
    private var playWindowView: PlayWindowView? = null

    private val playHandler = Handler()

    /**
     * Resolved on first use, in initWindowGroup, which runs after super.onCreate.
     */
    private val groupHelper by lazy {
        mBinding.windowGroup.windowGroupAdapter
    }

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_preview
    }

    override fun getViewModel(): CameraPreviewViewModel {
        return ViewModelProvider(this).get(CameraPreviewViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator is set before getCameraInfo, so its result callbacks reach this activity.
        mViewModel.setNavigator(this)
        initTitle()
        initWindowGroup()
        layoutViews()
        mBinding.clickEvent = ClickEvent()
        mBinding.ptzGesture.setPTZControlCallBack(this)
        // A missing extra becomes an empty string, which onResume reports with a toast instead of
        // playing.
        rtspUrl = intent.getStringExtra("rtspUrl") ?: ""
        indexCode = intent.getStringExtra("indexCode") ?: ""
        // The intent value is used only for this request; getCameraInfoSuccess replaces it with
        // the returned index code.
        mViewModel.getCameraInfo(indexCode)
    }

    private fun initTitle() {
        mBinding.titleBar.setGrayTitleTheme()
        mBinding.titleBar.setTitleText("实时预览")
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
        mBinding.titleBar.setBackClickListener {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
            }
            finish()
        }
    }

    private fun initWindowGroup() {
        // Selecting the first window makes currentWindowItem non-null before the cast below, which
        // fails if the item is not a PlayWindowView.
        mBinding.windowGroup.selectedCurrFirstWindow()
        playWindowView =
            groupHelper.currentWindowItem as PlayWindowView
        // 注册分屏单击事件
        groupHelper.windowItemStructAllList.forEach {
            // Tapping the window that is already selected (curr == last) toggles autoHideView;
            // tapping a different window only changes the selection.
            it.setOnSingleClickListener { curr, last ->
                if (curr == last) {
                    if (mBinding.autoHideView.isVisible()) {
                        mBinding.autoHideView.hide()
                    } else {
                        mBinding.autoHideView.show()
                    }
                }
            }
        }
    }

    private fun layoutViews() {
        // Each orientation picks its own window group background and passes a matching true or
        // false flag to BarUtils.setStatusBarLightMode.
        if (ScreenUtils.isPortrait()) {
            mBinding.windowGroup.setBackgroundResource(R.color.portrait_windowgroup_bg)
            BarUtils.setStatusBarLightMode(this, true)
        } else {
            mBinding.windowGroup.setBackgroundResource(R.color.land_windowgroup_bg)
            BarUtils.setStatusBarLightMode(this, false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        layoutViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs one second after every resume on the main looper, unless the screen stops first. A
        // window that is already PLAYING switches streams instead of starting a second play.
        playHandler.postDelayed({
            val curr = groupHelper?.currentWindowItem
            if (curr != null) {
                if (rtspUrl.isEmpty()) {
                    ToastUtils.showShort("预览url为空")
                } else {
                    if ((curr as PlayWindowView).playStatus == PlayStatus.PLAYING) {
                        curr.changeStream(rtspUrl)
                    } else {
                        curr.startPlay(rtspUrl)
                    }
                }
            }
        }, 1000L)
    }

    override fun onRestart() {
        super.onRestart()
        // Pairs with onStop: it re-sends the page change for the current page and window mode
        // after every window's userVisibleHint was cleared.
        groupHelper.setPageChangeEvent(groupHelper.currentPage, groupHelper.getWindowMode())
    }

    override fun onStop() {
        super.onStop()
        playHandler.removeCallbacksAndMessages(null)
        groupHelper.windowItemStructAllList.forEach {
            // Only windows whose hint is still true are written to.
            if (it.userVisibleHint) it.userVisibleHint = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops playback first, then returns the window to its idle view, and releases it last.
        playWindowView?.stopPlay()
        playWindowView?.showPlayIdle()
        playWindowView?.release()
    }

    override fun showError(msg: String) {
        ToastUtils.showShort(msg)
    }

    override fun startPTZDirectionCmd(direction: Int) {
        mViewModel.startPTZCmd(cascadeFlag, deviceIndexCode, indexCode, direction, ip, port)
    }

    override fun stopPTZDirectionCmd(direction: Int) {
        mViewModel.stopPTZCmd(cascadeFlag, deviceIndexCode, indexCode, direction, ip, port)
    }

    override fun getCameraInfoSuccess(
        cascadeFlag: String,
        deviceIndexCode: String?,
        indexCode: String
    ) {
        this.cascadeFlag = cascadeFlag
        // A null or empty device index code is stored as "", so the PTZ calls never pass null.
        this.deviceIndexCode = if (TextUtils.isEmpty(deviceIndexCode)) "" else deviceIndexCode!!
        this.indexCode = indexCode
    }

    override fun getCameraIpSuccess(ip: String, port: String) {
        this.ip = ip
        this.port = port
    }

    override fun getTalkUrlSuccess(talkUrl: String) {
        this.talkUrl = talkUrl
    }

    inner class ClickEvent {

        fun stopTalk(v: View) {
            (this@CameraPreviewActivity.playWindowView as PlayWindowView).closeVoiceTalk()
        }

        /**
         * Capture runs only while the stream is PLAYING; otherwise a toast is shown. An empty path
         * means the player saved no picture.
         */
        fun capture(v: View) {
            val play = this@CameraPreviewActivity.playWindowView as PlayWindowView
            if (play.playStatus != PlayStatus.PLAYING) {
                ToastUtils.showShort("没有视频在播放")
            } else {
                ToastUtils.showShort(if (play.executeCapture().isEmpty()) "抓图失败" else "抓图成功")
            }
        }

        fun ptz(v: View) {

        }

        fun talk(v: View) {
            // The talk URL is empty until getTalkUrlSuccess arrives. Before talk opens on
            // playWindowView, every window closes any active talk, hides its talk hint, and calls
            // executeSound if its audio is open.
            if (TextUtils.isEmpty(this@CameraPreviewActivity.talkUrl)){
                ToastUtils.showShort("对讲链接为空")
            }else{
                (groupHelper.windowItemStructAllList ?: emptyList<WindowItemView>()).forEach {
                    val playWindow = it as PlayWindowView
                    if (playWindow.isVoiceTalking) {
                        playWindow.closeVoiceTalk()
                    }
                    playWindow.hideVoiceTalkHint()
                    if (playWindow.isOpenAudio) {
                        playWindow.executeSound()
                    }
                }
                playWindowView?.openVoiceTalk(this@CameraPreviewActivity.talkUrl)
            }
        }

        /**
         * Nothing happens if the stream is playing but not recording.
         */
        fun stopRecord(v: View) {
            val play = this@CameraPreviewActivity.playWindowView as PlayWindowView
            if (play.playStatus != PlayStatus.PLAYING) {
                ToastUtils.showShort("没有视频在播放")
            } else if (play.isRecording) {
                play.executeRecord()
                ToastUtils.showShort("关闭录像")
            }
        }

        /**
         * Recording starts only when the stream is PLAYING, not paused and not already recording.
         * If it is already recording, nothing happens; if it is paused, a toast is shown.
         */
        fun takeVideo(v: View) {
            val play = this@CameraPreviewActivity.playWindowView as PlayWindowView
            if (play.playStatus != PlayStatus.PLAYING) {
                ToastUtils.showShort("没有视频在播放")
            } else if (!play.isPause) {
                if (!play.isRecording) {
                    play.executeRecord()
                    ToastUtils.showShort("开始录像")
                }
            } else {
                ToastUtils.showShort("视频已暂停")
            }
        }
    }
}
