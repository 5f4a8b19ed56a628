/*
 * Callbacks through which CameraPreviewViewModel delivers camera details, the talk URL and errors
 * to the preview screen.
 */
package com.selnedex.message.preview.ui.preview

/**
 * @desc 实时预览导航器
 */
interface CameraPreviewNavigator {

    fun getCameraInfoSuccess(cascadeFlag: String, deviceIndexCode: String?,indexCode:String)

    fun getCameraIpSuccess(ip:String,port:String)

    fun getTalkUrlSuccess(talkUrl:String)

    fun showError(msg: String)

}
