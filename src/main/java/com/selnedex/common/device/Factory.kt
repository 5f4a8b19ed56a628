/*
 * Chooses between device-SDK and phone implementations of camera states, camera helpers, capture,
 * camera, audio and messaging SDK interfaces. The choice rests on isDevice, which is read once
 * when the companion object is initialised. Every getter therefore takes the same branch for the
 * life of the process. Camera helpers and the messaging SDK split the device branch again by
 * DeviceUtils.isMDT006, which is checked on each call. Each getter builds a new instance, and the
 * factory keeps no state apart from isDevice.
 */
package com.selnedex.common.device

import android.content.Context
import android.view.SurfaceView

import com.selnedex.common.business.camera.state.BorrowVideoState
import com.selnedex.common.business.camera.state.CameraMachine
import com.selnedex.common.business.camera.state.PreviewState
import com.selnedex.common.business.camera.state.State
import com.selnedex.common.business.camera.view.CameraView
import com.selnedex.common.device.camera.BorrowDeviceVideoState
import com.selnedex.common.device.camera.CameraPhoneNewHelper
import com.selnedex.common.device.camera.CameraSdkFk006Helper
import com.selnedex.common.device.camera.CameraSdkFkDeviceHelper
import com.selnedex.common.device.camera.PreviewSdkState
import com.selnedex.common.device.interfaces.IAudioStrategy
import com.selnedex.common.device.interfaces.ICamera
import com.selnedex.common.device.interfaces.ICameraCollect
import com.selnedex.common.device.interfaces.IDeviceCaptureStrategy
import com.selnedex.common.device.interfaces.IPreviewCallBack
import com.selnedex.common.device.interfaces.IXmsgSdk
import com.selnedex.common.device.strategy.DeviceAudioImpl
import com.selnedex.common.device.strategy.DeviceCameraImpl
import com.selnedex.common.device.strategy.DeviceCaptureImpl
import com.selnedex.common.device.strategy.PhoneAudioImpl
import com.selnedex.common.device.strategy.PhoneCameraImpl
import com.selnedex.common.device.strategy.PhoneCaptureImpl
import com.selnedex.common.device.strategy.XmsgDeviceFk006Sdk
import com.selnedex.common.device.strategy.XmsgFkDeviceSdk
import com.selnedex.common.device.strategy.XmsgPhoneSdk
import com.selnedex.common.utils.DeviceUtils
import com.selnedex.common.utils.LoggerUtils

/**
 * Picks the device-SDK or the phone implementations depending on [isDevice].
 */
class Factory {
    companion object {
        @JvmField
        val isDevice = DeviceUtils.isSupportDevice

        /**
         * Returns the preview state for the camera machine. Only the device variant receives the
         * context and view; the phone variant needs just the machine.
         */
        @JvmStatic
        fun getPreviewState(
            mContext: Context,
            mCameraMachine: CameraMachine,
            mView: CameraView
        ): State {
            return if (isDevice) {
                PreviewSdkState(mContext, mView, mCameraMachine)
            } else {
                PreviewState(mCameraMachine)
            }
        }


        /**
         * Same split as getPreviewState, but for the borrow-video state. The device variant takes
         * the context, machine and view in that order.
         */
        @JvmStatic
        fun getBorrowDeviceVideo(
            mContext: Context,
            machine: CameraMachine,
            mView: CameraView
        ): State {
            return if (isDevice) {
                BorrowDeviceVideoState(mContext, machine, mView)
            } else {
                BorrowVideoState(machine)
            }

        }


        /**
         * The window rotation, surface and callback are passed unchanged to whichever helper is built. For
         * example, a supported device where isMDT006 is true gets CameraSdkFk006Helper, while a
         * phone gets CameraPhoneNewHelper.
         */
        @JvmStatic
        fun getCameraHelper(
            windowRotation: Int,
            surfaceView: SurfaceView,
            callBack: IPreviewCallBack
        ): ICameraCollect {
            return if (isDevice) {
                if(DeviceUtils.isMDT006){
                    CameraSdkFk006Helper(windowRotation, surfaceView, callBack)
                }else{
                    CameraSdkFkDeviceHelper(windowRotation, surfaceView, callBack)
                }
            } else {
                CameraPhoneNewHelper(windowRotation, surfaceView, callBack)
            }
        }

        /**
         * Logs the branch taken under the "myVideo" tag. ApplicationDelegate calls this once from
         * initDevice and keeps the result.
         */
        @JvmStatic
        fun getIStrategy(): IDeviceCaptureStrategy {
            LoggerUtils.d("myVideo", "isDevice=$isDevice")
            return if (isDevice) {
                DeviceCaptureImpl()
            } else {
                PhoneCaptureImpl()
            }
        }

        /**
         * Returns a new camera implementation on every call. Callers that need one shared instance
         * must keep it themselves.
         */
        @JvmStatic
        fun getCameraImpl(): ICamera {
            return if (isDevice) {
                DeviceCameraImpl()
            } else {
                PhoneCameraImpl()
            }
        }

        /**
         * Returns a new audio strategy on every call, chosen only by isDevice.
         */
        @JvmStatic
        fun getAudioImpl(): IAudioStrategy {
            return if (isDevice) {
                DeviceAudioImpl()
            } else {
                PhoneAudioImpl()
            }
        }

        /**
         * The device branch splits by model, and the phone branch has a single option. For
         * example, a supported device where isMDT006 is false gets XmsgFkDeviceSdk.
         */
        @JvmStatic
        fun getXmsgSdkImpl(): IXmsgSdk {
            return if (isDevice) {

                if(DeviceUtils.isMDT006){
                    XmsgDeviceFk006Sdk()
                }else{
                    XmsgFkDeviceSdk()
                }
            } else {
                XmsgPhoneSdk()
            }
        }
    }
}
