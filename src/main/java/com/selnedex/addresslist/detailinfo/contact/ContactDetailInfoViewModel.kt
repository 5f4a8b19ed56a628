/*
 * Shows and toggles whether a resource is one of the current user's favourite contacts, keeping
 * the server list and the local TopContacts table in step. isContact reads only the local table
 * and posts the answer to isContactLiveData. updateContact sends an add or delete request and
 * changes the local row only after the server succeeds. The navigator is told the outcome with a
 * flag that is true for an add and false for a delete.
 */
package com.selnedex.addresslist.detailinfo.contact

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

class ContactDetailInfoViewModel : BaseViewModel<ContactInfoNavigator>() {

    val isContactLiveData = MutableLiveData<Boolean>()
    private val topContactsDao: TopContactsDao

    init {
        topContactsDao = AppDatabase.getInstance(Utils.getApp()).topContactsDao()
    }

    private fun addFavouriteUser(contacts: TopContacts) {
        val service = MelleraHttp.getInstance().create(ApiService::class.java)
        val req = AddFavouriteReq()
        req.ownerId = SPUtils.getInstance().getString("xmsg_user_id")
        req.resId = contacts.resId
        compositeDisposable.add(service.addFavourite(req)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Because the insert happens only on success, a failure calls collectFailed(true)
                // and stores nothing.
                topContactsDao.insert(contacts)
                navigator?.collectSuc(true)
            }) {
                navigator?.collectFailed(true)
            })
    }

    private fun deleteFavouriteUser(contacts: TopContacts) {
        val service = MelleraHttp.getInstance().create(ApiService::class.java)
        val req = DeleteFavouriteReq()
        val id = SPUtils.getInstance().getString("xmsg_user_id")
        req.ownerId = id
        // Only this contact's resId is sent for removal. The local delete that follows uses the
        // whole TopContacts object.
        req.resIds = contacts.resId
        compositeDisposable.add(service.deleteFavourite(req)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                topContactsDao.delete(contacts)
                navigator?.collectSuc(false)
            }) { navigator?.collectFailed(false) })
    }

    fun isContact(resId: String) {
        val id = SPUtils.getInstance().getString("xmsg_user_id")
        compositeDisposable.add(
            topContactsDao.isContact(
                id, resId
            ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                // errors are ignored
                .subscribe({ isContactLiveData.postValue(it == 1) }, {
                })
        )
    }

    fun updateContact(add: Boolean, topContacts: TopContacts) {
        // true goes to the server add request and false to the delete request. Neither path
        // changes isContactLiveData, so the caller must call isContact again to refresh it.
        if (add) {
            addFavouriteUser(topContacts)
        } else {
            deleteFavouriteUser(topContacts)
        }
    }
}
