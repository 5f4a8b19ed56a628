/*
 * Drives one of two device cameras through the camera SDK's media client: it shows the preview on
 * a SurfaceView and forwards preview frames to an IPreviewCallBack. The constructor gets the SDK
 * and client, registers this object for media callbacks and adds it as the holder's surface
 * callback, so surface lifecycle events drive the rest. surfaceCreated reads the resolution and
 * starts the preview-data session, and surfaceChanged binds the surface and starts preview. All
 * SDK start and stop sequences run in order on a single-thread executor under cameraLock. Each frame is
 * reported with the current width, height and an mRotate code from initRotate.
 */
package com.selnedex.common.device.camera

import android.hardware.Camera
import android.text.TextUtils
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.hikvision.HikSdk2.HikSdk2
import com.selnedex.common.constants.XMsgConstants
import com.selnedex.common.device.Factory
import com.selnedex.common.device.interfaces.ICameraCollect
import com.selnedex.common.device.interfaces.IPreviewCallBack
import com.selnedex.common.utils.DeviceUtils
import com.selnedex.common.utils.LoggerUtils
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

class CameraSdkFk006Helper(private var windowRotation: Int, private val surfaceView: SurfaceView, private val callBack: IPreviewCallBack) : SurfaceHolder.Callback,
    HikSdk2.MediaResultCallback, HikSdk2.MediaDataCallback, ICameraCollect, HikSdk2.MediaPreviewCallback {
    private var holder: SurfaceHolder?= null
    private val hikSdk: HikSdk2?
    private val mediaClient: HikSdk2.MediaClient?
    private val executorService: ExecutorService?
    private val parameter: HikSdk2.Parameter?
    val linkedBlockingQueue = LinkedBlockingQueue<ByteArray>()
    /**
     * Set by parseParameter from the SDK resolution string; these stay 0 until a resolution is
     * parsed, and each frame carries whatever values are held at that moment.
     */
    private var height = 0
    private var width = 0
    private var sessionIdNew = 0

    /**
     * Starts at 1; changeCamera toggles it between 1 and 0, and getResolution picks its key from
     * it.
     */
    private var cameraIndex = 1
    private var mResolution: String? = null

    /**
     * Serializes the submitted SDK sequences, so a stop and a camera switch never interleave their
     * client calls.
     */
    private val cameraLock = Any()

    private val tag = "CameraSdkFk006Helper"
    private var CONFIG_DISPLAY_RESOLUTION_RATIO = 0
    private val CONFIG_DISPLAY_ROTATION = 160
    private val FRONT_CAMERA_ANGLE = "90"
    private val REAR_CAMERA_ANGLE = "180"
    private var rotate = "90"
    var videoFilePath: String

    /**
     * Gate for the writer loop: startWriteStream sets it to true and surfaceDestroyed sets it to
     * false.
     */
    var isPlaying = false
    /**
     * Created at most once; later startWriteStream calls only set isPlaying again.
     */
    var beforeThread : Thread? = null

    private var mRotate = 0

    /**
     * The SDK and client must be assigned before switchCameraAngle, because it calls
     * mediaClient.setParameter.
     */
    init {
        LoggerUtils.e(tag, "创建实例,时间：${System.currentTimeMillis()}，hashCode:${this}")
        DeviceUtils.setCameraPackFormat("ps")
        hikSdk = DeviceSDKHelper.hikSdkInstance
        mediaClient = DeviceSDKHelper.hikSdkMediaClient
        executorService = Executors.newSingleThreadExecutor()
        parameter = hikSdk!!.parameterInterface
        mediaClient!!.registerHikMultimediaCallBack(this)
        switchCameraAngle(cameraIndex)
        initSurfaceView()
        videoFilePath = "${XMsgConstants.APP_SAVE_PATH}${File.separator}StreamData${System.currentTimeMillis()}"
    }

    /**
     * Runs asynchronously, and the lambda reads cameraIndex when it executes, so it stops
     * whichever camera is current then; the display parameter is reset to "0" before preview and
     * data are stopped.
     */
    private fun doStopPreview() {
        executorService!!.submit {
            synchronized(cameraLock) {
                mediaClient!!.setParameter(cameraIndex, CONFIG_DISPLAY_ROTATION, "0")
                mediaClient.stopPreview(cameraIndex)
                mediaClient.stopGetPreviewData(cameraIndex)
            }
        }
    }

    /**
     * Index 0 uses one key and every other index uses the other; an empty result makes
     * parseParameter keep the old size.
     */
    private fun getResolution(index: Int) {
        val name = if (index == 0) {
            "Resolution_0_0"
        } else {
            "Resolution_1_0"
        }
        LoggerUtils.d("CameraSdkHelper", "name=$name")
        mResolution = parameter!!.getStrPara(name)
    }
    /**
     * Values outside 0/90/180/270 leave mRotate unchanged. Example: a front camera with
     * orientation 270 and ROTATION_90 gives (270+90)%360 = 0, so mRotate is 0.
     */
    private fun initRotate(){
        val cameraInfo = Camera.CameraInfo()
        Camera.getCameraInfo(cameraIndex, cameraInfo)

        // 显示方向可能在变化
        val windowsRotate = when (windowRotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }

        // 自拍角度调整
        var currentRotate: Int
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            val displayRotation = (360 - (cameraInfo.orientation + windowsRotate) % 360) % 360
            currentRotate = (cameraInfo.orientation + windowsRotate) % 360
        } else {
            // The +360 keeps the result non-negative. Example: a back camera with orientation 90
            // and ROTATION_270 gives (90-270+360)%360 = 180, so mRotate is 2.
            val displayRotation = (cameraInfo.orientation - windowsRotate + 360) % 360
            currentRotate = (cameraInfo.orientation - windowsRotate + 360) % 360
        }

        LoggerUtils.e(tag, "initRotate: $currentRotate")

        when(currentRotate){
            0 -> mRotate = 0
            90 -> mRotate = if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) 0 else 1
            180 -> mRotate = if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) 6 else 2
            270 -> mRotate = if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) 1 else 3
        }
    }

    private fun initSurfaceView() {
        holder = surfaceView.holder
        holder?.addCallback(this)
    }

    private fun parseParameter() {
        if (TextUtils.isEmpty(mResolution)) {
            return
        }
        // The asterisk is escaped because split takes a regex; "1920*1080" gives width 1920 and
        // height 1080. Input without '*' or with non-numeric parts throws.
        width = mResolution!!.split("\\*".toRegex()).toTypedArray()[0].toInt()
        height = mResolution!!.split("\\*".toRegex()).toTypedArray()[1].toInt()
        LoggerUtils.d(tag, "width=$width  height=$height  mResolution=$mResolution")

        Factory.getIStrategy().setVideoSize(width, height)

    }

    private fun setVideoSize() {
        getResolution(cameraIndex)
        LoggerUtils.d(tag, "mResolution=====$mResolution")
        parseParameter()
    }

    /**
     * While isPlaying is false, the loop keeps checking without taking frames. The clone hands the
     * callback its own copy of each queued array.
     */
    private fun startWriteStream() {
        isPlaying = true
        if (beforeThread == null) {
            LoggerUtils.e(tag, "新建线程")
             beforeThread = Thread {
                while (true) {
                    if (isPlaying) {
                        LoggerUtils.e(tag, "startWriteStream 写数据")

                        val take =  linkedBlockingQueue.take()
                        val frame = take.clone()

                        LoggerUtils.e(tag, "isLowPerformance: $width, $height")
                        callBack.onFrame(frame, width, height,mRotate)
                    }
                }
            }
            beforeThread?.start()
        }
    }

    private fun switchCameraAngle(cameraIndex: Int) {
        // initRotate reads cameraIndex before it is reassigned below.
        initRotate()
        this.cameraIndex = cameraIndex
        if (cameraIndex == 0) {
            rotate = REAR_CAMERA_ANGLE
            mediaClient!!.setParameter(cameraIndex, CONFIG_DISPLAY_ROTATION, "90")
        } else {
            rotate = FRONT_CAMERA_ANGLE
            mediaClient!!.setParameter(cameraIndex, CONFIG_DISPLAY_ROTATION, "90")
        }
    }

    override fun rotateCamera(angle: Int) {

    }

    /**
     * The index flips at once on the caller's thread, and oldCameraIndex lets the background block
     * stop the old camera before it starts the new one. setVideoSize runs right away, possibly
     * before that block. holder must already hold a surface.
     */
    override fun changeCamera() {
        val oldCameraIndex = cameraIndex
        this.cameraIndex = if (cameraIndex == 1) {
            0
        } else {
            1
        }
        val newCameraIndex = cameraIndex
        executorService!!.submit {
            synchronized(cameraLock) {
                mediaClient!!.stopGetPreviewData(oldCameraIndex)
                mediaClient.setParameter(oldCameraIndex, CONFIG_DISPLAY_ROTATION, "0")
                mediaClient.stopPreview(oldCameraIndex)
                mediaClient.setPreviewSurface(newCameraIndex, holder!!.surface)
                mediaClient.setParameter(newCameraIndex, CONFIG_DISPLAY_ROTATION, "90")
                mediaClient.startPreview(newCameraIndex)
                mediaClient.setParameter(newCameraIndex, 120, "22")
                sessionIdNew = mediaClient.startGetPreviewData(newCameraIndex, 1, this)
                switchCameraAngle(newCameraIndex)
            }
        }
        setVideoSize()
    }

    /**
     * Recomputes mRotate only; the SDK display parameter is left as it is.
     */
    override fun changeWindowRotation(rotation: Int) {
        windowRotation = rotation
        initRotate()
    }

    /**
     * Null frames are dropped; the others are passed straight on with the current size and
     * rotation code.
     */
    override fun onPreviewFrame(data: ByteArray?) {
        if(data != null) {
            callBack.onFrame(data, width, height,mRotate)
        }
    }


    /**
     * Stops asynchronously; unlike surfaceDestroyed, it leaves the queue and isPlaying untouched.
     */
    override fun releaseCamera() {

        doStopPreview()
    }

    override fun Stream(data: ByteArray?) {}


    /**
     * Uses the stored holder, not tempHolder, and starts preview again each time the surface
     * changes.
     */
    override fun surfaceChanged(tempHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
        initRotate()
        executorService!!.submit {
            synchronized(cameraLock) {
                mediaClient!!.setPreviewSurface(cameraIndex, holder!!.surface)
                mediaClient.setParameter(cameraIndex, CONFIG_DISPLAY_ROTATION, "90")
                mediaClient.startPreview(cameraIndex)
                mediaClient.setParameter(cameraIndex, 120, "22")
            }
        }
    }

    /**
     * The resolution is read before the data session starts, so the first frames already carry the
     * size.
     */
    override fun surfaceCreated(tempHolder: SurfaceHolder) {
        setVideoSize()
        executorService!!.submit {
            synchronized(cameraLock) {
                sessionIdNew = mediaClient!!.startGetPreviewData(cameraIndex, 1, this)
            }
        }
        linkedBlockingQueue.clear()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        LoggerUtils.e(tag, "surfaceDestroyed-----------=")
        doStopPreview()
        linkedBlockingQueue.clear()
        isPlaying = false
    }

    override fun onResultCallback(result: Int, message: String?) {}
}
