/*
 * Callbacks the view model uses to report a member-removal result.
 */
package com.selnedex.addresslist.detailinfo.talk.del

interface DelGroupMemberNavigator {
    fun delMemberSuccess()
    fun delMemberFail()
}
