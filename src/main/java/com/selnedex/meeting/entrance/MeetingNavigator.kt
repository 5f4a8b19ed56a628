/*
 * Adds a join-result callback to the base meeting navigator that MeetingViewModel calls.
 */
package com.selnedex.meeting.entrance

import com.selnedex.common.network.rsp.conference.JoinOrLeaveConferenceRsp
import com.selnedex.meeting.BaseMeetingNavigator

interface MeetingNavigator : BaseMeetingNavigator {
	fun joinSucceed(ret: JoinOrLeaveConferenceRsp)
}
