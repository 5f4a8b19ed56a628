/*
 * Runs keyword searches and group lookups through ApiService and reports the outcomes to a
 * SearchMsgNavigator. getGroupInfo fetches a group, stores a Chat row for it, then opens the chat.
 * search routes each request by type to the group or the user endpoint. Work runs on a new thread
 * and results are delivered on the main thread, with every subscription added to
 * compositeDisposable.
 */
package com.selnedex.common.business.search

import com.blankj.utilcode.util.SPUtils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.business.select.BaseSelectViewModel
import com.selnedex.common.database.table.Chat
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.GetGroupInfoReq
import com.selnedex.common.network.req.SearchKeywordReq
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchMsgViewModel : BaseSelectViewModel<SearchMsgNavigator>() {

    /**
     * Success and failure both end in goToChatGroup, and on failure the group name is passed as an
     * empty string.
     */
    fun getGroupInfo(groupId: String) {
        var apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        compositeDisposable.add(apiService.getGroupInfo(GetGroupInfoReq(groupId, SPUtils.getInstance().getString("xmsg_user_id")))
                .flatMap {
                    var memberStr = StringBuilder()
                    var count = 0
                    var chat = Chat()
                    chat.sessionId = groupId
                    chat.ownerId = SPUtils.getInstance().getString("xmsg_user_id")
                    chat.ownerNumber = SPUtils.getInstance().getString("user_number")
                    chat.topping = 0
                    chat.chatType = it.type
                    chat.targetName = it.name
                    chat.targetNumber = it.number

                    // Builds a short member summary from the last character of up to four
                    // non-empty names, separated by "@@@@". Empty names are skipped and not
                    // counted. For example, names Alice, Bob, Carol, Dan, Eve give
                    // e@@@@b@@@@l@@@@n, and the loop stops after the fourth.
                    for (i in 0 until it.members.size) {
                        if (it.members[i].name.isNotEmpty()) {
                            if (count > 0) {
                                memberStr.append("@@@@")
                            }
                            memberStr.append(it.members[i].name[it.members[i].name.length - 1])
                            count++
                            if (count >= 4) {
                                break
                            }
                        }
                    }
                    chat.members = memberStr.toString()
                    // The insert runs inside flatMap, so it happens on the subscribeOn thread
                    // before the result reaches the main thread.
                    chatDao.insert(chat)
                    Observable.just(chat)
                }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    navigator?.goToChatGroup(groupId, it.targetName)
                }, {
                    navigator?.goToChatGroup(groupId, "")
                })
        )
    }

    /**
     * searchMore and searchTop both request page 1 and differ only in page size, 50 versus 20.
     */
    fun searchMore(type: String, keyWord: String) {
        search(type, keyWord, 1, 50)
    }

    fun searchTop(type: String, keyWord: String) {
        search(type, keyWord, 1, 20)
    }

    fun search(type: String, keyWord: String, pageNo: Int, pageSize: Int) {
        var apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        // Type "6" goes to the group search and reports through getGroupDataSuc, and any other
        // type goes to the user search. A failure of either reports getDataFailed with the same
        // type.
        compositeDisposable.add(if ("6" == type) {
            apiService.searchGroupByKeywordV2(SearchKeywordReq(type, keyWord, SPUtils.getInstance().getString("xmsg_user_id"), pageNo, pageSize))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        navigator?.getGroupDataSuc(type, it)
                    }, {
                        navigator?.getDataFailed(type)
                    })
        } else {
            apiService.searchUserByKeywordV2(SearchKeywordReq(type, keyWord, SPUtils.getInstance().getString("xmsg_user_id"), pageNo, pageSize))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        navigator?.getUserDataSuc(type, it)
                    }, {
                        navigator?.getDataFailed(type)
                    })
        })
    }
}
