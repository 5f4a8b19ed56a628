/*
 * Lets the chat room screen supply its session id and user number when asked.
 */
package com.selnedex.message.chat

interface ChatRoomNavigator {

    fun getSessionId(): String
    fun getUserNumber(): String

}
