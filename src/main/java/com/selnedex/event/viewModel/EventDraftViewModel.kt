/*
 * Loads and deletes the current user's event drafts through the Room-style draft DAO, running work
 * on the io scheduler and results on the main thread. Loaded lists go to draftLiveData; deletion
 * outcomes are reported through the navigator.
 */
package com.selnedex.event.viewModel

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.table.Draft
import com.selnedex.event.navigator.EventDraftNavigator

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EventDraftViewModel : BaseViewModel<EventDraftNavigator>() {

    /**
     * Lazy, so the database is opened on first access: inside the io-thread block in deleteDraft,
     * but on the calling thread in getDraft.
     */
    private val draftDao by lazy {
        val db = AppDatabase.getInstance(Utils.getApp())
        db.draftDao
    }

    val draftLiveData by lazy {
        MutableLiveData<List<Draft>>()
    }

    /**
     * 删除草稿
     */
    fun deleteDraft(draftId: String) {
        compositeDisposable.add(
            Observable.create(ObservableOnSubscribe<Int> {
                // The emitted value is unused; the delete runs on the io thread when subscribed, and a
                // thrown exception reaches the error callback.
                draftDao.deleteByDraftId(draftId)
                it.onNext(0)
                it.onComplete()
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    navigator?.deleteSuccess()
                    navigator?.showToast("删除草稿成功")
                }, {
                    navigator?.showToast("删除草稿失败")
                })
        )
    }

    /**
     * 获取草稿列表
     */
    fun getDraft() {
        // Drafts are selected by the user id stored in SPUtils under "xmsg_user_id"; each emitted
        // list is posted to draftLiveData.
        compositeDisposable.add(
            draftDao.selectAllByUserId(SPUtils.getInstance().getString("xmsg_user_id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    draftLiveData.postValue(it)
                }, {
                    // On failure an empty list is posted, so observers clear their list instead of
                    // keeping an older one.
                    draftLiveData.postValue(mutableListOf())
                    navigator?.showToast("获取草稿失败")
                })
        )
    }
}
