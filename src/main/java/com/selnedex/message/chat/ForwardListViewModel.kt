/*
 * Loads the recent chats of the user whose id is read from SPUtils and publishes them through
 * recentMsgData for the forward list. queryMsgList runs the DAO query on the io scheduler, and its
 * subscription is added to compositeDisposable.
 */
package com.selnedex.message.chat

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.selnedex.common.base.BaseNavigator
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.bean.RecentMsgListBean
import com.selnedex.common.database.dao.ChatDao
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ForwardListViewModel : BaseViewModel<BaseNavigator>() {
    var recentMsgData = MutableLiveData<List<RecentMsgListBean>>()

    fun queryMsgList() {
        val mChatDao: ChatDao =
            AppDatabase.getInstance(Utils.getApp()).chatDao()
        val userId = SPUtils.getInstance().getString("")
        compositeDisposable.add(
            mChatDao.queryRecentChat(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // postValue delivers on the main thread, and each emission of the query
                    // replaces the whole list.
                    recentMsgData.postValue(it)
                })
        )
    }

}
