/*
 * Validates and submits a new group name, then updates the local chat row and reports to its
 * navigator. modifyGroupName hides the keyboard and rejects, with a toast, a name that is empty or
 * that the regex matches. It then shows loading and sends the update on a new thread, with results
 * handled on the main thread.
 */
package com.selnedex.message.chat

import android.app.Activity
import android.text.TextUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.dao.ChatDao
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.UpdateCommonGroupReq
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern

public class ModifyChatRoomViewModel(): BaseViewModel<ModifyChatRoomNavigator>() {
    public var oldGroupName: String? = null
    public var currGroupName: String? = null
    public var sessionId: String = ""
    public var groupId: String? = null
    private val chatDao: ChatDao = AppDatabase.getInstance(Utils.getApp()).chatDao()
    private val regex = ""

    private fun isSpecialChar(str: String, regex: String): Boolean {
        val pattern: Pattern = Pattern.compile(regex)
        // find() succeeds if the pattern occurs anywhere in the string, not only when it matches
        // the whole name.
        return pattern.matcher(str).find()
    }

    fun modifyGroupName(activity: Activity) {
        val apiService: ApiService = MelleraHttp.getInstance().create(ApiService::class.java)

        KeyboardUtils.hideSoftInput(activity)

        if (TextUtils.isEmpty(currGroupName)) {
            ToastUtils.showShort("群组名称不能为空")
            return
        }

        // currGroupName is known to be non-empty after the check above, so the assertion holds.
        if (isSpecialChar(currGroupName!!, regex)) {
            ToastUtils.showShort("新的名称不能包含~#*&等特殊字符")
            return
        }

        navigator?.showLoading("")

        compositeDisposable.add(apiService.updateCommonGroup(
            UpdateCommonGroupReq(
                SPUtils.getInstance().getString(""),
                groupId.toString()
            ).apply {
                name = currGroupName
            }
        )
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                    // Rewrites the cached chat's targetName so local data matches the server; a
                    // missing row makes the assertion below throw before modifySuccess is called.
                    var chat = chatDao.queryChatBySessionId(sessionId)
                    chat?.targetName = currGroupName!!
                    chatDao.insert(chat!!)
                    // 修改成功后通知界面
                    navigator?.modifySuccess()

            }) {
                // Any request error only reports failure; the local row is left unchanged.
                navigator?.modifyFail()
            })
    }
}
