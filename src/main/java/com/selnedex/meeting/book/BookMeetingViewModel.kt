/*
 * View model for booking, typed to call back through BookMeetingNavigator; it adds no behavior.
 */
package com.selnedex.meeting.book

import com.selnedex.common.base.BaseViewModel

class BookMeetingViewModel: BaseViewModel<BookMeetingNavigator>() {
}
