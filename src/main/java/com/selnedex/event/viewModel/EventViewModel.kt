/*
 * Loads event pages, event levels and event types from the HTTP API and publishes each result to
 * its own LiveData. Every fetch follows the same path: it creates an ApiService from the MelleraHttp
 * singleton, shows a loading indicator through the optional navigator, runs the request on a new
 * thread and handles the outcome on the main thread. Success and failure both hide the indicator.
 * On failure a toast is shown and null is posted, so observers must treat null as the error
 * signal. Each subscription is added to the inherited compositeDisposable.
 */
package com.selnedex.event.viewModel

import androidx.lifecycle.MutableLiveData
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.EventLevelReq
import com.selnedex.common.network.req.EventRequest
import com.selnedex.common.network.req.EventTypeReq
import com.selnedex.common.network.rsp.EventLevelRsp
import com.selnedex.common.network.rsp.EventRsp
import com.selnedex.common.network.rsp.EventTypeRsp
import com.selnedex.event.navigator.EventNavigator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EventViewModel : BaseViewModel<EventNavigator>() {

    /**
     * Holds the latest event page from getEvent, or null after a failed request.
     */
    var eventData = MutableLiveData<EventRsp>()
    var eventLevelData = MutableLiveData<EventLevelRsp>()
    var eventTypeData = MutableLiveData<EventTypeRsp>()
    /**
     * Filled by getEventTypeNames from the same endpoint and request as eventTypeData, so the two
     * results can be observed separately.
     */
    var eventTypeNameData = MutableLiveData<EventTypeRsp>()
    /**
     * The three arguments are copied into EventRequest unchanged, with no range checks here.
     */
    fun getEvent(pageNo: Int, emergencyType: Int, timeOrder: String) {
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        val req = EventRequest()
        req.pageNo = pageNo
        req.emergencyType = emergencyType
        req.timeOrder = timeOrder
        // If navigator is null, no indicator is shown, but the request still runs and the LiveData
        // is still updated.
        navigator?.showLoading("请等待...")
        val disposable = apiService.getEvent(req)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                navigator?.hideLoading()
                // postValue only schedules the update. If two results arrive before the main loop
                // runs, observers receive just the latest one.
                eventData.postValue(it)
            }, {
                navigator?.hideLoading()
                navigator?.showToast("获取上报事件列表失败")
                eventData.postValue(null)
            })

        // Each call adds one more disposable. Repeated calls therefore run in parallel, and
        // whichever finishes last determines eventData.
        compositeDisposable.add(disposable)
    }

    fun getEventLevel() {
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        navigator?.showLoading("请等待...")
        val disposable = apiService.getEventLevel(EventLevelReq())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                navigator?.hideLoading()
                eventLevelData.postValue(it)
            }, {
                navigator?.hideLoading()
                // This failure shows the same message that the event-type fetches use.
                navigator?.showToast("获取事件类型失败")
                eventLevelData.postValue(null)
            })
        compositeDisposable.add(disposable)
    }

    fun getEventType() {
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        navigator?.showLoading("请等待...")
        val disposable = apiService.getEventType(EventTypeReq())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                navigator?.hideLoading()
                eventTypeData.postValue(it)
            }, {
                navigator?.hideLoading()
                navigator?.showToast("获取事件类型失败")
                eventTypeData.postValue(null)
            })
        compositeDisposable.add(disposable)
    }

    fun getEventTypeNames() {
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        navigator?.showLoading("请等待...")
        // This sends the same request as getEventType. Only the target LiveData differs.
        val disposable = apiService.getEventType(EventTypeReq())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                navigator?.hideLoading()
                eventTypeNameData.postValue(it)
            }, {
                navigator?.hideLoading()
                navigator?.showToast("获取事件类型失败")
                eventTypeNameData.postValue(null)
            })
        compositeDisposable.add(disposable)
    }
}
