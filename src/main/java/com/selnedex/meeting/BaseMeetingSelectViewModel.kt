/*
 * Resolves a SelectDeptAndUserBean into one deduplicated list of user IDs for meeting selection.
 * getUserIds picks the first stage: department users are fetched into bean.userList, then group
 * members into bean.membersList, and requestGroup merges these with bean.topContactsList and
 * reports the result. Each network stage runs its requests on a new thread and delivers results on
 * the main thread. A stage moves on only from onComplete, so a failed request shows a toast and
 * ends the chain with no ID callback. The navigator must be a BaseMeetingSelectNavigator, since
 * every callback casts it.
 */
package com.selnedex.meeting

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.business.message.db.MessageDao
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.dao.ChatDao
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.database.table.User
import com.selnedex.common.livedata.SelectDeptAndUserBean
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.bean.GroupInfo
import com.selnedex.common.network.bean.UserBean
import com.selnedex.common.network.req.GetGroupInfoReq
import com.selnedex.common.network.req.GetUserByDeptCodeReq
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 *
 * 会议选人viewModel基类，各会议界面继承，处理会议选人业务逻辑共同方法
 *
 */
open class BaseMeetingSelectViewModel<N> : BaseViewModel<N>() {
    /**
     * 最终选择的人员id
     */
    lateinit var userIds: List<String>
    private val chatDao: ChatDao
    private val messageDao: MessageDao

    init {
        chatDao = AppDatabase.getInstance(Utils.getApp()).chatDao()
        messageDao = AppDatabase.getInstance(Utils.getApp()).messageDao
    }

    /**
     * 根据部门code获取部门下面的用户
     */
    private fun getUserByDeptCode(bean: SelectDeptAndUserBean) {
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        // flatMap issues one getUserV2 call per department and merges the responses as they
        // arrive, so the order of userList need not follow the order of deptList.
        Observable.fromIterable(bean.deptList)
            .flatMap {
                apiService.getUserV2(GetUserByDeptCodeReq(it.code).apply { containSub = "1" })
            }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<UserBean> {
                // Runs only after every department request has succeeded; groups are fetched next
                // if there are any, otherwise the IDs are merged directly.
                override fun onComplete() {
                    if (bean.groupList.size > 0) {
                        getUserByGroup(bean)
                    } else {
                        requestGroup(
                            bean.topContactsList,
                            bean.userList,
                            bean.membersList
                        )
                    }
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    (navigator as BaseMeetingSelectNavigator).showToast("获取部门用户失败")
                }

                // Appends into the caller's bean, so reusing the same bean adds the users again;
                // requestGroup's set drops the repeats.
                override fun onNext(t: UserBean) {
                    bean.userList.addAll(t.list)
                }
            })
    }

    /**
     * 根据群组获取群组下面的用户
     */
    private fun getUserByGroup(bean: SelectDeptAndUserBean) {
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        Observable.fromIterable(bean.groupList)
            .flatMap {
                // Each group is queried by its resId together with the current user's ID from the
                // SPUtils key xmsg_user_id.
                apiService.getGroupInfo(
                    GetGroupInfoReq(
                        it.resId,
                        SPUtils.getInstance().getString("xmsg_user_id")
                    )
                )
            }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<GroupInfo> {
                // Groups are always the last network stage, so completion goes straight to
                // merging.
                override fun onComplete() {
                    requestGroup(
                        bean.topContactsList,
                        bean.userList,
                        bean.membersList
                    )
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    (navigator as BaseMeetingSelectNavigator).showToast("获取部门用户失败")
                }

                override fun onNext(t: GroupInfo) {
                    bean.membersList.addAll(t.members)
                }
            })
    }

    /**
     * Merges top contacts, department users and group members in that order, and the LinkedHashSet
     * keeps the first occurrence of each resId; for example, [a, b] + [b, c] + [c, d] gives [a, b,
     * c, d].
     */
    private fun requestGroup(
        topContactsList: List<TopContacts>,
        userList: List<User>,
        membersList: List<GroupInfo.Member>
    ) {
        // 合并去重后的用户id
        val userIds: LinkedHashSet<String> = LinkedHashSet<String>()
        for (i in topContactsList.indices) {
            userIds.add(topContactsList[i].resId)
        }
        for (i in userList.indices) {
            userIds.add(userList[i].resId)
        }
        for (i in membersList.indices) {
            userIds.add(membersList[i].resId)
        }
        // Copied into an ArrayList because onGetUserIdsSuccess takes that type.
        val arrayList = ArrayList<String>()

        for(item in userIds){
            arrayList.add(item)
        }

        (navigator as BaseMeetingSelectNavigator).onGetUserIdsSuccess(arrayList)
    }

    /**
     * Entry point: it starts with departments if there are any, else groups, else merges what the
     * bean already holds, so an all-empty bean yields an empty list in the callback.
     */
    fun getUserIds(bean: SelectDeptAndUserBean) {
        if (bean.deptList.size > 0)
            getUserByDeptCode(bean)
        else if (bean.groupList.size > 0)
            getUserByGroup(bean)
        else requestGroup(
            bean.topContactsList,
            bean.userList,
            bean.membersList
        )
    }


}
