/*
 * Loads camera devices, departments and devices by department, and adds favourites, all through an
 * ApiService built from the shared HTTP client. Each request runs on a new thread and is observed
 * on the main thread. Results go into the LiveData fields that the activity observes. Loading
 * feedback goes out through the navigator, which must be set before a request is made. Every
 * subscription is added to the inherited compositeDisposable. getCameraDeviceList pages by calling
 * itself until the reported total is covered, posting each page separately.
 */
package com.selnedex.addresslist.devlist

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.business.select.BaseSelectViewModel
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.database.table.User
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.bean.Department
import com.selnedex.common.network.req.AddFavouriteReq
import com.selnedex.common.network.req.SearchKeywordReq
import com.selnedex.common.utils.OkhttpVersionUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import okhttp3.RequestBody

class DeviceListViewModel: BaseSelectViewModel<DeviceListNavigator>() {

    /**
     * Declared as var so that the activity can swap in a fresh instance before paging starts; each
     * page is posted here on its own, not the merged list.
     */
    var cameraListLiveData: MutableLiveData<List<User>> = MutableLiveData<List<User>>()


    //搜索结果
    var cameraListSearchLiveData: MutableLiveData<List<User>> = MutableLiveData<List<User>>()

    /**
     * Filled by getTalkDevDept with the department list returned for a parent code.
     */
    val departmentLiveData: MutableLiveData<List<Department>> = MutableLiveData<List<Department>>()
    /**
     * Filled by getTalkDeviceList with the devices of one department.
     */
    val userLiveData: MutableLiveData<List<User>> = MutableLiveData<List<User>>()

    /**
     * Requests one page of 100 devices. On success it posts that page and either chains the next
     * page or ends loading. It does not call showLoading itself, so the caller shows the indicator
     * before page one.
     */
    fun getCameraDeviceList(pageNo: Int) {
        val apiService: ApiService? = MelleraHttp.getInstance()?.create(ApiService::class.java)
        compositeDisposable.add(
            apiService?.searchDeviceByKeywordV2(
                SearchKeywordReq(
                    "4040",
                    "",
                    SPUtils.getInstance().getString(""),
                    pageNo,
                    100
                )
            )
                ?.subscribeOn(Schedulers.newThread())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    { it->
                        cameraListLiveData.postValue(it.list)
                        // The paging stops once pages times size reach the total. For example,
                        // with a total of 250 at size 100, page 1 (250 > 100) and page 2 (250 >
                        // 200) each chain onward, and page 3 (250 > 300 is false) hides loading.
                        if (it.total > it.pageNo * it.pageSize) {
                            getCameraDeviceList(it.pageNo + 1)
                        } else {
                            navigator?.hideLoading()
                        }
                    },
                    {
                        // An error on any page stops the chain, and the pages already posted stay
                        // with the observer.
                        navigator?.hideLoading()
                        ToastUtils.showShort("")
                    }
                )
            )
    }


    /**
     * Runs a keyword search for a single page of 50 results. The results go to
     * cameraListSearchLiveData, so they never mix with the paged list.
     */
    fun searchCameraTopFavourite(keyWord: String) {
        val apiService: ApiService? =
            MelleraHttp.getInstance()?.create(ApiService::class.java)
        navigator?.showLoading("")
        compositeDisposable.add(
            apiService?.searchDeviceByKeywordV2(
                SearchKeywordReq(
                    "4040",
                    keyWord,
                    SPUtils.getInstance().getString(""),
                    1,
                    50
                )
            )
                ?.subscribeOn(Schedulers.newThread())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    {
                        navigator?.hideLoading()
                        cameraListSearchLiveData.postValue(it.list)
                    },
                    {
                        navigator?.hideLoading()
                        ToastUtils.showShort("")
                    }
                )
        )
    }


    /**
     * Fetches departments under deptCode and posts them to departmentLiveData, with loading shown
     * for the duration of the call.
     */
    fun getTalkDevDept(deptCode: String) {
        val apiService: ApiService? =
            MelleraHttp.getInstance()?.create(
                ApiService::class.java
            )
        val param: MutableMap<String, String> = HashMap()
        // An empty code is sent as "-1" rather than as an empty string.
        param["parentCode"] = if (TextUtils.isEmpty(deptCode)) "-1" else deptCode
        param["local"] = ""
        // The map is serialised with Gson into a JSON request body; the media type is obtained
        // through OkhttpVersionUtils.
        val body: RequestBody? = RequestBody.Companion.create(
            OkhttpVersionUtils.getMediaType(
                "application/json;charset=utf-8"
            ), GsonUtils.toJson(param)
        )
        navigator?.showLoading("")
        compositeDisposable.add(
            apiService?.getTalkDepartment(body)
                ?.subscribeOn(Schedulers.newThread())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    {
                        navigator?.hideLoading()
                        departmentLiveData.postValue(it.list)
                    },
                    {
                        navigator?.hideLoading()
                        ToastUtils.showShort("")
                    }
                )
        )

    }

    /**
     * Fetches the devices of the department given by code and posts them to userLiveData.
     */
    fun getTalkDeviceList(code: String) {
        val apiService: ApiService? =
            MelleraHttp.getInstance()?.create(ApiService::class.java)
        val param: MutableMap<String, String> = HashMap()
        param["local"] = ""
        // Only the first page of up to 1000 devices is requested, and no follow-up page is chained
        // here.
        param["pageNo"] = "1"
        param["pageSize"] = "1000"
        param["twOrgCode"] = code
        val body: RequestBody? = RequestBody.Companion.create(
            OkhttpVersionUtils.getMediaType(
                "application/json;charset=utf-8"
            ), GsonUtils.toJson(param)
        )
        navigator?.showLoading("")
        compositeDisposable.add(
            apiService?.getTalkDevByDept(body)
                ?.subscribeOn(Schedulers.newThread())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    navigator?.hideLoading()
                    userLiveData.postValue(it.list)
                },
                    {
                        navigator?.hideLoading()
                        ToastUtils.showShort("")
                    }
                )
        )

    }

    /**
     * Registers the user's resId as a favourite of the stored owner id. On success it also records
     * the pair in the local top-contacts table.
     */
    fun addFavourite(user: User) {
        val apiService: ApiService? =
            MelleraHttp.getInstance()?.create(ApiService::class.java)
        val addFavouriteReq = AddFavouriteReq()
        addFavouriteReq.ownerId = SPUtils.getInstance().getString("")
        addFavouriteReq.resId = user.resId
        compositeDisposable.add(
            apiService?.addFavourite(addFavouriteReq)
                ?.subscribeOn(Schedulers.newThread())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    {
                        // The local insert happens only after the server accepts the request, so a
                        // failed call leaves the table unchanged.
                        val mContactsDao = AppDatabase.getInstance(Utils.getApp()).topContactsDao();
                        mContactsDao.insert(TopContacts(SPUtils.getInstance().getString(""), user));
                        // The success message is picked by comparing user.type; the two texts
                        // differ only by the kind of entry.
                        ToastUtils.showShort(if ("" == user.type) "\u6dfb\u52a0\u5e38\u7528\u8054\u7cfb\u4eba\u6210\u529f" else "\u6dfb\u52a0\u5e38\u7528\u8bbe\u5907\u6210\u529f")
                    },
                    {
                        ToastUtils.showShort("")
                    }
                )
        )
    }
}

/** The calls above go through a nullable ApiService; a call that was not made adds nothing. */
private fun io.reactivex.disposables.CompositeDisposable.add(d: io.reactivex.disposables.Disposable?) = d?.let { add(it) }
