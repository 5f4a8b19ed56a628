/*
 * Searches one session's stored messages for a keyword and publishes the matches through
 * resultMsgData, which the screen observes. The database query runs on an IO thread and its result
 * is delivered on the main thread. Each subscription is held in compositeDisposable.
 */
package com.selnedex.message.chat.record

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.business.message.db.DbMessage
import com.selnedex.common.database.AppDatabase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/***
 * @desc: 聊天搜索
 */
class MsgRecordViewModel : BaseViewModel<MsgRecordNavigator>() {
    //搜索的关键记录
    var resultMsgData = MutableLiveData<List<DbMessage>>()

    //根据聊天关键搜索
    /**
     * @param key 关键字
     * @desc 根据聊天关键字搜索
     */
    fun searchTextMessage(sessionId: String, key: String) {
        // The message DAO is fetched from the application-wide database instance, so the search
        // does not depend on any Activity context.
        val dao = AppDatabase.getInstance(Utils.getApp()).messageDao
        compositeDisposable.add(
            dao.searchMsgByKey(sessionId, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Every completed search replaces the whole list held by resultMsgData rather
                    // than appending to it.
                    resultMsgData.postValue(it)
                }
        )
    }
}
