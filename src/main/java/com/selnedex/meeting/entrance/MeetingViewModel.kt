/*
 * Loads the user's ongoing conferences and joins a conference through the HTTP API, with RxJava
 * running each request on a new thread and delivering its result on the main thread. Lists reach
 * the fragment through conferenceData, while join progress and results go to the navigator. Every
 * subscription is added to compositeDisposable.
 */
package com.selnedex.meeting.entrance

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.conference.JoinOrLeaveConferenceReq
import com.selnedex.common.network.req.conference.QueryConferenceListReq
import com.selnedex.common.network.rsp.conference.ConferenceListRsp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MeetingViewModel : BaseViewModel<MeetingNavigator>() {
	/**
	 * Set to null after a failed load; the fragment shows its empty view for both null and an
	 * empty list.
	 */
	var conferenceData = MutableLiveData<List<ConferenceListRsp.ConferenceData>>()

	fun getConferenceList() {
		val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
		//当前账号参与的会议列表
		compositeDisposable.add(
			apiService.getConferenceList(
				QueryConferenceListReq(
					1, 10, arrayListOf(
						QueryConferenceListReq.Filter("status", "equal", "ONGOING"),
						QueryConferenceListReq.Filter(
							"containTerminalId", "equal", SPUtils.getInstance().getString("xmsg_user_id")
						)
					)
				)
			).subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread()).subscribe({ res ->
					conferenceData.postValue(res.list)
				}, { throwable ->
					//接口出错更新为null
					conferenceData.postValue(null)
					//吐司
					ToastUtils.showShort(throwable.message)
				})
		)
	}


	/**
	 * 加入会议
	 */
	fun joinConference(number: String) {
		val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
		// The stored user id fills two argument slots below: once on its own and once as a
		// single-item list.
		val userId = SPUtils.getInstance().getString("xmsg_user_id")
		// Shown before the request starts, and hidden on both the success and the error path.
		navigator?.showLoading("加载中...")
		compositeDisposable.add(
			apiService.joinConference(
				JoinOrLeaveConferenceReq(
					"", number, userId, listOf(userId)
				)
			).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
				.subscribe({ res ->
					navigator?.hideLoading()
					// Only the first element of the response is forwarded to the navigator.
					navigator?.joinSucceed(res[0])
				}, { throwable ->
					navigator?.hideLoading()
					//吐司
					ToastUtils.showShort(throwable.message)
				})
		)
	}
}
