/*
 * Wraps OkHttp 4 Kotlin-style calls. Media types are parsed with toMediaTypeOrNull, which yields
 * null for text it cannot parse. The response body is read with a non-null assertion, which throws
 * when a response has no body.
 */
package com.selnedex.common.utils

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * decription : 版本适配工具类
 */

object OkhttpVersionUtils {

    fun getMediaType(): MediaType? {
        return "multipart/form-data".toMediaTypeOrNull()
    }

    fun getMediaType(type: String): MediaType? {
        return type.toMediaTypeOrNull()
    }

    fun getResponseBody(rsp: Response): ResponseBody{
        return rsp.body!!
    }

}
