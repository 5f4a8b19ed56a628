/*
 * Adapts the phone camera to the shared camera interface by forwarding every call to the
 * CameraInterface singleton, so opening, preview, sensor registration and teardown all act on one
 * shared camera. cameraHasOpened is where preview actually begins, using the surface holder and
 * ratio passed in.
 */
package com.selnedex.common.device.strategy

import android.content.Context
import android.view.SurfaceHolder
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView

import com.selnedex.common.business.camera.CameraInterface
import com.selnedex.common.device.interfaces.ICamera

/**
 * 手机相机
 */
class PhoneCameraImpl : ICamera {
    override fun doOpenCamera(callBack: CameraInterface.CameraOpenOverCallback) {
        CameraInterface.getInstance().doOpenCamera(callBack)
    }

    override fun doDestroyCamera() {
        CameraInterface.getInstance().doDestroyCamera()
    }

    override fun registerSensorManager(mContext: Context) {
        CameraInterface.getInstance().registerSensorManager(mContext)
    }

    override fun unregisterSensorManager(mContext: Context) {
        CameraInterface.getInstance().unregisterSensorManager(mContext)
    }

    override fun isPreview(preview: Boolean) {
        CameraInterface.getInstance().isPreview(preview)

    }

    override fun setSwitchView(mSwitchCamera: ImageView, mFlashLamp: ImageView) {
        CameraInterface.getInstance().setSwitchView(mSwitchCamera, mFlashLamp)
    }

    override fun cameraHasOpened(mSurfaceHolder: SurfaceHolder, ratio: Float) {
        CameraInterface.getInstance().doStartPreview(mSurfaceHolder, ratio)
    }

    /**
     * Only the video view is resized, to fill its parent in both directions; the photo view keeps
     * its existing layout, unlike the fixed height DeviceCameraImpl gives both views.
     */
    override fun setVideoViewSize(mVideoView: VideoView, mPhoto: ImageView) {
        mVideoView.setLayoutParams(
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }
}
