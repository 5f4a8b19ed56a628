/*
 * Sends the member-removal request and reports its outcome to the navigator.
 */
package com.selnedex.addresslist.detailinfo.talk.del

import com.blankj.utilcode.util.SPUtils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.UpdateCommonGroupReq
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DelGroupMembersViewModel : BaseViewModel<DelGroupMemberNavigator>() {

    /**
     * Builds the request from the locally stored user id, the group id and name, and the
     * comma-joined id list. The call runs on a new thread and its result is delivered on the main
     * thread. Success calls delMemberSuccess and any error calls delMemberFail; if no navigator is
     * set, nothing is reported.
     */
    fun delGroupMembers(groupId: String, groupName: String, delMembers: String){
        val api = MelleraHttp.getInstance().create(ApiService::class.java)
        val xmsgUserId = SPUtils.getInstance().getString("xmsg_user_id")
        val updateCommonGroupReq = UpdateCommonGroupReq(xmsgUserId, groupId).apply {
            name = groupName
            this.delMembers = delMembers
        }
        compositeDisposable.add(api.updateCommonGroup(updateCommonGroupReq)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { navigator?.delMemberSuccess() },
                { navigator?.delMemberFail() }
            ))
    }
}
