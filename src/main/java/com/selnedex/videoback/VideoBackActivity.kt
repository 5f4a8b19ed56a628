/*
 * Streams local camera frames into the messaging SDK during a video call and stays open until a
 * call event closes it. onCreate sets AvChatService.isOnVideoBack and registers on EventBus, and
 * onDestroy clears the flag and unregisters, so the flag is true while this screen exists. The
 * back key is swallowed, which leaves receiveCallingStatus as the only place this screen finishes
 * itself.
 */
package com.selnedex.videoback

import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.mellera.router.annotation.RouterUri
import com.selnedex.BR
import com.selnedex.R
import com.selnedex.common.base.BaseActivity
import com.selnedex.common.business.message.AvChatService
import com.selnedex.common.business.message.event.OnCallingEvent
import com.selnedex.common.device.Factory
import com.selnedex.common.device.interfaces.ICameraCollect
import com.selnedex.common.device.interfaces.IPreviewCallBack
import com.selnedex.common.device.interfaces.IXmsgSdk
import com.selnedex.common.widget.SquaredSurfaceView
import com.selnedex.databinding.ActivityVideoBackBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RouterUri(path = ["/xmessage/videoBack"])
class VideoBackActivity : BaseActivity<ActivityVideoBackBinding, VideoBackViewModel>() {

    private var mXmsgSdkImpl: IXmsgSdk? = null
    private var helper: ICameraCollect? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AvChatService.isOnVideoBack = true
        EventBus.getDefault().register(this)
        // Must be set before initView runs, because the preview callback dereferences it with !!
        // on every frame.
        mXmsgSdkImpl = Factory.getXmsgSdkImpl()
        initView()
    }

    private fun initView() {
        val display = windowManager.defaultDisplay
        // The display rotation is read once here and handed to the camera helper.
        val rotation = display.rotation

        //获取本地的camera数据
        helper = Factory.getCameraHelper(rotation, findViewById<SquaredSurfaceView>(R.id.surfaceView), object :
            IPreviewCallBack {
            override fun onFrame(data: ByteArray, width: Int, height: Int, rotation: Int) {
                // Each frame is passed on with its size and rotation unchanged.
                mXmsgSdkImpl!!.inputVideo(data, width, height, rotation)
            }
        })

        findViewById<TextView>(R.id.btnSwitchCamera).setOnClickListener {
            helper?.changeCamera()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AvChatService.isOnVideoBack = false
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed(){
        //不响应返回键
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
        fun receiveCallingStatus(onCallingEvent: OnCallingEvent) {
        // Status 5 closes the screen normally. Status 1 with a non-empty errorCode also sets
        // AvChatService.abnormalCut before closing. Any other event is ignored.
        if(onCallingEvent.status == 5){
            finish()
        }else if(onCallingEvent.status == 1 && onCallingEvent.errorCode != ""){
            AvChatService.abnormalCut = true
            finish()
        }
    }

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_back
    }

    override fun getViewModel(): VideoBackViewModel {
        return ViewModelProvider(this).get(VideoBackViewModel::class.java)
    }

}
