/*
 * Lets the view model tell the quick-meeting screen whether conference creation succeeded or
 * failed.
 */
package com.selnedex.meeting.fast

import com.selnedex.common.network.rsp.conference.ConferenceListRsp
import com.selnedex.meeting.BaseMeetingSelectNavigator

interface FastMeetingNavigator : BaseMeetingSelectNavigator {

    /**
     * 创建会议成功
     */
    fun createdConference(data: ConferenceListRsp.ConferenceData)

    //创建失败
    fun createFailed()
}
