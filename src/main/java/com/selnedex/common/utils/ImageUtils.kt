/*
 * Downloads a picture over HTTP into a folder as <userId>.png, using a lazily built OkHttpClient
 * held by a process-wide singleton. downloadPicToLocal returns at once, and the copy runs in
 * OkHttp's asynchronous callback. getImagePath rebuilds the same file path so callers can locate
 * the result.
 */
package com.selnedex.common.utils

import com.blankj.utilcode.util.ThreadUtils
import com.mellera.mhttp.log.LoggingInterceptor
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class ImageUtils private constructor() {

    internal val TAG = "ImageUtils"

    companion object{
        @Volatile
        private var instance : ImageUtils? =null
        fun getInstance() : ImageUtils{
            if(instance == null){
                synchronized(this){
                    if(instance == null){
                        instance = ImageUtils()
                    }
                }
            }
            return instance!!
        }
    }

    private var okhttpClient: OkHttpClient? = null

    /**
     * The client is built on first use and reused afterwards. Its logging interceptor writes
     * request and response logs under TAG on a three-thread pool.
     */
    private fun getOkHttp(): OkHttpClient {
        if (okhttpClient == null) {
            val builder = OkHttpClient.Builder()
            val loggingInterceptor = LoggingInterceptor.Builder()
                .loggable(true)
                .requestTag(TAG)
                .responseTag(TAG)
                .executor(ThreadUtils.getFixedPool(3))
                .build()
            builder.addInterceptor(loggingInterceptor)
            okhttpClient = builder.build()
        }
        return okhttpClient!!
    }

    /**
     * 下载图片
     */
    fun downloadPicToLocal(picUrl: String,path: String,userId: String) {
        // The target folder is ensured before the request so that the file can be opened in the
        // callback.
        FileUtil.folderExistsOrCreated(path)

        val request = Request.Builder()
            .url(picUrl)
            .addHeader("Accept-Encoding", "identity")
            .addHeader("Token", TokenHelper.getAppToken()) //添加在请求头里面
            .build()
        getOkHttp().newCall(request).enqueue(object : Callback {
            // Network failures are dropped without logging or retry.
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                // Unsuccessful responses are closed and no file is written.
                if (!response.isSuccessful) {
                    response.close()
                    return
                }
                var inputStream: InputStream? = null
                val buff = ByteArray(2048)
                var len: Int
                var sum: Long = 0
                var fos: FileOutputStream? = null
                try {
                    inputStream = OkhttpVersionUtils.getResponseBody(response).byteStream()
                    val total = OkhttpVersionUtils.getResponseBody(response).contentLength()
                    val file = File(path + File.separator + userId + ".png")
                    // Opening the stream creates or truncates the file. An existing picture for
                    // the same user is overwritten, and a zero-length body leaves an empty file.
                    fos = FileOutputStream(file)

                    if (total != 0L) {
                        LoggerUtils.d(TAG,"")
                        while (inputStream!!.read(buff).also { len = it } != -1) {
                            fos.write(buff, 0, len)
                            sum += len.toLong()
                            // Progress is a percentage; for example, 1024 of 4096 bytes gives 25.
                            val progress = (sum * 1.0f / total * 100).toInt()
                            LoggerUtils.d(TAG,"progress -> $progress")
                        }
                    } else {
                        LoggerUtils.d(TAG,"")
                    }
                    fos.flush()
                } catch (e: Exception) {
                    e.printStackTrace()
                    LoggerUtils.e(TAG,"catch error=${e.message}")
                } finally {
                    // Both streams are closed whether or not the copy succeeded.
                    inputStream?.close()

                    fos?.close()
                }

            }
        })
    }

    fun getImagePath(path: String, userId: String) : String{
       return path + File.separator + userId + ".png"
    }
}
