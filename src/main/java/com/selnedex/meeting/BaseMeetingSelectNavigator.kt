/*
 * Callbacks a meeting member-selection screen gives its view model: loading, toasts and the final
 * user IDs.
 */
package com.selnedex.meeting

interface BaseMeetingSelectNavigator {
    /**
     * 显示loading
     */
    fun showLoading(msg:String)

    /**
     * 隐藏loading
     */
    fun hideLoading()
    fun onGetUserIdsSuccess(userIds: ArrayList<String>)
    fun showToast(msg: String)
}
