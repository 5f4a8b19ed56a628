/*
 * Drives the in-conference screen. Each method sends one request through ApiService on a new
 * thread, observes the result on the main thread and tracks the subscription in
 * compositeDisposable. Actions such as inviting, ending and leaving bracket the call with the
 * navigator's loading dialog and report through its callbacks. Queries publish their results into
 * two LiveData fields for the view to observe. The operator in every action request is the user id
 * stored under the xmsg_user_id preference, and leaveConference can chain into endConference when
 * the server refuses the leave.
 */
package com.selnedex.meeting.conference

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.livedata.ConferenceLiveData
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.conference.EndConferenceReq
import com.selnedex.common.network.req.conference.JoinOrLeaveConferenceReq
import com.selnedex.common.network.req.conference.QueryConferenceListReq
import com.selnedex.common.network.rsp.conference.ConferenceListRsp
import com.selnedex.common.network.rsp.conference.ConferenceTerminalBean
import com.selnedex.common.utils.LoggerUtils
import com.selnedex.common.utils.OkhttpVersionUtils
import com.selnedex.meeting.BaseMeetingSelectViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import okhttp3.RequestBody

class ConferenceViewModel: BaseMeetingSelectViewModel<ConferenceNavigator>() {
    /**
     * Terminals of one conference, already stripped of disconnected ones; it is set only by a
     * successful getTerminalsDetail.
     */
    var terminalsLiveData = MutableLiveData<List<ConferenceTerminalBean>>()
    /**
     * Ongoing conferences for this user; null is posted when the list request fails.
     */
    var conferenceData = MutableLiveData<List<ConferenceListRsp.ConferenceData>>()
    fun addMembers(members: MutableList<String>) {
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        val customTerminalId = SPUtils.getInstance().getString("xmsg_user_id")
        navigator?.showLoading("处理中...")
        // The target conference comes from the ConferenceLiveData singleton's current conference,
        // not from a parameter, so that conference must be set before inviting.
        val conferenceId = ConferenceLiveData.getInstance().curConferenceData.conferenceId
        compositeDisposable.add(apiService.inviteConference(JoinOrLeaveConferenceReq(conferenceId = conferenceId, conferenceNumber = "", operatorId = customTerminalId, terminalIdList = members))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    navigator?.hideLoading()
                    // Passes back the same list that was sent, so the caller knows which terminals
                    // were invited.
                    navigator?.addSuccess(members)
                },{
                    navigator?.hideLoading()
                    ToastUtils.showShort(it.message)
                })
        )
    }


    fun endConference(id: String) {
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        val customTerminalId = SPUtils.getInstance().getString("xmsg_user_id")
        navigator?.showLoading("处理中")
        compositeDisposable.add(apiService.endConference(EndConferenceReq(customTerminalId,id))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    navigator?.hideLoading()
                    navigator?.endSuccess()
                },{
                    navigator?.hideLoading()
                    ToastUtils.showShort(it.message)
                    // A failed end still reports endSuccess after the error toast, so the caller
                    // follows the same path either way.
                    navigator?.endSuccess()
                })
        )
    }



    fun getConferenceList() {
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        // Matches only conferences with status ONGOING that include the current user id, and asks
        // for the first page of at most 10.
        val filters = arrayListOf(
                QueryConferenceListReq.Filter("status", "equal", "ONGOING"),
                QueryConferenceListReq.Filter("containTerminalId","equal",SPUtils.getInstance().getString("xmsg_user_id"))
        )
        compositeDisposable.add(apiService.getConferenceList(QueryConferenceListReq(pageNo = 1, pageSize =  10,filters = filters))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    conferenceData.postValue(it.list)
                },{
                    conferenceData.postValue(null)
                    ToastUtils.showShort(it.message)
                })
        )
    }

    fun getTerminalsDetail(conferenceId:String) {
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        val params = HashMap<String, String>()
        params["conferenceId"] = conferenceId
        val requestBody = RequestBody.create(OkhttpVersionUtils.getMediaType("application/json;charset=utf-8"), GsonUtils.toJson(params))
        compositeDisposable.add(apiService.getConferenceTerminals(requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ eligibleList ->
                    // Drop terminals that are no longer connected
                    eligibleList.run {
                        // Removing through the iterator avoids a concurrent-modification error but
                        // needs the response list to be mutable. For example, three terminals with
                        // one DISCONNECTED post a list of two.
                        val iterator = this.iterator()
                        while (iterator.hasNext()){
                            if (iterator.next().connectedStatus == "DISCONNECTED")
                                iterator.remove()
                        }
                    }
                    terminalsLiveData.postValue(eligibleList)
                },{
                    // On failure nothing is posted, so observers keep the previous terminal list.
                    LoggerUtils.e("Conference", "getTerminalsDetail error,msg = " + it.message)
                    ToastUtils.showShort("获取会议终端信息失败")
                })
        )
    }


    fun leaveConference(conferenceId:String) {
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        val customTerminalId = SPUtils.getInstance().getString("xmsg_user_id")
        navigator?.showLoading("处理中")
        // The leave request names only the current user as the terminal to remove.
        val selectedList = listOf(customTerminalId)
        compositeDisposable.add(apiService.leaveConference(JoinOrLeaveConferenceReq(conferenceId, conferenceNumber = "", operatorId = customTerminalId, terminalIdList = selectedList))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    navigator?.hideLoading()
                    navigator?.endSuccess()
                },{

                    navigator?.hideLoading()
                    // endFail fires before the fallback, so after a host refusal the navigator
                    // sees endFail, then the loading dialog again and endSuccess from
                    // endConference.
                    navigator?.endFail()
                    // The host may not leave; end the whole conference instead
                    if (it.message?.contains("主持人不允许执行该操作") == true){
                        endConference(conferenceId)
                    }else{
                        ToastUtils.showShort(it.message)
                    }

                })
        )
    }

}
