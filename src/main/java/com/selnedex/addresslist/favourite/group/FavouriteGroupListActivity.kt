/*
 * Shows the user's favourite groups in a list and lets the user search it. Depending on showType,
 * tapping a group either opens it or forwards a message to it. onCreate registers with EventBus,
 * builds the adapter and listeners in initView, then gives the view model this activity as
 * navigator and asks it for the groups. The view model answers through groupListLiveData, which
 * fills the list or swaps it for an empty image, and through goToChatGroup. Incoming
 * ReceiveMessageBean events can reload the groups, and the select-all and confirm views defer to
 * onTvCheckClick and onTvSureClick, which answer through OnSelectChanged and OnSelectDlgDismiss.
 */
package com.selnedex.addresslist.favourite.group

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.addresslist.AddressListActivity
import com.selnedex.addresslist.BR
import com.selnedex.addresslist.R
import com.selnedex.addresslist.databinding.ActivityFavouriteListBinding
import com.selnedex.common.business.message.bean.ReceiveMessageBean
import com.selnedex.common.business.message.entry.MessageEntry
import com.selnedex.common.business.select.BaseSelectActivity
import com.selnedex.common.network.bean.FavouriteBean
import com.selnedex.common.widget.XForwardMsgDialog
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * showType, maxMemberCount, groupId and uuid are not declared in this class and are only read
 * here.
 */
class FavouriteGroupListActivity : BaseSelectActivity<ActivityFavouriteListBinding, FavouriteGroupListViewModel>(),
    FavouriteGroupListNavigator {

    /**
     * Assigned in initView, so initView must run before any other use; reading a lateinit before
     * assignment throws.
     */
    private lateinit var mAdapter: ItemFavouriteGroupListAdapter

    private fun initBottomSelectView() {
        // Modes 0 and 4 are the two that get item click handlers in initView; every other mode
        // shows the group edit area instead.
        if (showType == 0 || showType == 4) mBinding.groupEdit.visibility = View.GONE
        else mBinding.groupEdit.visibility = View.VISIBLE
    }

    private fun initView() {
        // showType, maxMemberCount and groupId are passed once here, so later changes to those
        // fields do not reach the adapter.
        mAdapter = ItemFavouriteGroupListAdapter(this, showType,maxMemberCount, groupId, this)
        mBinding.rvFavouriteList.layoutManager = LinearLayoutManager(this)
        mBinding.rvFavouriteList.adapter = mAdapter

        // In mode 0 a tap either loads the group's info through the view model or routes to the
        // group detail page with resId as session_id; an unmatched type only toasts the type.
        if (showType == 0) {
            mAdapter.setOnItemClickListener {
                // The click position indexes datas directly, so every item must be a FavouriteBean
                // or the cast throws.
                val selectFavLinkBean = mAdapter.datas[it] as FavouriteBean
                when(selectFavLinkBean.type){
                    "" ->{
                        mViewModel.getGroupInfo(selectFavLinkBean.resId)
                    }

                    "" ->{
                        DefaultUriRequest(this, "/xmessage/talk/group_detail_info")
                            .putExtra("session_id", selectFavLinkBean.resId)
                            .start()
                    }
                    else -> {
                        ToastUtils.showShort("${selectFavLinkBean.type}")
                    }
                }
            }
        } else if (showType == 4) {
            mAdapter.setOnItemClickListener {
                val selectFavLinkBean = mAdapter.datas[it] as FavouriteBean
                when(selectFavLinkBean.type){
                    "" ->{
                        // uuid!! throws if uuid is null, so this mode needs uuid set before the
                        // first tap.
                        XForwardMsgDialog(this,selectFavLinkBean.resId, selectFavLinkBean.number,uuid!!).apply {
                            this.setOnSureClickListener {
                                ActivityUtils.finishActivity(AddressListActivity::class.java)
                                finish()

                                dismiss()
                            }
                            show()

                        }
                    }

                    "" ->{
                        XForwardMsgDialog(this,selectFavLinkBean.resId, selectFavLinkBean.number,uuid!!).apply {
                            this.setOnSureClickListener {
                                ActivityUtils.finishActivity(AddressListActivity::class.java)
                                finish()

                                dismiss()
                            }
                            show()

                        }
                    }
                    else -> {
                        ToastUtils.showShort("${selectFavLinkBean.type}")
                    }
                }

            }
        }
        // A null list and an empty list are treated alike: the list is hidden, the empty image is
        // shown, and the adapter keeps its previous data.
        mViewModel.groupListLiveData.observe(this, Observer {
            if (it == null || it.isEmpty()) {
                findViewById<RecyclerView>(R.id.rv_favourite_list).visibility = View.GONE
                findViewById<ImageView>(R.id.emptyView).visibility = View.VISIBLE
            } else {
                findViewById<RecyclerView>(R.id.rv_favourite_list).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.emptyView).visibility = View.GONE
                mAdapter.datas = it
            }
        })

        mBinding.tvTitle.text = ""
        mBinding.ivBack.setOnClickListener {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
            }
            finish()
        }


        // Only the search action is consumed. A query that is blank after trim is swallowed
        // without searching, and other actions return false so the default handling runs.
        mBinding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                var name = mBinding.etSearch.text.toString().trim()
                if (name.isEmpty()) {
                    return@setOnEditorActionListener true
                } else {
                    if (KeyboardUtils.isSoftInputVisible(this)) {
                        KeyboardUtils.hideSoftInput(this)
                    }
                    mViewModel.searchTopFavourite(name)
                    return@setOnEditorActionListener true

                }
            }
            false
        }

        mBinding.tvCheck.setOnClickListener {
            // Toggled before onTvCheckClick so that call sees the new checked state;
            // OnSelectDlgDismiss toggles it again.
            mBinding.tvCheck.toggle()
            onTvCheckClick()
        }

        mBinding.tvSure.setOnClickListener {
            onTvSureClick()
        }

    }

    /**
     * Receives the current labels for the select-all and confirm views whenever the selection
     * changes.
     */
    override fun OnSelectChanged(tvCheck: String, tvSure: String) {
        mBinding.tvCheck.text = tvCheck
        mBinding.tvSure.text = tvSure
    }

    override fun OnSelectDlgDismiss() {
        mBinding.tvCheck.toggle()
    }

    override fun getBindingVariable(): Int = BR._all
    override fun getLayoutId(): Int = R.layout.activity_favourite_list
    override fun getViewModel(): FavouriteGroupListViewModel = ViewModelProvider(this).get(FavouriteGroupListViewModel::class.java)

    override fun goToChatGroup(groupId: String, name: String) {
        MessageEntry.gotoGroupChatActivity(this,groupId,name)
    }

    override fun initImmersionBar(){
        immersionBar = ImmersionBar.with(this)
        immersionBar?.statusBarColor(R.color.contact_title_bg)
        immersionBar?.fitsSystemWindows(true)
        immersionBar?.statusBarDarkFont(true)
        immersionBar?.init()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the first load so refresh events during it reach receiveMessage;
        // onDestroy unregisters.
        EventBus.getDefault().register(this)

        // initView attaches the groupListLiveData observer, which must exist before
        // getFavouriteGroup delivers results.
        initView()
        initBottomSelectView()

        // The navigator is set before any load so goToChatGroup has a target.
        mViewModel.setNavigator(this)
        mViewModel.getFavouriteGroup()

        mBinding.tvCheck.text = ""
        mBinding.tvSure.text = "${maxMemberCount})"

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)

    }

    @SuppressLint("")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessage(msg: ReceiveMessageBean) {
        //处理消息接收
        if (msg.type == "") {
            // A reload happens only when both the outer type and the inner msgType match; it
            // refetches the whole group list.
            if (msg.msgData.msgType == "") {
                mViewModel.getFavouriteGroup()
            }
        }
    }
}
