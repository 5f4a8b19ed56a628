/*
 * Backs the group detail screen. It checks in the local TopContacts table whether the group is a
 * favourite, and adds or removes it through the HTTP API. After a server success it updates the
 * local table to match and then notifies the navigator. Server calls run on a new thread, results
 * are handled on the main thread, and compositeDisposable holds each subscription.
 */
package com.selnedex.addresslist.detailinfo.group

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.addresslist.ContactInfoNavigator
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.dao.TopContactsDao
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.AddFavouriteReq
import com.selnedex.common.network.req.DeleteFavouriteReq

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GroupDetailInfoViewModel : BaseViewModel<ContactInfoNavigator>() {

    /**
     * Taken from the app-wide database when the view model is constructed.
     */
    private val topContactsDao: TopContactsDao =
        AppDatabase.getInstance(Utils.getApp()).topContactsDao()
    /**
     * Emits the department path text that the activity shows.
     */
    val deptOrgLiveData = MutableLiveData<String>()
    /**
     * Emits whether the group is a favourite and drives the switch state.
     */
    val isContactLiveData = MutableLiveData<Boolean>()

    private fun addFavouriteGroup(topContacts: TopContacts) {
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        val addFavouriteReq = AddFavouriteReq()
        addFavouriteReq.ownerId = SPUtils.getInstance().getString("")
        addFavouriteReq.resId = topContacts.resId
        // The local row is inserted only after the server accepts the request, so the table
        // changes only on success; any error reports collectFailed(true).
        compositeDisposable.add(apiService.addFavourite(addFavouriteReq)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    topContactsDao.insert(topContacts)
                    navigator?.collectSuc(true)
                }, {
                    navigator?.collectFailed(true)
                }
            ))
    }

    private fun deleteFavouriteGroup(topContacts: TopContacts) {
        val apiService = MelleraHttp.getInstance().create(ApiService::class.java)
        val deleteFavouriteReq = DeleteFavouriteReq()
        val resId = SPUtils.getInstance().getString("")
        deleteFavouriteReq.ownerId = resId
        // Sends the single group resId in the resIds field.
        deleteFavouriteReq.resIds = topContacts.resId
        compositeDisposable.add(
            apiService.deleteFavourite(deleteFavouriteReq)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // On success the local row is removed and collectSuc(false) follows; any
                        // error reports collectFailed(false).
                        topContactsDao.delete(topContacts)
                        navigator?.collectSuc(false)
                    }, {
                        navigator?.collectFailed(false)
                    }
                )
        )
    }

    fun isContact(resId: String) {
        val ownId = SPUtils.getInstance().getString("")
        compositeDisposable.add(
            topContactsDao.isContact(ownId, resId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        // True only when the DAO returns exactly 1; any other count, or null,
                        // gives false.
                        isContactLiveData.postValue(it != null && it == 1)
                    }, {
                        // lookup errors are ignored
                    }
                )
        )
    }

    /**
     * contract true adds the favourite and false removes it; either way the navigator gets the
     * same flag back.
     */
    fun updateContact(contract: Boolean, contacts: TopContacts) {
        if (contract) {
            addFavouriteGroup(contacts)
        } else {
            deleteFavouriteGroup(contacts)
        }
    }
}
