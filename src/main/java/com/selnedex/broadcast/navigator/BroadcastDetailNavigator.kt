/*
 * Callbacks the broadcast detail screen implements for loading dialogs and toasts.
 */
package com.selnedex.broadcast.navigator

/**
 * des 广播详情页面 回调监听
 */
interface BroadcastDetailNavigator {
    fun showLoading(msg: String)

    fun hideLoading()

    fun showToast(msg: String)
}
