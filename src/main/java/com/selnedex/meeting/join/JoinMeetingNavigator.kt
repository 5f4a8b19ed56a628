/*
 * Navigator for the join screen; it adds nothing to BaseMeetingNavigator.
 */
package com.selnedex.meeting.join

import com.selnedex.meeting.BaseMeetingNavigator

interface JoinMeetingNavigator:BaseMeetingNavigator {
}
