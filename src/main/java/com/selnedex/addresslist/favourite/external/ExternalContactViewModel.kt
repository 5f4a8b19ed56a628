/*
 * Loads every external user from the server in pages of 500, caches each page in the local user
 * table, and publishes the full list after the last page. Each success handler calls getData again
 * while more results remain, so pageNo and externalUserList build up across calls. Any request
 * error posts null.
 */
package com.selnedex.addresslist.favourite.external

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.business.select.BaseSelectViewModel
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.table.User
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.bean.ExternalUserBean
import com.selnedex.common.network.req.SearchExternalUserReq
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ExternalContactViewModel : BaseSelectViewModel<ExternalContactNavigator>() {
    var listLiveData = MutableLiveData<List<ExternalUserBean>>()

    private val externalUserList = ArrayList<ExternalUserBean>()
    private val pageSize = 500
    private var pageNo = 1

    fun getData() {
        compositeDisposable.add(
            MelleraHttp.getInstance()!!
                .create(ApiService::class.java).searchExternalUser(
                SearchExternalUserReq(pageNo, pageSize)
            ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it ->
                    externalUserList.addAll(it.list)

                    // Cache the fetched users in the local database
                    Thread {
                        // Inserts run on a new thread per page, off the main thread the subscriber
                        // runs on; the name fills both account and name.
                        for (user in it.list) {
                            val mUser = User()
                            mUser.account = user.name
                            mUser.name = user.name
                            mUser.resId = user.resId
                            mUser.number = user.phoneNumber
                            mUser.type = user.type
                            AppDatabase.getInstance(Utils.getApp()).userDao.insert(mUser)
                        }
                    }.start()

                    // Keep loading pages until all results are fetched
                    if (it.total > pageSize * pageNo) {
                        // For a total of 1200: page 1 sees 1200 > 500 and page 2 sees 1200 > 1000,
                        // so page 3 loads. Then 1200 > 1500 fails and the list is posted.
                        pageNo++
                        getData()
                    } else {
                        // Compares only the first pinyin char code, so users sharing it keep their
                        // fetched order.
                        externalUserList.sortWith { u1, u2 -> u1.pinyin[0] - u2.pinyin[0] }
                        listLiveData.postValue(ArrayList(externalUserList))
                        externalUserList.clear()
                        pageNo = 1
                    }
                }, {
                    listLiveData.postValue(null)
                })
        )
    }
}
