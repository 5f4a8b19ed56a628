/*
 * Runs a search screen with four result sections (contacts, communication devices, groups and
 * cameras), each in its own RecyclerView inside one nested scroll view. Pressing the keyboard
 * search action sends the query to SearchMsgViewModel. A chosen category gets one searchMore call;
 * with no category, all four get searchTop. Results return through the SearchMsgNavigator
 * callbacks getUserDataSuc and getGroupDataSuc, which fill the adapters and show or hide sections.
 * searchType and the four empty-result flags are the shared state that decides when the no-data
 * hint appears. The "type" intent extra sets the show type, which decides what tapping a result
 * does.
 */
package com.selnedex.common.business.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.mellera.router.annotation.RouterUri
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.addresslist.AddressListActivity
import com.selnedex.common.BR
import com.selnedex.common.R
import com.selnedex.common.business.message.entry.MessageEntry
import com.selnedex.common.business.select.BaseSelectActivity
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.database.table.User
import com.selnedex.common.databinding.ActivityMainSearchBinding
import com.selnedex.common.network.bean.FavouriteBean
import com.selnedex.common.network.bean.GroupBean
import com.selnedex.common.network.bean.UserBean
import com.selnedex.common.widget.LoadingDialog
import com.selnedex.common.widget.XForwardMsgDialog

/**
 * The router path lets other screens open this activity by URI. The "type" extra it is started
 * with becomes the show type used throughout.
 */
@RouterUri(path = ["/xmessage/contact/search"])
class SearchMsgActivity : BaseSelectActivity<ActivityMainSearchBinding, SearchMsgViewModel>(), SearchMsgNavigator{

    /**
     * Bound to the layout through mBinding.clickEvent in onCreate, so the layout's click
     * attributes call these methods.
     */
    inner class ClickEvent {
        /**
         * Works in three steps per press. If there is text, it only clears it. If the text is
         * empty and the category grid is showing, it leaves the screen. If the text is empty and a
         * category was picked, it returns to the grid and the all-category mode.
         */
        fun cancel(v: View) {
            if (mBinding.etSearch.text.toString().isNotEmpty()) {
                // Clearing the text also fires afterTextChanged. That empties the adapters' lists
                // and hides the results scroll view.
                mBinding.etSearch.setText("")
                mBinding.tvNoDataHint.visibility = View.GONE
            } else {
                // The grid is visible only while no category has been picked, so a press here
                // means the user is leaving the search.
                if (mBinding.searchGroup.visibility == View.VISIBLE) {
                    if (KeyboardUtils.isSoftInputVisible(this@SearchMsgActivity)) {
                        KeyboardUtils.hideSoftInput(this@SearchMsgActivity)
                    }
                    finishAfterTransition()
                } else if (mBinding.searchGroup.visibility == View.GONE) {
                    mBinding.searchGroup.visibility = View.VISIBLE
                    mBinding.etSearch.setText("")
                    mBinding.etSearch.hint = "搜索"
                    // Resetting to SEARCH_ALL makes the next search query all four categories
                    // again.
                    searchType = SEARCH_ALL
                }
            }
        }

        /**
         * Picks one category for the next search. The grid is hidden, and the tapped label becomes
         * the input hint, so every view wired here must be a TextView or the cast fails.
         */
        fun onItemClick(v: View) {
            when (v.id) {
                R.id.tv_contact -> {
                    searchType = SEARCH_USER
                }
                R.id.tv_device -> {
                    // With show type 4 (forwarding), devices cannot be chosen. The early return
                    // keeps the grid visible and searchType unchanged.
                    if (showType == 4) {
                        ToastUtils.showShort("该消息不支持转发至设备")
                        return
                    }
                    searchType = SEARCH_DEVICE
                }
                R.id.tv_group -> {
                    searchType = SEARCH_GROUP
                }
                R.id.tv_camera -> {
                    searchType = SEARCH_CAMERA
                }
            }
            mBinding.etSearch.requestFocus()
            mBinding.searchGroup.visibility = View.GONE
            mBinding.etSearch.hint = (v as TextView).text
        }
    }

    /**
     * Each flag is set to true when its category's latest result comes back empty. In all-category
     * mode, the no-data hint shows only once every other category's flag is also true.
     */
    private var userFlag:Boolean = false
    private var groupFlag:Boolean = false
    private var cameraFlag:Boolean = false
    private var deviceFlag:Boolean = false
    private var dialog: LoadingDialog? = null
    /**
     * These category codes are local to this screen. They map to the request codes sent to the
     * view model in onEditorAction.
     */
    private val SEARCH_USER = 1
    private val SEARCH_DEVICE = 2
    private val SEARCH_GROUP = 3
    private val SEARCH_CAMERA = 4
    private var SEARCH_ALL = 0
    /**
     * searchType starts in all-category mode. ClickEvent changes it, and the result callbacks read
     * it to decide which sections to hide.
     */
    private var searchType = SEARCH_ALL
    /**
     * There is one adapter per result section. Contacts, devices and cameras share SearchAdapter;
     * groups use SearchGroupAdapter.
     */
    private var userAdapter: SearchAdapter? = null
    private var groupAdapter: SearchGroupAdapter? = null
    private var deviceAdapter: SearchAdapter? = null
    private var cameraAdapter: SearchAdapter? = null
    /**
     * The bottom selection bar (groupEdit) is hidden for show types 0 and 4, where a tap acts on
     * one item at once. For all other show types it stays visible for multi-selection.
     */
    private fun initBottomSelectView() {
        if (showType == 0 || showType == 4) {
            mBinding.groupEdit.visibility = View.GONE
        } else {
            mBinding.groupEdit.visibility = View.VISIBLE
        }
    }

    private fun initView() {
        // The hint follows searchType. In onCreate, searchType is still SEARCH_ALL, so the default
        // hint is used.
        mBinding.etSearch.hint = if (searchType == SEARCH_USER) {
                                        "联系人"
                                    }else if (searchType == SEARCH_DEVICE) {
                                        "通讯设备"
                                    }else if (searchType == SEARCH_GROUP) {
                                        "群组"
                                    }else if (searchType == SEARCH_CAMERA) {
                                        "监控设备"
                                    }else {
                                        "搜索"
                                    }

        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs only when the field becomes empty, whether from typing or from
                // ClickEvent.cancel. Non-empty edits do nothing until the search key is pressed.
                if(s!= null && s.toString().isEmpty()){
                    userAdapter?.datas?.clear()
                    deviceAdapter?.datas?.clear()
                    groupAdapter?.datas?.clear()
                    cameraAdapter?.datas?.clear()

                    // Hiding the scroll view keeps emptied sections from staying on screen. In
                    // all-category mode the grid comes back so a category can be picked again.
                    mBinding.nestedSv.visibility = View.GONE
                    if (searchType == SEARCH_ALL) {
                        mBinding.searchGroup.visibility = View.VISIBLE
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // Only IME_ACTION_SEARCH is handled. Returning false for any other action lets the default
        // handling run.
        mBinding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val content = mBinding.etSearch.text.toString().trim()

                    // A blank query (after trim) is consumed without sending any request.
                    if (content.isEmpty()) {
                        return  true
                    }
                    if (KeyboardUtils.isSoftInputVisible(this@SearchMsgActivity)) {
                        KeyboardUtils.hideSoftInput(this@SearchMsgActivity)
                    }
                    // The flags are reset before each search. The no-data check then counts only
                    // empty results from the current round, not from an earlier query.
                    userFlag = false
                    groupFlag = false
                    cameraFlag = false
                    deviceFlag = false
                    // type codes: "8" contacts, "1" devices, "6" groups, "4040" cameras
                    if (searchType == SEARCH_USER) {
                        mViewModel.searchMore("8",content)
                    } else if (searchType == SEARCH_DEVICE) {
                        mViewModel.searchMore("1",content)
                    } else if (searchType == SEARCH_GROUP) {
                        mViewModel.searchMore("6",content)
                    } else if (searchType == SEARCH_CAMERA) {
                        mViewModel.searchMore("4040",content)
                    }else if(searchType == SEARCH_ALL){
                        mViewModel.searchTop("8",content)
                        mViewModel.searchTop("1",content)
                        mViewModel.searchTop("6",content)
                        mViewModel.searchTop("4040",content)
                    }
                    return true
                }else{
                    return false
                }
            }

        })

        // Each adapter gets the same show type, member limit and group id, plus this activity as
        // the last argument. Adapters and the bottom bar therefore share one selection context.
        userAdapter = SearchAdapter(this@SearchMsgActivity, showType,maxMemberCount, groupId, this@SearchMsgActivity)
        mBinding.rvUser.run {
            layoutManager = LinearLayoutManager(this@SearchMsgActivity)
            adapter = userAdapter
        }

        cameraAdapter = SearchAdapter(this@SearchMsgActivity, showType,maxMemberCount, groupId, this@SearchMsgActivity)
        mBinding.rvCamera.run {
            layoutManager = LinearLayoutManager(this@SearchMsgActivity)
            adapter = cameraAdapter
        }
        deviceAdapter = SearchAdapter(this@SearchMsgActivity, showType,maxMemberCount, groupId, this@SearchMsgActivity)
        mBinding.rvDevice.run {
            layoutManager = LinearLayoutManager(this@SearchMsgActivity)
            adapter = deviceAdapter
        }
        groupAdapter = SearchGroupAdapter(this@SearchMsgActivity, showType,maxMemberCount, groupId, this@SearchMsgActivity)
        mBinding.rvGroup.run {
            layoutManager = LinearLayoutManager(this@SearchMsgActivity)
            adapter = groupAdapter
        }

        // Show type 0 is browse mode: tapping a result opens a detail page rather than selecting
        // it.
        if (showType == 0) {
            // This value is read once here and captured by the contact and device listeners below.
            val user_id = SPUtils.getInstance().getString("xmsg_user_id")
            userAdapter?.setOnItemClickListener {
                    val user = userAdapter!!.datas[it] as User
                    // A contact whose number matches the value f0_2 returns for "user_number" is
                    // ignored, so no detail page opens for it.
                    if (user.number == SPUtils.getInstance().getString("user_number")) {
                        return@setOnItemClickListener
                    }
                    DefaultUriRequest(this@SearchMsgActivity, "/xmessage/contact/contact_detail_info")
                            .putExtra("contact", TopContacts(user_id,user))
                            .start()
            }
            deviceAdapter?.setOnItemClickListener {
                    val user = deviceAdapter!!.datas[it] as User
                    DefaultUriRequest(this@SearchMsgActivity, "/xmessage/contact/contact_detail_info")
                            .putExtra("contact", TopContacts(user_id,user))
                            .start()
            }
            groupAdapter?.setOnItemClickListener {
                val favouriteBean = groupAdapter!!.datas[it] as FavouriteBean
                // A group tap does not navigate directly. It asks the view model for group info by
                // resId; goToChatGroup is the callback that opens the chat.
                mViewModel.getGroupInfo(favouriteBean.resId)
            }
            cameraAdapter?.setOnItemClickListener {
                    val user = cameraAdapter!!.datas[it] as User
                    val user_id = SPUtils.getInstance().getString("xmsg_user_id")
                    DefaultUriRequest(this@SearchMsgActivity, "/xmessage/contact/device_detail_info")
                            .putExtra("contact", TopContacts(user_id,user))
                            .start()
            }
        }else if(showType == 4){
            userAdapter?.setOnItemClickListener {
                    val user = userAdapter!!.datas[it] as User
                    val contactsUserId = user.resId
                    val number = user.number
                    // uuid must be non-null when a result is tapped, or the !! throws.
                    val loginId = uuid!!
                    val forwardMsgDialog = XForwardMsgDialog(this@SearchMsgActivity, contactsUserId, number, loginId)
                    // On confirm, ActivityUtils.finishActivity is called with AddressListActivity, then this screen
                    // finishes and the dialog is dismissed.
                    forwardMsgDialog.setOnSureClickListener {
                        ActivityUtils.finishActivity(AddressListActivity::class.java)
                        finish()
                        forwardMsgDialog.dismiss()
                    }
                    forwardMsgDialog.show()
            }
            groupAdapter?.setOnItemClickListener {
                    val groupBean = groupAdapter!!.datas[it] as FavouriteBean
                    val contactsUserId = groupBean.resId
                    val groupNumber = groupBean.number
                    val loginId = uuid!!
                    val forwardMsgDialog = XForwardMsgDialog(this@SearchMsgActivity,
                            contactsUserId,groupNumber,loginId)
                    forwardMsgDialog.setOnSureClickListener {
                        ActivityUtils.finishActivity(AddressListActivity::class.java)
                        finish()
                        forwardMsgDialog.dismiss()
                    }
                    forwardMsgDialog.show()
            }
        }

        // The check label is toggled before onTvCheckClick runs, so that method sees the new
        // checked state.
        mBinding.tvCheck.setOnClickListener { view ->
            mBinding.tvCheck.toggle()
            onTvCheckClick()
        }

        mBinding.tvSure.setOnClickListener { view ->  onTvSureClick()}
    }

    /**
     * Refreshes the bottom bar labels with the text supplied by the caller. It replaces the
     * initial zero-count labels set in onCreate.
     */
    override fun OnSelectChanged(tvCheck: String, tvSure: String) {
        mBinding.tvCheck.text = tvCheck
        mBinding.tvSure.text = tvSure
    }

    /**
     * Toggles the check label once more when the selection dialog closes. This undoes the toggle
     * made by the tvCheck click that opened it.
     */
    override fun OnSelectDlgDismiss() {
        mBinding.tvCheck.toggle()
    }

    /**
     * The reference is set to null after dismissing, so a second call does nothing. showLoading
     * always creates a new dialog.
     */
    override fun dismissLoading() {
        dialog?.dismiss()
        dialog = null
    }

    override fun getBindingVariable(): Int = BR._all

    /**
     * Failures for any of the four codes are received and ignored. Flags and visibility stay as
     * they were.
     */
    override fun getDataFailed(type: String) {
        when (type) {
            "8" -> {}
            "1" -> {}
            "6" -> {}
            "4040" -> {}
        }
    }

    /**
     * Handles group results. It always reveals the results area and hides the category grid.
     */
    override fun getGroupDataSuc(type: String, groupBean: GroupBean) {
        mBinding.searchGroup.visibility = View.GONE
        mBinding.nestedSv.visibility = View.VISIBLE
        // In single-category mode, the other three sections are hidden so only groups can show.
        if (searchType != SEARCH_ALL) {
            mBinding.tvUserHint.visibility = View.GONE
            mBinding.rvUser.visibility = View.GONE
            mBinding.tvDeviceHint.visibility = View.GONE
            mBinding.rvDevice.visibility = View.GONE
            mBinding.tvCameraHint.visibility = View.GONE
            mBinding.rvCamera.visibility = View.GONE
        }
        groupAdapter?.setDatas(groupBean.list)
        // An empty list hides the group section. The no-data hint then shows right away for a
        // group-only search, or in all-category mode only when the other three flags are already
        // set.
        if (groupBean.list.size == 0) {
            groupFlag = true
            mBinding.tvGroupHint.visibility = View.GONE
            mBinding.rvGroup.visibility = View.GONE
            if (searchType == SEARCH_GROUP) {
                mBinding.tvNoDataHint.visibility = View.VISIBLE
            } else if (searchType == SEARCH_ALL) {
                if (userFlag && deviceFlag && cameraFlag) {
                    mBinding.tvNoDataHint.visibility = View.VISIBLE
                }
            }
        } else {
            mBinding.tvGroupHint.visibility = View.VISIBLE
            mBinding.rvGroup.visibility = View.VISIBLE
            // Any non-empty category hides the no-data hint, even if another empty reply set it
            // earlier in the same round.
            mBinding.tvNoDataHint.visibility = View.GONE
            // Builds each group's memberNames by joining member names with ", ". For example,
            // members Ann, Bo and Cy give "Ann, Bo, Cy". Groups with null members keep their
            // existing memberNames.
            for (group in groupBean.list) {
                val members = group.members
                if (members != null) {
                    val sb = StringBuilder()
                    members
                            .forEach { user ->
                                if (sb.isNotEmpty()) {
                                    sb.append(", ")
                                }
                                sb.append(user.name)
                            }
                    group.memberNames = sb.toString()
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_main_search

    /**
     * One handler serves contacts ("8"), devices ("1") and cameras ("4040"), chosen by the type
     * code. Group results go to getGroupDataSuc instead, and other codes are ignored.
     */
    override fun getUserDataSuc(type: String, userBean: UserBean) {
        mBinding.searchGroup.visibility = View.GONE
        mBinding.nestedSv.visibility = View.VISIBLE
        // Each branch follows the same pattern. Outside all-category mode it hides the other
        // sections and their margin views. It then fills its own adapter, and either hides its
        // section and sets its flag, or shows the section and clears the no-data hint.
        if (type == "8") {
            if (searchType != SEARCH_ALL) {
                mBinding.tvDeviceHint.visibility = View.GONE
                mBinding.rvDevice.visibility = View.GONE
                mBinding.viewDeviceMargin.visibility = View.GONE

                mBinding.tvGroupHint.visibility = View.GONE
                mBinding.rvGroup.visibility = View.GONE
                mBinding.viewGroupMargin.visibility = View.GONE

                mBinding.tvCameraHint.visibility = View.GONE
                mBinding.rvCamera.visibility = View.GONE
                mBinding.viewCameraMargin.visibility = View.GONE
            }
            userAdapter?.setDatas(userBean.list)
            if (userBean.list.size == 0) {
                userFlag = true
                mBinding.tvUserHint.visibility = View.GONE
                mBinding.rvUser.visibility = View.GONE
                if (searchType == SEARCH_USER) {
                    mBinding.tvNoDataHint.visibility = View.VISIBLE
                } else if(searchType == SEARCH_ALL) {
                    // The hint shows only if the other three categories have already replied empty
                    // in this round, so the last empty reply decides.
                    if (deviceFlag && groupFlag && cameraFlag) {
                        mBinding.tvNoDataHint.visibility = View.VISIBLE
                    }
                }
            } else {
                mBinding.tvUserHint.visibility = View.VISIBLE
                mBinding.rvUser.visibility = View.VISIBLE
                mBinding.tvNoDataHint.visibility = View.GONE
            }
        }else if (type == "1") {
            if (searchType != SEARCH_ALL) {
                mBinding.tvUserHint.visibility = View.GONE
                mBinding.rvUser.visibility = View.GONE

                mBinding.tvGroupHint.visibility = View.GONE
                mBinding.rvGroup.visibility = View.GONE
                mBinding.viewGroupMargin.visibility = View.GONE

                mBinding.tvCameraHint.visibility = View.GONE
                mBinding.rvCamera.visibility = View.GONE
                mBinding.viewCameraMargin.visibility = View.GONE
            }
            deviceAdapter?.setDatas(userBean.list)
            if (userBean.list.size == 0) {
                deviceFlag = true
                mBinding.tvDeviceHint.visibility = View.GONE
                mBinding.rvDevice.visibility = View.GONE
                mBinding.viewDeviceMargin.visibility = View.GONE
                if (searchType == SEARCH_DEVICE) {
                    mBinding.tvNoDataHint.visibility = View.VISIBLE
                } else if(searchType == SEARCH_ALL) {
                    if (userFlag && groupFlag && cameraFlag) {
                        mBinding.tvNoDataHint.visibility = View.VISIBLE
                    }
                }
            } else {
                mBinding.tvDeviceHint.visibility = View.VISIBLE
                mBinding.rvDevice.visibility = View.VISIBLE
                mBinding.viewDeviceMargin.visibility = View.VISIBLE
                mBinding.tvNoDataHint.visibility = View.GONE
            }
        }else if (type == "4040") {
            if (searchType != SEARCH_ALL) {
                mBinding.tvUserHint.visibility = View.GONE
                mBinding.rvUser.visibility = View.GONE

                mBinding.tvGroupHint.visibility = View.GONE
                mBinding.rvGroup.visibility = View.GONE
                mBinding.viewGroupMargin.visibility = View.GONE

                mBinding.tvDeviceHint.visibility = View.GONE
                mBinding.rvDevice.visibility = View.GONE
                mBinding.viewDeviceMargin.visibility = View.GONE
            }
            cameraAdapter?.setDatas(userBean.list)
            if (userBean.list.size == 0) {
                cameraFlag = true
                mBinding.tvCameraHint.visibility = View.GONE
                mBinding.rvCamera.visibility = View.GONE
                mBinding.viewCameraMargin.visibility = View.GONE
                if (searchType == SEARCH_CAMERA) {
                    mBinding.tvNoDataHint.visibility = View.VISIBLE
                } else if (searchType == SEARCH_ALL) {
                    if (userFlag && groupFlag && deviceFlag) {
                        mBinding.tvNoDataHint.visibility = View.VISIBLE
                    }
                }
            } else {
                mBinding.tvCameraHint.visibility = View.VISIBLE
                mBinding.rvCamera.visibility = View.VISIBLE
                mBinding.viewCameraMargin.visibility = View.VISIBLE
                mBinding.tvNoDataHint.visibility = View.GONE
            }
        }
    }

    /**
     * Opens the group chat for the given id and name. It is reached through the navigator after
     * the group lookup started by a group tap.
     */
    override fun goToChatGroup(groupId: String, name: String) {
        MessageEntry.gotoGroupChatActivity(this, groupId, name)
    }

    /**
     * The order matters here. The show type must be set before initView, because the adapters and
     * click listeners read it there. The navigator must be set before any search can deliver
     * results.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no "type" extra, the show type is 0, which is browse mode.
        showType = intent.getIntExtra("type",0)
        mBinding.clickEvent = ClickEvent()
        mViewModel.setNavigator(this)
        initView()
        initBottomSelectView()

        // These are the initial zero-selection labels. getMaxMemberCount fills in the limit, and
        // OnSelectChanged replaces both labels later.
        mBinding.tvCheck.text = "已选择：0"
        mBinding.tvSure.text = "确定(0/" + maxMemberCount + ")"
    }

    /**
     * A new dialog is created on every call. The dialog field keeps only the most recent one for
     * dismissLoading.
     */
    override fun showLoading(msg: String) {
        dialog = LoadingDialog(this)
        dialog?.show(msg)
    }

    override fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }

    /**
     * The ViewModelProvider is scoped to this activity, so repeated calls return the same
     * SearchMsgViewModel instance while the activity lives.
     */
    override fun getViewModel(): SearchMsgViewModel = ViewModelProvider(this).get(SearchMsgViewModel::class.java)
}
