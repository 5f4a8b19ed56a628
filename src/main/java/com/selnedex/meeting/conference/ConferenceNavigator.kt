/*
 * Callbacks the conference view model fires after ending, leaving or inviting members.
 */
package com.selnedex.meeting.conference

import com.selnedex.meeting.BaseMeetingSelectNavigator

interface ConferenceNavigator:BaseMeetingSelectNavigator {
    fun endSuccess()
    fun endFail()
    fun addSuccess(selectedList: MutableList<String>)
}
