/*
 * Callbacks the broadcast screen implements for loading dialogs and toasts.
 */
package com.selnedex.broadcast.navigator

/**
 * des 广播页面 回调监听
 */
interface BroadcastNavigator {
    fun showLoading(msg: String)

    fun hideLoading()

    fun showToast(msg: String)
}
