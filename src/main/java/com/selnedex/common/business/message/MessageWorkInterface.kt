/*
 * Declares the actions the message layer asks the app to perform: opening single and group video,
 * audio and talk calls, conferences, broadcasts and call playback, showing notifications and call
 * or broadcast windows, and reporting ADS registration status.
 */
package com.selnedex.common.business.message

import com.selnedex.common.business.message.bean.ReceiveMessageBean
import com.selnedex.common.business.message.db.DbMessage

interface MessageWorkInterface {
    fun gotoSingleVideo(number: String)
    fun gotoSingleAudio(number: String)
    fun gotoSingleTalk(number: String)
    fun showNotification(message: DbMessage, isGroup: Boolean, name: String)
    fun gotoConference()
    fun gotoInviteConference()
    fun gotoVideoBack(sessionId: String)
    fun reCallToPublicGroup(groupNumber: String)
    fun gotoGroupVideo(number: String, callType: String)
    fun gotoGroupAudio(number: String, callType: String)
    fun gotoGroupTalk(groupId: String)
    fun showNewCallWindow()
    fun upDataNewCallWindow()
    fun stopCallWinService()
    fun gotoAudioBroadcast(broadcastId: String)
    fun showBroadcastWindow(broadcastMessage: ReceiveMessageBean)
    fun setADSRegisterStatus(status: String)
}
