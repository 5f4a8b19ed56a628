/*
 * Lists public groups and lets the user open one, forward to one or select several, depending on
 * showType. onCreate sets up the views first, then attaches the navigator and asks the view model
 * for the list. Results arrive through groupListLiveData, which switches between the list and an
 * empty image and feeds the adapter. Selection labels come back through OnSelectChanged into the
 * bottom bar, and a received "ungroup" message reloads the list. The EventBus subscription lasts
 * from onCreate to onDestroy.
 */
package com.selnedex.addresslist.favourite.group

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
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

class PublicGroupListActivity :
    BaseSelectActivity<ActivityFavouriteListBinding, FavouriteGroupListViewModel>(),
    FavouriteGroupListNavigator {
    private lateinit var mAdapter: ItemFavouriteGroupListAdapter

    // The selection bar is hidden for show types 0 (open group) and 4 (forward)
    private fun initBottomSelectView(){
        if (showType == 0 || showType == 4) {
            mBinding.groupEdit.visibility = View.GONE
        }
        else mBinding.groupEdit.visibility = View.VISIBLE
    }

    private fun initView() {
        mAdapter = ItemFavouriteGroupListAdapter(this,showType,maxMemberCount,groupId,this)
        mBinding.rvFavouriteList.layoutManager = LinearLayoutManager(this)
        mBinding.rvFavouriteList.adapter = mAdapter
        // Only show types 0 and 4 install an item click listener here; other types set none.
        if (showType == 0) {
            mAdapter.setOnItemClickListener { position ->
                val bean = mAdapter.datas[position] as FavouriteBean
                // The clicked item's resId is passed to the view model as the group to look up.
                mViewModel.getGroupInfo(bean.resId)
            }
        } else if (showType == 4) {
            mAdapter.setOnItemClickListener { position ->
                val bean = mAdapter.datas[position] as FavouriteBean
                val dlg =
                    XForwardMsgDialog(this, bean.resId, bean.number, uuid!!)
                // Confirming passes AddressListActivity to ActivityUtils.finishActivity, then finishes this screen and
                // dismisses the dialog.
                dlg.setOnSureClickListener {
                    ActivityUtils.finishActivity(AddressListActivity::class.java)
                    finish()
                    dlg.dismiss()
                }
                dlg.show()
            }
        }
        mViewModel.groupListLiveData.observe(this) {
            // Null and empty lists are handled the same way: the RecyclerView is hidden, the empty
            // image is shown, and the adapter keeps whatever data it had before.
            if (it == null || it.isEmpty()) {
                findViewById<RecyclerView>(R.id.rv_favourite_list).visibility = View.GONE
                findViewById<ImageView>(R.id.emptyView).visibility = View.VISIBLE
            } else {
                findViewById<RecyclerView>(R.id.rv_favourite_list).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.emptyView).visibility = View.GONE
                mAdapter.setDatas(it)
            }
        }
        mBinding.tvTitle.text = "公共群组"
        mBinding.ivBack.setOnClickListener {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
            }
            finish()
        }
        mBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val msg = mBinding.etSearch.text.toString().trim()
                // A query that is blank after trimming still returns true, so the search action is
                // consumed without calling the view model.
                if (msg.isEmpty()) return@setOnEditorActionListener true
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this)
                }
                mViewModel.searchTopPublic(msg)
                // Returning true marks the IME search action as handled; any other action returns
                // false and gets default handling.
                true
            } else false
        }
        // The check view is toggled before onTvCheckClick runs; OnSelectDlgDismiss toggles it
        // again.
        mBinding.tvCheck.setOnClickListener {mBinding.tvCheck.toggle();onTvCheckClick()}
        mBinding.tvSure.setOnClickListener {onTvSureClick()}
    }

    override fun getBindingVariable(): Int = BR._all

    override fun getLayoutId(): Int = R.layout.activity_favourite_list

    override fun getViewModel(): FavouriteGroupListViewModel = ViewModelProvider(this)[FavouriteGroupListViewModel::class.java]

    override fun initImmersionBar() {
        immersionBar = ImmersionBar.with(this)
        immersionBar?.statusBarColor(R.color.contact_title_bg)
        immersionBar?.fitsSystemWindows(true)
        immersionBar?.statusBarDarkFont(true)
        immersionBar?.init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so receiveMessage is only delivered while this
        // activity exists.
        EventBus.getDefault().register(this)
        initView()
        initBottomSelectView()
        mViewModel.setNavigator(this)
        // The observer from initView is already attached before this request, so the first result
        // is rendered.
        mViewModel.getPublicGroup()
        mBinding.tvCheck.text = "已选择：0"
        // Initial labels; for example, with maxMemberCount 20 the button reads "确定(0/20)" until
        // OnSelectChanged replaces it.
        mBinding.tvSure.text = "确定(0/$maxMemberCount)"
    }

    override fun OnSelectChanged(tvCheck:String,tvSure:String) {
        mBinding.tvCheck.text = tvCheck
        mBinding.tvSure.text = tvSure
    }

    override fun OnSelectDlgDismiss() {
        mBinding.tvCheck.toggle()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessage(msg: ReceiveMessageBean) {
        // Only messages of type "msg" with msgType "ungroup" reload the list; all others are
        // ignored. The MAIN thread mode means the reload starts on the main thread.
        if (msg.type == "msg") {
            if (msg.msgData.msgType == "ungroup") {
                mViewModel.getPublicGroup()
            }
        }
    }

    override fun goToChatGroup(groupId: String, name: String) {
        MessageEntry.gotoGroupChatActivity(this, groupId, name)
    }


}
