/*
 * Connects a SurfaceView to the HikSdk2 media client so that camera preview frames reach an
 * IPreviewCallBack. Construction reads the saved camera index, registers this object for media
 * callbacks, sets the display rotation and listens to the surface. surfaceCreated reads the
 * resolution and opens a stream session. surfaceChanged binds the surface and starts the preview,
 * and surfaceDestroyed stops both the preview and the stream. Each frame then arrives in Stream
 * and is forwarded with the parsed width and height. All work on the preview and stream runs on a
 * single thread, one task at a time and in order under cameraLock.
 */
package com.selnedex.common.device.camera

import android.app.Activity
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.hikvision.HikSdk2.HikSdk2
import com.selnedex.common.device.Factory
import com.selnedex.common.device.interfaces.ICameraCollect
import com.selnedex.common.device.interfaces.IPreviewCallBack
import com.selnedex.common.utils.PersonalSPUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraSdkHelper(
    activity: Activity, // 拍照上下文
    private val surfaceView: SurfaceView, // 预览视图
    private val callBack: IPreviewCallBack // 预览回调
) : ICameraCollect, SurfaceHolder.Callback, HikSdk2.MediaResultCallback,
    HikSdk2.MediaDataCallback {

    private val tag = "CameraSdkHelper"
    private val CONFIG_DISPLAY_ROTATION = 160
    private val FRONT_CAMERA_ANGLE = "270"
    private val REAR_CAMERA_ANGLE = "90"

    /**
     * Submitted tasks hold this lock, so a stop/start sequence from changeCamera, surfaceChanged
     * or doStopPreview never interleaves with another one.
     */
    private val cameraLock = Any()

    private var holder: SurfaceHolder? = null
    private var cameraIndex = 0
    private var hikSdk: HikSdk2? = null
    private var mediaClient: HikSdk2.MediaClient? = null
    private var mResolution: String? = null
    /**
     * This is the handle returned by startGetStreamData. stopGetStreamData needs it, and it is
     * replaced each time a new session starts.
     */
    private var sessionId = 0
    private var executorService: ExecutorService? = null
    private var parameter: HikSdk2.Parameter? = null
    /**
     * Set by parseParameter and sent with every frame. Both stay 0 until a resolution string is
     * parsed.
     */
    private var width = 0
    private var height = 0
    private var context: Activity? = null
    private var rotate: String = "270"


    init {
        // Defaults to 1 when nothing is saved. Index 0 gets the rear angle and any other value
        // gets the front angle.
        cameraIndex = PersonalSPUtils.getInt("video_camera", 1)
        hikSdk = DeviceSDKHelper.hikSdkInstance
        mediaClient = DeviceSDKHelper.hikSdkMediaClient
        executorService = Executors.newSingleThreadExecutor()
        // Both !! calls need the media client. DeviceSDKHelper returns null when the SDK throws,
        // and construction then fails at this line.
        parameter = hikSdk!!.parameterInterface
        mediaClient!!.registerHikMultimediaCallBack(this) // 注册数据回调
        switchCameraAngle(cameraIndex)
        initSurfaceView()
        context = activity
    }

    override fun releaseCamera() {}

    /**
     * 停止预览
     */
    private fun doStopPreview() {
        // The stop runs in the background, so surfaceDestroyed returns before the preview has
        // actually stopped.
        val stopIndex = cameraIndex
        val stopSessionId = sessionId
        executorService!!.submit {
            synchronized(cameraLock) {
                mediaClient!!.stopPreview(stopIndex)
                mediaClient!!.stopGetStreamData(stopSessionId)
            }
        }
    }

    /**
     * 获取摄像头支持的分辨率
     */
    private fun getResolution(index: Int) {
        // Index 0 reads Resolution_0_0. Every other index reads Resolution_1_0.
        val paraName = if (index == 0) "Resolution_0_0" else "Resolution_1_0"
        mResolution = parameter!!.getStrPara(paraName)
    }

    /**
     * 初始化surface
     */
    private fun initSurfaceView() {
        holder = surfaceView.holder
        if (null != holder) {
            holder?.addCallback(this)
        }
    }

    // 分辨率格式为 "宽*高"
    private fun parseParameter() {
        // A null or empty resolution keeps the earlier width and height and skips setVideoSize.
        // For example, "1280*720" splits into width 1280 and height 720.
        if (TextUtils.isEmpty(mResolution)) {
            return
        }

        val resolution = mResolution
        val splits = resolution!!.split("\\*".toRegex()).toTypedArray()
        width = splits[0].toInt()
        height = splits[1].toInt()
        Factory.getIStrategy().setVideoSize(width, height)
    }

    /**
     * 设置预览尺寸
     */
    private fun setVideoSize() {
        getResolution(cameraIndex)
        parseParameter()
    }

    /**
     * 切换摄像头后，要对应调整摄像头旋转角度
     */
    private fun switchCameraAngle(cameraIndex: Int) {
        // Camera 0 gets "90" and every other index gets "270". The same value is sent to the SDK
        // under key 160.
        if (cameraIndex == 0) {
            rotate = REAR_CAMERA_ANGLE
            mediaClient!!.setParameter(cameraIndex, CONFIG_DISPLAY_ROTATION, rotate)
        } else {
            rotate = FRONT_CAMERA_ANGLE
            mediaClient!!.setParameter(cameraIndex, CONFIG_DISPLAY_ROTATION, rotate)
        }
    }

    override fun Stream(bytes: ByteArray?) {
        // Null frames are dropped, and the last argument is always 0.
        bytes?.let { callBack.onFrame(it,width,height,0) }
    }

    override fun changeCamera() {
        // The old index is captured before the toggle, so the background task stops the preview
        // that is actually running.
        val currentCameraIndex = cameraIndex
        // 1 becomes 0, and any other value becomes 1.
        cameraIndex = if (cameraIndex == 1) 0 else 1
        val newCameraIndex = cameraIndex
        executorService!!.submit {
            synchronized(cameraLock) {
                mediaClient!!.stopPreview(currentCameraIndex)
                mediaClient!!.setPreviewSurface(newCameraIndex, holder!!.surface)
                mediaClient!!.startPreview(newCameraIndex) // 开始预览，视频显示在 SurfaceView
                mediaClient!!.setParameter(
                    newCameraIndex,
                    120,
                    "22"
                )
                // The old session is stopped before a new one starts, and sessionId then holds the
                // new handle.
                mediaClient!!.stopGetStreamData(sessionId)
                sessionId =
                    mediaClient!!.startGetStreamData(newCameraIndex, this) //  开始从预览通道取数据回调
                switchCameraAngle(newCameraIndex)
            }
        }
        // This runs at once on the calling thread with the toggled index, so the frame size can
        // change before the background switch finishes.
        setVideoSize()
    }

    override fun surfaceCreated(tempHolder: SurfaceHolder) {
        setVideoSize()
        // The session opens here, and the preview starts later in surfaceChanged. The size is read
        // first, so frames carry the current dimensions.
        sessionId = mediaClient!!.startGetStreamData(cameraIndex, this)
    }

    override fun surfaceChanged(
        tempHolder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int
    ) {
        executorService!!.submit {
            synchronized(cameraLock) {
                // This uses the stored holder rather than the argument. Both come from the same
                // surfaceView.
                mediaClient!!.setPreviewSurface(cameraIndex, holder!!.surface)
                mediaClient!!.startPreview(cameraIndex) // 开始预览，视频显示在 SurfaceView
                mediaClient!!.setParameter(
                    cameraIndex,
                    120,
                    "22"
                )
            }
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        doStopPreview()
    }

    override fun changeWindowRotation(rotate: Int) {}

    override fun rotateCamera(rotate: Int) {}

    override fun onResultCallback(time: Int, pathName: String?) {}

}
