/*
 * Loads the current user's favourite contacts from the server, caches them in the local database
 * and publishes the stored list through mLiveData. getFavouriteContacts reads the user id from
 * SPUtils and sends GetFavouriteReq. In flatMap it writes each returned bean to both the User and
 * the TopContacts tables, then switches to the DAO query for that user's contacts, so the
 * published list comes from the database rather than from the response.
 */
package com.selnedex.addresslist.favourite.contact

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.business.select.BaseSelectNavigator
import com.selnedex.common.business.select.BaseSelectViewModel
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.dao.TopContactsDao
import com.selnedex.common.database.dao.UserDao
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.database.table.User
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.GetFavouriteReq

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FavouriteContactListViewModel : BaseSelectViewModel<BaseSelectNavigator>() {
    private val TAG = FavouriteContactListViewModel::class.java.simpleName
    private val userDao: UserDao
    private val topContactsDao: TopContactsDao
    var mLiveData = MutableLiveData<List<TopContacts>>()

    init {
        userDao = AppDatabase.getInstance(Utils.getApp()).userDao

        topContactsDao = AppDatabase.getInstance(Utils.getApp()).topContactsDao()
    }

    fun getFavouriteContacts() {
        val api = MelleraHttp.getInstance().create(ApiService::class.java)
        val userId = SPUtils.getInstance().getString("")
        val req = GetFavouriteReq(
            userId,
            "8080"
        )
        // The subscription goes into compositeDisposable so it can be cleared with the view model.
        // Because of subscribeOn, the inserts run on the io scheduler rather than the main thread.
        compositeDisposable.add(
            api.getFavourite(req).flatMap {
                // Store every favourite as a user and as a top contact, then read them back
                for (bean in it.list) {
                    // Converts the bean to User by a Gson round trip, so fields are matched by
                    // their JSON names.
                    val user = GsonUtils.fromJson(GsonUtils.toJson(bean), User::class.java)
                    userDao.insert(user)
                    topContactsDao.insert(TopContacts(userId,user))
                }
                topContactsDao.getMyContacts(userId)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mLiveData.postValue(it)
                }, {
                    // On error the stack trace is only printed and mLiveData keeps its previous
                    // value.
                    it.printStackTrace()
                })
        )

    }

}
