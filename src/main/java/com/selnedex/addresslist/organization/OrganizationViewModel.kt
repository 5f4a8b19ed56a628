/*
 * Loads organization data for a selection screen and publishes it through three LiveData fields
 * that the UI observes. Department and user lists are fetched from the network by department code,
 * and top contacts are read from the local database. Each request is an Rx chain that runs off the
 * main thread, is observed on the main thread, and is added to the inherited compositeDisposable.
 * Failures reach the optional navigator as a toast, except the database read, which only prints
 * the stack trace. addFavourite links both sources: once the server accepts a favourite, the same
 * user is inserted into the local top-contacts table.
 */
package com.selnedex.addresslist.organization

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
import com.selnedex.common.network.req.AddFavouriteReq
import com.selnedex.common.network.req.GetUserByDeptCodeReq
import com.selnedex.common.utils.OkhttpVersionUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody
import java.util.HashMap

class OrganizationViewModel: BaseSelectViewModel<BaseSelectNavigator>() {

    /**
     * Holds the list from the latest successful getDepartment response; a failed request leaves
     * the previous value in place.
     */
    val departmentLiveData = MutableLiveData<List<Department>>()
    val userLiveData = MutableLiveData<List<User>>()
    val topContactsLiveData = MutableLiveData<List<TopContacts>>()

    /**
     * Taken from the app-wide database instance when the view model is built, and used both by
     * getTopContacts and by the insert after a successful addFavourite.
     */
    var topContactsDao: TopContactsDao = AppDatabase.getInstance(Utils.getApp()).topContactsDao()

    fun getDepartment(deptCode: String){
        val apiService =
            MelleraHttp.getInstance().create(
                ApiService::class.java
            )
        val params = HashMap<String, String>().apply {
            // An empty code is sent as "-1": getDepartment("") sends deptCode "-1", while
            // getDepartment("D01") sends "D01" unchanged.
            put("deptCode", if (deptCode.isEmpty()) "-1" else deptCode)
            put("local", "")
            put("resId", SPUtils.getInstance().getString(""))
        }
        // The map is serialized to JSON and sent as a raw JSON body, whereas getUser passes a
        // typed request object.
        val body = RequestBody.create(
            OkhttpVersionUtils.getMediaType("application/json;charset=utf-8"),
            GsonUtils.toJson(params)
        )
        compositeDisposable.add(
            apiService.getDepartmentV2(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // postValue is used even though this callback already runs on the main thread,
                    // so observers get the value on a later main-loop pass.
                    departmentLiveData.postValue(it.list)
                }, {
                    navigator?.showToast("")
                })
        )
    }

    fun getUser(deptCode: String){
        val apiService =
            MelleraHttp.getInstance().create(
                ApiService::class.java
            )
        compositeDisposable.add(
            apiService.getUserV2(
                GetUserByDeptCodeReq(
                    deptCode
                )
            )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    userLiveData.postValue(it.list)
                }, {
                    // On failure userLiveData is not updated, so observers keep the previous user
                    // list.
                    navigator?.showToast("获取用户数据失败")
                })
        )
    }

    /**
     * 获取常用联系人(用户、设备)
     */
    fun getTopContacts() {
        // Read with the same preference key that addFavourite uses for the owner id and for the
        // inserted row.
        val resId = SPUtils.getInstance().getString("")
        compositeDisposable.add(
            topContactsDao.getCollectionUserAndDevice(resId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    topContactsLiveData.postValue(it)
                }, {
                    // Errors are only printed; topContactsLiveData keeps its previous value.
                    it.printStackTrace()
                })
        )
    }

    fun addFavourite(user: User){
        val apiService =
            MelleraHttp.getInstance().create(
                ApiService::class.java
            )
        val addFavouriteReq = AddFavouriteReq()
        // The request pairs the stored owner id with the chosen user's resId.
        addFavouriteReq.ownerId = SPUtils.getInstance().getString("")
        addFavouriteReq.resId = user.resId
        compositeDisposable.add(
            apiService.addFavourite(addFavouriteReq)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The local insert happens only inside the success callback, so a failed
                    // server call stores nothing locally.
                    topContactsDao.insert(TopContacts(SPUtils.getInstance().getString(""), user))
                    navigator?.showToast(if ("" == user.type) "添加常用联系人成功" else "添加常用设备成功")
                }, {
                    navigator?.showToast("")
                })
        )
    }

}
