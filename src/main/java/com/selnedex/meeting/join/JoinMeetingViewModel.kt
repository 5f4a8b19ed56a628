/*
 * Validates a conference number and joins that conference for the current user, reporting progress
 * and errors through the navigator and toasts. The conference is looked up first and its data is
 * stored in the ConferenceLiveData singleton, then a join request is sent. If the join is rejected
 * or any error occurs, that stored data is set back to null. On a successful response, the mic and
 * camera choices go to ConferenceLiveData and the speaker choice goes to ConversationHelper.
 */
package com.selnedex.meeting.join

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.mellera.mhttp.MelleraHttp
import com.mellera.mhttp.HttpError
import com.mellera.mhttp.Msg
import com.selnedex.R
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.livedata.ConferenceLiveData
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.GetResByNumberReq
import com.selnedex.common.network.req.conference.JoinOrLeaveConferenceReq
import com.selnedex.common.network.rsp.conference.JoinOrLeaveConferenceRsp
import com.selnedex.common.utils.ConversationHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class JoinMeetingViewModel:BaseViewModel<JoinMeetingNavigator>() {

    var joinResult = MutableLiveData<JoinOrLeaveConferenceRsp>()

    fun joinConference(number:String,micOn:Boolean,cameraOn:Boolean,speakerOn:Boolean){
        val service = MelleraHttp.getInstance().create(ApiService::class.java)

        // Numbers that are empty or shorter than six characters are rejected before loading
        // starts, so no hideLoading is needed. For example, "12345" is rejected and "123456"
        // passes.
        if (TextUtils.isEmpty(number)){
            ToastUtils.showShort(Utils.getApp().getString(R.string.please_input_conference_number))
            return
        } else{
            if (number.length<6){
                ToastUtils.showShort(Utils.getApp().getString(R.string.please_input_conference_number))
                return
            }
        }

        navigator?.showLoading("")

        compositeDisposable.add(
            service.getConferenceByNumber(GetResByNumberReq(number))
                .flatMap {
                    // Stored before the join call so it is already set when the join response
                    // arrives; each failure path below clears it.
                    ConferenceLiveData.getInstance().curConferenceData = it.resData

                    val userId = SPUtils.getInstance().getString("")
                    // The list passed to the join request holds only the current user's id.
                    val supportTapList = listOf(userId)

                    service.joinConference(
                        JoinOrLeaveConferenceReq(
                            "",
                            number,
                            userId,
                            supportTapList
                        )
                    )
                }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ConferenceLiveData.getInstance().initConferenceParams(
                        micOn,
                        cameraOn
                    )
                    // The conference screen reads isSpeaker; a switch left on keeps the current route.
                    ConversationHelper.isSpeaker = speakerOn
                    if (!speakerOn) ConversationHelper.setPhoneSpeaker(Utils.getApp(), false)
                    navigator?.hideLoading()
                    // Only the first element of the response list is checked. Any other code
                    // clears the stored conference and shows the server's msg, even though the
                    // mic, camera and speaker settings above were already applied.
                    if (it[0].code != ""){
                        ConferenceLiveData.getInstance().curConferenceData = null
                        ToastUtils.showShort(it[0].msg)
                    }
                },{
                    // Loading is hidden first, so it ends on every error branch below.
                    navigator?.hideLoading()

                    ConferenceLiveData.getInstance().curConferenceData = null
                    // A null or empty message, or one reporting that EmptyRsp failed a cast, is
                    // shown as a missing conference. This text match depends on the wording of the
                    // exception message.
                    if (TextUtils.isEmpty(it.message)){
                        ToastUtils.showShort(Utils.getApp().getString(R.string.conference_not_exist))
                    } else if (it.message!!.contains("com.selnedex.common.network.EmptyRsp cannot be cast")) {
                        ToastUtils.showShort(Utils.getApp().getString(R.string.conference_not_exist))
                    } else{

                        // Remaining errors show their own message, unless they are an HttpError
                        // whose Msg body carries the code checked below.
                        if (it is HttpError) {
                            val error = it.body
                            if (error is Msg) {
                                when (error.code) {
                                    "" -> {
                                        ToastUtils.showShort(Utils.getApp().getString(R.string.conference_not_exist))
                                    }

                                    else -> {
                                        ToastUtils.showShort(it.message)
                                    }
                                }
                            } else{
                                ToastUtils.showShort(it.message)
                            }
                        } else{
                            ToastUtils.showShort(it.message)
                        }
                    }
                }))

    }

}
