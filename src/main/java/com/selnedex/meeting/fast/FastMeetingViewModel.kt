/*
 * Creates and ends temporary conferences for the fast-meeting screen and reports the results
 * through the navigator. Creating is a two-step chain: it first fetches a conference server id for
 * the participant limit. It then sends a create request built from that id, the stored user id and
 * name, and the caller's options. Both chains run on a new thread, deliver on the main thread, and
 * are added to compositeDisposable.
 */
package com.selnedex.meeting.fast

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mellera.mhttp.MelleraHttp
import com.mellera.mhttp.HttpError
import com.mellera.mhttp.Msg
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.conference.CreateConferenceReq
import com.selnedex.common.network.req.conference.EndConferenceReq
import com.selnedex.common.network.req.conference.GetConferenceServerReq
import com.selnedex.common.network.rsp.conference.ConferenceListRsp
import com.selnedex.meeting.BaseMeetingSelectViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.PrintWriter
import java.io.StringWriter

class FastMeetingViewModel:BaseMeetingSelectViewModel<FastMeetingNavigator>() {

    fun createConference(durationTime:String, enableVideo:Boolean, limit:Int, terminalIdList:List<String>){
        val service = MelleraHttp.getInstance().create(ApiService::class.java)

        val userId = SPUtils.getInstance().getString("")
        val userName = SPUtils.getInstance().getString("user_name")
        val req = GetConferenceServerReq(limit)
        compositeDisposable.add(
            service.getConferenceServerId(req)
                .flatMap {

                    // duration is entered in hours and sent in minutes
                    val duration = (durationTime.toDouble() * 60).toInt()
                    // With durationTime "1.5" the duration above is 90 minutes, and toInt
                    // truncates any fraction of a minute. The server id from the first call is
                    // passed into the create request.
                    val id = it.conferenceServerId

                    val confName = userName+" 创建的临时会议"

                    val createReq = CreateConferenceReq(
                        userId,
                        "byNow",
                        "",
                        duration.toString(),
                        id,
                        confName,
                        "",
                        enableVideo,
                        limit,
                        terminalIdList
                    )

                    // Returning this single from flatMap means createdConference receives the
                    // create response, not the server lookup.
                    service.createConference(createReq)
                }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    navigator?.createdConference(it)
                },{
                    // Only an HttpError whose body is a Msg gets a code-specific toast. Anything
                    // else, including a number-parse failure, falls through to the stack-trace
                    // toast.
                    val error = (it as? HttpError)?.body
                    if (error is Msg) {
                        when (error.code) {
                            "" -> {
                                ToastUtils.showShort("创建失败，会议已存在")
                            }

                            "" -> {
                                // Builds a comma-separated list of the terminals that are in
                                // conflict.
                                var str = ""
                                val data = error.data as ConferenceListRsp.ConferenceData
                                if (data.terminalsConflictList.isNotEmpty()) {
                                    for (item in data.terminalsConflictList) {
                                        str += item.terminalName + ","
                                    }
                                }
                                // For terminals A and B, str is "A,B," and the trailing comma is
                                // cut to give "A,B". An empty list leaves str empty and skips the
                                // cut.
                                if (str.isNotEmpty()) {
                                    str = str.substring(0, str.length - 1)
                                }
                                ToastUtils.showShort("创建会议失败,\n${str}在其他会议中")
                            }

                            "" -> {
                                ToastUtils.showShort("内存中无法找到对应会议服务器导致失败。")
                            }

                            else -> {

                                ToastUtils.showShort("创建会议失败: ${error.msg}")
                            }
                        }

                    } else{
                        val sw = StringWriter()
                        val pw = PrintWriter(sw)
                        it.printStackTrace(pw)
                        ToastUtils.showShort("创建会议失败: ${sw}")
                    }
                    // Runs after every error branch, whether or not the body was a Msg.
                    navigator?.createFailed()
                }
                )
        )
    }

    /**
     * Sends the conference id with the stored user id. The outcome is only shown as a toast and is
     * not passed to the navigator.
     */
    fun endConference(id:String){
        val service = MelleraHttp.getInstance().create(ApiService::class.java)
        val userId = SPUtils.getInstance().getString("")
        compositeDisposable.add(service.endConference(
            EndConferenceReq(
                id,
                userId
            )
        )
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ToastUtils.showShort("")
            },{
                ToastUtils.showShort(it.message)
            }))
    }
}
