/*
 * Serves the broadcast list screen with paged queries, a title search and a read marker. Every
 * query filters on `broadcastReceiverId` with an `equal` match, sets `pageNo` from the caller, and
 * runs on a new thread with results delivered on the main thread. The fuzzy search and the full
 * list both post to `broadcastListLiveData`, so a screen observing it cannot tell which call
 * produced a value. The basic list goes to `broadcastLiveData` instead. Each load shows the
 * navigator's loading indicator and hides it on success or failure, and failures post null after a
 * toast.
 */
package com.selnedex.broadcast.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.Utils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.broadcast.navigator.BroadcastNavigator
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.BroadcastReq
import com.selnedex.common.network.req.MarkReq
import com.selnedex.common.network.rsp.BroadcastListRsp
import com.selnedex.common.network.rsp.FullBroadcastListRsp

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BroadcastViewModel : BaseViewModel<BroadcastNavigator>() {

    /**
     * Created once when the view model is constructed and reused by every call below.
     */
    private var service = MelleraHttp.getInstance().create(ApiService::class.java)
    /**
     * Shared by `fuzzySearchBroadcastList` and `getFullBroadcastList`; whichever response arrives
     * last is the value observers keep.
     */
    var broadcastListLiveData = MutableLiveData<FullBroadcastListRsp>()
    /**
     * Fed only by `getBroadcastList`, which calls a different endpoint with a lighter response
     * type.
     */
    var broadcastLiveData = MutableLiveData<BroadcastListRsp>()

    /**
     * `i` is the page number, and `words` is sent as a `like` filter on the title alongside the
     * receiver match. For example, page 2 with "notice" asks for the second page of that
     * receiver's broadcasts whose titles match "notice".
     */
    fun fuzzySearchBroadcastList(i: Int, words: String, broadcastReceiverId: String) {
        navigator?.showLoading("正在加载中...")
        val req = BroadcastReq()
        req.pageNo = i
        val idFilter = BroadcastReq.DataBaseQueryFilter()
        idFilter.apply {
            field = "broadcastReceiverId"
            type = "equal"
            value = broadcastReceiverId
        }
        val titleFilter = BroadcastReq.DataBaseQueryFilter()
        titleFilter.apply {
            field = "broadcastTitle"
            type = "like"
            value = words
        }
        req.filters.add(idFilter)
        req.filters.add(titleFilter)
        compositeDisposable.add(service.getFullBroadcastList(req)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                navigator?.hideLoading()
                broadcastListLiveData.postValue(it)
            },{
                navigator?.hideLoading()
                navigator?.showToast("获取广播列表失败:"+it.localizedMessage)
                broadcastListLiveData.postValue(null)
            }
        ))
    }

    /**
     * Carries the same single receiver filter as `getFullBroadcastList`, but returns
     * `BroadcastListRsp` through its own LiveData.
     */
    fun getBroadcastList(i: Int, broadcastReceiverId: String) {
        navigator?.showLoading("正在加载中...")
        val req = BroadcastReq()
        req.pageNo = i
        val filter = BroadcastReq.DataBaseQueryFilter()
        filter.apply {
            field = "broadcastReceiverId"
            type = "equal"
            value = broadcastReceiverId
        }
        req.filters.add(filter)
        compositeDisposable.add(service.getBroadcastList(req)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                navigator?.hideLoading()
                broadcastLiveData.postValue(it)
            },{
                navigator?.hideLoading()
                navigator?.showToast("获取广播列表失败:"+it.localizedMessage)
                broadcastLiveData.postValue(null)
            }
            ))
    }

    /**
     * Besides posting the page, stores each item's basic info in the local database, one insert
     * per list entry.
     */
    fun getFullBroadcastList(i: Int, broadcastReceiverId: String) {
        navigator?.showLoading("正在加载中...")
        val req = BroadcastReq()
        req.pageNo = i
        val filter = BroadcastReq.DataBaseQueryFilter()
        filter.apply {
            field = "broadcastReceiverId"
            type = "equal"
            value = broadcastReceiverId
        }
        req.filters.add(filter)
        compositeDisposable.add(service.getFullBroadcastList(req)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                navigator?.hideLoading()
                broadcastListLiveData.postValue(it)
                // Cache each broadcast's basic info locally
                for (item in it.list) {
                    AppDatabase.getInstance(Utils.getApp()).broadcastDao.insert(item.basicInfo)
                }
            },{
                navigator?.hideLoading()
                navigator?.showToast("获取广播列表失败:"+it.localizedMessage)
                broadcastListLiveData.postValue(null)
            }
        ))
    }

    /**
     * Shows no loading indicator and posts nothing to LiveData; the outcome only reaches the log.
     */
    fun markRead(broadcastId: String) {
        val req = MarkReq()
        req.broadcastId = broadcastId
        compositeDisposable.add(service.markRead(req)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.e("TAG", "markRead: success" )
            },{
                Log.e("TAG", "markRead: "+it.localizedMessage)
            }
        ))
    }
}
