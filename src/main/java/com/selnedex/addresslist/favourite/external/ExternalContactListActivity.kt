/*
 * Shows the external contacts as an alphabetical list with a letter index beside it, and lets the
 * user pick contacts or open one contact's detail screen. onCreate sets the view model's navigator
 * and starts loading before initView registers the LiveData observer. The list fills once the
 * paged fetch finishes, or shows an empty image when the fetch fails or returns nothing. Tapping a
 * letter smooth-scrolls the list so that letter's first row lands at the top. Finger drags on the
 * list move the highlighted letter to match the first visible row.
 */
package com.selnedex.addresslist.favourite.external

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.selnedex.addresslist.BR
import com.selnedex.addresslist.R
import com.selnedex.addresslist.databinding.ActivityExternalContactListBinding
import com.selnedex.addresslist.favourite.contact.CharNavAdapter
import com.selnedex.common.business.select.BaseSelectActivity
import com.gyf.immersionbar.ImmersionBar
import java.util.Locale

class ExternalContactListActivity : BaseSelectActivity<ActivityExternalContactListBinding, ExternalContactViewModel>()
    , ExternalContactNavigator {
    private val charNavAdapter = CharNavAdapter(this)
    /**
     * Both are set in initView, and the letter click handler and ScrollListener read them, so
     * neither may run before initView.
     */
    private lateinit var mScroller: TopSmoothScroller
    private lateinit var userAdapter: ExternalUserAdapter

    override fun getLayoutId() = R.layout.activity_external_contact_list

    override fun getViewModel(): ExternalContactViewModel =
        ViewModelProvider(this).get(ExternalContactViewModel::class.java)

    override fun getBindingVariable() = BR._all

    override fun initImmersionBar() {
        immersionBar = ImmersionBar.with(this@ExternalContactListActivity)
        immersionBar?.statusBarColor(R.color.contact_title_bg)
        immersionBar?.fitsSystemWindows(true)
        immersionBar?.statusBarDarkFont(true)
        immersionBar?.init()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initTitle()

        mViewModel.setNavigator(this)
        // The request is asynchronous, and LiveData hands its latest value to an observer when it
        // starts observing, so the observer registered later in initView still gets the result.
        mViewModel.getData()

        // Both labels start at zero selected, with the confirm label showing 0 of
        // getMaxMemberCount(); OnSelectChanged later replaces them.
        mBinding.tvCheck.text = "已选择：0"
        mBinding.tvSure.text = "确定(0/${maxMemberCount})"

        initView()
    }

    /**
     * Takes both labels already formatted by the caller and writes them unchanged.
     */
    override fun OnSelectChanged(tvCheck: String, tvSure: String) {
        mBinding.tvCheck.text = tvCheck
        mBinding.tvSure.text = tvSure
    }

    /**
     * Flips the check view back, undoing the toggle its click handler made before calling
     * onTvCheckClick.
     */
    override fun OnSelectDlgDismiss() {
        mBinding.tvCheck.toggle()
    }

    private fun initTitle() {
        findViewById<TextView>(R.id.tvTitle).text = "外部联系人"
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            // The soft keyboard is hidden first, and only when it is visible.
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
            }
            finish()
        }
    }

    private fun initView() {
        mScroller = TopSmoothScroller(this)

        userAdapter = ExternalUserAdapter(
            this, showType,
            maxMemberCount, groupId, this
        )

        findViewById<RecyclerView>(R.id.rvList).let {
            it.layoutManager = LinearLayoutManager(this)
            it.addItemDecoration(ExternalDecoration(this))
            it.adapter = userAdapter
        }

        findViewById<RecyclerView>(R.id.rvNav).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = charNavAdapter
        }

        findViewById<RecyclerView>(R.id.rvList).addOnScrollListener(ScrollListener())

        charNavAdapter.setOnItemClickListener { position ->
            val char = charNavAdapter.getDatas()[position] as String
            // Returns -1 when no contact starts with that letter, and the tap then does nothing.
            val pos = userAdapter.getSelectCharPosition(char)
            if (pos == -1)
                return@setOnItemClickListener

            mScroller.targetPosition = pos
            (findViewById<RecyclerView>(R.id.rvList).layoutManager as LinearLayoutManager).startSmoothScroll(
                mScroller
            )
        }

        userAdapter.setOnItemClickListener { position ->
            val name = userAdapter.getDatas()[position].name

            // Opens the detail screen with the tapped row's name and phone number as extras.
            ExternalContactUserActivity.startActivity(
                this,
                name, userAdapter.getDatas()[position].phoneNumber
            )
        }

        mViewModel.listLiveData.observe(this, Observer { list ->
            if (list == null || list.isEmpty()) {
                findViewById<RecyclerView>(R.id.rvNav).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rvList).visibility = View.GONE
                findViewById<ImageView>(R.id.emptyView).visibility = View.VISIBLE
            } else {
                findViewById<RecyclerView>(R.id.rvNav).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rvList).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.emptyView).visibility = View.GONE

                userAdapter.setDatas(list)
            }
        })

        mBinding.tvCheck.setOnClickListener {
            // The toggle happens before onTvCheckClick, and OnSelectDlgDismiss toggles it back.
            mBinding.tvCheck.toggle()
            onTvCheckClick()
        }

        mBinding.tvSure.setOnClickListener {
            onTvSureClick()
        }

        // Show types 0 and 4 hide the group edit bar; every other value shows it.
        when (showType) {
            0, 4 -> {
                mBinding.groupEdit.visibility = View.GONE
            }
            else -> {
                mBinding.groupEdit.visibility = View.VISIBLE
            }
        }
    }

    /**
     * SNAP_TO_START aligns the target row with the top of the list, instead of scrolling only
     * until the row becomes visible.
     */
    inner class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }

        override fun getHorizontalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

    /**
     * True only while a finger drags the list. It turns false once the list settles, which covers
     * flings and the smooth scrolls started by letter taps, so those do not change the highlighted
     * letter.
     */
    private var scrollByDragging = false

    inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    //正在被外部拖拽,一般为用户正在用手指滚动
                    scrollByDragging = true
                }
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    //自动滚动开始
                    scrollByDragging = false
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            if (scrollByDragging) {
                val firstVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // For example, a first visible row whose first char is "m" highlights "M".
                val char = userAdapter.getDatas()[firstVisibleItemPosition].firstChar.uppercase(Locale.ROOT)
                charNavAdapter.setSelectChar(char)
            }
        }
    }
}
