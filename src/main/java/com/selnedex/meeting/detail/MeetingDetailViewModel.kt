/*
 * View model for the detail screen, holding no state beyond its base class.
 */
package com.selnedex.meeting.detail

import com.selnedex.common.base.BaseViewModel

class MeetingDetailViewModel : BaseViewModel<MeetingDetailNavigator>(){
}
