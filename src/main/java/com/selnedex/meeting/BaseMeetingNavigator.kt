package com.selnedex.meeting

/**
 *
 * 会议界面接口
 *
 */
interface BaseMeetingNavigator {
    /**
     * 显示loading
     */
    fun showLoading(msg:String)

    /**
     * 隐藏loading
     */
    fun hideLoading()

}
