/*
 * Shows a paged, filterable list of events and a draft-box count in the title bar. The activity
 * serves as the view model's navigator for loading dialogs and toasts, and as the refresh listener
 * of the pull-to-refresh list. onRefreshing and onResume request page 1, onLoadMore requests the
 * next page, and the eventData observer merges each result into eventList before ending the
 * refresh. The filter state (eventType, timeOrder) and the paging state (curPage, hasMoreData) are
 * shared by these paths and sent with every getEvent call.
 */
package com.selnedex.event.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mellera.router.annotation.RouterUri
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.BR
import com.selnedex.R
import com.selnedex.common.base.BaseTitleViewActivity
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.network.rsp.EventRsp
import com.selnedex.common.network.rsp.EventTypeRsp
import com.selnedex.common.pulltorefreshweight.PullToRefreshRecyclerView
import com.selnedex.common.widget.LoadingDialog
import com.gyf.immersionbar.ImmersionBar
import com.selnedex.databinding.ActivityEventBinding
import com.selnedex.event.adapter.EventAdapter
import com.selnedex.event.navigator.EventNavigator
import com.selnedex.event.viewModel.EventViewModel
import com.selnedex.event.widget.EventTypeDialog
import com.selnedex.view.widget.UnreadTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@RouterUri(path = ["/xmessage/event/list"])
class EventActivity : BaseTitleViewActivity<ActivityEventBinding, EventViewModel>(), EventNavigator, PullToRefreshRecyclerView.RefreshListener {

    companion object{
        /**
         * Extra key under which the tapped event is passed to the detail route.
         */
        const val EVENT_DETAIL = "EVENT_DETAIL"
    }

    private val adapter = EventAdapter()

    /**
     * Created lazily by showLoading and set back to null by hideLoading, so each loading phase
     * gets a new dialog.
     */
    private var dialog: LoadingDialog? = null

    //增加一个全部事件类型
    private lateinit var allEventType : EventTypeRsp.EventType
    private lateinit var eventTypeDialog : EventTypeDialog

    /**
     * Page 1 replaces eventList and later pages are appended to it; the refresh paths reset
     * curPage to 1.
     */
    private var curPage = 1
    /**
     * Cleared by the eventData observer when a result is null or reports a total under 20, after
     * which onLoadMore only toasts and ends the spinner.
     */
    private var hasMoreData = true
    private var eventList = ArrayList<EventRsp.Event>()
    private val eventTypeList = ArrayList<EventTypeRsp.EventType>()

    private val TIME_ORDER_ASC = ""
    private val TIME_ORDER_DESC = ""
    /**
     * -1 matches the type of the catch-all entry built in initEventTypeDialog, so it requests
     * events of every type.
     */
    private var eventType = -1
    private var timeOrder = TIME_ORDER_ASC

    private lateinit var unreadTextView: UnreadTextView

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_event
    }

    override fun getViewModel(): EventViewModel{
        return ViewModelProvider(this).get(EventViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewModel.setNavigator(this)

        initEventTypeDialog()
        initRecyclerview()
        initTitle()

        // eventList is the same list handed to the adapter, so item positions match indexes in
        // eventList. Example: a page-1 result with total 15 replaces the list and sets hasMoreData
        // to false.
        mViewModel.eventData.observe(this, Observer{
            if(it == null || it.total < 20){
                hasMoreData = false
            }

            if(curPage == 1){
                eventList.clear()
                it?.run {
                    eventList.addAll(it.list)
                    adapter.setList(eventList)
                }
            }else{
                it?.run {
                    eventList.addAll(it.list)
                    adapter.setList(eventList)
                }
            }
            refreshComplete()
        })

        // Caches display names in SPUtils under "EVENT_TYPE" plus the type, so type 3 is stored as
        // "EVENT_TYPE3". The level observer below does the same with "EVENT_LEVEL".
        mViewModel.eventTypeNameData.observe(this, Observer {
            it?.run {
                it.list.forEach {
                    SPUtils.getInstance().put("EVENT_TYPE"+it.type, it.value)
                }
            }
        })

        mViewModel.eventLevelData.observe(this, Observer {
            it?.run {
                it.list.forEach {
                    SPUtils.getInstance().put("EVENT_LEVEL"+it.level, it.value)
                }
            }
        })
        mViewModel.getEventTypeNames()
        mViewModel.getEventLevel()

        // Fires on each type-selection tap. It rebuilds the dialog list with the catch-all entry
        // first, caches each name, then shows the dialog.
        mViewModel.eventTypeData.observe(this, Observer {
            eventTypeList.clear()
            eventTypeList.add(allEventType)
            it?.run {
                it.list.forEach {
                    SPUtils.getInstance().put("EVENT_TYPE"+it.type, it.value)
                    eventTypeList.add(it)
                }
            }
            eventTypeDialog.setList(eventTypeList)
            eventTypeDialog.show()
        })

        // Tapping the empty view reloads through the pull-to-refresh view, whose refresh listener
        // is this activity.
        mBinding.emptyView.setOnClickListener{
            mBinding.ptrrvEvent.startRefreshing()
        }

        mBinding.tvTypeSelection.setOnClickListener {
            mViewModel.getEventType()
        }
        mBinding.tvTimeSelection.setOnClickListener {
            if(timeOrder == TIME_ORDER_ASC){
                timeOrder = TIME_ORDER_DESC
                mBinding.tvTimeSelection.text = resources.getString(R.string.time_of_report_nearly_to_far)
            }else if(timeOrder == TIME_ORDER_DESC){
                timeOrder = TIME_ORDER_ASC
                mBinding.tvTimeSelection.text = resources.getString(R.string.time_of_report_far_to_nearly)
            }
            mBinding.ptrrvEvent.startRefreshing()
        }

        // The "FROM" extra tells the add screen that it was opened for a new event.
        mBinding.ivAddEvent.setOnClickListener {
            DefaultUriRequest(this, "/xmessage/event/add")
                    .putExtra("FROM", "ADD").start()
        }
    }

    /**
     * Builds the catch-all type and the dialog. Confirming a type stores it as the filter and
     * reloads the list.
     */
    private fun initEventTypeDialog(){
        allEventType = EventTypeRsp.EventType()
        allEventType.type = -1
        allEventType.value = ""
        // Key for the catch-all entry's type -1, matching the "EVENT_TYPE" plus type scheme.
        SPUtils.getInstance().put("EVENT_TYPE-1", "")
        eventTypeDialog = EventTypeDialog.Builder(this)
            .setSureClickListener(object : EventTypeDialog.OnSureClickListener {
                override fun onClick(eventType : EventTypeRsp.EventType) {
                    this@EventActivity.eventType = eventType.type
                    mBinding.ptrrvEvent.startRefreshing()

                }
            })
            .build()
    }

    private fun initRecyclerview(){
        // Reads eventList instead of the adapter's data; both hold the same list.
        adapter.setOnItemClickListener { adapter, view, position ->
            DefaultUriRequest(this, "/xmessage/event/detail")
                    .putExtra(EVENT_DETAIL, eventList[position])
                    .start()
        }
        mBinding.ptrrvEvent.setEmptyView(mBinding.emptyView)
        mBinding.ptrrvEvent.setAdapter(adapter)
        mBinding.ptrrvEvent.setRefreshingListener(this)
        // Triggers the first load once the adapter and listener are attached.
        mBinding.ptrrvEvent.startRefreshing()
    }

    @SuppressLint("CheckResult")
    private fun initTitle(){
        mBinding.clTitle.setGrayTitleTheme()
        mBinding.clTitle.setTitleText(resources.getString(R.string.event_list))

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init()

        // Title-bar entry to the draft box; onResume sets its badge.
        unreadTextView = UnreadTextView(this)
        unreadTextView.setText(resources.getString(R.string.draft_box))
        mBinding.clTitle.addRightView(unreadTextView){
            DefaultUriRequest(this, "/xmessage/event/draft").start()
        }

        // Hides the soft keyboard before finishing, so it does not stay up over the previous
        // screen.
        mBinding.clTitle.setBackClickListener(View.OnClickListener {
            if(KeyboardUtils.isSoftInputVisible(this)){
                KeyboardUtils.hideSoftInput(this)
            }
            finish()
        })
    }

    override fun showLoading(msg: String) {
        if(dialog == null){
            dialog = LoadingDialog(this)
        }

        dialog?.show(msg)
    }

    override fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }

    /**
     * Clearing the reference makes the next showLoading create a new dialog.
     */
    override fun hideLoading() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Resets paging so the next eventData result replaces the list.
     */
    override fun onRefreshing() {
        curPage = 1
        hasMoreData = true
        mViewModel.getEvent(curPage, eventType, timeOrder)
    }

    /**
     * Only asks for another page while hasMoreData holds. Otherwise it still calls refreshComplete
     * so the load-more spinner stops.
     */
    override fun onLoadMore() {
        if(hasMoreData){
            curPage++
            mViewModel.getEvent(curPage, eventType, timeOrder)
        }else{
            showToast("没有更多数据了")
            refreshComplete()
        }
    }

    /**
     * Reloads page 1 on each return, so events added elsewhere appear, and recounts drafts.
     */
    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()

        curPage = 1
        hasMoreData = true
        mViewModel.getEvent(curPage, eventType, timeOrder)

        // The draft query runs on a new thread and its result is delivered on the main thread,
        // where the badge can be updated.
        val eventDraftDao = AppDatabase.getInstance(this).draftDao
        val users = SPUtils.getInstance().getString("")
        eventDraftDao.selectAllByUserId(users)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                var exitDraft = false
                if (null != result && !result.isEmpty()) {
                    exitDraft = false
                } else {
                    exitDraft = true
                }

                // A non-empty result shows its size on the badge; a null or empty result shows 0.
                if (!exitDraft) {
                    unreadTextView.setUnreadNum(result.size)
                }else{
                    unreadTextView.setUnreadNum(0)
                }
            }
    }

    /**
     * Called after every eventData result and after an exhausted load-more, so both spinners stop.
     * The empty view is shown only when the adapter has no items.
     */
    private fun refreshComplete(){
        mBinding.ptrrvEvent.stopLoadingMore()
        mBinding.ptrrvEvent.stopRefreshing()

        if(adapter.itemCount == 0){
            mBinding.ptrrvEvent.showEmptyView()
        }
    }
}
