/*
 * Drives the contact-picker flows that create an ordinary group or a discussion group, or add
 * members to an existing one, from a SelectDeptAndUserBean. Each public entry point first expands
 * the selected departments into users, then the selected groups into members, by appending to the
 * bean's own lists. Only when those lookups complete does it call the final create or update
 * request, so the bean is shared, mutable state along the whole chain. On a successful create, a
 * Chat row and a "create_new_group" message are written locally before the navigator is told. On a
 * successful add, the stored Chat's members string is rewritten. Results and failures go back
 * through the navigator, cast to BaseSelectNavigator.
 */
package com.selnedex.common.business.select

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.business.message.db.MessageDao
import com.selnedex.common.business.message.db.MessageSendStatus
import com.selnedex.common.constants.DataDictionary
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.dao.ChatDao
import com.selnedex.common.database.table.Chat
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.database.table.User
import com.selnedex.common.livedata.SelectDeptAndUserBean
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.bean.GroupInfo
import com.selnedex.common.network.bean.UserBean
import com.selnedex.common.network.req.GetGroupInfoReq
import com.selnedex.common.network.req.GetResByIdReq
import com.selnedex.common.network.req.GetUserByDeptCodeReq
import com.selnedex.common.network.req.UpdateCommonGroupReq
import com.selnedex.common.network.req.UpdateTalkGroupReq
import com.selnedex.common.utils.DateUtils
import com.selnedex.common.utils.LoggerUtils
import com.selnedex.common.utils.OkhttpVersionUtils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.UUID

import okhttp3.RequestBody

/**
 * Generic over the navigator type N; every callback casts navigator to BaseSelectNavigator,
 * so the navigator in use must implement that interface or the cast throws.
 */
open class BaseSelectViewModel<N> : BaseViewModel<N>() {
    /**
     * Both DAOs come from the AppDatabase singleton in init and are used from Rx callbacks on both
     * worker and main threads.
     */
    var chatDao: ChatDao
    var messageDao: MessageDao
    /**
     * Set by addGroupMembers/addMemberToTalk and read by the add-member requests, both as
     * "$groupId" in the request and as groupId!! in the success handler.
     */
    var groupId: String? = null
    /**
     * Resource ids already in the target group; the add-member requests skip any selected person
     * whose resId is in this list. It must be assigned before requestAddMembers or
     * requestAddMembersTalkUnit runs, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var userIds: List<String>

    /**
     * Builds the local marker message stored right after a group or discussion is created, so the
     * new session has a first message in the database.
     */
    private fun getCreateMsg(sessionId: String?): DbMessage {
        // A random UUID gives each marker message its own id. The sender is the logged-in user
        // from SharedPreferences, and the status is already SENT because this message is never
        // sent over the network.
        val message = DbMessage(
            uuid = "" + UUID.randomUUID().toString(),
            sendUserID = SPUtils.getInstance().getString("xmsg_user_id"),
            type = "create_new_group",
            time = DateUtils.parseLongToSQLTime(Date().time),
            sentStatus = MessageSendStatus.SENT,
            sessionId = sessionId.orEmpty()
        )
        // The marker must not count as unread in the new session.
        message.unRead = 0
        // Uses the shared DataDictionary constant for the session sequence, so this value is
        // defined in one place and not here.
        message.sessionSeq = DataDictionary.MESSAGE_SESSION_SEQ_ADD.toDouble()
        return message
    }

    /**
     * The DAOs are resolved once per ViewModel, using the application context so no Activity is
     * held.
     */
    init {
        chatDao = AppDatabase.getInstance(Utils.getApp()).chatDao()
        messageDao = AppDatabase.getInstance(Utils.getApp()).messageDao
    }


    /**
     * 获取部门下面的用户，用于讨论组
     */
    private fun getUserByDCodeTalkUnit(bean: SelectDeptAndUserBean, addMember: Boolean) {
        val service = MelleraHttp.getInstance().create(
            ApiService::class.java
        )
        // Calls getUserV2 once per selected department with containSub = "1", and flatMap merges
        // the responses. The order in which users land in bean.userList therefore follows the
        // order in which responses arrive, not the order of the departments.
        Observable.fromIterable(bean.deptList)
            .flatMap { dept ->
                service.getUserV2(
                    GetUserByDeptCodeReq(dept.code).apply { containSub = "1" })
            }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<UserBean> {
                // Runs once, after every department request has finished. Selected groups are
                // expanded next when present, so the final request sees users from departments and
                // groups together.
                override fun onComplete() {
                    if (bean.groupList.size > 0) {
                        getUserByGroupTalkUnit(bean, addMember)
                    } else {
                        if (!addMember) {
                            requestGroupTalkUnit(
                                bean.topContactsList,
                                bean.userList,
                                bean.membersList,
                                bean.groupMembers
                            )
                        } else if (addMember) {
                            requestAddMembersTalkUnit(bean)
                        }
                    }
                }

                // Any single department failure ends the whole chain with a toast, and no group is
                // created or updated.
                override fun onError(e: Throwable) {
                    (navigator as BaseSelectNavigator).showToast("获取部门用户失败")
                }

                override fun onNext(t: UserBean) {
                    // Appends straight into the caller's bean, which is how the fetched users
                    // reach the later request methods.
                    bean.userList.addAll(t.list)
                }

                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }
            })
    }

    /**
     * 获取部门下面的用户
     */
    private fun getUserByDeptCode(bean: SelectDeptAndUserBean, addMember: Boolean) {
        val service = MelleraHttp.getInstance().create(
            ApiService::class.java
        )
        // Same department expansion as the discussion-group variant, but it continues into the
        // ordinary-group path (getUserByGroup / requestGroup / requestAddMembers).
        Observable.fromIterable(bean.deptList)
            .flatMap { dept ->
                service.getUserV2(
                    GetUserByDeptCodeReq(dept.code).apply { containSub = "1" })
            }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<UserBean> {
                // Reached only after all department lookups finish. It chains into the group
                // lookup or straight into the create/add request, depending on whether any groups
                // were selected.
                override fun onComplete() {
                    if (bean.groupList.size > 0) {
                        getUserByGroup(bean, addMember)
                    } else {
                        if (!addMember) {
                            requestGroup(
                                bean.topContactsList,
                                bean.userList,
                                bean.membersList,
                                bean.groupMembers
                            )
                        } else if (addMember) {
                            requestAddMembers(bean)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    (navigator as BaseSelectNavigator).showToast("获取部门用户失败")
                }

                override fun onNext(t: UserBean) {
                    bean.userList.addAll(t.list)
                }

                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }
            })
    }

    /**
     * 获取群组下面的用户
     */
    private fun getUserByGroup(bean: SelectDeptAndUserBean, addMember: Boolean) {
        val service = MelleraHttp.getInstance().create(
            ApiService::class.java
        )
        // Fetches GroupInfo for each selected group, as seen by the current user id, and merges
        // the results. Each group's members are collected into bean.membersList.
        Observable.fromIterable(bean.groupList).flatMap {
            service.getGroupInfo(
                GetGroupInfoReq(
                    it.resId,
                    SPUtils.getInstance().getString("xmsg_user_id")
                )
            )
        }.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<GroupInfo> {
                // No check of groupList is needed here, because this method is only entered when
                // groups are present.
                override fun onComplete() {
                    if (!addMember) {
                        requestGroup(
                            bean.topContactsList,
                            bean.userList,
                            bean.membersList,
                            bean.groupMembers
                        )
                    } else {
                        requestAddMembers(bean)
                    }
                }

                override fun onError(e: Throwable) {
                    (navigator as BaseSelectNavigator).showToast("获取部门用户失败")
                }

                override fun onNext(t: GroupInfo) {
                    // Members fetched from several groups can repeat. Only the id sets in the
                    // request methods remove duplicates; the names list does not.
                    bean.membersList.addAll(t.members)
                }

                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }
            })
    }

    /**
     * 获取群组下面的用户，用于讨论组
     */
    private fun getUserByGroupTalkUnit(bean: SelectDeptAndUserBean, addMember: Boolean) {
        val service = MelleraHttp.getInstance().create(
            ApiService::class.java
        )
        // Discussion-group counterpart of getUserByGroup. It finishes in requestGroupTalkUnit or
        // requestAddMembersTalkUnit.
        Observable.fromIterable(bean.groupList).flatMap {
            service.getGroupInfo(
                GetGroupInfoReq(
                    it.resId,
                    SPUtils.getInstance().getString("xmsg_user_id")
                )
            )
        }.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<GroupInfo> {
                override fun onComplete() {
                    if (!addMember) {
                        requestGroupTalkUnit(
                            bean.topContactsList,
                            bean.userList,
                            bean.membersList,
                            bean.groupMembers
                        )
                    } else {
                        requestAddMembersTalkUnit(bean)
                    }
                }

                override fun onError(e: Throwable) {
                    (navigator as BaseSelectNavigator).showToast("获取群组用户失败")
                }

                override fun onNext(t: GroupInfo) {
                    bean.membersList.addAll(t.members)
                }

                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }
            })
    }

    /**
     * 创建普通群
     */
    private fun requestGroup(
        topContacts: List<TopContacts>,
        users: List<User>,
        members: List<GroupInfo.Member>,
        groupMembers: List<TopContacts>
    ) {
        val service = MelleraHttp.getInstance().create(
            ApiService::class.java
        )
        // The creator's own id always heads the comma-separated member string sent to the server.
        val userId = SPUtils.getInstance().getString("xmsg_user_id")
        // A LinkedHashSet drops the same person chosen through several sources while keeping
        // first-seen order. names is a plain list, so it still holds one entry per source record.
        val ids = LinkedHashSet<String>()
        val names = ArrayList<String>()
        var memberStr = "$userId,"
        val nickNameBuilder = StringBuilder()
        for (topContact in topContacts) {
            ids.add(topContact.resId)
            names.add(topContact.name)
        }
        for (user in users) {
            ids.add(user.resId)
            names.add(user.name)
        }
        for (member in members) {
            ids.add(member.resId)
            names.add(member.name)
        }
        for (member in groupMembers) {
            ids.add(member.resId)
            names.add(member.name)
        }
        // A single distinct id means only one person was picked, so a one-to-one chat opens and no
        // group is created. This check runs after duplicates are removed, so picking the same
        // person twice also leads here.
        if (ids.size == 1) {
            (navigator as BaseSelectNavigator).gotoP2PChat(ids.first())
            return
        }
        for (id in ids) {
            memberStr += "$id,"
        }
        // Removes the trailing comma. For example, with user "u0" and ids {a, b}, "u0,a,b,"
        // becomes "u0,a,b".
        memberStr = memberStr.substring(0, memberStr.length - 1)
        // Joins up to five trimmed names with "@@@@". For example, [A,B,C] gives "A@@@@B@@@@C",
        // and seven names stop after the fifth, giving "A@@@@B@@@@C@@@@D@@@@E". The index >= 4
        // break comes before the separator, so no trailing "@@@@" is left.
        for (index in names.indices) {
            nickNameBuilder.append(names[index].trim())
            if (index >= 4) {
                break
            }
            if (index == names.size - 1) {
                break
            }
            nickNameBuilder.append("@@@@")
        }
        // With fewer than four names, the current user's own name is appended, so [A,B,C] becomes
        // "A@@@@B@@@@C@@@@<own name>". With exactly four or more names it is not added.
        if (names.size < 4) {
            nickNameBuilder.append("@@@@")
                .append(SPUtils.getInstance().getString("user_name").trim())
        }
        // The group name is sent empty and members travel as one comma-joined string. The whole
        // map is sent as a JSON body.
        val params = HashMap<String, Any>()
        params["name"] = ""
        params["members"] = memberStr
        params["creator"] = userId
        params["local"] = "zh_CN"
        compositeDisposable.add(
            service
                .createCommonGroup(
                    RequestBody.create(
                        OkhttpVersionUtils.getMediaType(
                            "application/json;charset=utf-8"
                        ),
                        GsonUtils.toJson(
                            params
                        )
                    )
                )
                .flatMap {
                    // Runs on the worker thread chosen by subscribeOn. The Chat row and the marker
                    // message are saved before the result is re-emitted, so both exist locally by
                    // the time createGroupSuc runs on the main thread.
                    val chat = Chat()
                    chat.sessionId = it.groupId
                    chat.ownerId = SPUtils.getInstance().getString("xmsg_user_id")
                    chat.ownerNumber = SPUtils.getInstance().getString("user_number")
                    chat.chatType = "6100"
                    chat.topping = 0
                    chat.targetName = it.name
                    // The "@@@@"-joined display names built above are stored as the chat's member
                    // summary, not the server's member list.
                    chat.members = nickNameBuilder.toString()
                    chat.targetNumber = it.number
                    chatDao.insert(chat)
                    val createMessage = getCreateMsg(chat.sessionId)
                    messageDao.addMessage(createMessage)
                    Observable.just(it)
                }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    (navigator as BaseSelectNavigator)
                        .createGroupSuc(it.groupId, it.name)
                }) {
                    (navigator as BaseSelectNavigator).createGroupFailed()
                }
        )
    }

    /**
     * 创建讨论群
     */
    private fun requestGroupTalkUnit(
        topContacts: List<TopContacts>,
        users: List<User>,
        members: List<GroupInfo.Member>,
        groupMembers: List<TopContacts>
    ) {
        val service = MelleraHttp.getInstance().create(
            ApiService::class.java
        )
        // The current user's id is used as both the requesting resId and a member of the
        // discussion.
        val resId = SPUtils.getInstance().getString("xmsg_user_id")
        val userName = SPUtils.getInstance().getString("user_name")
        val ids = LinkedHashSet<String>()
        val names = ArrayList<String>()
        val nickNameBuilder = StringBuilder()
        for (topContact in topContacts) {
            ids.add(topContact.resId)
            names.add(topContact.name)
        }
        for (user in users) {
            ids.add(user.resId)
            names.add(user.name)
        }
        for (member in members) {
            ids.add(member.resId)
            names.add(member.name)
        }
        for (member in groupMembers) {
            ids.add(member.resId)
            names.add(member.name)
        }
        // With one distinct person, the resource is looked up and a talk unit is started with its
        // number and name, passing false. No discussion group is created, and a failed lookup
        // shows a toast.
        if (ids.size == 1) {
            compositeDisposable.add(
                service.getResById(GetResByIdReq(ids.first()))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        (navigator as BaseSelectNavigator).startTalkUnit(
                            false,
                            "${it.resData["number"]}",
                            "${it.resData["name"]}"
                        )
                    }) {
                        (navigator as BaseSelectNavigator).showToast("获取用户信息失败")
                    }
            )
            return
        }
        // The caller's own id is added only after the single-person check, so it never makes a
        // one-person pick look like a group. Because ids is a set, it also adds nothing if the
        // caller was already selected.
        ids.add(resId)
        for (index in names.indices) {
            nickNameBuilder.append(names[index].trim())
            if (index >= 4) {
                break
            }
            if (index == names.size - 1) {
                break
            }
            nickNameBuilder.append("@@@@")
        }
        if (names.size < 4) {
            nickNameBuilder.append("@@@@")
                .append(SPUtils.getInstance().getString("user_name").trim())
        }
        if (names.isEmpty()) {
            (navigator as BaseSelectNavigator).showToast("未选择成员")
            return
        }
        val params = HashMap<String, Any>()
        // The name is built from the current user's name and the first collected name. For
        // example, with "Me" and [A,B], it becomes "Me、A、...".
        params["name"] = userName + "、" + names[0] + "、..."
        // Unlike requestGroup, the member ids are sent as a JSON array, not a comma string.
        params["members"] = ids.toTypedArray()
        params["resId"] = resId
        params["local"] = "zh_CN"
        compositeDisposable.add(
            service
                .createTalkGroup(
                    RequestBody.create(
                        OkhttpVersionUtils.getMediaType(
                            "application/json;charset=utf-8"
                        ),
                        GsonUtils.toJson(
                            params
                        )
                    )
                )
                .flatMap {
                    val chat = Chat()
                    chat.sessionId = it.groupId
                    chat.ownerId = SPUtils.getInstance().getString("xmsg_user_id")
                    chat.ownerNumber = SPUtils.getInstance().getString("user_number")
                    // Same local persistence as requestGroup but with a different chatType value,
                    // so the two flows store distinguishable Chat rows.
                    chat.chatType = "5300"
                    chat.topping = 0
                    chat.targetName = it.name
                    chat.members = nickNameBuilder.toString()
                    chat.targetNumber = it.number
                    chatDao.insert(chat)
                    val createMessage = getCreateMsg(chat.sessionId)
                    messageDao.addMessage(createMessage)
                    Observable.just(it)
                }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    (navigator as BaseSelectNavigator)
                        .startTalkUnit(true, it.number, it.name)
                }) {
                    // A failure here is logged and reported through the navigator.
                    LoggerUtils.e("DYZ", "createTalkGroup error:" + it.message)
                    (navigator as BaseSelectNavigator).createGroupFailed()
                }
        )
    }

    /**
     * Entry point for adding people to an ordinary group. It records the target and existing
     * members first, because requestAddMembers reads both fields, then starts from departments,
     * then groups, then the request itself.
     */
    fun addGroupMembers(groupId: String, bean: SelectDeptAndUserBean, userIds: List<String>) {
        this.userIds = userIds
        this.groupId = groupId
        if (bean.deptList.size > 0) {
            getUserByDeptCode(bean, true)
        } else if (bean.groupList.size > 0) {
            getUserByGroup(bean, true)
        } else {
            requestAddMembers(bean)
        }
    }

    /**
     * Discussion-group counterpart of addGroupMembers. The same field assignments must happen
     * before requestAddMembersTalkUnit runs.
     */
    fun addMemberToTalk(groupId: String, bean: SelectDeptAndUserBean, userIds: List<String>) {
        this.userIds = userIds
        this.groupId = groupId
        if (bean.deptList.size > 0) {
            getUserByDCodeTalkUnit(bean, true)
        } else if (bean.groupList.size > 0) {
            getUserByGroupTalkUnit(bean, true)
        } else {
            requestAddMembersTalkUnit(bean)
        }
    }

    /**
     * Creates an ordinary group. Departments are expanded first; their onComplete checks
     * groupList, so groups are never skipped when both kinds are selected.
     */
    fun createGroup(bean: SelectDeptAndUserBean) {
        if (bean.deptList.size > 0) {
            getUserByDeptCode(bean, false)
        } else if (bean.groupList.size > 0) {
            getUserByGroup(bean, false)
        } else {
            requestGroup(bean.topContactsList, bean.userList, bean.membersList, bean.groupMembers)
        }
    }

    /**
     * Starts a discussion group through the same department-then-group expansion. It may end in a
     * one-to-one talk unit when only one person results.
     */
    fun handleTalk(bean: SelectDeptAndUserBean) {
        if (bean.deptList.size > 0) {
            getUserByDCodeTalkUnit(bean, false)
        } else if (bean.groupList.size > 0) {
            getUserByGroupTalkUnit(bean, false)
        } else {
            requestGroupTalkUnit(
                bean.topContactsList,
                bean.userList,
                bean.membersList,
                bean.groupMembers
            )
        }
    }

    /**
     * Sends only newly chosen people to updateCommonGroup as a comma string. On success, the
     * stored Chat's member summary is replaced.
     */
    fun requestAddMembers(bean: SelectDeptAndUserBean) {
        val service = MelleraHttp.getInstance().create(
            ApiService::class.java
        )
        val topContacts = bean.topContactsList
        val users = bean.userList
        val members = bean.membersList
        val ids = LinkedHashSet<String>()
        val names = ArrayList<String>()
        val builder = StringBuilder()
        val nickNameBuilder = StringBuilder()
        for (topContact in topContacts) {
            // Anyone already in userIds is skipped, so re-selecting an existing member sends
            // nothing for them.
            if (!userIds.contains(topContact.resId)) {
                ids.add(topContact.resId)
                names.add(topContact.name)
            }
        }
        for (user in users) {
            if (!userIds.contains(user.resId)) {
                // For users, the id added is user.resId, the same id the userIds membership test
                // uses.
                ids.add(user.resId)
                names.add(user.name)
            }
        }
        for (member in members) {
            if (!userIds.contains(member.resId)) {
                ids.add(member.resId)
                names.add(member.name)
            }
        }
        // bean.groupMembers adds to the display names only, never to the ids sent to the server.
        val groupMembers = bean.groupMembers
        for (item in groupMembers) {
            names.add(item.name)
        }
        for (id in ids) {
            builder.append(id).append(",")
        }
        // Same five-name "@@@@" join as the create paths, but the current user's name is never
        // appended here.
        for (index in names.indices) {
            nickNameBuilder.append(names[index].trim())
            if (index >= 4) {
                break
            }
            if (index == names.size - 1) {
                break
            }
            nickNameBuilder.append("@@@@")
        }
        // The trailing comma is removed only when something was appended. An empty selection sends
        // an empty addMembers string.
        var idsCopy = builder.toString()
        if (idsCopy.endsWith(",")) {
            idsCopy = builder.toString().substring(0, builder.length - 1)
        }
        val resId = SPUtils.getInstance().getString("xmsg_user_id")
        // The request carries the current user's id and the target group id as text.
        val req = UpdateCommonGroupReq(resId, "$groupId")
        req.addMembers = idsCopy
        compositeDisposable.add(
            service.updateCommonGroup(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Runs on the main thread after observeOn. It requires a stored Chat for
                    // groupId, since chat!! throws if none exists, and inserts the same row again
                    // with the new members summary.
                    val chat = chatDao.queryChatBySessionId(groupId!!)
                    chat?.members = nickNameBuilder.toString()
                    chatDao.insert(chat!!)
                    (navigator as BaseSelectNavigator).addGroupMemberSuc(it.groupId)
                }) {
                    (navigator as BaseSelectNavigator).createGroupFailed()
                }
        )
    }

    /**
     * Discussion-group version of requestAddMembers. Ids go into a list, not a set, so duplicates
     * across sources are kept, and they are sent as an array.
     */
    fun requestAddMembersTalkUnit(bean: SelectDeptAndUserBean) {
        val service = MelleraHttp.getInstance().create(
            ApiService::class.java
        )
        val topContacts = bean.topContactsList
        val users = bean.userList
        val members = bean.membersList
        val ids = ArrayList<String>()
        val names = ArrayList<String>()
        val nickNameBuilder = StringBuilder()
        for (topContact in topContacts) {
            if (!userIds.contains(topContact.resId)) {
                ids.add(topContact.resId)
                names.add(topContact.name)
            }
        }
        for (user in users) {
            if (!userIds.contains(user.resId)) {
                ids.add(user.resId)
                names.add(user.name)
            }
        }
        for (member in members) {
            if (!userIds.contains(member.resId)) {
                ids.add(member.resId)
                names.add(member.name)
            }
        }
        // As in requestAddMembers, these entries affect only the stored display names.
        val groupMembers = bean.groupMembers
        for (item in groupMembers) {
            names.add(item.name)
        }
        for (index in names.indices) {
            nickNameBuilder.append(names[index].trim())
            if (index >= 4) {
                break
            }
            if (index == names.size - 1) {
                break
            }
            nickNameBuilder.append("@@@@")
        }
        val resId = SPUtils.getInstance().getString("xmsg_user_id")
        val req = UpdateTalkGroupReq(resId, "$groupId")
        // Passes the ids as an array; an empty selection sends an empty array.
        req.addMembers = ids.toTypedArray()
        compositeDisposable.add(
            service.updateTalkGroup(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Requires an existing Chat for groupId, then overwrites its member summary
                    // before reporting addTalkMemberSuc.
                    val chat = chatDao.queryChatBySessionId(groupId!!)
                    chat?.members = nickNameBuilder.toString()
                    chatDao.insert(chat!!)
                    (navigator as BaseSelectNavigator).addTalkMemberSuc(it.groupId)
                }) {
                    // Failure shows a toast directly instead of going through the navigator.
                    ToastUtils.showShort("添加成员失败")
                }
        )
    }
}
