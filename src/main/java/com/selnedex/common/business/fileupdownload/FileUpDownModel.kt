/*
 * Downloads files from the server into a local folder and uploads files and client logs as
 * multipart form posts, all through one lazily built OkHttp client. Callers reach the shared
 * instance through get(). Each request is built from BaseServer.SERVER_IP plus a fixed endpoint
 * path and carries the app token header. Downloads run asynchronously and stream the body to disk,
 * reporting to an OnDownloadListener. Uploads either enqueue with a caller's Callback or block and
 * return the Response, which the caller must then read and close.
 */
package com.selnedex.common.business.fileupdownload

import android.text.TextUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPUtils
import com.mellera.mhttp.log.LoggingInterceptor
import com.selnedex.common.base.BaseServer
import com.selnedex.common.utils.FileUtil
import com.selnedex.common.utils.LoggerUtils
import com.selnedex.common.utils.OkhttpVersionUtils
import com.selnedex.common.utils.TokenHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.PrintWriter
import java.io.StringWriter
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class FileUpDownModel {


    /**
     * Lazy singleton: getInstance is private and is reached only through get().
     */
    companion object {
        private var instance: FileUpDownModel? = null
        private fun getInstance(): FileUpDownModel? {
            if (instance == null) {
                instance = FileUpDownModel()
            }
            return instance
        }

        /**
         * Synchronizing get() makes concurrent first calls share one instance instead of each
         * building its own.
         */
        @Synchronized
        fun get(): FileUpDownModel {
            return getInstance()!!
        }
    }

    private val TAG = "FileUpDownModel"
    /**
     * Endpoint paths are appended to BaseServer.SERVER_IP when each request is built, so the host
     * can differ per build while the paths stay fixed.
     */
    private val UPLOAD_API = "/xmessage-cms/api/v1/file/upload"
    private val DOWNLOAD_API = "/xmessage-cms/api/v1/file/download"
    private val UPLOAD_LOG_API = "/xmessage-cms/api/v1/client/log/upload"
    /**
     * Built on first use by getOkHttp and then reused for every request made by this instance.
     */
    private var okhttpClient: OkHttpClient? = null

    /**
     * 从响应头获取文件名
     */
    private fun getHeaderFileName(response: Response): String {
        var fileName = ""
        val contentDisposition = response.header("Content-Disposition")
        if (!TextUtils.isEmpty(contentDisposition)) {
            contentDisposition!!.replace("attachment;filename=", "")
            contentDisposition.replace("filename*=utf-8", "")
            val strings =
                contentDisposition.split(Regex(";")).toTypedArray()
            // For a header such as attachment;filename="a.txt", the second ';' segment loses its
            // filename= prefix and its quotes, leaving a.txt. A header with no ';' leaves the name
            // empty.
            if (strings.size > 1) {
                fileName = strings[1].replace("filename=", "")
                fileName = fileName.replace("\"", "") //替换双引号
            }
        }
        return fileName
    }

    /**
     * 从响应头获取文件类型
     */
    private fun getHeaderFileType(response: Response): String {
        var fileName = ""
        val contentDisposition = response.header("Content-Disposition")
        if (!TextUtils.isEmpty(contentDisposition)) {
            contentDisposition!!.replace("attachment;filename=", "")
            contentDisposition.replace("filename*=utf-8", "")
            val strings =
                contentDisposition.split(Regex(";")).toTypedArray()
            if (strings.size > 1) {
                fileName = strings[1].replace("filename=", "")
                fileName = fileName.replace("\"", "") //替换双引号
                // Returns the text after the last dot. For example, "report.pdf" gives "pdf",
                // while a name with no dot comes back whole.
                fileName.split(".").let {
                    return it[it.size - 1]
                }
            }
        }
        // Reached only when the header is missing or has no ';' segment, so the caller's file ends
        // up with no extension.
        return fileName
    }

    /**
     * 获取okHttpClient
     */
    private fun getOkHttp(): OkHttpClient {
        if (okhttpClient == null) {
            val builder: OkHttpClient.Builder = OkHttpClient.Builder()

            // Request and response logging is switched on, with a fixed pool of three ThreadUtils
            // threads as its executor.
            val interceptor = LoggingInterceptor.Builder()
                .loggable(true)
                .requestTag("FileUpDown")
                .responseTag("FileUpDown")
                .executor(ThreadUtils.getFixedPool(3))
                .build()
            builder.addInterceptor(interceptor)
            okhttpClient = builder.build()
        }
        return okhttpClient!!
    }


    /**
     * 文件下载
     * @param path 文件保存路径
     */
    fun downLoad(path: String, indexCode: String, listener: OnDownloadListener?) {
        // The target folder must exist before FileOutputStream opens the file, or the open throws
        // and the listener gets onError.
        FileUtil.folderExistsOrCreated(path)
        // Asking for identity encoding stops OkHttp from adding transparent gzip, which would hide
        // the body's length from contentLength and break the progress math.
        val request = Request.Builder()
            .url(BaseServer.SERVER_IP + DOWNLOAD_API + "?indexCode=" + indexCode)
            .addHeader("Accept-Encoding", "identity")
            .addHeader("Token", TokenHelper.getAppToken())
            .build()
        LoggerUtils.e(
            TAG,
            "downLoad: " + BaseServer.SERVER_IP + DOWNLOAD_API + "?indexCode=" + indexCode
        )
        // The callbacks run on an OkHttp worker thread, so every listener method is invoked off
        // the main thread.
        getOkHttp()
            .newCall(request)
            .enqueue(object : Callback {

                override fun onFailure(call: Call, e: IOException) {
                    ToastUtils.showShort("文件打开失败")
                    // The stack trace is flattened to a string so it fits in one log entry.
                    val stringWriter = StringWriter()
                    e.printStackTrace(PrintWriter(stringWriter))
                    LoggerUtils.e(TAG, "downLoad error: " + stringWriter)
                    listener?.onError(e.message)
                }

                override fun onResponse(call: Call, response: Response) {
                    val buf = ByteArray(2048)
                    var len: Int
                    var inputStream: InputStream? = null
                    var outputStream: FileOutputStream? = null
                    try {
                        // A non-2xx status closes the response and reports an error without
                        // creating a file. The finally block then finds both streams still null.
                        if (!response.isSuccessful) {
                            response.close()
                            listener?.onError("文件下载失败")
                            return
                        }
                        inputStream = OkhttpVersionUtils.getResponseBody(response).byteStream()
                        val total: Long = OkhttpVersionUtils.getResponseBody(response).contentLength()
                        val fileType = getHeaderFileType(response)
                        // The saved name is indexCode plus the extension parsed from
                        // Content-Disposition, so a repeat download of the same indexCode
                        // overwrites the earlier file.
                        val file = File(path + File.separator + "$indexCode." + fileType)
                        outputStream = FileOutputStream(file)
                        var current = 0L
                        // A reported length of zero deletes the just-created empty file and
                        // reports an error instead of finishing.
                        if (total != 0L) {
                            LoggerUtils.d(TAG, "开始下载")
                            while (inputStream.read(buf).also { len = it } != -1) {
                                outputStream.write(buf, 0, len)
                                current += len
                                // Percent done is bytes read over total. With total 4096, the
                                // first 2048-byte read gives 2048 / 4096 * 100 = 50, and the last
                                // read gives 100.
                                val progress = (current * 1.0f / total * 100).toInt()
                                LoggerUtils.d(TAG, "progress -> $progress")
                                listener?.onProgress(progress)
                            }
                            listener?.onFinish(file.path)
                        } else {
                            LoggerUtils.d(TAG, "空数据")
                            file.delete()
                            listener?.onError("空数据")
                        }
                        outputStream.flush()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LoggerUtils.e(TAG, "catch error=" + e.message)
                        listener?.onError(e.message)
                    } finally {
                        // Both streams are closed on every path, including the early return and
                        // the catch.
                        inputStream?.close()
                        outputStream?.close()
                    }
                }
            })
    }


    /**
     * Sends the file as a multipart form part named uploadFile and hands the enqueued call to the
     * caller's callback, so parsing and closing the response is the caller's job.
     */
    fun uploadFile(
        filePath: String,
        callback: Callback,
        onProgressListener: OnProgressListener
    ) {
        val file = File(filePath)
        val build: MultipartBody.Builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "uploadFile", file.name, RequestBody.create(
                    OkhttpVersionUtils.getMediaType(),
                    file
                )
            )
        val body: MultipartBody = build.build()
        // The token is fetched when the request is built, so a token refreshed after this call
        // does not affect a request already queued.
        val request: Request = Request.Builder()
            .addHeader("Content-Length", file.length().toString() + "")
            .addHeader("Token", TokenHelper.getAppToken())
            .url(BaseServer.SERVER_IP + UPLOAD_API)
            .post(body)
            .build()
        getOkHttp()
            .newCall(request)
            .enqueue(callback)
    }


    /**
     * Blocking variant. Android rejects network calls on the main thread, so call this from a
     * background thread and close the returned Response.
     */
    @Throws(IOException::class)
    fun uploadFileSync(filePath: String): Response {
        val file = File(filePath)
        val build: MultipartBody.Builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "uploadFile", file.name, RequestBody.create(
                    OkhttpVersionUtils.getMediaType(),
                    file
                )
            )
        val body: MultipartBody = build.build()
        val request: Request = Request.Builder()
            .addHeader("Content-Length", file.length().toString() + "")
            .addHeader("Token", TokenHelper.getAppToken())
            .url(BaseServer.SERVER_IP + UPLOAD_API)
            .post(body)
            .build()
        // execute() throws IOException on connection failure; a non-2xx status still returns
        // normally and must be checked by the caller.
        return getOkHttp()
            .newCall(request)
            .execute()
    }

    @Throws(IOException::class)
    fun uploadLog(
        filePath: String,
        onProgressListener: OnProgressListener
    ): Response {
        val file = File(filePath)
        val build: MultipartBody.Builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "uploadFile", file.name, RequestBody.create(
                    OkhttpVersionUtils.getMediaType(),
                    file
                )
            )
        // The user id is read from SharedPreferences and sent as a second form field next to the
        // file, so the log is posted for the stored user.
        val xmessageUserId = SPUtils.getInstance().getString("xmsg_user_id")
        val body: MultipartBody =
            build.addFormDataPart("userId", xmessageUserId).build()
        val request: Request = Request.Builder()
            .addHeader("Content-Length", file.length().toString() + "")
            .addHeader("Token", TokenHelper.getAppToken())
            .url(BaseServer.SERVER_IP + UPLOAD_LOG_API)
            .post(body)
            .build()
        // Like uploadFileSync, this blocks the calling thread and leaves the Response for the
        // caller to close.
        return getOkHttp()
            .newCall(request)
            .execute()
    }


    /**
     * 文件下载
     * 不需要通过 header 获取文件名称
     * @param path 文件保存路径
     */
    fun downLoad(
        path: String,
        indexCode: String,
        listener: OnDownloadListener?,
        fileName: String
    ) {
        // Same flow as the header-based downLoad, except that the saved file takes the caller's
        // fileName and the catch reports a fixed message instead of the exception text.
        FileUtil.folderExistsOrCreated(path)
        val request = Request.Builder()
            .url(BaseServer.SERVER_IP + DOWNLOAD_API + "?indexCode=" + indexCode)
            .addHeader("Accept-Encoding", "identity")
            .addHeader("Token", TokenHelper.getAppToken())
            .build()
        LoggerUtils.e(
            TAG,
            "downLoad: " + BaseServer.SERVER_IP + DOWNLOAD_API + "?indexCode=" + indexCode + ",fileName = " + fileName
        )
        getOkHttp()
            .newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    ToastUtils.showShort("文件打开失败")
                    val stringWriter = StringWriter()
                    e.printStackTrace(PrintWriter(stringWriter))
                    LoggerUtils.e(TAG, "downLoad error: " + stringWriter)
                    listener?.onError(e.message)
                }

                override fun onResponse(call: Call, response: Response) {
                    val buf = ByteArray(2048)
                    var len: Int
                    var inputStream: InputStream? = null
                    var outputStream: FileOutputStream? = null
                    try {
                        if (!response.isSuccessful) {
                            response.close()
                            listener?.onError("文件下载失败")
                            return
                        }
                        inputStream = OkhttpVersionUtils.getResponseBody(response).byteStream()
                        val total: Long = OkhttpVersionUtils.getResponseBody(response).contentLength()
                        // The caller's fileName is used as given, extension included.
                        // Content-Disposition is never read here.
                        val file = File(path + File.separator + fileName)
                        outputStream = FileOutputStream(file)
                        var current = 0L
                        if (total != 0L) {
                            LoggerUtils.d(TAG, "开始下载")
                            while (inputStream.read(buf).also { len = it } != -1) {
                                outputStream.write(buf, 0, len)
                                current += len
                                val progress = (current * 1.0f / total * 100).toInt()
                                LoggerUtils.d(TAG, "progress -> $progress")
                                listener?.onProgress(progress)
                            }
                            listener?.onFinish(file.path)
                        } else {
                            LoggerUtils.d(TAG, "空数据")
                            file.delete()
                            listener?.onError("空数据")
                        }
                        outputStream.flush()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The exception message goes only to the log, and the listener receives a
                        // fixed text.
                        listener?.onError("文件解析出错")
                        LoggerUtils.e(TAG, "catch error=" + e.message)
                    } finally {
                        inputStream?.close()
                        outputStream?.close()
                    }
                }
            })
    }


}
