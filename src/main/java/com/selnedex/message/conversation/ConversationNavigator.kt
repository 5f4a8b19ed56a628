/*
 * Callbacks the call screen implements; ConversationViewModel pushes the formatted call time
 * through updateTimer.
 */
package com.selnedex.message.conversation

interface ConversationNavigator {
    fun toBeAnswered()
    fun updateTimer(time: String)
    fun connectCall()
    fun finishCall()
}
