/*
 * Shows a department hierarchy with three parts: a horizontal breadcrumb row, a department list
 * and a user list, filled from DeviceListViewModel live data. Tapping a department or an earlier
 * breadcrumb starts this same activity with that department's code and the current selection
 * extras. When such an intent reaches onNewIntent, it reads the code and display type, shows or
 * hides the breadcrumb and user sections, and requests departments and devices for that code.
 * selectDeptList holds the breadcrumb path; both click handlers change it, and onNewIntent pushes
 * it to the breadcrumb adapter. The activity is also the view model's navigator, so it shows the
 * loading dialog and the selection texts.
 */
package com.selnedex.addresslist.devlist.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.addresslist.AddressListActivity
import com.selnedex.addresslist.BR
import com.selnedex.addresslist.R
import com.selnedex.addresslist.databinding.ActivityCameraOrgBinding
import com.selnedex.addresslist.detailinfo.contact.ContactDetailInfoActivity
import com.selnedex.addresslist.detailinfo.device.DeviceDetailInfoActivity
import com.selnedex.addresslist.devlist.DeviceListNavigator
import com.selnedex.addresslist.devlist.DeviceListViewModel
import com.selnedex.addresslist.devlist.view.adapter.ItemTalkDeptAdapter
import com.selnedex.addresslist.organization.ItemSelectDeptAdapter
import com.selnedex.addresslist.organization.ItemUserAdapter
import com.selnedex.common.business.select.BaseSelectActivity
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.database.table.User
import com.selnedex.common.network.bean.Department
import com.selnedex.common.widget.LoadingDialog
import com.gyf.immersionbar.ImmersionBar

/**
 * 关于音视频设备的展示页面
 */
class TalkDeviceOrgActivity :
    BaseSelectActivity<ActivityCameraOrgBinding, DeviceListViewModel>(), DeviceListNavigator {

    /**
     * Department whose children are requested; keeps its initial value until onNewIntent
     * overwrites it.
     */
    private var deptCode: String = ""
    /**
     * Created on the first showLoading call and reused after that.
     */
    var loadingDialog: LoadingDialog? = null

    private lateinit var deptAdapter: ItemTalkDeptAdapter
    private lateinit var userAdapter: ItemUserAdapter
    private lateinit var selectDeptAdapter: ItemSelectDeptAdapter

    /**
     * Breadcrumb path from the root to the current department; onCreate seeds one root entry, so a
     * size above 1 means at least one level was entered.
     */
    private val selectDeptList = mutableListOf<Department>()

    override fun getLayoutId(): Int {
        return R.layout.activity_camera_org
    }

    private fun initBottomSelectView() {
        // 显示类型 0 和 4 时隐藏底部编辑栏
        val showType = this.showType
        if (showType != 0 && showType != 4) {
            mBinding.groupEdit.visibility = View.VISIBLE
        } else {
            mBinding.groupEdit.visibility = View.GONE
        }
    }

    private fun initDeptView() {
        deptAdapter = ItemTalkDeptAdapter(this, showType, maxMemberCount, groupId, this)
        mBinding.rvDept.layoutManager = LinearLayoutManager(this)
        mBinding.rvDept.adapter = deptAdapter
        // Appends the tapped department to the path before relaunching, so onNewIntent sees one
        // more breadcrumb level; the other extras are passed through unchanged to keep the
        // selection limits and group context.
        deptAdapter.setOnItemClickListener {
            val department = deptAdapter.datas[it] as Department
            selectDeptList.add(department)
            val intent = Intent(this, TalkDeviceOrgActivity::class.java)
            intent.putExtra("dept_code", department.code)
            intent.putExtra("userIds", userIds)
            intent.putExtra("maxMemberCount", maxMemberCount)
            intent.putExtra("groupId", groupId)
            intent.putExtra("groupName", groupName)
            intent.putExtra("uuid", uuid)
            intent.putExtra("type", showType)
            startActivity(intent)
        }
        // Each emission replaces the whole department list.
        mViewModel.departmentLiveData.observe(this, {
            deptAdapter.datas = it
        })
    }

    private fun initSelectDeptView() {
        selectDeptAdapter = ItemSelectDeptAdapter(this)
        mBinding.rvSelectDept.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvSelectDept.adapter = selectDeptAdapter
        selectDeptAdapter.setOnItemClickListener {
            // The last breadcrumb is the current department, so tapping it does nothing.
            if (it == selectDeptAdapter.datas.size - 1) {
                return@setOnItemClickListener
            }
            // Cuts the path back to the tapped level: with path [root, A, B], a tap on index 1
            // leaves [root, A] and sends A's code.
            selectDeptList.clear()
            selectDeptList.addAll(selectDeptAdapter.datas.subList(0, it + 1))
            val intent = Intent(this, TalkDeviceOrgActivity::class.java)
            intent.putExtra("dept_code", (selectDeptAdapter.datas[it] as Department).code)
            intent.putExtra("userIds", userIds)
            intent.putExtra("maxMemberCount", maxMemberCount)

            intent.putExtra("groupId", groupId)
            intent.putExtra("groupName", groupName)
            intent.putExtra("uuid", uuid)
            intent.putExtra("type", showType)
            startActivity(intent)
        }
    }

    private fun initUserView() {
        userAdapter = ItemUserAdapter(this, showType, maxMemberCount, groupId, this)
        mBinding.rvUser.layoutManager = LinearLayoutManager(this)
        mBinding.rvUser.adapter = userAdapter
        // The add action passes the tapped user to the view model as a favourite.
        userAdapter.setOnAddListener {
            val user = userAdapter.datas[it] as User
            mViewModel.addFavourite(user)
        }
        mViewModel.userLiveData.observe(this, {
            userAdapter.datas = it
            if (it.size == 0) {
                mBinding.tvUserTips.visibility = View.GONE
            } else {
                mBinding.tvUserTips.visibility = View.VISIBLE
            }
        })

        // Only display type 0 registers a row click that opens a detail screen; the screen class
        // is chosen by an exact match on the user's type field.
        if (showType == 0) {
            userAdapter.setOnItemClickListener {
                val clazz = when (userAdapter.datas[it].type) {
                    "" -> ContactDetailInfoActivity::class.java
                    else -> DeviceDetailInfoActivity::class.java
                }
                val intent = Intent(this, clazz)
                val contactId = SPUtils.getInstance().getString("")
                // Wraps the tapped user in TopContacts together with an id read from SPUtils.
                intent.putExtra("contact", TopContacts(contactId, userAdapter.datas[it]))
                startActivity(intent)
            }
        }
    }

    private fun initView() {
        mBinding.tvTitle.text = ""
        // Adapters are created here before onCreate sets the navigator and makes the first
        // request, so observers are attached before results arrive and the lateinit adapters exist
        // before onNewIntent uses them.
        initBottomSelectView()
        initDeptView()
        initUserView()
        initSelectDeptView()
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.tvCheck.setOnClickListener {
            mBinding.tvCheck.toggle()
            onTvCheckClick()
        }
        mBinding.tvClose.setOnClickListener {
            // Finishes this page and also any open AddressListActivity.
            finish()
            ActivityUtils.finishActivity(AddressListActivity::class.java)
        }
        mBinding.tvSure.setOnClickListener { onTvSureClick() }
    }

    @SuppressLint("")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initImmersionBar()
        initView()
        // Set before the first load so showLoading and hideLoading calls reach this activity.
        mViewModel.setNavigator(this)
        mViewModel.getTalkDevDept(deptCode)
        // The root entry is added after the first request and stays at index 0 of the path.
        selectDeptList.add(Department().apply {
            this.code = ""
            this.name = ""
        })
        mBinding.tvCheck.text = ""
        mBinding.tvSure.text = "" + maxMemberCount + ")"
        mBinding.tvSearch.setOnClickListener {
            // Shared-element transition named "search" anchored on tvSearch; the search route gets
            // the same selection extras as a drill-down.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                mBinding.tvSearch,
                "search"
            )
            DefaultUriRequest(this, "/xmessage/contact/search")
                .setActivityOptionsCompat(options)
                .putIntentStringArrayListExtra("userIds", userIds)
                .putExtra("maxMemberCount", maxMemberCount)
                .putExtra("groupId", groupId)
                .putExtra("groupName", groupName)
                .putExtra("uuid", uuid)
                .putExtra("type", showType)
                .start()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // When the extra is missing, toString on the null value yields the text "null", so
        // deptCode is not empty in that case.
        deptCode = intent?.getStringExtra("dept_code").toString()
        // getIntExtra falls back to 0 when the extra is absent; type is null only when the intent
        // itself is null, and the !! below then throws.
        val type = intent?.getIntExtra("type", 0)
        // 设置列表显示类型
        showType = type!!
        initBottomSelectView()
        // Breadcrumbs, users and the user tip appear only after at least one level below the root
        // was entered.
        if (selectDeptList.size > 1) {
            selectDeptAdapter.setDatas(selectDeptList)
            mBinding.rvSelectDept.visibility = View.VISIBLE
            mBinding.rvUser.visibility = View.VISIBLE
            mBinding.tvUserTips.visibility = View.VISIBLE
        } else {
            mBinding.rvSelectDept.visibility = View.GONE
            mBinding.rvUser.visibility = View.GONE
            mBinding.tvUserTips.visibility = View.GONE
        }
        // Departments are requested for every code, devices only for a non-empty one.
        mViewModel.getTalkDevDept(deptCode)
        if (deptCode.isNotEmpty()) {
            mViewModel.getTalkDeviceList(deptCode)
        }
    }

    /**
     * Receives ready-made texts for the check and confirm buttons from the navigator caller.
     */
    override fun OnSelectChanged(tvCheck: String, tvSure: String) {
        mBinding.tvCheck.text = tvCheck
        mBinding.tvSure.text = tvSure
    }

    override fun OnSelectDlgDismiss() {
        // Reverses the toggle made when tvCheck was clicked, so its checked state matches the
        // closed dialog.
        mBinding.tvCheck.toggle()
    }

    override fun showLoading(msg: String) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        // show is called on every request, including when the dialog already exists.
        loadingDialog?.show(msg)
    }

    override fun hideLoading() {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
        }
    }

    override fun getBindingVariable(): Int {
        // Uses BR._all as the data-binding variable id.
        return BR._all
    }

    override fun getViewModel(): DeviceListViewModel {
        // The provider is scoped to this activity, so repeated calls return the same view model
        // instance.
        return ViewModelProvider(this).get(DeviceListViewModel::class.java)
    }

    override fun initImmersionBar() {
        // Sets the status bar colour and dark status icons, and makes content fit the system
        // windows.
        immersionBar = ImmersionBar.with(this)
        immersionBar?.statusBarColor(R.color.contact_title_bg)?.fitsSystemWindows(true)
            ?.statusBarDarkFont(true)?.init()
    }
}
