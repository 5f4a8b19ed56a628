/*
 * Loads regions and the cameras under one region for a selection screen, and adds a chosen entry
 * to the current user's favourites. Each request runs on a new thread, returns to the main thread
 * and is held in compositeDisposable, so it ends with the view model. Lists reach the UI through
 * departmentLiveData and userLiveData, while failures and favourite results reach the navigator as
 * toasts. Every request reads the current user's id from SPUtils under xmsg_user_id.
 */
package com.selnedex.addresslist.camera

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.business.select.BaseSelectNavigator
import com.selnedex.common.business.select.BaseSelectViewModel
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.dao.TopContactsDao
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.database.table.User
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.bean.Department
import com.selnedex.common.utils.OkhttpVersionUtils
import com.selnedex.common.network.req.AddFavouriteReq
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class CameraOrgViewModel : BaseSelectViewModel<BaseSelectNavigator>() {

    /**
     * Set once in init from the app-wide AppDatabase and written to only after the server accepts
     * a favourite.
     */
    var topContactsDao: TopContactsDao
    val departmentLiveData = MutableLiveData<List<Department>>()
    /**
     * Holds one page of at most 500 entries, because getUser always asks for page 1 only.
     */
    val userLiveData = MutableLiveData<MutableList<User>>()

    init {
        topContactsDao = AppDatabase.getInstance(Utils.getApp()).topContactsDao()
    }

    fun addFavourite(user: User) {
        val service = MelleraHttp.getInstance().create(ApiService::class.java)
        val req =
            AddFavouriteReq()
        req.ownerId = SPUtils.getInstance().getString("xmsg_user_id")
        req.resId = user.resId
        compositeDisposable.add(
            service.addFavourite(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val id = SPUtils.getInstance().getString("xmsg_user_id")
                    // The local row is written only in the success branch, so a failed request
                    // leaves the database unchanged.
                    topContactsDao.insert(TopContacts(id, user))
                    // A user type equal to the string "8080" picks the contact wording of the
                    // success toast, and any other type picks the device wording.
                    navigator?.showToast(
                        if ("8080" == user.type) "添加常用联系人成功" else "添加常用设备成功"
                    )
                }) { navigator?.showToast("添加失败") })
    }

    fun getDepartment(deptCode: String) {
        val service = MelleraHttp.getInstance().create(ApiService::class.java)
        val map = mutableMapOf<String, Any>()
        // An empty code or the literal text "null" is sent as "-1". For example, getDepartment("")
        // sends regionIndexCode -1, while getDepartment("A1") sends A1.
        map["regionIndexCode"] = if (TextUtils.isEmpty(deptCode) || deptCode == "null") {
            "-1"
        } else {
            deptCode
        }
        map["resId"] = SPUtils.getInstance().getString("xmsg_user_id")

        val body = RequestBody.create(
            OkhttpVersionUtils.getMediaType("application/json;charset=utf-8"),
            GsonUtils.toJson(
                map
            )
        )

        compositeDisposable.add(
            service.getRegionsV2(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The entries are changed in place, each getting isDepartment = 1, before the
                    // same list is posted.
                    it.list.forEach { department ->
                        department.isDepartment = 1
                    }
                    departmentLiveData.postValue(it.list)
                }) { navigator?.showToast("获取部门数据失败") })
    }

    fun getUser(deptCode: String) {
        val service = MelleraHttp.getInstance().create(ApiService::class.java)
        val map = mutableMapOf<String, Any>()
        // Unlike getDepartment, deptCode is sent as given, so an empty code is not mapped to -1.
        map["type"] = 4040
        map["regionIndexCode"] = deptCode
        map["pageNo"] = 1
        map["pageSize"] = 500
        map["resId"] = SPUtils.getInstance().getString("xmsg_user_id")

        val body = RequestBody.create(
            OkhttpVersionUtils.getMediaType("application/json;charset=utf-8"),
            GsonUtils.toJson(
                map
            )
        )

        compositeDisposable.add(
            service.getCameraFromRegionV1(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    userLiveData.postValue(it.list)
                }) { navigator?.showToast("获取用户数据失败") })
    }
}
