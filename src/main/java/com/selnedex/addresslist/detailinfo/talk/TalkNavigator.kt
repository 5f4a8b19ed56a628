/*
 * Navigator contract adding leaveSuc, which GroupTalkDetailActivity answers by finishing itself.
 */
package com.selnedex.addresslist.detailinfo.talk

import com.selnedex.common.base.BaseNavigator

interface TalkNavigator :BaseNavigator{
    fun leaveSuc()
}
