/*
 * Checks the server for a newer Android phone build, shows either the no-update or the update
 * dialog, and downloads the package on request. getNewVersion sends the request on the IO
 * scheduler and handles the reply on the main thread. It keeps the response in versionInfo, which
 * startDownload reads, so a download must follow a successful check. The download runs on its own
 * thread and reports back through the IDownloadListener overrides, which drive the navigator's
 * progress dialog and install step.
 */
package com.selnedex.setting.view

import com.mellera.mhttp.MelleraHttp
import com.mellera.mhttp.HttpError
import com.mellera.mhttp.Msg
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.bean.DownloadRequest
import com.selnedex.common.network.bean.NewVersionRequest
import com.selnedex.common.network.bean.NewVersionRsp
import com.selnedex.common.utils.download.DownloadUtils
import com.selnedex.common.utils.download.IDownloadListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SettingViewModel: BaseViewModel<SettingNavigator>(), IDownloadListener {

    private var NOT_FORCE_UPDATE = 0
    private val FORCE_UPDATE = 1

    /**
     * Holds the last successful version response. It stays null until getNewVersion succeeds, and
     * startDownload dereferences it with !!.
     */
    private var versionInfo: NewVersionRsp? = null

    fun getNewVersion(currentVersionCode: Int, currentVersionName: String) {
        val api = MelleraHttp.getInstance().create(ApiService::class.java)
        val newVersionRequest = NewVersionRequest()
        newVersionRequest.type= "android-phone"
        compositeDisposable.add(
            api.getNewVersionByType(newVersionRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe( {
                //请求成功
                try {
                    versionInfo = it
                    // A non-numeric reversion or forcedUpdate throws NumberFormatException here,
                    // and the catch turns that into the failure toast.
                    val versioncode: Int = it.reversion.toInt()
                    val forcedUpdate  = it.forcedUpdate.toInt()
                    var isForceUpdate  = false //是否是强制升级

                    if(forcedUpdate!=0 ) { //当 forcedUpdate == 1时才是强制升级
                        isForceUpdate = forcedUpdate == FORCE_UPDATE //是否是强制升级
                    }

                    val newVersionName: String = it.versionName
                    val current = currentVersionName.split(".").map { part -> part.toIntOrNull() ?: 0 }
                    val latest = newVersionName.split(".").map { part -> part.toIntOrNull() ?: 0 }
                    // An empty remote name means no update. When the names match, the build codes
                    // decide. Otherwise the names are compared part by part as integers, with
                    // non-numeric parts counting as 0, and if the shared parts tie, the longer
                    // name is newer. Example: current 1.2 against latest 1.10 compares 2 with 10
                    // and gives -1, so the update dialog shows. 1.2 against 1.2.1 ties on both
                    // shared parts, then the sizes 2 and 3 give -1, so that is an update too.
                    if (newVersionName.isEmpty() || if (currentVersionName == newVersionName) currentVersionCode >= versioncode else (current.zip(latest).map { (a, b) -> a.compareTo(b) }.firstOrNull { c -> c != 0 } ?: current.size.compareTo(latest.size)) > 0) {
                        //不更新
                        navigator?.showNoUpdateDialog("当前是最新版本")
                    } else {
                        //更新
                        navigator?.showUpdateDialog(it.description,isForceUpdate,it.versionName)
                    }
                } catch (e: NumberFormatException) {
                    navigator?.showToast("获取版本信息失败")
                }
            },{
                //请求失败
                if (it is HttpError) {
                    val httpError: HttpError = it
                    var body = httpError.body
                    // Only an HttpError whose body is a Msg can reach the up-to-date dialog, and
                    // only when its code is empty. Every other failure shows the toast.
                    if (body is Msg) {
                        var cudError: Msg = body as Msg
                        if (cudError.code.equals("")) {
                            //当前是最新版本
                            navigator?.showNoUpdateDialog("当前是最新版本")
                        } else {
                            navigator?.showToast("获取版本信息失败")
                        }
                    }else{
                        navigator?.showToast("获取版本信息失败")
                    }

                } else {
                    navigator?.showToast("获取版本信息失败")
                }
            }))
    }

    fun startDownload() {
        //通过网络获取文件
        val downloadRequest: DownloadRequest = DownloadRequest()
        downloadRequest.type = "android-phone"
        downloadRequest.downloadURL = versionInfo!!.filepath
        downloadRequest.downloadFileName = versionInfo!!.filename
        // The dialog opens before the thread starts, so it is already showing when the first
        // progress callback arrives.
        navigator?.showDownloadingDialog(true)
        Thread{ run(){
            // Passing this makes the view model the listener for progress, finish and error
            // callbacks.
            DownloadUtils.downloadNewestVersionByType(downloadRequest, this)
        }}.start()
    }

    override fun downloadException(e: java.lang.Exception?) {
        navigator?.showToast(e!!.localizedMessage.toString())
        navigator?.showDownloadingDialog(false)
    }

    override fun downloadFinished(path: String?) {
        navigator?.showDownloadingDialog(false)
        // A null path only closes the dialog and skips the install.
        if (path != null) {
            navigator?.install(path)
        }
    }

    override fun downloadProgress(progress: Int) {
        navigator?.setProgressBar(progress)
    }
}
