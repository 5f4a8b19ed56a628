/*
 * Sends one group-update request that removes members, then reports success or failure to the
 * attached navigator.
 */
package com.selnedex.message.chat

import com.blankj.utilcode.util.SPUtils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.UpdateCommonGroupReq
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DelGroupMembersViewModel : BaseViewModel<DelGroupMemberNavigator>() {

    fun delGroupMembers(groupId: String, groupName: String, delMembers: String) {

        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)

        // The request carries the logged-in user id from preferences, the group id, the unchanged
        // group name and the comma-joined ids to delete.
        val userId=SPUtils.getInstance().getString("xmsg_user_id")
       val updateCommonGroupReq=UpdateCommonGroupReq(userId,groupId)
        updateCommonGroupReq.name=groupName
        updateCommonGroupReq.delMembers=delMembers
        // Kept in compositeDisposable so it can be disposed with the view model's other
        // subscriptions. The call runs on a new thread, and both results are delivered on the main
        // thread.
        compositeDisposable.add(
            apiService.updateCommonGroup(updateCommonGroupReq)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // With no navigator attached, either result is ignored.
                    navigator?.delMemberSuccess()
                }, {
                    navigator?.delMemberFail()
                })
        )

    }
}
