/*
 * Holds a LiveData of strings for the member screen and can ask the server to disable audio input
 * for a set of terminals in the current conference.
 */
package com.selnedex.meeting.conference.fragment

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.livedata.ConferenceLiveData
import com.selnedex.common.network.ApiService
import com.selnedex.common.utils.OkhttpVersionUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class MemberManageViewModel : BaseViewModel<Any>() {

    var userList=MutableLiveData<ArrayList<String>>()

    fun getData(type:String){
        val datas=ArrayList<String>()
        for (i in 0..6){
            datas.add("$i")
        }
    }

    /**
     * Always sends audioInputDisabled as true for every id in terminalIdList, so it only disables
     * audio and never re-enables it; the request is kept in the base class's compositeDisposable
     * and its result is not observed.
     */
    fun setAudioInputDisable(terminalIdList:List<String>){
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        val map=HashMap<String,Any>()
        map["conferenceId"]=ConferenceLiveData.getInstance().curConferenceData.conferenceId
        map["operatorId"]=SPUtils.getInstance().getString("")
        map["terminalIdList"]=terminalIdList
        map["audioInputDisabled"]=true
        compositeDisposable.add(
            apiService.audioInputConference(RequestBody.create(OkhttpVersionUtils.getMediaType("application/json;charset=utf-8"), GsonUtils.toJson(map)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )
    }
}
