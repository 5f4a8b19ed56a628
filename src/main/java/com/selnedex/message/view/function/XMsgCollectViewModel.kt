/*
 * Requests one page of collected messages, up to 20 items, on a new background thread and posts
 * the returned list to recentMsgData on the main thread. A failed request shows its error message
 * as a short toast and leaves the LiveData unchanged.
 */
package com.selnedex.message.view.function

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mellera.mhttp.MelleraHttp
import com.selnedex.common.base.BaseNavigator
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.business.message.bean.ReceiveMessageBean
import com.selnedex.common.network.ApiService
import com.selnedex.common.network.req.SearchKeywordReq
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class XMsgCollectViewModel:BaseViewModel<BaseNavigator>() {

    var recentMsgData = MutableLiveData<List<ReceiveMessageBean>>()

    fun getCollectMessageList(currPage:Int){

        // The subscription is added to the base class's compositeDisposable. Each call replaces
        // the LiveData value, so observers see only the latest page and not an appended list.
        compositeDisposable.add(
            MelleraHttp.getInstance().create(ApiService::class.java).getCollectMessageList(
                SearchKeywordReq("","",SPUtils.getInstance().getString(""),currPage,20)
            )
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                recentMsgData.postValue(it.list)
            },{
                ToastUtils.showShort(it.message)
            }))

    }

}
