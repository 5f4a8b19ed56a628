package com.selnedex.common.device.interfaces

/**
 * 相机采集数据
 */
interface ICameraCollect {
    // 释放相机
    fun releaseCamera()

    // 切换相机
    fun changeCamera()

    // 重置相机
    fun rotateCamera(angle: Int)

    // 切换窗口
    fun changeWindowRotation(windowManagerRotation: Int)
}
