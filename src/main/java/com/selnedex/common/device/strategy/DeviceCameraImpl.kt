/*
 * Lays out the video and photo views for the device camera, giving both the full parent width and
 * the same fixed height taken from SizeUtils.dp2px(250f).
 */
package com.selnedex.common.device.strategy

import android.content.Context
import android.view.SurfaceHolder
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView

import com.blankj.utilcode.util.SizeUtils
import com.selnedex.common.business.camera.CameraInterface
import com.selnedex.common.device.interfaces.ICamera

/**
 * 设备相机
 */
class DeviceCameraImpl : ICamera {
    override fun doOpenCamera(callBack: CameraInterface.CameraOpenOverCallback) {

    }

    override fun doDestroyCamera() {

    }

    override fun registerSensorManager(mContext: Context) {

    }

    override fun unregisterSensorManager(mContext: Context) {

    }

    override fun isPreview(preview: Boolean) {

    }

    override fun setSwitchView(mSwitchCamera: ImageView, mFlashLamp: ImageView) {

    }

    override fun cameraHasOpened(mSurfaceHolder: SurfaceHolder, ratio: Float) {

    }

    /**
     * Unlike PhoneCameraImpl, this also resizes the photo view, so the video and the photo show at
     * the same fixed height.
     */
    override fun setVideoViewSize(mVideoView: VideoView, mPhoto: ImageView) {
        mVideoView.setLayoutParams(
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(250f)
            )
        )
        mPhoto.setLayoutParams(
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(250f)
            )
        )
    }

}
