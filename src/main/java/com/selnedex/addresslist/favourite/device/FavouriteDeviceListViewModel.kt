/*
 * Loads the current user's favourites from the server, keeping only device entries, and fetches
 * the details of a single device by id. Both requests run on a new thread and deliver their
 * results on the main thread. Each subscription is added to compositeDisposable, so it can be
 * disposed together with the view model. The list result goes out through deviceListLiveData,
 * while the single-device result goes through the navigator.
 */
package com.selnedex.addresslist.favourite.device

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.business.select.BaseSelectViewModel
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.bean.FavouriteBean
import com.selnedex.common.network.req.GetFavouriteReq
import com.selnedex.common.network.req.GetResByIdReq

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FavouriteDeviceListViewModel : BaseSelectViewModel<FavouriteDeviceListNavigator>() {

    /**
     * Observers receive each filtered list that getFavouriteDeviceList posts.
     */
    var deviceListLiveData: MutableLiveData<List<FavouriteBean>> = MutableLiveData()

    fun getFavouriteDevice(id: String) {
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        compositeDisposable.add(
            apiService.getDeviceById(GetResByIdReq(id))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it != null) {
                        // A non-null device is saved to the user table, and to the top-contacts
                        // table under the stored user id, before getDeviceSuc runs.
                        AppDatabase.getInstance(Utils.getApp()).userDao.insert(it)
                        AppDatabase.getInstance(Utils.getApp()).topContactsDao()
                            .insert(TopContacts(SPUtils.getInstance().getString("xmsg_user_id"), it))
                        navigator?.getDeviceSuc(it)
                    } else {
                        ToastUtils.showShort("获取设备详情失败")
                    }
                }, {
                    // Request errors only show the throwable's message, and the navigator is not
                    // called.
                    ToastUtils.showShort(it.message)
                })
        )
    }

    fun getFavouriteDeviceList() {
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        val userId = SPUtils.getInstance().getString("xmsg_user_id")
        // The second request field is always sent as an empty string.
        val favouriteReq = GetFavouriteReq(userId, "")
        compositeDisposable.add(
            apiService.getFavourite(favouriteReq)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val favouriteList = ArrayList<FavouriteBean>()
                    for (rsp in it.list) {
                        // Only entries whose type starts with "1" or "5061" are kept, so "5061x"
                        // passes while "2x" is dropped.
                        if (rsp.type.startsWith("1") || rsp.type.startsWith("5061")) {
                            favouriteList.add(rsp)
                        }
                    }
                    deviceListLiveData.postValue(favouriteList)
                }, {
                    navigator?.getDataFailed()
                })
        )
    }


}
