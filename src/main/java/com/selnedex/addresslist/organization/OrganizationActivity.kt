/*
 * Shows an organization tree as a department list and a member list. From there the user can drill
 * into departments, jump back through a breadcrumb row, open a member's details or forward a
 * message to a member, and a bottom bar handles selection. Each drill-down starts this activity
 * again with a department code and the selection extras. onNewIntent reads them, updates the
 * breadcrumb and asks OrganizationViewModel for departments, top contacts and members. LiveData
 * observers registered in initView push the results into the adapters. selectDeptList is the
 * breadcrumb path shared by the click handlers and onNewIntent, and it starts with a default root
 * entry.
 */
package com.selnedex.addresslist.organization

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
import com.selnedex.addresslist.databinding.ActivityOrgBinding
import com.selnedex.addresslist.detailinfo.contact.ContactDetailInfoActivity
import com.selnedex.addresslist.detailinfo.device.DeviceDetailInfoActivity
import com.selnedex.common.business.select.BaseSelectActivity
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.database.table.User
import com.selnedex.common.network.bean.Department
import com.selnedex.common.widget.XForwardMsgDialog
import com.gyf.immersionbar.ImmersionBar

class OrganizationActivity :
    BaseSelectActivity<ActivityOrgBinding, OrganizationViewModel>() {
    private lateinit var deptAdapter: ItemDeptAdapter
    private lateinit var userAdapter: ItemUserAdapter
    private lateinit var selectDeptAdapter: ItemSelectDeptAdapter//部门列表已选图标
    /**
     * The first entry is the default root added in onCreate, so a size above one means at least
     * one department has been entered.
     */
    private var selectDeptList = mutableListOf<Department>()//部门列表已选view图标
    /**
     * Code of the department last delivered through onNewIntent; it stays empty until then.
     */
    private var deptCode = ""

    //是否显示底部选择bar
    private fun initBottomSelectView() {
        // showType 0 and 4 have no bottom selection group; every other value shows it.
        if (showType != 0 && showType != 4) {
            mBinding.groupEdit.visibility = View.VISIBLE
        } else {
            mBinding.groupEdit.visibility = View.GONE
        }
    }

    //部门列表
    private fun initDeptView() {
        deptAdapter =
            ItemDeptAdapter(this, showType, maxMemberCount, groupId, this)
        mBinding.rvDept.layoutManager = LinearLayoutManager(this)
        mBinding.rvDept.adapter = deptAdapter
        // The tapped department is appended to the breadcrumb before this activity is started for
        // its code.
        deptAdapter.setOnItemClickListener { position ->
            val dep: Department = deptAdapter.datas[position] as Department
            // Both lists are emptied first so the old department's rows do not show before the new
            // LiveData values arrive. userAdapter is lateinit, but initUserView has already run by
            // the time a click can happen.
            deptAdapter.setDatas(mutableListOf())
            userAdapter.setDatas(mutableListOf())
            selectDeptList.add(dep)
            // The selection extras are forwarded so the next screen keeps the same type, member
            // limit, group and uuid.
            val intent =
                Intent(this@OrganizationActivity, OrganizationActivity::class.java)
            intent.putExtra("dept_code", dep.code)
            //跳转的时候携带
            intent.putExtra("userIds", userIds)
            intent.putExtra("maxMemberCount", maxMemberCount)
            intent.putExtra("groupId", groupId)
            intent.putExtra("groupName", groupName)
            intent.putExtra("uuid", uuid)
            intent.putExtra("type", showType)
            startActivity(intent)
        }
        mViewModel.departmentLiveData.observe(this, {
            deptAdapter.setDatas(it)
        })
    }

    //已选部门标签列表
    private fun initSelectDeptView() {
        selectDeptAdapter = ItemSelectDeptAdapter(this)
        mBinding.rvSelectDept.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvSelectDept.adapter = selectDeptAdapter
        selectDeptAdapter.setOnItemClickListener { position ->
            if (position == selectDeptAdapter.datas.size - 1) {
                return@setOnItemClickListener
            }
            // Truncates the path to the tapped tag: with tags [root, A, B, C], tapping index 1
            // leaves [root, A] and reopens department A.
            selectDeptList.clear()
            selectDeptList.addAll(selectDeptAdapter.datas.subList(0, position + 1))
            val intent =
                Intent(this@OrganizationActivity, OrganizationActivity::class.java)
            intent.putExtra("dept_code", selectDeptAdapter.datas[position].code)
            //跳转的时候携带
            intent.putExtra("userIds", userIds)
            intent.putExtra("maxMemberCount", maxMemberCount)
            intent.putExtra("groupId", groupId)
            intent.putExtra("groupName", groupName)
            intent.putExtra("uuid", uuid)
            intent.putExtra("type", showType)
            startActivity(intent)
        }
    }

    //成员列表
    private fun initUserView() {
        userAdapter =
            ItemUserAdapter(this, showType, maxMemberCount, groupId, this)
        mBinding.rvUser.layoutManager = LinearLayoutManager(this)
        mBinding.rvUser.adapter = userAdapter
        userAdapter.setOnAddListener { position ->
            val user: User = userAdapter.datas[position] as User
            // The add button hands the row's user to the ViewModel as a favourite;
            // topContactsLiveData separately feeds the adapter the current top contacts.
            mViewModel.addFavourite(user)
        }
        mViewModel.userLiveData.observe(this, {
            userAdapter.setDatas(it)
            // An empty member list hides the member heading.
            if (it.size == 0) {
                mBinding.tvUserTips.visibility = View.GONE
            } else {
                mBinding.tvUserTips.visibility = View.VISIBLE
            }
        })
        mViewModel.topContactsLiveData.observe(this, {
            userAdapter.setTopContacts(it)
        })
        // Only showType 0 and 4 set a row click handler here; other types set none.
        if (showType == 0) {
            userAdapter.setOnItemClickListener { position ->
                val user = userAdapter.datas[position] as User
                // Device detail is the default screen, and only a user whose type equals the
                // checked value goes to contact detail.
                var cls: Class<*> = DeviceDetailInfoActivity::class.java
                val type = user.type
                if (type == "") {
                    cls = ContactDetailInfoActivity::class.java
                }
                val intent = Intent(this, cls)
                val userId = SPUtils.getInstance().getString("")
                // The detail screen receives the user wrapped in TopContacts together with an id
                // read from SPUtils, under the contact extra.
                val topContacts = TopContacts(userId, user)
                intent.putExtra("contact", topContacts)
                startActivity(intent)
            }
        } else if (showType == 4) {
            userAdapter.setOnItemClickListener { position ->
                val user = userAdapter.datas[position] as User
                val icon = user.resId
                val title = user.number
                val dialog =
                    XForwardMsgDialog(this, icon, title, uuid!!)
                // Confirming closes the address list screen and this one, then dismisses the
                // dialog.
                dialog.setOnSureClickListener {
                    ActivityUtils.finishActivity(AddressListActivity::class.java)
                    finish()
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
    }


    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_org
    }

    override fun initImmersionBar() {
        // apply returns the bar itself, so init() applies the colour, window fitting and dark
        // status icons together.
        immersionBar = ImmersionBar.with(this)
        immersionBar?.apply {
            statusBarColor(R.color.contact_title_bg)
            fitsSystemWindows(true)
            statusBarDarkFont(true)
        }?.init()
    }

    @SuppressLint("")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView registers the adapters and observers before the first department request is
        // made.
        initImmersionBar()
        initView()
        mViewModel.setNavigator(this)
        mViewModel.getDepartment("")
        // The default department becomes the root breadcrumb entry that drill-down and onNewIntent
        // count from.
        val defaultDepartment = Department()
        defaultDepartment.code = ""
        defaultDepartment.name = ""
        selectDeptList.add(defaultDepartment)

        mBinding.tvCheck.setText("")
        mBinding.tvSure.setText("${maxMemberCount})")
        mBinding.tvSearch.setOnClickListener {
            // Shares tvSearch with the search screen under the transition name search, and passes
            // the same selection extras along the router path.
            val optionsCompat =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this,
                    mBinding.tvSearch,
                    "search"
                )
            DefaultUriRequest(this, "/xmessage/contact/search")
                .setActivityOptionsCompat(optionsCompat)
                .putIntentStringArrayListExtra("userIds", userIds)
                .putExtra("maxMemberCount", maxMemberCount)
                .putExtra("groupId", groupId)
                .putExtra("groupName", groupName)
                .putExtra("uuid", uuid)
                .putExtra("type", showType)
                .start()
        }
    }

    private fun initView() {
        // initDeptView runs before initUserView; this works because deptAdapter only touches
        // userAdapter inside its click listener.
        initBottomSelectView()
        initDeptView()
        initUserView()
        initSelectDeptView()
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.tvCheck.setOnClickListener {
            // The check mark is toggled first, and then onTvCheckClick from the base class is
            // called.
            mBinding.tvCheck.toggle()
            onTvCheckClick()
        }
        mBinding.tvClose.setOnClickListener {
            // Closing also finishes AddressListActivity, which leaves the whole address-list flow.
            finish()
            ActivityUtils.finishActivity(AddressListActivity::class.java)
        }
        mBinding.tvSure.setOnClickListener {
            onTvSureClick()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        deptCode = intent?.getStringExtra("dept_code").toString()
        // type defaults to 0 when absent, which hides the bottom bar.
        showType = intent!!.getIntExtra("type", 0)
        initBottomSelectView()
        // A path longer than the root entry means a department is open, so the breadcrumb, member
        // list and heading are shown; at the root they are hidden.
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
        // Top contacts are reloaded on every new intent, and members are fetched only for a
        // non-empty department code.
        mViewModel.getDepartment(deptCode)
        mViewModel.getTopContacts()
        if (deptCode.isNotEmpty()) {
            mViewModel.getUser(deptCode)
        }
    }

    override fun getViewModel(): OrganizationViewModel {
        // The ViewModel is scoped to this activity, so it survives configuration changes.
        return ViewModelProvider(this)[OrganizationViewModel::class.java]
    }

    override fun OnSelectChanged(tvCheck: String, tvSure: String) {
        // Sets the check and confirm texts to the values supplied by the caller.
        mBinding.tvCheck.text = tvCheck
        mBinding.tvSure.text = tvSure
    }

    override fun OnSelectDlgDismiss() {
        // Toggles tvCheck again when the selection dialog closes, reversing the toggle made on
        // click.
        mBinding.tvCheck.toggle()
    }
}
