/*
 * Shows a live camera preview on a SurfaceView through the android.hardware.Camera API and passes
 * each NV21 preview frame, with its size and a rotation code, to an IPreviewCallBack. The surface
 * holder callbacks drive the lifecycle: surfaceCreated opens and configures the camera,
 * surfaceChanged recomputes orientation, and surfaceDestroyed releases it. initCamera sets focus,
 * preview size and format, starts the preview and installs the frame callback.
 * setCameraDisplayOrientation writes mRotate, which every later frame reads. Switching cameras
 * toggles currentCameraId, then releases and reopens.
 */
package com.selnedex.common.device.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.hardware.Camera
import android.hardware.Camera.CameraInfo
import android.os.Build
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.WindowManager
import com.blankj.utilcode.util.ToastUtils
import com.mellera.pluginbase.utils.AppUtil
import com.selnedex.common.business.camera.util.CameraParamUtil
import com.selnedex.common.device.interfaces.ICameraCollect
import com.selnedex.common.device.interfaces.IPreviewCallBack
import com.selnedex.common.utils.LoggerUtils
import com.selnedex.common.utils.log.EFLog
import java.io.PrintWriter
import java.io.StringWriter

/**
 * windowRotation is read as a Surface.ROTATION_* constant, and any other value counts as 0
 * degrees.
 */
class CameraPhoneNewHelper(private var windowRotation: Int, private val surfaceView: SurfaceView, private val callBack: IPreviewCallBack) : SurfaceHolder.Callback, ICameraCollect {
    private val TAG = CameraPhoneNewHelper::class.java.simpleName
    private var previewSize: Camera.Size? = null
    private var mCamera: Camera? = null
    private var cameraParam: Camera.Parameters? = null
    private var surfaceHolder: SurfaceHolder = surfaceView.holder
    /**
     * The facing constant is passed straight to Camera.open as the camera index, so the front
     * camera is expected at that index.
     */
    private var currentCameraId: Int = Camera.CameraInfo.CAMERA_FACING_FRONT
    /**
     * Holds a code from 0 to 7 that is set in setCameraDisplayOrientation and sent with every
     * frame. Codes 0–3 are for the back camera and 4–7 for the front camera.
     */
    private var mRotate: Int = 0
    init{
        // The holder callback is registered here, so the camera only opens once surfaceCreated
        // fires.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        surfaceHolder.setKeepScreenOn(true)
        surfaceHolder.addCallback(this)
        surfaceView.setFocusable(false)
    }
    private fun checkCameraFacing(facing: Int): Boolean {
        val cameraCount: Int = Camera.getNumberOfCameras()
        val info: CameraInfo = CameraInfo()
        // The loop stops at the first camera whose facing matches. If there are no cameras it
        // returns false.
        for (i in 0..<cameraCount) {
            Camera.getCameraInfo(i, info)
            if (facing == info.facing) {
                return true
            }
        }
        return false
    }
    private fun getDisplayOrientation(): Int{
        val windowM = AppUtil.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val degress: Int = when(windowM.defaultDisplay.rotation){
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        val info: CameraInfo = CameraInfo()
        // Camera 0's sensor orientation is used whatever currentCameraId is. For example, a sensor
        // at 270 with the display at ROTATION_90 gives (270-90+360)%360 = 180.
        Camera.getCameraInfo(0, info)
        return (info.orientation - degress + 360) % 360
    }
    @SuppressLint("SourceLockedOrientationActivity")
    private fun initCamera(isSwitch: Boolean) {
        try {
            EFLog.e(TAG, "currentCameraId: $currentCameraId")
            // If opening fails, mCamera stays null and the method returns early. The next
            // surfaceCreated then tries again.
            mCamera = openCamera(currentCameraId)
        } catch (e: java.lang.Exception) {
            ToastUtils.showShort("设备相机开启失败")
            val stringWriter = StringWriter()
            e.printStackTrace(PrintWriter(stringWriter))
            EFLog.e(TAG, "initCamera error:$stringWriter")
            return
        }
        // The surface must be attached before startPreview, or no preview is shown.
        mCamera!!.setPreviewDisplay(surfaceHolder)
        cameraParam = mCamera!!.getParameters()
        val focusModes = cameraParam?.getSupportedFocusModes()
        if (focusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO) == true) {
            cameraParam?.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)
        }
        // The preview size is chosen from the sizes the camera supports and is also the frame size
        // given to callBack.
        previewSize = CameraParamUtil.getInstance().getUserConfigPreSize(cameraParam!!.getSupportedPreviewSizes())
        LoggerUtils.e(TAG, "previewSize = (" + previewSize!!.width.toString() + "," + previewSize!!.height + ")")
        cameraParam?.previewFormat = ImageFormat.NV21
        cameraParam?.setPreviewSize(previewSize!!.width, previewSize!!.height)
        // This runs before the parameters are applied so that mRotate is current before the first
        // frame arrives.
        setCameraDisplayOrientation()
        mCamera!!.parameters = cameraParam
        mCamera!!.startPreview()
        mCamera!!.setPreviewCallback { data, camera ->
            if (camera != null) {
                try {
                    if (camera.parameters != null) {
                        // Width and height are read from the live parameters on every frame, and
                        // mRotate is read at delivery time, so a later rotation change reaches the
                        // very next frame.
                        callBack.onFrame(data, camera.parameters.previewSize.width, camera.parameters.previewSize.height, mRotate)
                    }
                } catch (e: java.lang.Exception) {
                    // the frame is skipped
                }
            }
        }
        mCamera!!.cancelAutoFocus()
    }
    private fun openCamera(id: Int): Camera {
        return Camera.open(id)
    }
    private fun rotateYUVDegree270AndMirror(data: ByteArray, imageWidth: Int, imageHeight: Int): ByteArray {
        // The output holds a full Y plane and then half as many bytes of interleaved chroma. For
        // example, 640x480 gives 307200 + 153600 = 460800 bytes.
        val yuv = ByteArray(imageWidth * imageHeight * 3 / 2)
        // Rotate and mirror the Y luma
        var i = 0
        var maxY = 0
        for (x in imageWidth - 1 downTo 0) {
            maxY = imageWidth * (imageHeight - 1) + x * 2
            for (y in 0..<imageHeight) {
                yuv[i] = data[maxY - (y * imageWidth + x)]
                i++
            }
        }
        // Rotate and mirror the U and V color components
        val uvSize = imageWidth * imageHeight
        i = uvSize
        var uvx = imageWidth - 1
        while (uvx > 0) {
            maxY = imageWidth * (imageHeight / 2 - 1) + uvx * 2
            val start = maxY + uvSize
            for (y in 0..<imageHeight / 2) {
                val offset = y * imageWidth + uvx
                yuv[i] = data[start - 2 - (offset - 1)]
                i++
                yuv[i] = data[start - offset]
                i++
            }
            uvx -= 2
        }
        return yuv
    }
    private fun setCameraDisplayOrientation() {
        val info = CameraInfo()
        Camera.getCameraInfo(currentCameraId, info)
        var degrees = when (windowRotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }

        // For one device model, a front camera's reported orientation is replaced by 90 before the
        // angles are computed.
        if(Build.MODEL == "DS-MH2530-K/GLE/PTT400M" &&info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
            info.orientation = 90
        }

        // This is the angle given to setDisplayOrientation. For a front sensor at 270 with the
        // display at ROTATION_0, it is (360 - 270) % 360 = 90.
        val result: Int = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
             (360 - (info.orientation + degrees) % 360) % 360
        } else { // back-facing
             (info.orientation - degrees + 360) % 360
        }

        // This angle is not mirrored and only picks the mRotate code. In the same front case it is
        // 270, which gives code 7. For a back sensor at 90 with the display at ROTATION_0, it is
        // 90, which gives code 1.
        val orientation = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (info.orientation + degrees) % 360
        } else { // back-facing
            (info.orientation - degrees + 360) % 360
        }

        // An angle that is not a multiple of 90 matches no branch, so mRotate keeps its previous
        // value.
        when(orientation){
            0-> mRotate = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                4
            } else { // back-facing
                0
            }
            90-> mRotate = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                5
            } else { // back-facing
                1
            }
            180-> mRotate = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                6
            } else { // back-facing
                2
            }
            270-> mRotate = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                7
            } else { // back-facing
                3
            }
        }
        // This does nothing while no camera is open, but mRotate has still been updated.
        mCamera?.setDisplayOrientation(result)
    }

    /**
     * 切换摄像头
     */
    fun switcherCamera() {
        // Only the back and front ids alternate. Any other id becomes the back camera.
        currentCameraId = if (currentCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        // The old camera must be released before the other one can be opened.
        releaseCamera()
        initCamera(true)
    }

    override fun changeCamera() {
        switcherCamera()
    }

    override fun changeWindowRotation(windowRotation: Int) {
        this.windowRotation = windowRotation
        // This updates both the preview angle and the rotation code sent with later frames.
        setCameraDisplayOrientation()
    }
    fun hasBackCamera(): Boolean{
        return checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
    }
    fun hasFrontCamera(): Boolean{
        return checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT)
    }
    interface PreViewCallBack{
        fun onFrame(data: ByteArray, width: Int, height: Int,rotate: Int)
    }

    /**
     * The preview stops and the frame callback is cleared before release, so callBack gets no more
     * frames. A second call leaves the camera untouched and only clears previewSize.
     */
    override fun releaseCamera() {
        mCamera?.let {
            it.stopPreview()
            it.setPreviewCallback(null)
            it.release()
            mCamera = null
        }
        previewSize = null
    }
    override fun rotateCamera(orientation: Int) {
        // This sets the preview angle directly and leaves mRotate unchanged, so frames keep their
        // earlier rotation code.
        mCamera?.setDisplayOrientation(orientation)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        setCameraDisplayOrientation()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The null check stops a second open when the surface is recreated while a camera is still
        // held.
        if (mCamera == null) initCamera(false)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        releaseCamera()
    }
}
