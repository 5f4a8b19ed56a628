/*
 * Declares the camera operations callers drive, so the phone and device implementations can be
 * swapped; opening reports back through a CameraOpenOverCallback, preview starts in
 * cameraHasOpened, and sensors are registered and unregistered against a Context.
 */
package com.selnedex.common.device.interfaces

import android.content.Context
import android.view.SurfaceHolder
import android.widget.ImageView
import android.widget.VideoView

import com.selnedex.common.business.camera.CameraInterface

interface ICamera {
    // 打开相机
    fun doOpenCamera(callBack: CameraInterface.CameraOpenOverCallback)

    // 销毁相机
    fun doDestroyCamera()


    // 开启传感器
    fun registerSensorManager(mContext: Context)

    // 结束传感器
    fun unregisterSensorManager(mContext: Context)

    // 是否预览
    fun isPreview(preview: Boolean)

    // 设置切换视图
    fun setSwitchView(mSwitchCamera: ImageView, mFlashLamp: ImageView)

    // 相机已经打开
    fun cameraHasOpened(mSurfaceHolder: SurfaceHolder, ratio: Float)

    // 设置视频/照片大小
    fun setVideoViewSize(mVideoView: VideoView, mPhoto: ImageView)
}
