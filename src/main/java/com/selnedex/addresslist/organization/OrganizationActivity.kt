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
import com.selnedex.common.widget.bar.ImmersionBar

class OrganizationActivity :
    BaseSelectActivity<ActivityOrgBinding, OrganizationViewModel>() {
    private lateinit var deptAdapter: ItemDeptAdapter
    private lateinit var userAdapter: ItemUserAdapter
    private lateinit var selectDeptAdapter: ItemSelectDeptAdapter//部门列表已选图标
    private var selectDeptList = mutableListOf<Department>()//部门列表已选view图标
    private var deptCode = ""

    //是否显示底部选择bar
    private fun initBottomSelectView() {
        if (getShowType() != 0 && getShowType() != 4) {
            getMBinding().groupEdit.visibility = View.VISIBLE
        } else {
            getMBinding().groupEdit.visibility = View.GONE
        }
    }

    //部门列表
    private fun initDeptView() {
        deptAdapter =
            ItemDeptAdapter(this, getShowType(), getMaxMemberCount(), getGroupId(), this)
        getMBinding().rvDept.layoutManager = LinearLayoutManager(this)
        getMBinding().rvDept.adapter = deptAdapter
        deptAdapter.setOnItemClickListener { position ->
            val dep: Department = deptAdapter.datas[position] as Department
            deptAdapter.setDatas(mutableListOf())
            userAdapter.setDatas(mutableListOf())
            selectDeptList.add(dep)
            val intent =
                Intent(this@OrganizationActivity, OrganizationActivity::class.java)
            intent.putExtra("dept_code", dep.code)
            //跳转的时候携带
            intent.putExtra("userIds", getUserIds())
            intent.putExtra("maxMemberCount", getMaxMemberCount())
            intent.putExtra("groupId", getGroupId())
            intent.putExtra("groupName", getGroupName())
            intent.putExtra("uuid", getUuid())
            intent.putExtra("type", getShowType())
            startActivity(intent)
        }
        getMViewModel().getDepartmentLiveData().observe(this, {
            deptAdapter.setDatas(it)
        })
    }

    //已选部门标签列表
    private fun initSelectDeptView() {
        selectDeptAdapter = ItemSelectDeptAdapter(this)
        getMBinding().rvSelectDept.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        getMBinding().rvSelectDept.adapter = selectDeptAdapter
        selectDeptAdapter.setOnItemClickListener { position ->
            if (position == selectDeptAdapter.datas.size - 1) {
                return@setOnItemClickListener
            }
            selectDeptList.clear()
            selectDeptList.addAll(selectDeptAdapter.datas.subList(0, position + 1))
            val intent =
                Intent(this@OrganizationActivity, OrganizationActivity::class.java)
            intent.putExtra("dept_code", selectDeptAdapter.datas[position].code)
            //跳转的时候携带
            intent.putExtra("userIds", getUserIds())
            intent.putExtra("maxMemberCount", getMaxMemberCount())
            intent.putExtra("groupId", getGroupId())
            intent.putExtra("groupName", getGroupName())
            intent.putExtra("uuid", getUuid())
            intent.putExtra("type", getShowType())
            startActivity(intent)
        }
    }

    //成员列表
    private fun initUserView() {
        userAdapter =
            ItemUserAdapter(this, getShowType(), getMaxMemberCount(), getGroupId(), this)
        getMBinding().rvUser.layoutManager = LinearLayoutManager(this)
        getMBinding().rvUser.adapter = userAdapter
        userAdapter.setOnAddListener { position ->
            val user: User = userAdapter.datas[position] as User
            getMViewModel().addFavourite(user)
        }
        getMViewModel().getUserLiveData().observe(this, {
            userAdapter.setDatas(it)
            if (it.size == 0) {
                getMBinding().tvUserTips.visibility = View.GONE
            } else {
                getMBinding().tvUserTips.visibility = View.VISIBLE
            }
        })
        getMViewModel().getTopContactsLiveData().observe(this, {
            userAdapter.setTopContacts(it)
        })
        if (getShowType() == 0) {
            userAdapter.setOnItemClickListener { position ->
                val user = userAdapter.datas[position] as User
                var cls: Class<*> = DeviceDetailInfoActivity::class.java
                val type = user.type
                if (type == "") {
                    cls = ContactDetailInfoActivity::class.java
                }
                val intent = Intent(this, cls)
                val userId = SPUtils.getInstance().getString("")
                val topContacts = TopContacts(userId, user)
                intent.putExtra("contact", topContacts)
                startActivity(intent)
            }
        } else if (getShowType() == 4) {
            userAdapter.setOnItemClickListener { position ->
                val user = userAdapter.datas[position] as User
                val icon = user.resId
                val title = user.number
                val dialog =
                    XForwardMsgDialog(this, icon, title, getUuid()!!)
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
        setImmersionBar(ImmersionBar.with(this))
        getImmersionBar()?.apply {
            statusBarColor(R.color.contact_title_bg)
            fitsSystemWindows(true)
            statusBarDarkFont(true)
        }?.init()
    }

    @SuppressLint("")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initImmersionBar()
        initView()
        getMViewModel().setNavigator(this)
        getMViewModel().getDepartment("")
        val defaultDepartment = Department()
        defaultDepartment.code = ""
        defaultDepartment.name = ""
        selectDeptList.add(defaultDepartment)

        getMBinding().tvCheck.setText("")
        getMBinding().tvSure.setText("${getMaxMemberCount()})")
        getMBinding().tvSearch.setOnClickListener {
            val optionsCompat =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this,
                    getMBinding().tvSearch,
                    "search"
                )
            DefaultUriRequest(this, "/xmessage/contact/search")
                .setActivityOptionsCompat(optionsCompat)
                .putIntentStringArrayListExtra("userIds", getUserIds())
                .putExtra("maxMemberCount", getMaxMemberCount())
                .putExtra("groupId", getGroupId())
                .putExtra("groupName", getGroupName())
                .putExtra("uuid", getUuid())
                .putExtra("type", getShowType())
                .start()
        }
    }

    private fun initView() {
        initBottomSelectView()
        initDeptView()
        initUserView()
        initSelectDeptView()
        getMBinding().ivBack.setOnClickListener {
            finish()
        }
        getMBinding().tvCheck.setOnClickListener {
            getMBinding().tvCheck.toggle()
            onTvCheckClick()
        }
        getMBinding().tvClose.setOnClickListener {
            finish()
            ActivityUtils.finishActivity(AddressListActivity::class.java)
        }
        getMBinding().tvSure.setOnClickListener {
            onTvSureClick()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        deptCode = intent?.getStringExtra("dept_code").toString()
        setShowType(intent!!.getIntExtra("type", 0))
        initBottomSelectView()
        if (selectDeptList.size > 1) {
            selectDeptAdapter.setDatas(selectDeptList)
            getMBinding().rvSelectDept.visibility = View.VISIBLE
            getMBinding().rvUser.visibility = View.VISIBLE
            getMBinding().tvUserTips.visibility = View.VISIBLE
        } else {
            getMBinding().rvSelectDept.visibility = View.GONE
            getMBinding().rvUser.visibility = View.GONE
            getMBinding().tvUserTips.visibility = View.GONE
        }
        getMViewModel().getDepartment(deptCode)
        getMViewModel().getTopContacts()
        if (deptCode.isNotEmpty()) {
            getMViewModel().getUser(deptCode)
        }
    }

    override fun getViewModel(): OrganizationViewModel {
        return ViewModelProvider(this)[OrganizationViewModel::class.java]
    }

    override fun OnSelectChanged(tvCheck: String, tvSure: String) {
        getMBinding().tvCheck.text = tvCheck
        getMBinding().tvSure.text = tvSure
    }

    override fun OnSelectDlgDismiss() {
        getMBinding().tvCheck.toggle()
    }
}
