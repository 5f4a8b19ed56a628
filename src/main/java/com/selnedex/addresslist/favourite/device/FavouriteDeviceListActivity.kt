/*
 * Shows the user's favourite devices with search and, depending on showType, bottom selection
 * controls from the base class. onCreate builds the adapter and observers, then sets the navigator
 * and asks the view model for the list. Results arrive through deviceListLiveData and are fed to
 * the adapter and its filter. The view model reports failures or a fetched device back through
 * FavouriteDeviceListNavigator. In mode 0, tapping a row opens the device detail screen, either
 * directly from a locally known device or after the view model fetches it.
 */
package com.selnedex.addresslist.favourite.device

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.selnedex.addresslist.BR
import com.selnedex.addresslist.R
import com.selnedex.addresslist.databinding.ActivityFavouriteListBinding
import com.selnedex.addresslist.detailinfo.device.DeviceDetailInfoActivity
import com.selnedex.common.business.select.BaseSelectActivity
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.database.table.User
import com.selnedex.common.utils.UserHelper
import com.gyf.immersionbar.ImmersionBar

class FavouriteDeviceListActivity : BaseSelectActivity<ActivityFavouriteListBinding, FavouriteDeviceListViewModel>(),
    FavouriteDeviceListNavigator {

    private lateinit var mAdapter: ItemFavouriteDeviceAdapter

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initView must run first because it creates mAdapter, which the click listener and the
        // list observer use.
        initView()
        initBottomSelectView()

        mViewModel.setNavigator(this)
        mViewModel.getFavouriteDeviceList()

        // Initial labels show zero selected out of maxMemberCount; OnSelectChanged replaces them
        // as the selection changes.
        mBinding.tvCheck.setText("已选择：0")
        mBinding.tvSure.setText("确定(0/${maxMemberCount})")
    }

    override fun initImmersionBar() {
        immersionBar = ImmersionBar.with(this)
        immersionBar?.statusBarColor(R.color.contact_title_bg)
        immersionBar?.fitsSystemWindows(true)
        immersionBar?.statusBarDarkFont(true)
        immersionBar?.init()
    }

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_favourite_list
    }

    override fun getViewModel(): FavouriteDeviceListViewModel = ViewModelProvider(this).get(
        FavouriteDeviceListViewModel::class.java
    )

    private fun initView() {
        mAdapter = ItemFavouriteDeviceAdapter(this, showType, maxMemberCount, groupId, this)
        mBinding.rvFavouriteList.layoutManager = LinearLayoutManager(this)
        mBinding.rvFavouriteList.adapter = mAdapter

        // Only mode 0 opens device details on a row tap; other modes leave clicks to the adapter's
        // selection handling.
        if (showType == 0) {
            mAdapter.setOnItemClickListener { position ->
                val device = mAdapter.mFilterList[position]

                // Positions refer to the filtered list, hence mFilterList. A null lookup means the
                // device is not held locally, so the view model fetches it and the result comes
                // back via getDeviceSuc.
                val deviceUser = UserHelper.getDeviceById(device.resId)
                if (deviceUser != null) {
                    // Record the device as a top contact before opening its details
                    AppDatabase.getInstance(Utils.getApp()).topContactsDao()
                        .insert(TopContacts(SPUtils.getInstance().getString("xmsg_user_id"), deviceUser))
                    getDeviceSuc(deviceUser)
                } else {
                    mViewModel.getFavouriteDevice(device.resId)
                }
            }
        }

        mViewModel.deviceListLiveData.observe(this) {
            // A null or empty result shows the empty view in place of the list.
            if (it.isNullOrEmpty()) {
                mBinding.rvFavouriteList.visibility = View.GONE
                mBinding.emptyView.visibility = View.VISIBLE
            } else {
                mBinding.rvFavouriteList.visibility = View.VISIBLE
                mBinding.emptyView.visibility = View.GONE

                mAdapter.setDatas(it)
                // Re-runs the adapter's filter with an empty query after new data is set, since
                // row clicks read from mFilterList.
                mAdapter.filter.filter("")
            }
        }

        mBinding.tvTitle.text = "常用设备"
        mBinding.ivBack.setOnClickListener {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
            }
            finish()
        }

        mBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val content = mBinding.etSearch.text.toString().trim()
                // An empty query re-filters with no text, so the full list is shown again.
                if (content.isEmpty()) {
                    mAdapter.filter.filter("")
                    return@setOnEditorActionListener true
                }

                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this)
                }

                mAdapter.filter.filter(content)
                return@setOnEditorActionListener true
            }

            false
        }

        mBinding.tvCheck.setOnClickListener {
            // The check state flips here and flips back in OnSelectDlgDismiss when the base
            // class's selection dialog closes.
            mBinding.tvCheck.toggle()
            onTvCheckClick()
        }
        mBinding.tvSure.setOnClickListener {
            onTvSureClick()
        }
    }

    override fun OnSelectChanged(tvCheck: String, tvSure: String) {
        mBinding.tvCheck.text = tvCheck
        mBinding.tvSure.text = tvSure
    }

    override fun OnSelectDlgDismiss() {
        mBinding.tvCheck.toggle()
    }

    private fun initBottomSelectView() {
        // Modes 0 and 4 hide the bottom selection bar; all other modes show it.
        if (showType == 0 || showType == 4) {
            mBinding.groupEdit.visibility = View.GONE
        } else {
            mBinding.groupEdit.visibility = View.VISIBLE
        }
    }

    override fun getDataFailed() {
        showToast("获取常用设备失败")
    }

    override fun getDeviceSuc(device: User) {
        Intent(this, DeviceDetailInfoActivity::class.java).apply {
            // The device is wrapped as a TopContacts keyed by the stored user id and passed under
            // the "contact" extra.
            putExtra("contact", TopContacts(SPUtils.getInstance().getString("xmsg_user_id"), device))
            startActivity(this)
        }
    }
}
