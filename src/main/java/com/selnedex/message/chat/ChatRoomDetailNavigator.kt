/*
 * Callbacks the chat room detail screen implements so the view model can report results.
 */
package com.selnedex.message.chat

interface ChatRoomDetailNavigator {

    fun clearSuc()

    fun quitSuc()

    fun collectFail()

    fun delCollectFail()

    fun restoreState()

    fun showLoading(content: String)

    fun dismissLoading()
}
