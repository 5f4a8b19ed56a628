/*
 * Holds the recent-conversation list and a chat-target User as LiveData for the message list
 * screen. queryMsgList subscribes to ChatDao's recent chats for the stored user id and posts each
 * list it emits. deleteMsg removes a session from both the chat and message tables, then asks the
 * server to delete it. getResById fetches a resource map and converts it into a User. All
 * subscriptions go into the inherited compositeDisposable, and both DAOs come from AppDatabase
 * through the application context in init.
 */
package com.selnedex.message.view

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.business.message.db.MessageDao
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.bean.RecentMsgListBean
import com.selnedex.common.database.dao.ChatDao
import com.selnedex.common.database.table.User
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.EmptyRsp
import com.selnedex.common.network.req.DeleteMsgReq
import com.selnedex.common.network.req.GetResByIdReq
import com.selnedex.common.network.rsp.GetResObjRsp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MessageListViewModel : BaseViewModel<Any?>() {
    private val chatDao: ChatDao
    private val messageDao: MessageDao
    var chatTarget: MutableLiveData<User> = MutableLiveData<User>()
    //最近会话
    var recentMsgData: MutableLiveData<List<RecentMsgListBean>> = MutableLiveData<List<RecentMsgListBean>>()

    fun deleteMsg(sessionId: String, sessionSeq: String) {
        // Local rows are removed before the request is sent, so the list updates regardless of the
        // server's answer.
        chatDao.deleteBySessionId(sessionId)
        messageDao.clearMessage(sessionId)
        val apiService = MelleraHttp.getInstance().create(
            ApiService::class.java
        )
        val deleteMsgReq = DeleteMsgReq()
        deleteMsgReq.sessionId = sessionId
        deleteMsgReq.sessionSeq = sessionSeq
        compositeDisposable.add(
            apiService.deleteMsg(deleteMsgReq).subscribeOn(Schedulers.newThread()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe({ emptyResult: EmptyRsp? ->
                ToastUtils.showShort("删除成功")
            }) { e: Throwable? ->
                ToastUtils.showShort("删除失败")
            })
    }

    fun getResById(id: String) {
        compositeDisposable.add(
            MelleraHttp.getInstance().create(
                ApiService::class.java
            ).getResById(GetResByIdReq(id)).subscribeOn(
                Schedulers.newThread()
            ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { t: GetResObjRsp ->
                    for ((key, value) in t.resData.entries) {
                        // Gson reads JSON numbers in an untyped map as Double, so each Double is
                        // replaced by its truncated Int before re-serializing. For example, 12.0
                        // becomes 12 and 3.7 becomes 3, so integer fields on User parse.
                        if (value != null && value.javaClass.name == "java.lang.Double") {
                            val temp: Double = value as Double
                            (t.resData).put(key, temp.toInt())
                        }
                    }
                    // Round-trips the map through JSON so that Gson maps its keys onto User's
                    // fields.
                    val user = GsonUtils.fromJson<User>(
                        GsonUtils.toJson(
                            t.resData
                        ), User::class.java
                    )
                    chatTarget.postValue(user)
                }) { e: Throwable? ->
                ToastUtils.showShort("未知聊天对象，请重试")
            })
    }

    fun queryMsgList() {
        // Reads the user id saved under "xmsg_user_id", the same key the adapter sends with
        // group-info requests.
        val userId = SPUtils.getInstance().getString("xmsg_user_id")
        compositeDisposable.add(
            chatDao.queryRecentChat(userId).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe { lists ->
                recentMsgData.postValue(
                    lists
                )
            })
    }

    /**
     * Uses the application context from Utils, since the view model has no context of its own.
     */
    init {
        chatDao = AppDatabase.getInstance(Utils.getApp()).chatDao()
        messageDao = AppDatabase.getInstance(Utils.getApp()).messageDao
    }
}
