/*
 * Lets TalkViewModel report talk-right results and read the group id.
 */
package com.selnedex.message.conversation.talk

interface TalkNavigator{
    fun applyTalkFailed(errMsg : String?)
    fun applyTalkSuc()

    val sessionId : String
}
