/*
 * Loads group lists for a selection screen and opens group chats. Each loader sends one or two
 * searchGroupByKeywordV2 requests, built from a type code, a keyword, the stored user id and a
 * page, then adds a comma-separated memberNames string to every item. The result goes into
 * groupListLiveData, or null on any failure. getGroupInfo fetches one group, saves it as a local
 * Chat row through chatDao and then calls the navigator. Every subscription is added to
 * compositeDisposable, which the base class holds.
 */
package com.selnedex.addresslist.favourite.group

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.business.select.BaseSelectViewModel
import com.selnedex.common.database.table.Chat
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.bean.FavouriteBean
import com.selnedex.common.network.bean.GroupBean
import com.selnedex.common.network.bean.GroupInfo
import com.selnedex.common.network.req.GetGroupInfoReq
import com.selnedex.common.network.req.SearchKeywordReq
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FavouriteGroupListViewModel : BaseSelectViewModel<FavouriteGroupListNavigator>() {

    /**
     * All loaders write to this one LiveData, so observers see whichever request finished last. A
     * null value means the request failed.
     */
    var groupListLiveData: MutableLiveData<List<FavouriteBean>> =
        MutableLiveData<List<FavouriteBean>>()

    fun getFavouriteGroup() {
        val create = MelleraHttp.getInstance().create(ApiService::class.java)
        val userId = SPUtils.getInstance().getString("xmsg_user_id")
        // Both requests ask for page 1 with up to 100 items, so each type code adds at most 100
        // groups.
        val pubGroupReq = SearchKeywordReq("6100", "", userId, 1, 100)
        val fState: Observable<GroupBean> = create.searchGroupByKeywordV2(pubGroupReq)
        val talkGroupReq = SearchKeywordReq("5300", "", userId, 1, 100)
        val sState: Observable<GroupBean> = create.searchGroupByKeywordV2(talkGroupReq)
        // zip emits only after both requests succeed. If either fails, the error handler posts
        // null and no partial list is shown.
        compositeDisposable.add(
            Observable.zip(fState, sState) { fGroup, sGroup ->
                val groupBean = GroupBean()
                // The total is the sum of both totals, for example 3 + 5 = 8, even when a list is
                // null or empty.
                groupBean.total = fGroup.total + sGroup.total
                // The second request's groups go in first, then the first request's groups, so the
                // merged order is sGroup then fGroup.
                if (!(sGroup.list == null || sGroup.list.isEmpty())) {
                    groupBean.list.addAll(sGroup.list)
                }
                if (!(fGroup.list == null || fGroup.list.isEmpty())) {
                    groupBean.list.addAll(fGroup.list)
                }
                groupBean
            }.observeOn(Schedulers.io()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // Member names are joined with ", ". Members "Ann", "Bob" give "Ann, Bob", and
                    // an empty member list gives "". Items with null members keep whatever
                    // memberNames they already had.
                    if (it.list != null) {
                        for (i in it.list) {
                            if (null != i.members) {
                                val stringBuilder = StringBuilder()
                                for (j in i.members) {
                                    if (stringBuilder.length > 0) stringBuilder.append(", ")
                                    stringBuilder.append(j.name)
                                }
                                i.memberNames = stringBuilder.toString()
                            }
                        }
                    }
                    // postValue is safe from any thread and delivers the list, which may be null,
                    // to the observers.
                    groupListLiveData.postValue(it.list)
                }, {
                    groupListLiveData.postValue(null)
                })
        )
    }

    /**
     * Builds a Chat row from the fetched group info, stores it, then navigates with the group
     * name. On any failure it navigates with an empty name, so the user still reaches the chat.
     */
    fun getGroupInfo(groupId: String) {
        val create = MelleraHttp.getInstance().create(ApiService::class.java)
        val userId = SPUtils.getInstance().getString("xmsg_user_id")
        compositeDisposable.add(
            create.getGroupInfo(GetGroupInfoReq(groupId, userId)).flatMap { groupInfo ->
                val memberInitials = java.lang.StringBuilder()
                val chat = Chat()
                chat.sessionId = groupId
                chat.ownerId = SPUtils.getInstance().getString("xmsg_user_id")
                chat.ownerNumber = SPUtils.getInstance().getString("user_number")
                // The existing row is read only to keep its topping value; a new session starts at
                // 0.
                val item = chatDao.queryChatBySessionId(groupId)
                chat.topping = item?.topping ?: 0
                chat.chatType = groupInfo.type
                chat.targetName = groupInfo.name
                chat.targetNumber = groupInfo.number
                // Last character of up to four non-empty member names, joined by "@@@@"
                var count = 0
                // Example names "Tom", "", "Ann", "Bob", "Eve", "Kim" give "m@@@@n@@@@b@@@@e". The
                // empty name is skipped, and the loop stops after the fourth kept name.
                for (i in 0 until groupInfo.members.size) {
                    if ((groupInfo.members[i] as GroupInfo.Member).name
                            .isNotEmpty()
                    ) {
                        if (count > 0) {
                            memberInitials.append("@@@@")
                        }
                        memberInitials.append(((groupInfo.members[i] as GroupInfo.Member).name)[(groupInfo.members[i] as GroupInfo.Member).name.length - 1])
                        count++
                        if (count >= 4) {
                            break
                        }
                    }
                }
                chat.members = memberInitials.toString()
                // The insert runs inside flatMap on the newThread scheduler, so the database write
                // stays off the main thread.
                chatDao.insert(chat)
                Observable.just(chat)
            }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The navigator is nullable, so nothing happens if no navigator is attached
                    // when the result arrives.
                    navigator?.goToChatGroup(groupId, it.targetName)
                }, {
                    navigator?.goToChatGroup(groupId, "")
                }))
    }

    fun getPublicGroup() {
        // This is the unfiltered single-type load: empty keyword, page 1, up to 100 groups.
        search("6061", "", 1, 100)
    }

    /**
     * Runs a single search and posts its list after the same member-name joining as the merged
     * loaders. The caller picks the type code and paging.
     */
    fun search(type: String, keyWord: String, pageIndex: Int, pageSize: Int) {
        val create = MelleraHttp.getInstance().create(ApiService::class.java)
        val userId = SPUtils.getInstance().getString("xmsg_user_id")
        val searchKeywordReq = SearchKeywordReq(type, keyWord, userId, pageIndex, pageSize)
        compositeDisposable.add(
            create.searchGroupByKeywordV2(searchKeywordReq).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    if (it.list != null) {
                        for (i in it.list) {
                            // Each element is cast to FavouriteBean before its members are read.
                            i as FavouriteBean
                            if (null != i.members) {
                                val stringBuilder = StringBuilder()
                                for (j in i.members) {
                                    if (stringBuilder.length > 0) stringBuilder.append(", ")
                                    stringBuilder.append(j.name)
                                }
                                i.memberNames = stringBuilder.toString()
                            }
                        }
                    }
                    groupListLiveData.postValue(it.list)
                }, {
                    groupListLiveData.postValue(null)
                })
        )
    }

    /**
     * Works like getFavouriteGroup, but filters by keyword and takes only the first 10 results of
     * each type code, so at most 20 groups.
     */
    fun searchTopFavourite(
        keyWord: String,
    ) {
        val create = MelleraHttp.getInstance().create(ApiService::class.java)
        val userId = SPUtils.getInstance().getString("xmsg_user_id")
        val pubSubSearch = SearchKeywordReq("6100", keyWord, userId, 1, 10)
        val fState = create.searchGroupByKeywordV2(pubSubSearch)
        val talkSearch = SearchKeywordReq("5300", keyWord, userId, 1, 10)
        val sState = create.searchGroupByKeywordV2(talkSearch)
        compositeDisposable.add(
            Observable.zip(fState, sState) { fGroup, sGroup ->
                val groupBean = GroupBean()
                groupBean.total = fGroup.total + sGroup.total
                if (!(sGroup.list == null || sGroup.list.isEmpty())) {
                    groupBean.list.addAll(sGroup.list)
                }
                if (!(fGroup.list == null || fGroup.list.isEmpty())) {
                    groupBean.list.addAll(fGroup.list)
                }
                groupBean
            }.observeOn(Schedulers.io()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    if (it.list != null) {
                        for (i in it.list) {
                            i as FavouriteBean
                            if (null != i.members) {
                                val stringBuilder = StringBuilder()
                                for (j in i.members) {
                                    if (stringBuilder.length > 0) stringBuilder.append(", ")
                                    stringBuilder.append(j.name)
                                }
                                i.memberNames = stringBuilder.toString()
                            }
                        }
                    }
                    groupListLiveData.postValue(it.list)
                }, {
                    groupListLiveData.postValue(null)
                })
        )
    }

    /**
     * The keyword form of getPublicGroup, limited to 10 results.
     */
    fun searchTopPublic(keyWord: String) {
        search("6061", keyWord, 1, 10)
    }
}
