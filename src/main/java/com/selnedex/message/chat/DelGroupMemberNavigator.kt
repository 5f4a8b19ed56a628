/*
 * Callbacks the removal view model uses to report the request's outcome.
 */
package com.selnedex.message.chat

interface DelGroupMemberNavigator {

    fun delMemberSuccess()

    fun delMemberFail()
}
