/*
 * Navigator contract for booking; it adds nothing to the base meeting navigator.
 */
package com.selnedex.meeting.book

import com.selnedex.meeting.BaseMeetingNavigator

interface BookMeetingNavigator:BaseMeetingNavigator {
}
