/*
 * Backs the chat room detail screen: it loads group info, adds or removes the group as a
 * favourite, clears history, and quits or deletes the group. Each network call creates an
 * ApiService from MelleraHttp and sends the current user id, read from the SPUtils key
 * "xmsg_user_id". Its result is observed on the main thread and its subscription goes into
 * compositeDisposable. Results reach the screen through the navigator callbacks or the LiveData
 * fields, and local rows are changed through the DAOs from AppDatabase.
 */
package com.selnedex.message.chat

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.business.message.db.MessageDao
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.dao.ChatDao
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.bean.GroupInfo
import com.selnedex.common.network.req.AddFavouriteReq
import com.selnedex.common.network.req.DeleteFavouriteReq
import com.selnedex.common.network.req.GetGroupInfoReq
import com.selnedex.common.network.req.QuitCommonGroupReq
import com.selnedex.common.utils.OkhttpVersionUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class ChatRoomDetailViewModel : BaseViewModel<ChatRoomDetailNavigator>() {

    /**
     * userName holds the short label from getUserName, and groupInfo holds the latest loaded
     * group, or null after a failed load.
     */
    var userName: MutableLiveData<String> = MutableLiveData()
    var groupInfo: MutableLiveData<GroupInfo> = MutableLiveData()

    private val messageDao: MessageDao
    private val chatDao: ChatDao

    init {
        // Both DAOs come from the same AppDatabase instance and are fetched once, when the view
        // model is built.
        AppDatabase.getInstance(Utils.getApp()).messageDao.also { messageDao = it }
        AppDatabase.getInstance(Utils.getApp()).chatDao().also { chatDao = it }
    }

    fun getUserName(userId: String) {
        // Takes the last two characters, so "user1234" gives "34", and needs an id of at least two
        // characters; postValue lets this be called from any thread.
        userName.postValue(userId.substring(userId.length - 2))
    }

    fun addFavourite(groupId: String) {
        val service = MelleraHttp.getInstance().create(ApiService::class.java)
        val req = AddFavouriteReq()
        req.ownerId = SPUtils.getInstance().getString("xmsg_user_id")
        req.resId = groupId
        compositeDisposable.add(
            service.addFavourite(req).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // A detached navigator means the result is silently dropped; success calls
                        // restoreState and failure calls collectFail.
                        if (navigator != null) {
                            navigator!!.restoreState()
                        }
                    },
                    {
                        if (navigator != null) {
                            navigator!!.collectFail()
                        }
                    })
        )
    }

    fun clearMsg(sessionId: String) {
        // Runs synchronously on the caller's thread.
        messageDao.clearMessage(sessionId)
    }

    fun delGroup(sessionId: String) {
        val service = MelleraHttp.getInstance().create(ApiService::class.java)
        val map = HashMap<String,String>()
        // The request body is the JSON object {"resId": <user id>, "groupId": <sessionId>}.
        map.put("resId",SPUtils.getInstance().getString("xmsg_user_id"));
        map.put("groupId",sessionId);
        val mediaType = OkhttpVersionUtils.getMediaType("application/json;charset=utf-8")
        var body = RequestBody.create(mediaType, GsonUtils.toJson(map))
        // The local messages and chat entry are removed before the request is sent, so they are
        // gone even if the server call fails.
        messageDao.clearMessage(sessionId)
        chatDao.deleteBySessionId(sessionId);
        compositeDisposable.add(
            service.deleteCommonGroup(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (navigator != null) {
                            navigator!!.quitSuc()
                        }
                    },
                    {
                        // On failure only a toast with the error message is shown, and the
                        // navigator is not told.
                        ToastUtils.showShort(it.message)
                    })
        )
    }

    fun deleteFavouriteGroup(groupId: String) {
        val service = MelleraHttp.getInstance().create(ApiService::class.java)

        var req = DeleteFavouriteReq()
        req.ownerId = SPUtils.getInstance().getString("xmsg_user_id")
        req.resIds = groupId

        compositeDisposable.add(
            service
                .deleteFavourite(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Same flow as addFavourite, except that a failure calls delCollectFail.
                        if (navigator != null) {
                            navigator!!.restoreState()
                        }
                    },
                    {
                        if (navigator != null) {
                            navigator!!.delCollectFail()
                        }
                    })
        )


    }

    fun getGroupDetail(groupId: String) {
        val service = MelleraHttp.getInstance().create(ApiService::class.java)
        if (navigator != null) {
            // The loading indicator is shown before the request is sent.
            navigator!!.showLoading("加载中...")
        }
        compositeDisposable.add(
            service.getGroupInfo(GetGroupInfoReq(groupId, SPUtils.getInstance().getString("xmsg_user_id")))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The local chat entry for this group takes the name returned by the
                        // server and is written back through insert before the LiveData is
                        // updated.
                        val qChat = chatDao.queryChatBySessionId(groupId);
                        if (qChat != null){
                            qChat.targetName = it.name.toString();
                            chatDao.insert(qChat);
                        };
                        groupInfo.postValue(it)
                    },
                    {
                        // A failure posts null, so groupInfo observers must treat null as a failed
                        // load.
                        groupInfo.postValue(null)
                    })
        )


    }

    fun quitGroup(sessionId: String) {
        val service = MelleraHttp.getInstance().create(ApiService::class.java)
        // As in delGroup, the local data is removed before the server request.
        messageDao.clearMessage(sessionId)
        chatDao.deleteBySessionId(sessionId);
        compositeDisposable.add(

            service.quitCommonGroup(QuitCommonGroupReq(SPUtils.getInstance().getString("xmsg_user_id"), sessionId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (navigator != null) {
                            navigator!!.quitSuc()
                        }
                    },
                    {
                        ToastUtils.showShort(it.message) })
        )
    }
}
