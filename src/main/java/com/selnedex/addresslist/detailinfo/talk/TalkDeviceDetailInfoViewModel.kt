/*
 * View model for the talk device screen; it adds nothing beyond its base navigator holder.
 */
package com.selnedex.addresslist.detailinfo.talk

import com.selnedex.addresslist.ContactInfoNavigator
import com.selnedex.common.base.BaseViewModel

class TalkDeviceDetailInfoViewModel() :
    BaseViewModel<ContactInfoNavigator>() {
}
