/*
 * Shows a paged list of broadcasts for the user id stored under xmsg_user_id, with
 * pull-to-refresh, load-more and a search mode. The pull-to-refresh view drives onRefreshing and
 * onLoadMore, which choose the full-list or fuzzy-search request by isSearching. Results come back
 * through broadcastListLiveData and are turned into BroadcastBean items in broadcastList, which is
 * handed to the adapter; refreshComplete then stops the spinners. curPage, hasMoreData and
 * isSearching are the shared state: a refresh resets the first two, and load-more advances the
 * page only while more data is expected.
 */
package com.selnedex.broadcast.view

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mellera.router.annotation.RouterUri
import com.selnedex.BR
import com.selnedex.R
import com.selnedex.broadcast.adapter.BroadcastListAdapter
import com.selnedex.broadcast.bean.BroadcastBean
import com.selnedex.broadcast.navigator.BroadcastNavigator
import com.selnedex.broadcast.viewmodel.BroadcastViewModel
import com.selnedex.common.base.BaseActivity
import com.selnedex.common.pulltorefreshweight.PullToRefreshRecyclerView
import com.selnedex.common.widget.LoadingDialog
import com.gyf.immersionbar.ImmersionBar
import com.selnedex.databinding.ActivityBroadcastListBinding

@RouterUri(path = ["/xmessage/broadcast/list"])
class BroadcastListActivity :
    BaseActivity<ActivityBroadcastListBinding, BroadcastViewModel>(),
    PullToRefreshRecyclerView.RefreshListener, BroadcastNavigator,
    BroadcastListAdapter.OnClickListener {

    // Created in initListView, which must run before the observer or any refresh callback uses it.
    private lateinit var adapter: BroadcastListAdapter
    // Created lazily by showLoading and dropped by hideLoading, so the next showLoading builds a
    // fresh dialog.
    private var dialog: LoadingDialog? = null
    private var isSearching = false
    // Page index starting at 1; on page 1 the observer rebuilds the list, and on any higher page
    // it appends.
    private var curPage = 1
    // Reset to true on every refresh and set false when a response is null or its total is below
    // 20. For example, a first page with total 15 makes the next load-more show a toast instead of
    // requesting page 2.
    private var hasMoreData = true
    // Holds every loaded page; the same instance is passed to the adapter after each response.
    private var broadcastList = ArrayList<BroadcastBean>()

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_broadcast_list
    }

    override fun getViewModel(): BroadcastViewModel {
        return ViewModelProvider(this).get(BroadcastViewModel::class.java)
    }


    override fun hideLoading() {
        dialog?.dismiss()
        dialog = null
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before any request starts so view-model callbacks such as showLoading and
        // showToast reach this activity.
        mViewModel.setNavigator(this)
        mBinding.setClickEvent(ClickEvent())

        // The search action only starts a refresh; onRefreshing then reads isSearching and the
        // field text to build the query. Returning false leaves the action to default handling
        // too.
        mBinding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mBinding.ptrrvBroadcast.startRefreshing()
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this)
                }
            }
            false
        }

        initListView()
        mViewModel.broadcastListLiveData.observe(this, Observer { rsp ->
            if (rsp == null || rsp.total < 20) {
                hasMoreData = false
            }
            if (curPage == 1) {
                broadcastList.clear()
                // Every receiver id is collected, and the read flag takes the status of the entry
                // whose id matches the stored user id.
                rsp?.apply {
                    list.forEach {
                        val bean = BroadcastBean()
                        bean.bean = it.basicInfo
                        bean.status = 1
                        bean.progress = 0
                        it.receiverList.forEach { broadRsp ->
                            bean.receiverIdList.add(broadRsp.receiverId)
                            if (broadRsp.receiverId == SPUtils.getInstance().getString("xmsg_user_id")) {
                                bean.isRead = broadRsp.status
                            }
                        }
                        broadcastList.add(bean)
                    }
                    adapter.setList(broadcastList)
                }
            } else rsp?.apply {
                list.forEach {
                    val bean = BroadcastBean()
                    bean.bean = it.basicInfo
                    bean.status = 1
                    bean.progress = 0
                    // Every receiver id is collected, and the read flag takes the status of the
                    // entry whose id matches the stored user id.
                    for (broadRsp in it.receiverList) {
                        bean.receiverIdList.add(broadRsp.receiverId)
                        if (broadRsp.receiverId == SPUtils.getInstance().getString("xmsg_user_id")) {
                            bean.isRead = broadRsp.status
                        }
                    }
                    broadcastList.add(bean)
                }
                adapter.setList(broadcastList)
            }
            // Runs for both page paths and for a null response, so the spinners always stop.
            refreshComplete()
        })
    }

    private fun initListView() {
        adapter = BroadcastListAdapter(this)
    mBinding.ptrrvBroadcast.setEmptyView(mBinding.emptyView)
    mBinding.ptrrvBroadcast.setAdapter(adapter)
    mBinding.ptrrvBroadcast.setRefreshingListener(this)
    // Starts the refresh state once the listener is attached, so the first page is loaded as the
    // screen opens.
    mBinding.ptrrvBroadcast.startRefreshing()
    }

    private fun refreshComplete() {
        mBinding.ptrrvBroadcast.stopLoadingMore()
        mBinding.ptrrvBroadcast.stopRefreshing()
        // The empty view is shown only when no item is loaded after a request finishes.
        if (adapter.itemCount == 0) {
            mBinding.ptrrvBroadcast.showEmptyView()
        }
    }

    override fun onItemClick(broadcastId: String) {
        mViewModel.markRead(broadcastId)
    }

    override fun onLoadMore() {
        adapter.cancel()
        // The page is advanced before the request, so the first load-more after a refresh asks for
        // page 2.
        if (hasMoreData) {
            curPage += 1
            if (isSearching) {
                mViewModel.fuzzySearchBroadcastList(
                    curPage, mBinding.etSearch.text.toString(),
                    SPUtils.getInstance().getString("xmsg_user_id")
                )
            } else {
                mViewModel.getFullBroadcastList(
                    curPage,
                    SPUtils.getInstance().getString("xmsg_user_id")
                )
            }
        } else {
            showToast("没有更多数据了")
            refreshComplete()
        }
    }

    override fun onRefreshing() {
        adapter.cancel()
        // Starting again from page 1 makes the observer clear broadcastList instead of appending
        // to it.
        curPage = 1
        hasMoreData = true
        if (isSearching) {
            mViewModel.fuzzySearchBroadcastList(
                curPage,
                mBinding.etSearch.text.toString(),
                SPUtils.getInstance().getString("xmsg_user_id")
            )
        } else {
            mViewModel.getFullBroadcastList(curPage, SPUtils.getInstance().getString("xmsg_user_id"))
        }
    }

    override fun onStop() {
        super.onStop()
        adapter.cancel()
    }

    override fun showLoading(msg: String) {
        if (dialog == null) {
            dialog = LoadingDialog(this)
        }
        dialog?.show(msg)
    }

    override fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }

    inner class ClickEvent {

        fun onBackClick(view: View) {
            if (KeyboardUtils.isSoftInputVisible(this@BroadcastListActivity)) {
                KeyboardUtils.hideSoftInput(this@BroadcastListActivity)
            }
            finish()
        }

        /**
         * Only switches to search mode. No request is made until the keyboard's search action or a
         * refresh.
         */
        fun onSearchClick(view: View) {
            mBinding.titleGroup.visibility = View.GONE
            mBinding.searchGroup.visibility = View.VISIBLE
            isSearching = true
        }

        /**
         * Clears the query and leaves search mode before refreshing, so the refresh requests the
         * full list again.
         */
        fun onCancelClick(view: View) {
            mBinding.titleGroup.visibility = View.VISIBLE
            mBinding.searchGroup.visibility = View.GONE
            mBinding.etSearch.setText("")
            isSearching = false
            mBinding.ptrrvBroadcast.startRefreshing()
        }

        /**
         * Clears the text without leaving search mode or reloading the list.
         */
        fun onDeleteClick(view: View) {
            mBinding.etSearch.setText("")
        }

        fun onEmptyViewClick(view: View) {
            mBinding.ptrrvBroadcast.startRefreshing()
        }
    }
}
