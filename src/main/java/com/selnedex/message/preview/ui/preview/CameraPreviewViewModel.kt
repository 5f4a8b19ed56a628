/*
 * Drives a camera preview screen. It looks up a camera by index code, reports its cascade flag and
 * codes to the navigator, resolves the camera's IP and port through one of two address lookups,
 * fetches a talk URL, and sends pan-tilt-zoom start and stop commands. Every request uses an
 * ApiService created by MelleraHttp, is subscribed on a background scheduler, delivers results on
 * the main thread, and adds its disposable to compositeDisposable. The cascadeFlag handed to
 * getCameraInfoSuccess is what callers pass back into startPTZCmd and stopPTZCmd to choose the NCG
 * or DAC control endpoint.
 */
package com.selnedex.message.preview.ui.preview

import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.PTZControlRequest
import com.selnedex.common.network.req.ResourceInfoRequest
import com.selnedex.common.network.req.TalkRequestParam
import com.selnedex.common.network.rsp.ResourceInfo
import com.selnedex.common.network.rsp.ResourceList
import com.selnedex.common.utils.log.EFLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CameraPreviewViewModel : BaseViewModel<CameraPreviewNavigator?>() {
    private val TAG = CameraPreviewViewModel::class.java.simpleName

    /**
     * NCG_CAMERA and NORMAL_CAMERA are compared against both cascadeCode and cascadeFlag; because
     * the setters can change them, a new value alters every later branch decision in this class.
     */
    private var NCG_CAMERA:String = "1"

    private var NORMAL_CAMERA:String = "0"

    fun getNCG_CAMERA(): String {
        return NCG_CAMERA
    }

    fun setNCG_CAMERA(NCG_CAMERA: String) {
        this.NCG_CAMERA = NCG_CAMERA
    }

    fun getNORMAL_CAMERA(): String {
        return NORMAL_CAMERA
    }

    fun setNORMAL_CAMERA(NORMAL_CAMERA: String) {
        this.NORMAL_CAMERA = NORMAL_CAMERA
    }



    /**
     * Starts by looking up the camera resource, then fans out into three requests for each emitted
     * resource: the talk URL, and one of the two address lookups. The user account sent with the
     * lookup is the value SPUtils.getInstance().getString returns for "user_account".
     */
    fun getCameraInfo(indexCode:String) {
        var service: ApiService =
            MelleraHttp.getInstance().create(ApiService::class.java)
        compositeDisposable.add(service.findResourcesSync(SPUtils.getInstance().getString("user_account"),"CAMERA","0", indexCode)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterNext { resource ->
                getTalkUrl(indexCode, resource)
                // Normal cameras resolve their address through DAS, cascaded ones through NCG
                if (resource.cascadeCode == NORMAL_CAMERA) {
                    // Any cascadeCode other than NORMAL_CAMERA, including null, takes the else
                    // branch. This branch writes "0" and the else branch writes "1", which match
                    // the default values of NORMAL_CAMERA and NCG_CAMERA.
                    resource.cascadeFlag = "0"
                    compositeDisposable.add(service.dasV2("", "", resource.indexCode, "0")
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { dasAddressResSet ->
                                for (res in dasAddressResSet.address) {
                                    // Only the first address entry whose key is "webPort" and
                                    // whose protocol is "http" is reported. For example, in a list
                                    // of [rtsp entry, webPort/http entry, webPort/http entry], the
                                    // second entry wins. If no entry matches, neither callback
                                    // reaches the navigator.
                                    if ("webPort" == res.key && "http" == res.netprotocol) {
                                        navigator?.getCameraIpSuccess(res.ip, res.port)
                                        break
                                    }
                                }
                            },
                            { throwable -> navigator?.showError("获取设备ip失败:" + throwable.localizedMessage) })
                    )
                } else {
                    // Any cascade code that is not the normal one is marked with flag "1". The NCG
                    // lookup returns a single service IP and port, with no list to filter.
                    resource.cascadeFlag = "1"
                    compositeDisposable.add(service.ncgV2(resource.indexCode, "0")
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { ncgAddressRes -> navigator?.getCameraIpSuccess(ncgAddressRes.serviceIp, ncgAddressRes.servicePort) },
                            { throwable -> navigator?.showError("获取设备ip失败:" + throwable.localizedMessage) })
                    )
                }
                // This runs as soon as the address requests are subscribed, not after they finish,
                // so the navigator can receive camera info before getCameraIpSuccess. It reads
                // cascadeFlag after the branch above has set it.
                navigator?.getCameraInfoSuccess(resource.cascadeFlag,resource.deviceIndexCode,resource.indexCode)
            }.doOnError { throwable -> navigator?.showError("获取点位详细信息失败") }
            .subscribe({ }, { })
        )
    }


    /**
     * Rejects two cases before any network call: a decodeTag of "dahua" and an empty transType.
     * Each shows an error and returns. Otherwise it resolves the talk URL in two chained requests:
     * resource details by ID, then talk parameters.
     */
    fun getTalkUrl(cameraId:String,cameraInfo: ResourceList.Resource) {
        if ("dahua" == cameraInfo.decodeTag) {
            navigator?.showError("暂不支持大华设备进行对讲")
            return
        }
        if (TextUtils.isEmpty(cameraInfo.transType)) {
            navigator?.showError("取流方式为空")
            return
        }

        var service: ApiService = MelleraHttp.getInstance().create(ApiService::class.java)
        var request:ResourceInfoRequest = ResourceInfoRequest()
        var list:MutableList<String> = ArrayList()
        list.add(cameraId)
        request.resourceIndexCodes = list

        compositeDisposable.add(service.findResourcesByIds(request)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterNext { resourcesRes ->
                val resourceInfoList = resourcesRes.list
                // A null or empty list shows an error and makes no talk-parameter request.
                if (resourceInfoList != null && resourceInfoList.size > 0) {
                    // Only the first ResourceInfo is used, because the request carries just the
                    // one cameraId.
                    var bean:ResourceInfo = resourceInfoList[0]
                    // The route ID is whatever SPUtils.getInstance().getInt returns for "multi_route_id", turned
                    // into text with toString.
                    val param:TalkRequestParam = TalkRequestParam(cameraId,bean.cameraRelateTalk,SPUtils.getInstance().getInt("multi_route_id").toString())
                    compositeDisposable.add(service.getTalkParam(param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                        { res-> navigator?.getTalkUrlSuccess(res.url) },
                        { throwable -> navigator?.showError("获取对讲链接失败:" + throwable.localizedMessage) }))

                } else {
                    navigator?.showError("获取对讲链接失败")
                }
            }
            .doOnError { throwable -> navigator?.showError("获取对讲链接失败:" + throwable.localizedMessage) }
            .subscribe({ }, { }))
    }

    /**
     * Starts a PTZ movement with action 0. stopPTZCmd sends the same request with action 1, so a
     * movement started here continues until a matching stop is sent. A successful response is
     * ignored, and failures are only logged.
     */
    fun startPTZCmd(cascadeFlag:String,deviceIndexCode:String,indexCode:String,command:Int,firstParam:String?,secondParam:String?){
        if (TextUtils.isEmpty(indexCode)) {
            EFLog.e(TAG, "startPTZCmd::params error")
            navigator?.showError("监控点编号为空")
            return
        }
        // Only NCG cameras may omit deviceIndexCode. Any other cascadeFlag, including an
        // unexpected value, requires it.
        if (cascadeFlag != NCG_CAMERA && TextUtils.isEmpty(deviceIndexCode)) {
            EFLog.e(TAG, "startPTZCmd::params error")
            navigator?.showError("DeviceIndexCode is Empty")
            return
        }
        EFLog.e(
            TAG,
            "startPTZCmd::cmd:" + command + ", indexCode:" + indexCode + ", deviceIndexCode:" + deviceIndexCode + ", cascadeFlag" + cascadeFlag
        )
        // Both PTZ methods fill the request identically apart from action: priority "3", speed 50,
        // lockTime 0, and the channel set to the camera's indexCode.
        val deviceXML= PTZControlRequest("PTZControl")
        val params= PTZControlRequest.Params()
        params.command = command
        params.priority = "3"
        params.userId = SPUtils.getInstance().getString("user_account")
        params.action = 0
        params.speed = 50
        params.lockTime = 0
        params.channelIndexCode = indexCode
        deviceXML.params = params
        var service: ApiService = MelleraHttp.getInstance().create(ApiService::class.java)

        // The cascadeFlag from getCameraInfoSuccess chooses the endpoint. Only a value equal to
        // NCG_CAMERA goes to NCG, and everything else goes to DAC. firstParam and secondParam are
        // passed through unchanged and may be null.
        if (cascadeFlag == NCG_CAMERA) {
            compositeDisposable.add((service.ptzControlNcg(firstParam,secondParam,"ptz",indexCode,deviceXML)).
            subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->  },
                    { e ->
                        EFLog.e(
                            TAG,
                            "云台控制失败: " + e.localizedMessage
                        )
                    }))
        } else {
            compositeDisposable.add((service.ptzControlDac(firstParam,secondParam,"ptz",indexCode,deviceXML)).
            subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->  },
                    { e ->
                        EFLog.e(
                            TAG,
                            "云台控制失败: " + e.localizedMessage
                        )
                    }))
        }
    }

    /**
     * Has the same validation as startPTZCmd, but invalid input is only logged, with no error
     * shown to the navigator. Both the success and error results of the request are discarded.
     */
    fun stopPTZCmd(cascadeFlag:String,deviceIndexCode:String,indexCode:String,command:Int,firstParam:String?,secondParam:String?){
        if (TextUtils.isEmpty(indexCode)) {
            EFLog.e(
                TAG, "stopPTZCmd::params error"
            )
            return
        }
        if (cascadeFlag != NCG_CAMERA && TextUtils.isEmpty(deviceIndexCode)) {
            EFLog.e(
                TAG, "stopPTZCmd::params error"
            )
            return
        }
        EFLog.d(
            TAG,
            "stopPTZCmd::cmd:" + command + ", indexCode:" + indexCode + ", deviceIndexCode:" + deviceIndexCode + ", cascadeFlag" + cascadeFlag
        )
        val deviceXML= PTZControlRequest("PTZControl")
        val params= PTZControlRequest.Params()
        params.command = command
        params.priority = "3"
        params.userId = SPUtils.getInstance().getString("user_account")
        // Action 1 ends the movement that startPTZCmd began with action 0. The same command value
        // is sent in both requests.
        params.action = 1
        params.speed = 50
        params.lockTime = 0
        params.channelIndexCode = indexCode
        deviceXML.params = params
        var service: ApiService = MelleraHttp.getInstance().create(ApiService::class.java)
        if (cascadeFlag == NCG_CAMERA) {
            compositeDisposable.add((service.ptzControlNcg(firstParam,secondParam,"ptz",indexCode,deviceXML)).
            subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->  },
                    { e -> }))
        } else {
            compositeDisposable.add((service.ptzControlDac(firstParam,secondParam,"ptz",indexCode,deviceXML)).
            subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->  },
                    { e -> }))
        }
    }


}
