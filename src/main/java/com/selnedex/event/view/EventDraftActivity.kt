/*
 * Lists saved event drafts in rows that swipe open for deletion, and opens a tapped draft in the
 * add-event screen. The view model publishes drafts through draftLiveData, and each emission
 * replaces both the local list and the adapter contents. Drafts are reloaded on every onResume and
 * after each successful delete reported through the navigator callback. Click handlers index into
 * the local list, so positions follow the most recent emission.
 */
package com.selnedex.event.view

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.mellera.router.annotation.RouterUri
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.BR
import com.selnedex.R
import com.selnedex.common.base.BaseTitleViewActivity
import com.selnedex.common.database.table.Draft
import com.selnedex.common.widget.SwipeItemLayout
import com.gyf.immersionbar.ImmersionBar
import com.selnedex.common.widget.bar.TitleBarView
import com.selnedex.databinding.ActivityEventDraftBinding
import com.selnedex.event.adapter.EventDraftAdapter
import com.selnedex.event.navigator.EventDraftNavigator
import com.selnedex.event.viewModel.EventDraftViewModel

@RouterUri(path = ["/xmessage/event/draft"])
class EventDraftActivity : BaseTitleViewActivity<ActivityEventDraftBinding, EventDraftViewModel>(), EventDraftNavigator, EventDraftAdapter.OnItemClickListener {
    private val adapter by lazy { EventDraftAdapter(listener = this@EventDraftActivity) }
    /**
     * A snapshot of the last emitted drafts. Item and delete clicks look up draftId in it by
     * adapter position.
     */
    private var list: List<Draft> = emptyList()
    override fun getBindingVariable() = BR._all

    override fun getLayoutId() = R.layout.activity_event_draft

    override fun getViewModel(): EventDraftViewModel {
        return ViewModelProvider(this).get(EventDraftViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle()
        initRecycler()
        // The navigator is registered before any load or delete, so that showToast and
        // deleteSuccess reach this activity.
        mViewModel.setNavigator(this@EventDraftActivity)
        mViewModel.draftLiveData.observe(this, {
            list = it
            adapter.setList(list)
        })
    }

    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.rv_draft).adapter = adapter
        findViewById<RecyclerView>(R.id.rv_draft).layoutManager = LinearLayoutManager(this)
        // The touch listener lets rows swipe open to reveal the delete action.
        findViewById<RecyclerView>(R.id.rv_draft).addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
    }

    private fun initTitle() {
        findViewById<TitleBarView>(R.id.titleBar).setGrayTitleTheme()
        findViewById<TitleBarView>(R.id.titleBar).setTitleText(resources.getString(R.string.event_draft))
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so a draft saved or changed in the add screen shows up on
        // return.
        mViewModel.getDraft()
    }

    override fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }

    override fun deleteSuccess() {
        mViewModel.getDraft()
    }

    override fun onItemClick(view: View, position: Int) {
        // Opens the add screen with FROM set to DRAFT and the draft's id, so that it can load the
        // chosen draft.
        DefaultUriRequest(this, "/xmessage/event/add")
            .putExtra("FROM", "DRAFT")
            .putExtra("DRAFT_ID", list[position].draftId)
            .start()
    }

    override fun onDeleteClick(view: View, position: Int) {
     // The result returns through deleteSuccess, which reloads the list, or through showToast.
     mViewModel.deleteDraft(list[position].draftId)
    }
}
