/*
 * Wraps two ApiService calls in RxJava. Each request runs on a new thread, and its result is
 * delivered to a NetCallBack on the Android main thread.
 */
package com.selnedex.common.router

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.table.User
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.DeleteMsgReq
import com.selnedex.common.network.req.GetResByIdReq
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object NetApiHelper {
    /**
     * The local chat row and the messages for the session are cleared before the request is sent,
     * so they stay deleted even if the server call fails.
     */
    fun deleteMsg(sessionId:String, sessionSeq:String,callBack: NetCallBack<String>) {
        AppDatabase.getInstance(Utils.getApp()).chatDao().deleteBySessionId(sessionId)
        AppDatabase.getInstance(Utils.getApp()).messageDao.clearMessage(sessionId)
        MelleraHttp.getInstance()
            .create(ApiService::class.java)
            .deleteMsg(DeleteMsgReq().apply {
                this.sessionId = sessionId
                this.sessionSeq = sessionSeq
            })
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callBack.onSuccess("")
            }, {
                // Failures report a fixed prefix followed by the throwable's message, which may be
                // null.
                callBack.onFailed("操作失败：${it.message}")
            })
    }

    /**
     * Fetches a resource by id and converts its resData map into a User through a JSON round trip.
     */
    fun getUserById(id: String,callBack: NetCallBack<User>) {
        MelleraHttp.getInstance()
            .create(ApiService::class.java)
            .getResById(GetResByIdReq(id))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Gson parses JSON numbers as Double; convert them back to Int
                it.resData.forEach {entry->
                    entry.value?.apply {
                        // Each Double is replaced by its truncated Int, so 3.0 becomes 3 and 2.7
                        // becomes 2, before the map is turned into a User.
                        if (javaClass.name == "java.lang.Double") {
                            (it.resData as MutableMap<String, Any>)[entry.key] = (entry.value as Double).toInt()
                        }
                    }
                }
                // resData is serialised back to JSON and then parsed as a User, which maps its
                // keys onto User fields.
                val user = GsonUtils.fromJson(GsonUtils.toJson(it.resData), User::class.java)
                callBack.onSuccess(user)
            }, {
                // Every error gets the same message, so the callback cannot tell network errors
                // apart from unknown users.
                callBack.onFailed( "未知聊天对象，或该用户已注销")
            })
    }
}
