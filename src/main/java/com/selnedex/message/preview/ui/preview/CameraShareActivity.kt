/*
 * Plays the RTSP stream passed in the intent in the current window of a window group, with title
 * buttons that switch between window modes 1 and 2. Tapping a window shows or hides an overlay.
 * Each resume starts or switches playback after a one second delay, unless the screen pauses first.
 * Stopping clears every window's visibility hint, and restarting resends the current page and mode.
 * Portrait and landscape chrome are applied at creation and again whenever the configuration
 * changes.
 */
package com.selnedex.message.preview.ui.preview

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.mellera.router.annotation.RouterUri
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ActivityShareBinding
import com.selnedex.message.preview.model.PlayStatus
import com.selnedex.message.preview.utils.inflate
import com.selnedex.message.preview.widget.window.WindowGroupAdapter

@RouterUri(path = ["/xmessage/camera/share"])
class CameraShareActivity : AppCompatActivity() {
    private val viewBinding: ActivityShareBinding by inflate()
    /**
     * The lazy access reaches viewBinding, so the first use of groupHelper also inflates the
     * layout and sets it as the content view.
     */
    private val groupHelper: WindowGroupAdapter by lazy { viewBinding.windowGroup.windowGroupAdapter }

    /**
     * Assigned in onCreate before onResume can read it, and never left unset.
     */
    private lateinit var rtspUrl: String

    private val playHandler = Handler()

    private fun initTitle() {
        viewBinding.backImage.setOnClickListener {
            finish()
        }

        viewBinding.modeOneButton.setOnClickListener{
            groupHelper.setWindowMode(1)
        }

        viewBinding.modeFourButton.setOnClickListener{
            groupHelper.setWindowMode(2)
        }
    }

    private fun initWindowGroup() {
        viewBinding.windowGroup.selectedCurrFirstWindow()

        groupHelper.windowItemStructAllList.forEach {
            it.setOnSingleClickListener{ curr, last ->
                if (curr != last) {
                    return@setOnSingleClickListener
                }

                if (viewBinding.autoHideView.isVisible) {
                    viewBinding.autoHideView.hide()
                } else {
                    viewBinding.autoHideView.show()
                }
            }
        }
    }

    /**
     * 布局调整
     * */
    private fun layoutViews() {
        // Portrait shows the title bar and status bar; landscape hides both and uses the landscape
        // background colour.
        if (ScreenUtils.isPortrait()) {
            viewBinding.titleGroup.visibility = View.VISIBLE
            viewBinding.windowGroup.setBackgroundResource(R.color.portrait_windowgroup_bg)
            BarUtils.setStatusBarVisibility(this, true)
        } else {
            viewBinding.titleGroup.visibility = View.GONE
            viewBinding.windowGroup.setBackgroundResource(R.color.land_windowgroup_bg)
            BarUtils.setStatusBarVisibility(this, false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        layoutViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        // A missing extra becomes an empty string, which onResume then reports with a toast
        // instead of trying to play.
        rtspUrl = intent.getStringExtra("rtspUrl") ?: ""

        initTitle()
        initWindowGroup()
        layoutViews()
    }

    override fun onRestart() {
        super.onRestart()
        // Re-applies the saved page and window mode when coming back from the stopped state that
        // onStop entered.
        groupHelper.setPageChangeEvent(groupHelper.currentPage, groupHelper.windowMode)
    }

    override fun onResume() {
        super.onResume()
        // Runs once, one second after resume, on the looper of the thread that created the activity;
        // nothing happens if there is no current window.
        playHandler.postDelayed({
            groupHelper?.currentWindowItem?.let {
                if (rtspUrl.isEmpty()){
                    ToastUtils.showShort("预览url为空")
                    return@postDelayed
                }

                // A window that is already PLAYING switches to the URL, and any other status
                // starts playback from scratch.
                if ((it as PlayWindowView).playStatus == PlayStatus.PLAYING){
                    it.changeStream(rtspUrl)
                }else{
                    it.startPlay(rtspUrl)
                }
            }
        }, 1000)
    }

    override fun onPause() {
        super.onPause()
        playHandler.removeCallbacksAndMessages(null)
    }

    override fun onStop() {
        super.onStop()
        groupHelper.windowItemStructAllList.forEach {
            // Only windows whose hint is currently true are reset.
            if (it.userVisibleHint) {
                it.userVisibleHint = false
            }
        }
    }
}
