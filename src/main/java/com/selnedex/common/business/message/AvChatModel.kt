/*
 * Sends account and message requests through ApiService instances created by MelleraHttp. Each call
 * runs on a new background thread, and its result is observed on the Android main thread. Every
 * subscription goes into compositeDisposable, so clearing or disposing it cancels any request
 * still in flight. Queries return their typed response through a DataCallBack, while the status
 * and read-mark calls report nothing back.
 */
package com.selnedex.common.business.message

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.GetResByIdReq
import com.selnedex.common.network.req.GetResByNumberReq
import com.selnedex.common.network.req.MarkReq
import com.selnedex.common.network.rsp.GetResObjRsp
import com.selnedex.common.network.rsp.conference.ConferenceResRsp
import com.selnedex.common.utils.OkhttpVersionUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class AvChatModel {

    /**
     * It is public so the owner can clear it when its screen or service ends, because nothing here
     * disposes it.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Reports this user as online. The JSON body carries resId from the stored xmsg_user_id
     * preference, loginType app and status 1, all as strings.
     */
    fun beOnlineNotify() {
        val paramsMap = HashMap<String, String>()
        paramsMap["resId"] =
            SPUtils.getInstance().getString("xmsg_user_id")
        paramsMap["loginType"] = "app"
        paramsMap["status"] = "1"
        val body = RequestBody.create(
            OkhttpVersionUtils.getMediaType("application/json;charset=utf-8"),
            GsonUtils.toJson(paramsMap)
        )
        compositeDisposable.add(
            MelleraHttp.getInstance(
            ).create(ApiService::class.java
            ).modifyLoginStatus(body
            ).subscribeOn(Schedulers.newThread()
            ).observeOn(AndroidSchedulers.mainThread()
            ).subscribe()
        )
    }

    /**
     * The callback runs on the main thread and only when a response is emitted, so an error never
     * reaches it.
     */
    fun getConferenceByNumber(number: String, callBack: DataCallBack<ConferenceResRsp>) {
        compositeDisposable.add(
            MelleraHttp.getInstance(
            ).create(ApiService::class.java
            ).getConferenceByNumber(
                GetResByNumberReq(
                    number = number
                )
            ).subscribeOn(Schedulers.newThread()
            ).observeOn(AndroidSchedulers.mainThread()
            ).subscribe { rsp ->
                callBack.dataBack(rsp)
            }
        )
    }

    fun getResById(id: String, callBack: DataCallBack<GetResObjRsp>) {
        compositeDisposable.add(
            MelleraHttp.getInstance(
            ).create(ApiService::class.java
            ).getResById(
                GetResByIdReq(
                    id
                )
            ).subscribeOn(Schedulers.newThread()
            ).observeOn(AndroidSchedulers.mainThread()
            ).subscribe { rsp ->
                callBack.dataBack(rsp)
            }
        )
    }

    /**
     * Sends a MarkReq whose broadcastId is the given id and ignores the response.
     */
    fun markBroadcastRead(id: String) {
        compositeDisposable.add(
            MelleraHttp.getInstance(
            ).create(ApiService::class.java
            ).markRead(
                MarkReq().apply {
                    broadcastId = id
                }
            ).subscribeOn(Schedulers.newThread()
            ).observeOn(AndroidSchedulers.mainThread()
            ).subscribe()
        )
    }

    /**
     * The query methods above use this single-method callback to hand back the parsed response.
     */
    interface DataCallBack<T> {
        fun dataBack(rsp: T)
    }
}
