/*
 * Opens an Android camera into a SurfaceView, sets it up for NV21 preview with continuous-video
 * focus where supported, and passes each preview frame with a rotation code to an
 * IPreviewCallBack. The surface holder drives the lifecycle: surfaceCreated opens and configures
 * the camera, and surfaceDestroyed releases it. initCamera needs the surface to exist because it
 * attaches the holder before starting preview. Switching cameras toggles the stored id, then
 * releases and reopens the camera. mCamera, previewSize and mRotate hold the state shared between
 * these steps.
 */
package com.selnedex.common.device.camera

import android.app.Activity
import android.graphics.ImageFormat
import android.hardware.Camera
import android.os.Build
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.blankj.utilcode.util.ToastUtils
import com.selnedex.common.business.camera.util.CameraParamUtil
import com.selnedex.common.device.interfaces.ICameraCollect
import com.selnedex.common.device.interfaces.IPreviewCallBack
import com.selnedex.common.utils.LoggerUtils
import com.selnedex.common.utils.PersonalSPUtils
import com.selnedex.common.utils.log.EFLog
import java.io.PrintWriter
import java.io.StringWriter

class CameraPhoneHelper(
    private val activity: Activity,
    private val surfaceView: SurfaceView,
    private val callBack: IPreviewCallBack
) :
    SurfaceHolder.Callback, ICameraCollect {

    private val TAG = CameraPhoneHelper::class.java.simpleName
    /**
     * Id passed to Camera.open. It starts from the saved "video_camera" preference, defaults to
     * the front-facing constant, and switcherCamera toggles it.
     */
    private var currentCameraId: Int = 0
    private var mCamera: Camera? = null
    private var surfaceHolder: SurfaceHolder
    private var previewSize: Camera.Size? = null
    private var cameraParam: Camera.Parameters? = null
    /**
     * Rotation code worked out in setCameraDisplayOrientation and sent with every frame.
     * releaseCamera does not reset it.
     */
    private var mRotate = 0

    init {
        surfaceHolder = surfaceView.holder
        currentCameraId = PersonalSPUtils.getInt(
            "video_camera",
            Camera.CameraInfo.CAMERA_FACING_FRONT
        )
        // The holder is set up before addCallback, so it is ready when surfaceCreated fires.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        surfaceHolder.setKeepScreenOn(true)
        surfaceHolder.addCallback(this)
        surfaceView.setFocusable(false)
    }

    /**
     * Scans each camera's info and returns true at the first matching facing. With zero cameras
     * the loop is skipped and the result is false.
     */
    private fun checkCameraFacing(facing: Int): Boolean {
        val cameraCount: Int = Camera.getNumberOfCameras()
        val info = Camera.CameraInfo()
        for (i in 0 until cameraCount) {
            Camera.getCameraInfo(i, info)
            if (facing == info.facing) {
                return true
            }
        }
        return false
    }

    override fun changeWindowRotation(windowRotation: Int) {
    }

    /**
     * If opening throws, a toast is shown, the stack trace is logged and the method returns
     * without assigning mCamera.
     */
    private fun initCamera(restart: Boolean) {
        try {
            EFLog.e(TAG, "currentCameraId: $currentCameraId")
            mCamera = openCamera(currentCameraId)
        } catch (e: Exception) {
            ToastUtils.showShort("设备相机开启失败")
            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            e.printStackTrace(printWriter)
            EFLog.e(TAG, "initCamera error:$writer")
            return
        }
        mCamera!!.setPreviewDisplay(surfaceHolder)
        // Parameters are read once and edited locally. The edits only take effect when they are
        // written back with mCamera.parameters = cameraParam.
        cameraParam = mCamera!!.parameters
        if (cameraParam?.supportedFocusModes != null && cameraParam?.supportedFocusModes!!.contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
            )
        ) {
            cameraParam?.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
        }
        // CameraParamUtil picks the size from the supported sizes. The result is dereferenced with
        // !!, so a null result would throw here.
        previewSize = CameraParamUtil.getInstance()
            .getUserConfigPreSize(cameraParam!!.supportedPreviewSizes)
        LoggerUtils.e(
            TAG,
            "previewSize = (" + previewSize!!.width + "," + previewSize!!.height + ")"
        )
        cameraParam?.previewFormat = ImageFormat.NV21
        cameraParam?.setPreviewSize(previewSize!!.width, previewSize!!.height)
        // Sets mRotate before the frame callback is installed, and applies the display angle
        // directly on the camera.
        setCameraDisplayOrientation()
        mCamera!!.parameters = cameraParam
        mCamera!!.startPreview()

        //给Camera设置回调接口，实时获取预览帧数据
        mCamera!!.setPreviewCallback { data, camera ->
            if (camera == null) {
                return@setPreviewCallback
            }
            try {
                if (camera.parameters != null) {
                    callBack.onFrame(
                        data,
                        camera.parameters.previewSize.width,
                        camera.parameters.previewSize.height,
                        mRotate
                    )
                }
            } catch (e1: java.lang.Exception) {
                // Errors while delivering a frame are ignored
            }
        }
        mCamera!!.cancelAutoFocus()
    }

    private fun openCamera(id: Int): Camera {
        return Camera.open(id)
    }

    private fun setCameraDisplayOrientation() {
        val info: Camera.CameraInfo = Camera.CameraInfo()
        Camera.getCameraInfo(currentCameraId, info)
        val rotation = activity.windowManager.defaultDisplay.rotation
        var degrees = 0
        when (rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }
        // For one device model, the front camera's reported orientation is replaced with 90 before
        // the code and angle are worked out.
        if ("DS-MH2530-K/GLE/PTT400M" == Build.MODEL && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            info.orientation = 90
        }
        val rotate = info.orientation
        // The code is orientation/90, plus 4 for a front camera. A front camera at 270 gives 7,
        // and a back camera at 90 gives 1. Any other orientation leaves mRotate unchanged.
        when (rotate) {
            0 -> mRotate = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) 4 else 0
            90 -> mRotate = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) 5 else 1
            180 -> mRotate = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) 6 else 2
            270 -> mRotate = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) 7 else 3
            else -> {}
        }
        var result: Int
        // Example for the front camera: orientation 270 at ROTATION_90 gives (270+90)%360=0, then
        // (360-0)%360=0. Example for the back camera: orientation 90 at ROTATION_0 gives
        // (90-0+360)%360=90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360
            result = (360 - result) % 360 // compensate the mirror
        } else { // back-facing
            result = (info.orientation - degrees + 360) % 360
        }
        mCamera?.setDisplayOrientation(result)
    }

    fun hasBackCamera(): Boolean {
        return checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
    }

    fun hasFrontCamera(): Boolean {
        return checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The camera is opened only when none is held, so a repeated surfaceCreated does not
        // reopen it.
        if (mCamera == null) {
            initCamera(false)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        releaseCamera()
    }

    @Override
    override fun changeCamera() {
        switcherCamera()
    }

    fun switcherCamera() {
        // Any id other than the back-facing constant becomes back-facing. The old instance is
        // released before the new one is opened.
        currentCameraId =
            if (currentCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        releaseCamera()
        initCamera(true)
    }

    override fun releaseCamera() {
        // Preview is stopped and the frame callback cleared before release, so callBack gets no
        // further frames. A second call only clears previewSize.
        if (mCamera != null) {
            mCamera!!.stopPreview()
            mCamera!!.setPreviewCallback(null)
            mCamera!!.release()
            mCamera = null
        }
        previewSize = null
    }

    override fun rotateCamera(rotateAngle: Int) {
        // Changes only the on-screen angle. mRotate, which is sent with each frame, stays as it
        // was.
        mCamera?.setDisplayOrientation(rotateAngle)
    }

    interface PreViewCallBack {
        fun onFrame(data: ByteArray, width: Int, height: Int, rotate: Int)
    }
}
