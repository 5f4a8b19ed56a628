/*
 * Loads group details for the member picker and publishes them through a single LiveData.
 * getGroupInfo(number) first resolves a group number to its resource, then fetches the info by
 * that group id and the current user id. getGroupDetail skips the lookup and fetches by id. Both
 * run the network work on a new thread and deliver on the main thread, and both post null on any
 * error, so observers read null as failure. Subscriptions go into compositeDisposable from
 * BaseViewModel.
 */
package com.selnedex.message.group

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.bean.GroupInfo
import com.selnedex.common.network.req.GetGroupInfoReq
import com.selnedex.common.network.req.GetResByNumberReq
import com.selnedex.common.network.rsp.GroupResourceRsp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChooseMembersViewModel : BaseViewModel<Any>() {

    private var groupInfo: MutableLiveData<GroupInfo> = MutableLiveData()

    fun getGroupInfo(): MutableLiveData<GroupInfo> {
        return groupInfo
    }

    /**
     * Observers attached to the previous LiveData object stay on it and never see values posted to
     * the replacement.
     */
    fun setGroupInfo(groupInfo: MutableLiveData<GroupInfo>) {
        this.groupInfo = groupInfo
    }

    fun getGroupDetail(groupId: String) {
        val api = MelleraHttp.getInstance().create(ApiService::class.java)
        // The request pairs the given group id with the stored "xmsg_user_id".
        compositeDisposable.add(api.getGroupInfo(GetGroupInfoReq(groupId, SPUtils.getInstance().getString("xmsg_user_id")))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                groupInfo.postValue(it)
            }, {
                groupInfo.postValue(null)
            }))
    }

    /**
     * 根据群号获取群的详细信息。
     */
    fun getGroupInfo(number: String) {
        val api = MelleraHttp.getInstance().create(ApiService::class.java)
        // flatMap makes the second request only after the number lookup emits, using its
        // resData.groupId. A failure in either request reaches the single error handler.
        compositeDisposable.add(
            api.getGroupResByNumber(GetResByNumberReq(number))
                .flatMap { rsp: GroupResourceRsp ->
                    api.getGroupInfo(
                        GetGroupInfoReq(
                            rsp.resData.groupId,
                            SPUtils.getInstance().getString("xmsg_user_id")
                        )
                    )
                }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    groupInfo.postValue(it)
                }, {
                    // The error itself is dropped; only the null reaches observers.
                    groupInfo.postValue(null)
                })
        )
    }

}
