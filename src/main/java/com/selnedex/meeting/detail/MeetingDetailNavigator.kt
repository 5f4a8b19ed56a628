/*
 * Navigator contract for the detail screen, adding nothing beyond BaseMeetingNavigator.
 */
package com.selnedex.meeting.detail

import com.selnedex.meeting.BaseMeetingNavigator

interface MeetingDetailNavigator : BaseMeetingNavigator
