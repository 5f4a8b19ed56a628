/*
 * Backs a device detail screen. It fetches a preview stream URL, checks and toggles whether the
 * device is a favourite for the user stored under "xmsg_user_id", and marks a session's messages
 * read. Each network or DAO stream runs on a new thread and delivers on the main thread, and each
 * subscription is added to compositeDisposable. Results reach the view through the three LiveData
 * fields or through the navigator's loading, collectSuc and collectFailed callbacks.
 */
package com.selnedex.addresslist.detailinfo.device

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.addresslist.ContactInfoNavigator
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.AddFavouriteReq
import com.selnedex.common.network.req.DeleteFavouriteReq
import com.selnedex.common.network.req.PreviewParamReq
import com.selnedex.common.network.req.SetMessageReadedReq

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DeviceDetailInfoViewModel : BaseViewModel<ContactInfoNavigator>() {
    val deptOrgLiveData = MutableLiveData<String>()
    /**
     * Holds true only when the DAO reports 1 for the user and resource pair.
     */
    val isContactLiveData = MutableLiveData<Boolean>()
    val previewLiveData = MutableLiveData<String>()

    /**
     * Resolved once per view model from the application context, then shared by the contact lookup
     * and the favourite insert and delete.
     */
    private val topContactsDao = AppDatabase.getInstance(Utils.getApp()).topContactsDao()

    fun getPreviewUrl(indexCode: String) {
        // Both the success and the error branch dismiss this loading indicator, so each call
        // closes what it opened.
        navigator?.showLoading("查询点位预览信息中...")
        val previewParamReq = PreviewParamReq()
        previewParamReq.indexCode = indexCode
        // The zone code is the stored "multi_route_id" value sent in its toString form.
        previewParamReq.netZoneCode = SPUtils.getInstance().getInt("multi_route_id").toString()
        compositeDisposable.add(MelleraHttp.getInstance().create(ApiService::class.java).getPreviewParam(previewParamReq).
            subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
            subscribe({ data ->
                navigator?.dismissLoading()
                // Observers of previewLiveData receive only successful URLs; on error nothing is
                // posted and a toast is shown instead.
                previewLiveData.postValue(data.url)
            }, {
                navigator?.dismissLoading()
                ToastUtils.showShort("获取取流url失败")
            }))
    }

    fun isContact(resId: String) {
        val userId = SPUtils.getInstance().getString("xmsg_user_id")
        // Posts true only for a result of exactly 1; null or any other value posts false, and
        // errors post nothing.
        compositeDisposable.add(topContactsDao.isContact(userId, resId).
            subscribeOn(Schedulers.newThread()).
            observeOn(AndroidSchedulers.mainThread()).
            subscribe({ result ->
                isContactLiveData.postValue(result != null && result == 1)
            }, {
            }))
    }

    //设定会话所有未读消息为已读
    fun setAllMessageRead(sessionId: String) {
        // The last sequence is read before the local rows are marked read, and that sequence is
        // what the server is told the session was read up to.
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        val resId = SPUtils.getInstance().getString("xmsg_user_id")
        //获取最后一条消息的seq
        val lastSeqBySession = AppDatabase.getInstance(Utils.getApp()).messageDao.getLastSeqBySession(sessionId,resId)
        //设定会话所有未读消息为已读
        AppDatabase.getInstance(Utils.getApp()).messageDao.setAllMessageRead(sessionId)
        val setMessageReadedReq = SetMessageReadedReq()
        setMessageReadedReq.resId = resId
        setMessageReadedReq.sessionId = sessionId
        // Floors before narrowing, e.g. 105.9 becomes 105; Kotlin's toInt clamps values outside
        // Int range and turns NaN into 0. The server reply is ignored in both branches.
        setMessageReadedReq.sessionSeq = Math.floor(lastSeqBySession).toInt()
        compositeDisposable.add(apiService.setMessageReaded(setMessageReadedReq).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { })
        )
    }

    private fun addFavouriteDevice(contacts: TopContacts) {
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        val addFavouriteReq = AddFavouriteReq()
        addFavouriteReq.ownerId = SPUtils.getInstance().getString("xmsg_user_id")
        addFavouriteReq.resId = contacts.resId
        // The local favourite row is inserted only after the server accepts the add; on failure
        // the table is left unchanged and collectFailed(true) marks the failed action as an add.
        compositeDisposable.add(apiService.addFavourite(addFavouriteReq).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
        subscribe({
            //添加常用
            topContactsDao.insert(contacts)
            navigator?.collectSuc(true)
        }, {
            navigator?.collectFailed(true)
        }))
    }

    private fun deleteFavouriteDevice(contacts: TopContacts) {
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        val deleteFavouriteReq = DeleteFavouriteReq()
        val userId = SPUtils.getInstance().getString("xmsg_user_id")
        deleteFavouriteReq.ownerId = userId
        deleteFavouriteReq.resIds = contacts.resId
        // resIds carries the single resId. The local row is deleted only after server success, and
        // false tells the navigator this was a removal.
        compositeDisposable.add(apiService.deleteFavourite(deleteFavouriteReq).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
        subscribe({
            //删除常用
            topContactsDao.delete(contacts)
            navigator?.collectSuc(false)
        }, {
            navigator?.collectFailed(false)
        }))
    }

    /**
     * true runs the add path and false the delete path, and the navigator callbacks echo the same
     * flag back.
     */
    fun updateContact(isContact: Boolean, topContacts: TopContacts) {
        if (isContact) {
            //添加常用
            addFavouriteDevice(topContacts)
        } else {
            //删除常用
            deleteFavouriteDevice(topContacts)
        }
    }
}
