/*
 * Shows one level of an organisation tree: a list of sub-departments, the users directly in the
 * current department, and a horizontal breadcrumb of the departments passed through. Tapping a
 * department or an earlier breadcrumb entry starts this activity again with the department code
 * and the selection extras (userIds, maxMemberCount, groupId, groupName, uuid, type). onNewIntent
 * reads them, updates deptCode and the breadcrumb, and asks the view model for that department's
 * departments and users. The breadcrumb list selectDeptList is shared by both click handlers and
 * onNewIntent, and the view model's LiveData feeds both adapters.
 */
package com.selnedex.addresslist.camera

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.mellera.router.common.DefaultUriRequest
import com.selnedex.addresslist.AddressListActivity
import com.selnedex.addresslist.BR
import com.selnedex.addresslist.R
import com.selnedex.addresslist.databinding.ActivityCameraOrgBinding
import com.selnedex.addresslist.detailinfo.contact.ContactDetailInfoActivity
import com.selnedex.addresslist.detailinfo.device.DeviceDetailInfoActivity
import com.selnedex.addresslist.organization.ItemDeptAdapter
import com.selnedex.addresslist.organization.ItemSelectDeptAdapter
import com.selnedex.addresslist.organization.ItemUserAdapter
import com.selnedex.common.business.select.BaseSelectActivity
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.database.table.User
import com.selnedex.common.network.bean.Department
import com.gyf.immersionbar.ImmersionBar

class CameraOrgActivity :
    BaseSelectActivity<ActivityCameraOrgBinding, CameraOrgViewModel>() {

    private lateinit var deptAdapter: ItemDeptAdapter
    private lateinit var userAdapter: ItemUserAdapter
    private lateinit var selectDeptAdapter: ItemSelectDeptAdapter

    /**
     * Code of the department now shown; it stays empty until onNewIntent delivers one, and it is
     * the filter applied to incoming users.
     */
    private var deptCode = ""
    /**
     * Breadcrumb path; onCreate seeds it with one placeholder entry, so its size is more than 1
     * only once a department has been chosen.
     */
    private var selectDeptList = mutableListOf<Department>()

    private fun initBottomSelectView() {
        // showType 0 or 4 hides the edit group and any other value shows it; onNewIntent runs this
        // again because the type can change.
        if (showType == 0 || showType == 4) {
            mBinding.groupEdit.visibility = View.GONE
        } else {
            mBinding.groupEdit.visibility = View.VISIBLE
        }
    }

    private fun initDeptView() {
        deptAdapter = ItemDeptAdapter(this, showType, maxMemberCount, groupId, this)
        mBinding.rvDept.layoutManager = LinearLayoutManager(this)
        mBinding.rvDept.adapter = deptAdapter
        deptAdapter.setOnItemClickListener {
            val department = deptAdapter.getDatas()[it] as Department
            // Empties the department list at once, so the old level is not shown while the next
            // level loads.
            deptAdapter.setDatas(mutableListOf())
            selectDeptList.add(department)
            val intent = Intent(this, CameraOrgActivity::class.java)
            intent.putExtra("dept_code", department.indexCode)
            intent.putExtra("userIds", userIds)
            intent.putExtra("maxMemberCount", maxMemberCount)
            intent.putExtra("groupId", groupId)
            intent.putExtra("groupName", groupName)
            intent.putExtra("uuid", uuid)
            intent.putExtra("type", showType)
            startActivity(intent)
        }
        mViewModel.departmentLiveData.observe(this) {
            deptAdapter.setDatas(it)
        }
    }

    private fun initSelectDeptView() {
        selectDeptAdapter = ItemSelectDeptAdapter(this)
        mBinding.rvSelectDept.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.rvSelectDept.adapter = selectDeptAdapter
        selectDeptAdapter.setOnItemClickListener {
            // The last entry is the current department, so tapping it does nothing.
            if(it == selectDeptAdapter.getDatas().size - 1) return@setOnItemClickListener
            selectDeptList.clear()
            // Cuts the path back to the tapped entry, e.g. path [root, A, B, C] and tap index 1
            // keeps subList(0, 2) = [root, A].
            selectDeptList.addAll(selectDeptAdapter.getDatas().subList(0, it + 1))
            val intent = Intent(this, CameraOrgActivity::class.java)
            intent.putExtra("dept_code", selectDeptAdapter.getDatas()[it].indexCode)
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
        userAdapter.setOnAddListener {
            val user = userAdapter.getDatas()[it] as User
            mViewModel.addFavourite(user)
        }
        // The emitted list is changed in place before it is handed to the adapter.
        mViewModel.userLiveData.observe(this) {
            // keep only users that belong directly to the current department
            for(i in it.size - 1 downTo 0){
                if(deptCode != (it[i] as User).regionIndexCode){
                    it.removeAt(i)
                }
            }
            userAdapter.setDatas(it)
        }
        // Opening a detail screen from a user row is wired only for showType 0; other modes keep
        // the adapter's own selection behaviour.
        if (showType == 0) {
            userAdapter.setOnItemClickListener {
                val resource = userAdapter.getDatas()[it] as User
                val other: Class<*> =
                    if (resource.type == "") ContactDetailInfoActivity::class.java else DeviceDetailInfoActivity::class.java
                val intent = Intent(this, other)
                val ownId = SPUtils.getInstance().getString("")
                intent.putExtra("contact", TopContacts(ownId, resource))
                startActivity(intent)
            }
        }
    }

    private fun initView() {
        mBinding.tvTitle.text = ""

        // The adapters must exist before the LiveData observers registered here can deliver data
        // to them.
        initBottomSelectView()
        initDeptView()
        initUserView()
        initSelectDeptView()

        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.tvCheck.setOnClickListener {
            // The check view is toggled before the base class handler runs; OnSelectDlgDismiss
            // toggles it back when the selection dialog closes.
            mBinding.tvCheck.toggle()
            onTvCheckClick()
        }
        mBinding.tvClose.setOnClickListener {
            // Finishes this screen and also the address list activity beneath it.
            finish()
            ActivityUtils.finishActivity(AddressListActivity::class.java)
        }
        mBinding.tvSure.setOnClickListener {
            onTvSureClick()
        }
    }

    /**
     * Called by the base class whenever the selection changes, with new labels for the check and
     * confirm views.
     */
    override fun OnSelectChanged(tvCheck: String, tvSure: String) {
        mBinding.tvCheck.text = tvCheck
        mBinding.tvSure.text = tvSure
    }

    override fun OnSelectDlgDismiss() {
        mBinding.tvCheck.toggle()
    }

    override fun getBindingVariable() = BR._all

    override fun getLayoutId() = R.layout.activity_camera_org

    override fun initImmersionBar() {
        immersionBar = ImmersionBar.with(this)
        immersionBar?.statusBarColor(R.color.contact_title_bg)
        immersionBar?.fitsSystemWindows(true)
        immersionBar?.statusBarDarkFont(true)
        immersionBar?.init()
    }

    @SuppressLint("")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initImmersionBar()
        initView()
        mViewModel.setNavigator(this)
        // The department request is made after initView, so the observers and adapters are ready
        // for the result.
        mViewModel.getDepartment("")
        val department = Department().apply {
            this.code = ""
            this.name = ""
        }
        selectDeptList.add(department)

        mBinding.tvCheck.text = ""
        // Sets the confirm label to maxMemberCount followed by a closing parenthesis.
        mBinding.tvSure.text = "$maxMemberCount)"

        mBinding.tvSearch.setOnClickListener {
            // The search view is the shared element, under the transition name "search".
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                mBinding.tvSearch, "search"
            )
            // Opens the search route with the same selection extras as a department tap, passing
            // userIds as a string array list.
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
        deptCode = intent?.getStringExtra("dept_code").toString()
        showType = intent?.getIntExtra("type", 0)!!

        initBottomSelectView()

        // The breadcrumb and the user list are shown only below the seeded root entry; at the root
        // both are hidden.
        if(selectDeptList.size > 1){
            selectDeptAdapter.setDatas(selectDeptList)
            mBinding.rvSelectDept.visibility = View.VISIBLE
            mBinding.rvUser.visibility = View.VISIBLE
        }else{
            mBinding.rvSelectDept.visibility = View.GONE
            mBinding.rvUser.visibility = View.GONE
        }

        mViewModel.getDepartment(deptCode)
        // Users are requested only when a department code is set, while departments are always
        // requested.
        if (deptCode.isNotEmpty()) {
            mViewModel.getUser(deptCode)
        }
    }

    override fun getViewModel(): CameraOrgViewModel {
        // Scoped to this activity, so the same view model instance lasts across configuration
        // changes.
        return ViewModelProvider(this).get(CameraOrgViewModel::class.java)
    }
}
