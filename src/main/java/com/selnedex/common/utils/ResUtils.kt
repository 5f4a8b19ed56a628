/*
 * Resolves a call or resource number into a call-type label, a display name or a raw type code.
 * The last three lookups check the local user table first, while getCallingData always asks the
 * server. Every server lookup sends the resource-by-number request on a new thread and delivers
 * its callback on the main thread. The numeric type in resData is read as a Double, truncated to
 * Int and compared as a string against fixed codes. isGroup applies the same string comparison to
 * a stored type.
 */
package com.selnedex.common.utils

import com.blankj.utilcode.util.Utils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.GetResByNumberReq
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

object ResUtils {

    /**
     * Callback for lookups that produce one string, which is a call label, a name or a type code
     * depending on the method.
     */
    interface QueryResTypeCallBack {
        fun onResult(type: String)
        fun onFailed(msg: String?)
    }

    /**
     * callType is a fixed label and name comes from resData. caller is an extra value: empty, a
     * fixed label, or parsed from ext.
     */
    interface QueryResCallBack {
        fun onResult(callType: String, name: String, caller: String)
        fun onFailed(msg: String?)
    }

    /**
     * Chooses the label from ext and mediaType once the server answers. Markers are tested in
     * order and the first match wins. The meeting and shouting tests use contains, so
     * "call_type=meeting;x=1" still gives "conference". The tests that follow need an exact match.
     */
    fun getCallingData(number: String, ext: String, mediaType: Int, callBack: QueryResCallBack) {
        val composite = CompositeDisposable()
        composite.add(MelleraHttp.getInstance().create(ApiService::class.java)
            .getResourceByNumber(GetResByNumberReq(number))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it == null) {
                    callBack.onFailed("")
                    return@subscribe
                }
                // Meetings read the "title" key instead of "name". If the key is missing, toString
                // on the null result yields "null".
                if (ext.contains("call_type=meeting")) { // 会议
                    callBack.onResult(
                        "conference",
                        it.resData["title"].toString(),
                        ""
                    )
                    return@subscribe
                }
                if (ext.contains("call_type=shouting")) { // 全网喊话
                    callBack.onResult(
                        "broadcast_shouting",
                        it.resData["name"].toString(),
                        ""
                    )
                    return@subscribe
                }
                if (ext == "call_type=broadcast") { // 语音广播
                    callBack.onResult(
                        "broadcast_voice",
                        it.resData["name"].toString(),
                        ""
                    )
                    return@subscribe
                }
                if (ext == "call_type=video_postback") { // 视频回传
                    callBack.onResult(
                        "video_back",
                        it.resData["name"].toString(),
                        ""
                    )
                    return@subscribe
                }
                if (ext == "call_type=twoway_talk") { // 语音对讲
                    // resData holds the number as a Double, so it is cast and then truncated. A
                    // missing key or a non-Double value makes the cast throw.
                    val groupType: Int = (it.resData["type"] as Double).toInt()
                    var caller = ""
                    // Only 6061 sets a caller label. For example, 6061.0 gives "group_talk_call"
                    // with "public_group_talk", 5300 gives the same label with an empty caller,
                    // and any other code gives "single_talk_call".
                    if (groupType.toString() == "6061") {
                        caller = "public_group_talk"
                    }
                    if (groupType.toString() == "5300" || groupType.toString() == "6061" || groupType.toString() == "6100") {
                        callBack.onResult(
                            "group_talk_call",
                            it.resData["name"].toString(),
                            caller
                        )
                    } else {
                        callBack.onResult(
                            "single_talk_call",
                            it.resData["name"].toString(),
                            caller
                        )
                    }
                    return@subscribe
                }
                // An empty ext means a plain call. A mediaType of 1 selects audio and any other
                // value selects video.
                if (ext == "") { // 普通音视频通话
                    if (mediaType == 1) {
                        callBack.onResult(
                            "single_audio_call",
                            it.resData["name"].toString(),
                            ""
                        )
                    } else {
                        callBack.onResult(
                            "single_video_call",
                            it.resData["name"].toString(),
                            ""
                        )
                    }
                    return@subscribe
                }
                // For example, "call_type=group;caller=1001" splits into "call_type=group" and
                // "caller=1001". The second part splits again on "=", so "1001" is passed as
                // caller.
                if (ext.contains("call_type=group;caller=")) { // 群组发起
                    val split = ext.split(";")
                    if (split.size < 2) {
                        callBack.onFailed("呼叫参数出错")
                        return@subscribe
                    }
                    val callerParts = split[1].split("=")
                    if (callerParts.size < 2) {
                        callBack.onFailed("呼叫参数出错")
                        return@subscribe
                    }
                    if (mediaType == 1) {
                        callBack.onResult(
                            "group_audio_call",
                            it.resData["name"].toString(),
                            callerParts[1]
                        )
                    } else {
                        callBack.onResult(
                            "group_video_call",
                            it.resData["name"].toString(),
                            callerParts[1]
                        )
                    }
                    return@subscribe
                }
                // Any ext that matched none of the markers above ends here, including unknown
                // non-empty values.
                callBack.onFailed("呼叫参数出错")
            }, {
                // An empty-typed body fails the cast with exactly this message. That case is
                // answered as a plain audio call that uses the raw number as its name. Any other
                // message text goes to onFailed.
                if (it.message == "com.selnedex.common.network.EmptyRsp cannot be cast to com.selnedex.common.network.rsp.GetResObjRsp") {
                    callBack.onResult("single_audio_call", number, "")
                } else {
                    callBack.onFailed(it.message)
                }
            }))
    }

    /**
     * A local user match skips the request entirely. In that case the callback runs synchronously
     * on the caller's thread, before this method returns.
     */
    fun getCallingTypeByNumber(number: String, mediaType: Int, callBack: QueryResTypeCallBack) {
        val user = AppDatabase.getInstance(Utils.getApp()).userDao.queryUserByNumber(number)
        if (user != null) {
            if (mediaType == 1) {
                callBack.onResult("single_audio_call")
            } else {
                callBack.onResult("single_video_call")
            }
            return
        }
        val composite = CompositeDisposable()
        composite.add(MelleraHttp.getInstance().create(ApiService::class.java)
            .getResourceByNumber(GetResByNumberReq(number))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it == null) {
                    callBack.onFailed("")
                    return@subscribe
                }
                val type: Int = (it.resData["type"] as Double).toInt()
                // For example, 9063.0 becomes "9063" and gives "conference". Codes not listed fall
                // back to "single_audio_call", and mediaType is ignored for them.
                when (type.toString()) {
                    "6100", "6061" -> {
                        if (mediaType == 1) {
                            callBack.onResult("group_audio_call")
                        } else {
                            callBack.onResult("group_video_call")
                        }
                    }

                    "9063" -> {
                        callBack.onResult("conference")
                    }

                    "5061", "5062" -> {
                        callBack.onResult("single_talk_call")
                    }

                    "5300" -> {
                        callBack.onResult("group_talk_call")
                    }

                    else -> {
                        callBack.onResult("single_audio_call")
                    }
                }
            }, {
                callBack.onFailed(it.message)
            }))
    }

    /**
     * Gives the local user's name when one is stored. Otherwise it casts resData "name" to String,
     * which throws if the key is missing or holds a non-string value.
     */
    fun getResByNumber(number: String, callBack: QueryResTypeCallBack) {
        val user = AppDatabase.getInstance(Utils.getApp()).userDao.queryUserByNumber(number)
        if (user != null) {
            callBack.onResult(user.name)
            return
        }
        val composite = CompositeDisposable()
        composite.add(MelleraHttp.getInstance().create(ApiService::class.java)
            .getResourceByNumber(GetResByNumberReq(number))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it == null) {
                    callBack.onFailed("")
                    return@subscribe
                }
                callBack.onResult(it.resData["name"] as String)
            }, {
                callBack.onFailed(it.message)
            }))
    }

    /**
     * Gives the stored user type when found locally. Otherwise it truncates the server's number,
     * so 6100.0 becomes "6100".
     */
    fun getTypeByNumber(number: String, callBack: QueryResTypeCallBack) {
        val user = AppDatabase.getInstance(Utils.getApp()).userDao.queryUserByNumber(number)
        if (user != null) {
            callBack.onResult(user.type)
            return
        }
        val composite = CompositeDisposable()
        composite.add(MelleraHttp.getInstance().create(ApiService::class.java)
            .getResourceByNumber(GetResByNumberReq(number))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it == null) {
                    callBack.onFailed("")
                    return@subscribe
                }
                val type: Int = (it.resData["type"] as Double).toInt()
                callBack.onResult(type.toString())
            }, {
                callBack.onFailed(it.message)
            }))
    }

    /**
     * Uses exact string matching, so "6100.0" is false. "6" counts as a group here even though no
     * lookup above compares against it.
     */
    fun isGroup(type: String): Boolean {
        return type == "6100" || type == "6061" || type == "6" || type == "5300"
    }

}
