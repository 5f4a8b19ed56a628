/*
 * Callbacks the rename view model uses to report progress and outcome.
 */
package com.selnedex.message.chat

interface ModifyChatRoomNavigator {
    fun showLoading(msg: String)
    fun dismissLoading()
    fun modifySuccess()
    fun modifyFail()
}
