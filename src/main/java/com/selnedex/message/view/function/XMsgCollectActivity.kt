/*
 * Shows the collected messages in a paged pull-to-refresh list. A refresh resets to page 1 and a
 * load-more moves to the next page; both ask the view model for that page. Results come back
 * through the recentMsgData observer, which updates the adapter and then stops the loading
 * indicators. pageNo and hasMoreData are shared between the refresh callbacks and the observer.
 */
package com.selnedex.message.view.function

import android.os.Bundle
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.ToastUtils
import com.mellera.router.annotation.RouterUri
import com.selnedex.chat.BR
import com.selnedex.chat.R
import com.selnedex.chat.databinding.ActivityXmsgCollectBinding
import com.selnedex.common.base.BaseTitleViewActivity
import com.selnedex.common.pulltorefreshweight.PullToRefreshRecyclerView
import com.selnedex.common.widget.bar.TitleBarView

@RouterUri(path = ["/xmessage/message/collection"])
class XMsgCollectActivity : BaseTitleViewActivity<ActivityXmsgCollectBinding, XMsgCollectViewModel>(), PullToRefreshRecyclerView.RefreshListener {

   private val listAdapter = XMsgCollectAdapter(this)

   /**
    * Page most recently requested; while it is 1, the next result replaces the list instead of
    * adding to it.
    */
   private var pageNo = 1
   /**
    * Set to false once a page comes back null or with fewer than 20 items, and back to true by a
    * refresh; onLoadMore checks it before asking for another page.
    */
   private var hasMoreData = true

   override fun getBindingVariable(): Int {
      return BR._all
   }

   override fun getLayoutId(): Int {
      return R.layout.activity_xmsg_collect
   }

   override fun getViewModel(): XMsgCollectViewModel {
      return ViewModelProvider(this).get(XMsgCollectViewModel::class.java)
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      findViewById<TitleBarView>(R.id.titleBar).setTitleText(R.string.xmsg_collection_packet)
      findViewById<TitleBarView>(R.id.titleBar).setWhiteTitleTheme()

      /**
       * 沉浸式标题栏
       */
      immersionBar?.statusBarDarkFont(true, 0.2f)?.init()

      findViewById<PullToRefreshRecyclerView>(R.id.listView).setAdapter(listAdapter)
      findViewById<PullToRefreshRecyclerView>(R.id.listView).setEmptyView(findViewById<ImageView>(R.id.emptyView))
      findViewById<PullToRefreshRecyclerView>(R.id.listView).setRefreshingListener(this)
      findViewById<PullToRefreshRecyclerView>(R.id.listView).startRefreshing()

      mViewModel.recentMsgData.observe(this, Observer {
         // A page of 12 items, for example, is taken as the last page.
         if (null == it || it.size < 20) {
            hasMoreData = false
         }
         if (pageNo == 1) {
            listAdapter.setList(it)
         } else {
            listAdapter.addData(it)
         }
         refreshComplete()
      })
   }

   override fun onLoadMore() {
      if (hasMoreData) {
         ++pageNo
         mViewModel.getCollectMessageList(pageNo)
      } else {
         // When nothing more is expected, refreshComplete still runs so the load-more indicator
         // stops.
         ToastUtils.showShort("没有更多数据了")
         refreshComplete()
      }
   }

   override fun onRefreshing() {
      pageNo = 1
      hasMoreData = true
      mViewModel.getCollectMessageList(pageNo)
   }

   /**
    * Runs after every result and after a refused load-more; the empty view is shown only when the
    * adapter holds no items.
    */
   private fun refreshComplete() {
      findViewById<PullToRefreshRecyclerView>(R.id.listView).stopLoadingMore()
      findViewById<PullToRefreshRecyclerView>(R.id.listView).stopRefreshing()
      if (listAdapter.itemCount == 0) {
         findViewById<PullToRefreshRecyclerView>(R.id.listView).showEmptyView()
      }
   }
}
