/*
 * Runs three group requests against ApiService for one groupId: deleting the group, fetching its
 * details and quitting it. Each method builds a JSON body from the group id and a value read from
 * SPUtils preferences. It then runs the call on a new thread, handles the result on the main
 * thread, and keeps the subscription in compositeDisposable. Delete and quit report through the
 * navigator, then remove the group's local chat rows. Details go to groupInfo instead, and whoever
 * observes it closes the loading dialog.
 */
package com.selnedex.addresslist.detailinfo.talk

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.bean.GroupInfo
import com.selnedex.common.utils.OkhttpVersionUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class GroupDetailViewModel:BaseViewModel<TalkNavigator>() {

    /**
     * Holds the latest detail result; null is posted when the request fails, so observers must
     * treat null as the error case.
     */
    var groupInfo = MutableLiveData<GroupInfo>()

    fun delTalkGroup(groupId: String) {
        val jsonMap = HashMap<String, String>()
        jsonMap["groupId"] = groupId
        jsonMap["resId"] = SPUtils.getInstance().getString("")
        // Gson turns the map into a flat JSON object such as {"groupId":"g1","resId":...}, sent
        // with a UTF-8 JSON media type.
        val body = RequestBody.create(OkhttpVersionUtils.getMediaType("application/json;charset=utf-8"), GsonUtils.toJson(jsonMap))
        navigator?.showLoading("")
        compositeDisposable.add(MelleraHttp.getInstance().create(ApiService::class.java)
            .delTalkGroup(body)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                navigator?.dismissLoading()
                navigator?.leaveSuc()

                // Local chat rows whose session id equals groupId are removed only after the
                // server succeeds; on failure they stay untouched.
                AppDatabase.getInstance(Utils.getApp()).chatDao().deleteBySessionId(groupId)
            }, {
                navigator?.dismissLoading()
                ToastUtils.showShort(it.message)
            }))
    }

    fun getGroupDetails(groupId:String) {
        val jsonMap = HashMap<String, String>()
        jsonMap["groupId"] = groupId
        jsonMap["resId"] = SPUtils.getInstance().getString("")
        val body = RequestBody.create(OkhttpVersionUtils.getMediaType("application/json;charset=utf-8"), GsonUtils.toJson(jsonMap))
        // Neither callback below dismisses this dialog; the groupInfo observer is expected to do
        // it for both outcomes.
        navigator?.showLoading("")
        compositeDisposable.add(MelleraHttp.getInstance().create(ApiService::class.java)
            .getTalkGroupDetail(body)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                groupInfo.postValue(it)
            }, {
                // The error is collapsed into null, so the exception's message is not passed on.
                groupInfo.postValue(null)
            }))
    }

    fun quiteTalkGroup(groupId:String) {
        val jsonMap = HashMap<String, String>()
        jsonMap["groupId"] = groupId
        jsonMap["resId"] = SPUtils.getInstance().getString("")
        val body = RequestBody.create(OkhttpVersionUtils.getMediaType("application/json;charset=utf-8"), GsonUtils.toJson(jsonMap))
        navigator?.showLoading("")
        compositeDisposable.add(MelleraHttp.getInstance().create(ApiService::class.java)
            .quiteTalkGroup(body)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                navigator?.dismissLoading()
                navigator?.leaveSuc()

                // Same cleanup as delTalkGroup: chat rows keyed by groupId are deleted once the
                // quit succeeds.
                AppDatabase.getInstance(Utils.getApp()).chatDao().deleteBySessionId(groupId)
            }, {
                navigator?.dismissLoading()
                ToastUtils.showShort(it.message)
            }))
    }
}
