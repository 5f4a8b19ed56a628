/*
 * Runs a camera through the HikSdk2 media client, showing its preview on a SurfaceView and passing
 * each stream buffer to an IPreviewCallBack with the parsed width, height and a rotation code.
 * Construction gets the shared SDK instance and client and registers this object as the client's
 * callback. It also applies the display angle for the default camera and hooks the surface holder.
 * Surface creation opens a stream session, surface change starts the preview, and destruction
 * stops both. Client work runs in order on a single thread under cameraLock, and sessionId and
 * cameraIndex are shared between callers and those tasks.
 */
package com.selnedex.common.device.camera

import android.hardware.Camera
import android.text.TextUtils
import android.util.Log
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

internal class CameraSdkFkDeviceHelper(
    private var windowRotation: Int,
    private val surfaceView: SurfaceView,
    private val callBack: IPreviewCallBack
) : SurfaceHolder.Callback, HikSdk2.MediaResultCallback,
    HikSdk2.MediaDataCallback, ICameraCollect {
    private var width: Int = 0
    private var height: Int = 0
    /**
     * Chooses which camera the SDK calls target and which resolution key getResolution reads;
     * changeCamera flips it between the two values.
     */
    private var cameraIndex: Int = 1//0后置 1前置
    private var holder: SurfaceHolder? = null

    /**
     * Handle from startGetStreamData; stop calls pass it back, so it must be replaced whenever a
     * new session starts.
     */
    private var sessionId: Int = 0

    /**
     * Rotation code sent with every frame: initRotate sets 0 to 3 for a back camera and 4 to 7 for
     * a front one, one step per 90 degrees.
     */
    private var mRotate: Int = 0

    /**
     * Every pool task that uses mediaClient holds this lock, so stop, start and switch sequences
     * never interleave.
     */
    private val cameraLock = Any()

    private val TAG = "CameraSdkFkDeviceHelper"

    private val CONFIG_DISPLAY_ROTATION = 160

    private val FRONT_CAMERA_ANGLE = "270"
    private val REAR_CAMERA_ANGLE = "90"

    private var rotate = FRONT_CAMERA_ANGLE

    /**
     * Expected as "W*H"; parseParameter splits it on the asterisk.
     */
    private var mResolution: String? = null
    private var parameter: HikSdk2.Parameter? = null
    private var hikSdk: HikSdk2? = null
    private var mediaClient: HikSdk2.MediaClient? = null

    private var executorService: ExecutorService? = null

    //停止预览
    private fun doStopPreview() {
        // Queued rather than run inline, so releaseCamera and surfaceDestroyed return before
        // preview and stream are stopped.
        val stopCameraIndex = cameraIndex
        val stopSessionId = sessionId
        executorService!!.submit {
            synchronized(cameraLock) {
                mediaClient!!.stopPreview(stopCameraIndex)
                mediaClient!!.stopGetStreamData(stopSessionId)
                LoggerUtils.e(TAG, "surfaceDestroyed stopGetStreamData---------$stopSessionId")
            }
        }
    }

    private fun getResolution(cameraId: Int) {
        // Camera 0 reads "Resolution_0_0"; any other index reads "Resolution_1_0".
        val strPara: String = if (cameraId == 0) {
            "Resolution_0_0"
        } else {
            "Resolution_1_0"
        }
        this.mResolution = parameter!!.getStrPara(strPara)
    }

    private fun initRotate() {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraIndex, info)

        // Values other than the four Surface constants count as 0 degrees.
        val degrees = when (windowRotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        val result: Int
        // Front cameras add the window angle and back cameras subtract it, with 360 added to stay
        // non-negative. Example: back camera, orientation 90, ROTATION_270 gives (90 - 270 + 360)
        // % 360 = 180, so mRotate becomes 2.
        if (info.facing === Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360
        } else {
            // back-facing
            result = (info.orientation - degrees + 360) % 360
        }
        // Only the four right angles are matched; any other result keeps the previous mRotate. A
        // front camera with orientation 270 and ROTATION_90 gives 0, so mRotate becomes 4.
        when (result) {
            0 -> {
                mRotate = if (info.facing === Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    4
                } else {
                    0
                }
            }
            90 -> {
                mRotate = if (info.facing === Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    5
                } else {
                    1
                }
            }
            180 -> {
                mRotate = if (info.facing === Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    6
                } else {
                    2
                }
            }

            270 -> {
                mRotate = if (info.facing === Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    7
                } else {
                    3
                }
            }
        }
    }

    private fun initSurfaceView() {
        val surfaceView = this.surfaceView
        val holder = surfaceView.holder
        this.holder = holder
        // This registration lets the SurfaceHolder callbacks below drive the stream and preview
        // lifecycle.
        holder?.addCallback(this)
    }

    private fun parseParameter() {
        // A missing or empty resolution keeps the old width and height and skips the strategy
        // update.
        if (TextUtils.isEmpty(mResolution)) {
            return
        }
        // "1280*720" yields width 1280 and height 720; text without an asterisk or with
        // non-numeric parts throws.
        val strings = mResolution!!.split("\\*".toRegex()).toTypedArray()
        width = Integer.parseInt(strings[0])
        height = Integer.parseInt(strings[1])
        Factory.getIStrategy().setVideoSize(width, height)
    }

    /**
     * Must follow any change to cameraIndex, since the resolution key depends on it.
     */
    private fun setVideoSize() {
        getResolution(cameraIndex)
        parseParameter()
    }


    /**
     * 0：后置，1：前置
     */
    private fun switchCameraAngle(cameraIndex: Int) {
        this.cameraIndex = cameraIndex

        // Index 0 gets REAR_CAMERA_ANGLE and any other index gets FRONT_CAMERA_ANGLE, both through
        // the same SDK parameter.
        if (cameraIndex == 0) {
            rotate = REAR_CAMERA_ANGLE
            mediaClient!!.setParameter(cameraIndex, CONFIG_DISPLAY_ROTATION, rotate)
        } else {
            rotate = FRONT_CAMERA_ANGLE
            mediaClient!!.setParameter(cameraIndex, CONFIG_DISPLAY_ROTATION, rotate)
        }
    }

    val linkedBlockingQueue: LinkedBlockingQueue<ByteArray>

    var videoFilePath: String

    init {
        LoggerUtils.t("创建实例,时间：${System.currentTimeMillis()}，hashCode:${this}")
        LoggerUtils.e(TAG, "创建实例,时间：${System.currentTimeMillis()}，hashCode:${this}")
        DeviceUtils.setCameraPackFormat("ps")
        hikSdk = DeviceSDKHelper.hikSdkInstance
        mediaClient = DeviceSDKHelper.hikSdkMediaClient
        executorService = Executors.newSingleThreadExecutor()
        parameter = hikSdk!!.parameterInterface
        mediaClient!!.registerHikMultimediaCallBack(this)
        switchCameraAngle(cameraIndex)
        initSurfaceView()
        linkedBlockingQueue = LinkedBlockingQueue<ByteArray>()

        // The name ends in the creation time in milliseconds, so each instance gets its own path.
        videoFilePath = XMsgConstants.APP_SAVE_PATH + File.separator + "StreamData" + System.currentTimeMillis()
    }

    override fun onResultCallback(resultCode: Int, message: String?) {
    }

    /**
     * Null buffers are dropped; others go out with the current size and rotation code.
     */
    override fun Stream(data: ByteArray?) {
        if (data != null) {
            callBack.onFrame(data, width, height, mRotate)
        }
    }

    override fun changeCamera() {
        // The old index is kept so the queued task stops the right preview after cameraIndex has
        // already flipped.
        val beforeCameraIndex = cameraIndex
        cameraIndex = if (beforeCameraIndex == 1) {
            0
        } else {
            1
        }
        val afterCameraIndex = cameraIndex
        initRotate()
        // The old session is stopped before a new one starts, so sessionId always names the live
        // session.
        executorService!!.submit {
            synchronized(cameraLock) {
                // Stop the previous camera's preview and show the new camera on the surface.
                mediaClient!!.stopPreview(beforeCameraIndex)
                mediaClient!!.setPreviewSurface(afterCameraIndex, holder!!.surface)
                mediaClient!!.startPreview(afterCameraIndex)
                mediaClient!!.setParameter(afterCameraIndex, 120, "22")

                LoggerUtils.e(TAG, "changeCamera stopGetStreamData" + sessionId)
                mediaClient!!.stopGetStreamData(sessionId)
                // Restart stream data capture on the new camera
                sessionId = mediaClient!!.startGetStreamData(afterCameraIndex, this)
                LoggerUtils.e(TAG, "changeCamera reStartGetStreamData" + sessionId)
                switchCameraAngle(afterCameraIndex)
            }
        }
        // Reads the new camera's resolution on the caller thread without waiting for the queued
        // switch.
        setVideoSize()
    }

    override fun changeWindowRotation(rotation: Int) {
        windowRotation = rotation
        // Recomputes mRotate from the new window rotation and the current camera's sensor
        // orientation.
        initRotate()
    }

    override fun rotateCamera(angle: Int) {

    }

    override fun releaseCamera() {
        doStopPreview()
    }

    override fun surfaceChanged(tempHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
        initRotate()
        executorService!!.submit {
            synchronized(cameraLock) {
                Log.e(
                    TAG,
                    "StartPreviewRunnable--mediaClient==null=" + (mediaClient == null)
                )
                mediaClient!!.setPreviewSurface(
                    cameraIndex,
                    holder!!.surface
                )
                mediaClient!!.startPreview(cameraIndex)

                mediaClient!!.setParameter(cameraIndex, 120, "22")
            }
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        LoggerUtils.e(TAG, "surfaceDestroyed-----------=")
        // The stop is queued, while the queue clear and the isPlaying reset take effect at once.
        doStopPreview()
        linkedBlockingQueue.clear()
        isPlaying = false
    }

    override fun surfaceCreated(tempHolder: SurfaceHolder) {
        // Reading the resolution first means frames from the new session carry the right size.
        setVideoSize()
        // Start stream data capture
        sessionId = mediaClient!!.startGetStreamData(cameraIndex, this)
        linkedBlockingQueue.clear()
        LoggerUtils.e(TAG, "surfaceCreated startGetStreamData---------$sessionId")
    }

    var isPlaying = false
    var beforeThread: Thread? = null

}
