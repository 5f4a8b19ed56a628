/*
 * Loads the full record of one broadcast for the current user and hands it to the screen through
 * `detailLiveData`. `getBroadcastDetail` builds a `BroadcastReq` with two equality filters: the
 * broadcast id, and the user id read from shared preferences. It sends the request on a new thread
 * and delivers the answer on the main thread. The navigator shows a loading indicator before the
 * call and hides it on either outcome, and the subscription is added to `compositeDisposable`.
 */
package com.selnedex.broadcast.viewmodel

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.SPUtils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.broadcast.navigator.BroadcastDetailNavigator
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.BroadcastReq
import com.selnedex.common.network.rsp.FullBroadcastListRsp

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BroadcastDetailModel : BaseViewModel<BroadcastDetailNavigator>() {

    /**
     * Receives the response on success and null on failure, so observers must treat null as a
     * failed load.
     */
    var detailLiveData = MutableLiveData<FullBroadcastListRsp>()

    fun getBroadcastDetail(broadcastId: String) {
        val service = MelleraHttp.getInstance().create(ApiService::class.java)
        navigator?.showLoading("请稍等...")
        val req = BroadcastReq()
        val idFilter = BroadcastReq.DataBaseQueryFilter()
        idFilter.apply {
            field = "broadcastId"
            type = "equal"
            value = broadcastId
        }
        val receiverIdFilter = BroadcastReq.DataBaseQueryFilter()
        receiverIdFilter.apply {
            field = "broadcastReceiverId"
            type = "equal"
            // Narrows the result to rows addressed to the logged-in user, whose id is read from
            // the `xmsg_user_id` preference.
            value = SPUtils.getInstance().getString("xmsg_user_id")
        }
        req.filters.add(idFilter)
        req.filters.add(receiverIdFilter)
        compositeDisposable.add(service.getFullBroadcastList(req)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                navigator?.hideLoading()
                detailLiveData.postValue(it)
            },{
                navigator?.hideLoading()
                navigator?.showToast("获取广播列表失败:"+it.localizedMessage)
                // Null tells observers the load ended in failure; the toast text alone does not
                // reach them.
                detailLiveData.postValue(null)
            }
            ))
    }
}
