/*
 * Callbacks from SearchMsgViewModel to its screen: loading and toast feedback, opening a group
 * chat, and search results or failure keyed by search type.
 */
package com.selnedex.common.business.search

import com.selnedex.common.network.bean.GroupBean
import com.selnedex.common.network.bean.UserBean

interface SearchMsgNavigator {
    fun showLoading(msg: String)
    fun dismissLoading()
    fun showToast(msg: String)

    fun goToChatGroup(targetId: String, groupName: String)

    fun getUserDataSuc(type: String, data: UserBean)
    fun getGroupDataSuc(type: String, data: GroupBean)
    fun getDataFailed(type: String)
}
