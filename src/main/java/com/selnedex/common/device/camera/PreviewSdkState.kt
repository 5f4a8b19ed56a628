/*
 * Acts as the preview state of a CameraMachine by passing capture, record, switch, start and stop
 * on to an SdkPreviewHelper bound to the CameraView's surface holder. The helper reports back
 * through doTakePic and doStopRecord. These show the photo or video and move the machine to
 * borrowPictureState or borrowVideoState. Focus, zoom, flash, confirm, cancel and restart do
 * nothing in this state.
 */
package com.selnedex.common.device.camera

import android.content.Context
import android.graphics.Bitmap
import android.view.Surface
import android.view.SurfaceHolder
import com.hikvision.HikSdk2.HikSdk2
import com.selnedex.common.business.camera.CameraInterface
import com.selnedex.common.business.camera.state.CameraMachine
import com.selnedex.common.business.camera.state.PreviewState
import com.selnedex.common.business.camera.state.State
import com.selnedex.common.business.camera.view.CameraView
import com.selnedex.common.utils.DeviceUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PreviewSdkState(
    var context: Context,
    view: CameraView,
    var machine: CameraMachine
) : SdkPreviewHelper.IPreviewInterface, State {

    private var mSdkPreviewHelper: SdkPreviewHelper? = null
    private var executorService: ExecutorService? = null
    private var mediaClient: HikSdk2.MediaClient? = null


    init {
        // The recording container format is set to mp4 before the helper is created.
        DeviceUtils.setCameraPackFormat("mp4")
        mSdkPreviewHelper = SdkPreviewHelper(context, view.surfaceView.holder)
        // Registering this object lets the helper deliver finished photos and recordings to the
        // callbacks below.
        mSdkPreviewHelper!!.setIPreviewInterface(this)
        executorService = Executors.newCachedThreadPool()
        mediaClient = DeviceSDKHelper.hikSdkMediaClient

    }

    override fun doTakePic(bitmap: Bitmap?) {
        machine.view.showPicture(bitmap, true)
        machine.setState(machine.borrowPictureState)
    }

    override fun confirm() {

    }

    override fun doStopRecord(url: String?) {
        // The video is played only from the url, with null passed as the first argument.
        machine.view.playVideo(null, url)
        machine.setState(machine.borrowVideoState)
    }

    override fun flash(mode: String) {

    }

    override fun capture() {
        mSdkPreviewHelper?.doTakePic()
    }

    override fun foucs(x: Float, y: Float, callback: CameraInterface.FocusCallback) {

    }

    /**
     * The holder and screenProp are ignored, and only the helper switches cameras.
     */
    override fun swtich(holder: SurfaceHolder, screenProp: Float) {
        mSdkPreviewHelper?.changeCamera()
    }

    override fun zoom(zoom: Float, type: Int) {

    }

    override fun record(surface: Surface, screenProp: Float) {
        // This call and a non-short stopRecord both go to doStartOrRecord.
        mSdkPreviewHelper?.doStartOrRecord()
    }

    override fun stopRecord(isShort: Boolean, time: Long) {
        // A short recording resets the view to state 3 without calling the helper.
        if (isShort) {
            machine.view.resetState(PreviewState.TYPE_SHORT)
        } else {
            mSdkPreviewHelper?.doStartOrRecord()
        }
    }

    override fun cancle(holder: SurfaceHolder, screenProp: Float) {}

    override fun restart() {
    }

    override fun stop() {
        mSdkPreviewHelper?.doStopPreview()
    }

    /**
     * The holder and screenProp are ignored, because the helper already has its own holder.
     */
    override fun start(holder: SurfaceHolder, screenProp: Float) {
        mSdkPreviewHelper?.startPreview()
    }
}
