/*
 * Backs the add-event screen with server calls for event types and levels, the map version
 * settings and the event report itself. Each call follows one pattern: it shows the navigator's
 * loading indicator, subscribes on a new thread and observes on the main thread. On both success
 * and failure it hides the indicator and pushes the outcome into a LiveData field for the screen
 * to observe. The map version call shows no indicator and also writes its results to SPUtils. The
 * report converts the input coordinates before building its request.
 */
package com.selnedex.event.viewModel

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.EventLevelReq
import com.selnedex.common.network.req.EventTypeReq
import com.selnedex.common.network.req.ReportReq
import com.selnedex.common.network.rsp.EventLevelRsp
import com.selnedex.common.network.rsp.EventTypeRsp
import com.selnedex.common.utils.EvilTransform
import com.selnedex.common.utils.MapHelper
import com.selnedex.common.utils.OkhttpVersionUtils
import com.selnedex.event.navigator.AddEventNavigator

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import okhttp3.RequestBody

class AddEventViewModel : BaseViewModel<AddEventNavigator>() {
    /**
     * Holds the latest event type response; the error path posts null, so an observer must read
     * null as a failed load rather than an empty one.
     */
    var eventTypeData = MutableLiveData<EventTypeRsp?>()
    var eventLevelData = MutableLiveData<EventLevelRsp?>()
    var reportResultData = MutableLiveData<String?>()
    var enableOfflineMap = MutableLiveData<Boolean?>()//是否开启离线地图

    /**
     * Fetches event levels and posts the response to eventLevelData, or null on any error, after
     * hiding the loading indicator on both paths.
     */
    fun getEventLevel(){
        val api = MelleraHttp.getInstance().create(
            ApiService::class.java
        )
        navigator?.showLoading("请等待...")
        compositeDisposable.add(
            api.getEventLevel(EventLevelReq())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rsp ->
                    navigator?.hideLoading()
                    eventLevelData.postValue(rsp)
                }) { e ->
                    navigator?.hideLoading()
                    navigator?.showToast("获取事件类型失败")
                    eventLevelData.postValue(null)
                }
        )
    }

    /**
     * Same flow as getEventLevel, but the result goes to eventTypeData.
     */
    fun getEventType(){
        val api = MelleraHttp.getInstance().create(
            ApiService::class.java
        )
        navigator?.showLoading("请等待...")
        compositeDisposable.add(
            api.getEventType(EventTypeReq())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rsp ->
                    navigator?.hideLoading()
                    eventTypeData.postValue(rsp)
                }) { e ->
                    navigator?.hideLoading()
                    navigator?.showToast("获取事件类型失败")
                    eventTypeData.postValue(null)
                }
        )
    }

    // 地图版本仓库查询
    fun getRepositoryMapVersion() {
        // The body is the JSON of this single-entry map, e.g. {"local":"zh_CN"}, sent with a UTF-8
        // JSON media type.
        val requestParams: MutableMap<String, String> = HashMap()
        requestParams["local"] = "zh_CN"
        val requestBody: RequestBody = RequestBody.Companion.create(
            OkhttpVersionUtils.getMediaType("application/json;charset=utf-8"),
            GsonUtils.toJson(requestParams)
        )
        // The subscription goes into MapHelper.compositeDisposable, not this view model's
        // compositeDisposable, so its lifetime follows that shared container.
        MapHelper.compositeDisposable.add(
            MelleraHttp.getInstance().create(ApiService::class.java)
                .getMapVersion(requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rsp ->
                    enableOfflineMap?.postValue(rsp.enableOfflineMap)
                    // Besides the LiveData, each value is stored in SPUtils under these keys; the
                    // centre coordinates are stored as strings, while the layers are stored as
                    // they come.
                    SPUtils.getInstance().put("offline_map_enable",rsp.enableOfflineMap)
                    //地图中心位置纬度，地图中心位置经度，地图最大显示层级，地图最小显示层级
                    SPUtils.getInstance().put("map_center_latitude",rsp.centerLatitude.toString())
                    SPUtils.getInstance().put("map_center_longitude",rsp.centerLongitude.toString())
                    SPUtils.getInstance().put("map_max_layer",rsp.maxLayer)
                    SPUtils.getInstance().put("map_min_layer",rsp.minLayer)
                }) { e ->
                }
        )
    }

    /**
     * 上报事件
     */
    fun report(time:String,address: String, eventType: Int, level:Int,name:String,info:String,longitude:String,latitude:String,indexCodes:String) {
        //将GCJ-02坐标转换为WGS84坐标
        var wgs84lat: String = ""
        var wgs84lng: String = ""
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            val result: DoubleArray = EvilTransform.GCJ2WGS(latitude.toDouble(), longitude.toDouble())
            // Element 0 is taken as latitude and element 1 as longitude, matching the argument
            // order passed to GCJ2WGS.
            wgs84lat = result.get(0).toString()
            wgs84lng = result.get(1).toString()
        }

        val api = MelleraHttp.getInstance().create(
            ApiService::class.java
        )
        navigator?.showLoading("请等待...")
        val req = ReportReq()
        req.emergencyTime=time
        req.emergencyAddr=address
        req.emergencyType=eventType
        req.emergencyLevel=level
        req.emergencyName=name
        req.emergencyInfo=info
        // The request carries the converted values, never the raw longitude and latitude
        // arguments.
        req.longitude=wgs84lng
        req.latitude=wgs84lat
        // indexCodes is passed through unchanged as one string.
        req.emergencyFiles=indexCodes
        compositeDisposable.add(
            api.report(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rsp ->
                    navigator?.hideLoading()
                    navigator?.showToast("上传成功")
                    // The LiveData gets the same text as the toast, so observers tell success from
                    // failure by comparing this string.
                    reportResultData.postValue("上传成功")
                }) { e ->
                    navigator?.hideLoading()
                    navigator?.showToast("上传失败")
                    reportResultData.postValue("上传失败")
                }
        )
    }
}
