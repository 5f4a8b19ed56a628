/*
 * Checks the server's offline map version, downloads and unzips a newer map package when needed,
 * and reports the result to one shared LoadMapListener. checkAndEntryPage stores the listener and
 * starts the version request. The response either finishes at once, records a pending version and
 * downloads, or falls back to a local map check. downloadMap streams the package to disk on an
 * OkHttp thread and passes it to LoadMapAsyncTask, which unzips it, deletes the package and stores
 * pendingVersionCode only on success.
 */
package com.selnedex.common.utils

import android.os.AsyncTask
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.common.mellera.core.ssl.SSLSocketFactoryCompat
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.base.BaseServer
import com.selnedex.common.network.ApiService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.net.ssl.X509TrustManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.apache.http.conn.ssl.AllowAllHostnameVerifier

object MapHelper {

    val TAG = "MapHelper"

    val compositeDisposable = CompositeDisposable()

    /**
     * Overwritten by each checkAndEntryPage call and read by every later callback, including the
     * unzip task, so results go to the most recently registered listener.
     */
    var loadMapListener: LoadMapListener ? = null

    /**
     * Version of the package being downloaded. It is written to map_version_code only after a
     * successful unzip and is cleared when the download fails, so a failed update is tried again
     * on the next check.
     */
    private var pendingVersionCode: Int? = null

    // Accepts every server certificate without validation
    private val trustAllCert: X509TrustManager = object : X509TrustManager {
        @Throws(CertificateException::class)
        override fun checkClientTrusted(
            chain: Array<X509Certificate>,
            authType: String
        ) {
        }

        @Throws(CertificateException::class)
        override fun checkServerTrusted(
            chain: Array<X509Certificate>,
            authType: String
        ) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }

    fun checkAndEntryPage(
        loadMapListener: LoadMapListener
    ) {
        MapHelper.loadMapListener = loadMapListener

        getRepositoryMapVersion()

    }

    /**
     * True only when data_v6/map under the map directory exists and has at least one entry.
     */
    private fun checkLocalMap(): Boolean {
        val file = File(FileUtil.getMapDirPath() + File.separator + "data_v6" + File.separator + "map")
        if (file.exists()) {
            val children = file.listFiles()
            if (children.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * onPreLoad fires on the caller's thread before the request is sent, while the success and
     * error handlers run on the main thread.
     */
    private fun getRepositoryMapVersion() {
        loadMapListener?.onPreLoad()
        val params: MutableMap<String, String> = HashMap()
        params["local"] = "zh_CN"
        val requestBody: RequestBody = RequestBody.create(
            OkhttpVersionUtils.getMediaType("application/json;charset=utf-8"),
            GsonUtils.toJson(params)
        )
        compositeDisposable.add(MelleraHttp.getInstance().create(ApiService::class.java).getMapVersion(requestBody)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mapVersionRsp ->
                SPUtils.getInstance().put("offline_map_enable", mapVersionRsp.enableOfflineMap)

                // With offline maps disabled, the stored map settings and version are left
                // unchanged and the listener succeeds at once.
                if (!mapVersionRsp.enableOfflineMap) {
                    loadMapListener?.loadSuccess()
                    return@subscribe
                }

                SPUtils.getInstance().put("map_center_latitude", mapVersionRsp.centerLatitude.toString())

                SPUtils.getInstance().put("map_center_longitude", mapVersionRsp.centerLongitude.toString())

                SPUtils.getInstance().put("map_max_layer", mapVersionRsp.maxLayer)

                SPUtils.getInstance().put("map_min_layer", mapVersionRsp.minLayer)


                // 检查地图版本更新版
                val localVersionCode = SPUtils.getInstance().getInt("map_version_code", -1)
                val repositoryVersionCode = mapVersionRsp.versionCode.toInt()
                // Example: no stored code gives -1, and a repository code of 3 starts a download.
                // The stored code stays -1 until the unzip succeeds.
                if (repositoryVersionCode > localVersionCode) {
                    pendingVersionCode = mapVersionRsp.versionCode.toInt()
                    downloadMap(mapVersionRsp.downloadUrl, mapVersionRsp.filename)
                    return@subscribe
                }

                // 检查是否已有本地地图
                if (checkLocalMap()) {
                    loadMapListener?.loadSuccess()
                    return@subscribe
                }

                // 如果没有本地地图，下载最新地图
                SPUtils.getInstance().put("map_version_code", mapVersionRsp.versionCode.toInt())
                downloadMap(mapVersionRsp.downloadUrl, mapVersionRsp.filename)

            }, { throwable ->
                loadMapListener?.loadFailed(throwable.message)
            })
        )



    }

    /**
     * The relative url is appended to SERVER_IP plus the CMS path, and the request carries the app
     * token. The call, connect, read and write timeouts are each 15 minutes.
     */
    fun downloadMap(url: String, fileName: String) {
        val request = Request.Builder().url(BaseServer.SERVER_IP + "/xmessage-cms$url")
            .addHeader("Accept-Encoding", "identity")
            .addHeader("Token", TokenHelper.getAppToken())
            .build()
        val builder = OkHttpClient.Builder()
        builder.sslSocketFactory(SSLSocketFactoryCompat(trustAllCert), trustAllCert)
        builder.hostnameVerifier(AllowAllHostnameVerifier())
        builder.callTimeout(15, TimeUnit.MINUTES)
        builder.connectTimeout(15, TimeUnit.MINUTES)
        builder.readTimeout(15, TimeUnit.MINUTES)
        builder.writeTimeout(15, TimeUnit.MINUTES)
        builder.build().newCall(request).enqueue(object : Callback {
            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                var inputStream: InputStream? = null
                val buf = ByteArray(2048)
                var len: Int
                var fos: FileOutputStream? = null
                try {
                    inputStream = OkhttpVersionUtils.getResponseBody(response).byteStream()
                    val total = OkhttpVersionUtils.getResponseBody(response).contentLength()
                    val file = File(FileUtil.getMapDirPath() + File.separator + fileName)
                    fos = FileOutputStream(file)
                    var sum: Long = 0
                    // A content length of 0 skips the copy, so an empty file is left. Progress is
                    // the share copied so far; for example, 1024 of 4096 bytes logs 25.
                    if (total != 0L) {
                        LoggerUtils.d(TAG, "开始下载")
                        while (inputStream.read(buf).also { len = it } != -1) {
                            fos.write(buf, 0, len)
                            sum += len.toLong()
                            val progress = (sum * 1.0f / total * 100).toInt()
                            LoggerUtils.d(TAG, "progress -> $progress")
                        }
                    } else {
                        LoggerUtils.d(TAG, "空数据")
                    }
                    fos.flush()
                } catch (e: Exception) {
                    e.printStackTrace()
                    LoggerUtils.e(TAG, "catch error=" + e.message)
                } finally {
                    inputStream?.close()
                    fos?.close()
                    // Because this call sits in finally, unpacking is tried even after a copy
                    // error. The task then decides by whether the package file exists and unzips.
                    loadMap(fileName)
                }
            }

            // OkHttp calls this off the main thread, so the listener call is posted to the main
            // thread.
            override fun onFailure(call: Call, e: IOException) {
                ToastUtils.showShort("文件打开失败")
                pendingVersionCode = null
                AndroidSchedulers.mainThread().scheduleDirect { loadMapListener?.loadFailed(e.message) }
            }
        })
    }

    fun loadMap(fileName: String) {
        val loadMapAsyncTask = LoadMapAsyncTask(fileName)
        val threadPool = Executors.newCachedThreadPool()
        loadMapAsyncTask.executeOnExecutor(threadPool)
    }

    class LoadMapAsyncTask(name: String): AsyncTask<Any, Void, Boolean>() {

        private val fileName: String = name

        /**
         * Returns false without unzipping when the package file is missing; otherwise returns the
         * result of unzipping it into the map directory.
         */
        override fun doInBackground(vararg params: Any): Boolean {
            return if (File((FileUtil.getOfflineMapPacket(fileName))).exists()) {
                ZipUtils.unZip(FileUtil.getOfflineMapPacket(fileName), FileUtil.getMapDirPath())
            } else false
        }

        /**
         * Runs on the main thread. The package is deleted whether or not unzipping succeeded, so a
         * bad package is downloaded again on a later check.
         */
        override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)
            LoggerUtils.e("QRT", "onPostExecute result = $result")
            FileUtil.delete(FileUtil.getOfflineMapPacket(fileName))
            if (result) {
                pendingVersionCode?.let { SPUtils.getInstance().put("map_version_code", it) }
                pendingVersionCode = null
                loadMapListener?.loadSuccess()
            } else {
                loadMapListener?.loadFailed("地图加载失败")
            }
        }
    }

    /**
     * loadSuccess and loadFailed are always invoked on the main thread; onPreLoad runs on
     * whichever thread called checkAndEntryPage.
     */
    interface LoadMapListener {
        fun onPreLoad()

        fun loadFailed(message: String ?)

        fun loadSuccess()
    }
}
