/*
 * Shows every camera device, gathered page by page from DeviceListViewModel into tempDeviceList
 * and shown in an ItemUserAdapter. A keyword search swaps the adapter's contents for the search
 * results, and clearing the search box restores the gathered list. The activity acts as the view
 * model's navigator, backing showLoading and hideLoading with a single LoadingDialog. showType and
 * maxMemberCount come from BaseSelectActivity and decide whether items open a detail page or take
 * part in selection.
 */
package com.selnedex.addresslist.devlist.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.selnedex.addresslist.BR
import com.selnedex.addresslist.R
import com.selnedex.addresslist.databinding.ActivityFavouriteListBinding
import com.selnedex.addresslist.detailinfo.device.DeviceDetailInfoActivity
import com.selnedex.addresslist.devlist.DeviceListNavigator
import com.selnedex.addresslist.devlist.DeviceListViewModel
import com.selnedex.addresslist.organization.ItemUserAdapter
import com.selnedex.common.business.select.BaseSelectActivity
import com.selnedex.common.database.AppDatabase
import com.selnedex.common.database.table.TopContacts
import com.selnedex.common.database.table.User
import com.selnedex.common.widget.LoadingDialog
import com.gyf.immersionbar.ImmersionBar

class CameraDeviceListActivity : BaseSelectActivity<ActivityFavouriteListBinding, DeviceListViewModel>(), DeviceListNavigator {
    private lateinit var mAdapter: ItemUserAdapter
    var loadingDialog: LoadingDialog? = null
    /**
     * Holds every page received since the last reload, so that a cleared search can show the full
     * list again.
     */
    private val tempDeviceList = ArrayList<User>();

    override fun getLayoutId(): Int {
        return R.layout.activity_favourite_list
    }

    override fun getBindingVariable(): Int {
        return BR._all
    }

    override fun getViewModel(): DeviceListViewModel {
        return ViewModelProvider(this).get(DeviceListViewModel::class.java)
    }

    @SuppressLint("")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must come before initView, which starts the paged request. Loading is hidden only
        // through the navigator, so without it the dialog would stay open.
        mViewModel.setNavigator(this)

        initView()
        initBottomSelectView()

        mBinding.tvCheck.text = ""
        // These are the starting labels; OnSelectChanged overwrites both texts once the selection
        // changes.
        mBinding.tvSure.text = "${maxMemberCount})"
    }

    private fun initBottomSelectView(){
        // The bottom selection bar is shown for every showType except 0 and 4.
        if (showType != 0 && showType != 4) {
            mBinding.groupEdit.visibility = View.VISIBLE
        } else {
            mBinding.groupEdit.visibility = View.GONE
        }
    }
    override fun OnSelectChanged(
        tvCheck: String,
        tvSure: String
    ) {
        mBinding.tvCheck.text = tvCheck
        mBinding.tvSure.text = tvSure
    }

    override fun OnSelectDlgDismiss() {
        // This reverses the toggle made when tvCheck is clicked, so the label's checked state
        // returns once the dialog closes.
        mBinding.tvCheck.toggle()
    }

    private fun initView() {
        mAdapter = ItemUserAdapter(this,showType,maxMemberCount,groupId,this)
        mBinding.rvFavouriteList.adapter = mAdapter;
        mBinding.rvFavouriteList.layoutManager = LinearLayoutManager(this)

        // Item clicks open the detail page only when showType is 0. The tapped User is passed as a
        // "contact" extra, wrapped in a TopContacts with the stored owner id.
        if (showType == 0) {
            mAdapter.setOnItemClickListener { position ->
                val item = mAdapter.datas[position] as User

                val intent =
                    Intent(this@CameraDeviceListActivity, DeviceDetailInfoActivity::class.java);
                intent.putExtra(
                    "contact",
                    TopContacts(SPUtils.getInstance().getString(""), item)
                );
                startActivity(intent);

            }
        }
        //标题
        mBinding.tvTitle.setText("")

        mBinding.ivBack.setOnClickListener { view ->
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
            }
            finish()
        }
        mBinding.etSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty trimmed keyword is consumed without a request. Returning true in both
                // branches keeps the keyboard from running its default search action.
                var keyWord = mBinding.etSearch.getText().toString().trim()
                if(keyWord.isEmpty()){
                    return@OnEditorActionListener true;
                }
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this)
                }
                mViewModel.searchCameraTopFavourite(keyWord);
                return@OnEditorActionListener true
            }
            // Actions other than search fall through to the default handling.
            false
        })
        mBinding.etSearch.setOnCleanClickListener {
            // The gathered list is restored only when the box is empty after the clean click;
            // search results are never merged into tempDeviceList.
            if (TextUtils.isEmpty(mBinding.etSearch.getText().toString())) {
                mAdapter.setDatas(tempDeviceList)
            }
        }

        mBinding.tvCheck.setOnClickListener { view ->
            mBinding.tvCheck.toggle()
            onTvCheckClick()
        }
        mBinding.tvSure.setOnClickListener { view -> onTvSureClick() }

        // The dialog shown here is dismissed by the view model after the last page, or on the
        // first error.
        showLoading("")
        // The observer appends each page, so the list is emptied before a new load begins.
        tempDeviceList.clear()
        // A retained model (after a rotation) would hand this new list its last page again before page one.
        mViewModel.cameraListLiveData = MutableLiveData()
        mViewModel.getCameraDeviceList(1)
        // Each posted page is appended and the whole list is handed to the adapter again. For
        // example, with 250 devices the list shows 100, then 200, then 250 entries. The empty view
        // appears only while no device has arrived. Each page is also written to the local user
        // table.
        mViewModel.cameraListLiveData.observe(this) { userList ->
            tempDeviceList.addAll(userList)
            mAdapter.setDatas(tempDeviceList)
            if (mAdapter.getDatas().size > 0) {
                findViewById<RecyclerView?>(R.id.rv_favourite_list).visibility = View.VISIBLE
                findViewById<ImageView?>(R.id.emptyView).visibility = View.GONE
            } else {
                findViewById<RecyclerView?>(R.id.rv_favourite_list).visibility = View.GONE
                findViewById<ImageView?>(R.id.emptyView).visibility = View.VISIBLE
            }
            //更新本地存储
            val userDao = AppDatabase.getInstance(this).userDao
            userDao.insertList(userList)
        }


        // Search results replace what the adapter shows but leave tempDeviceList untouched.
        mViewModel.cameraListSearchLiveData.observe(this) { userList ->
            mAdapter.setDatas(userList)

            if (mAdapter.getDatas().size > 0) {
                findViewById<RecyclerView?>(R.id.rv_favourite_list).visibility = View.VISIBLE
                findViewById<ImageView?>(R.id.emptyView).visibility = View.GONE
            } else {
                findViewById<RecyclerView?>(R.id.rv_favourite_list).visibility = View.GONE
                findViewById<ImageView?>(R.id.emptyView).visibility = View.VISIBLE
            }
        }
    }


    override fun showLoading(msg:String) {
        // One dialog is created on first use and reused for every later request.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show(msg)
    }

    override fun hideLoading() {
        // A hide that arrives before any show does nothing.
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
        }
    }

    override fun initImmersionBar() {
        // The status bar uses the title background colour with dark icons and fits system windows.
        immersionBar = ImmersionBar.with(this)
        immersionBar?.statusBarColor(R.color.contact_title_bg)
        immersionBar?.fitsSystemWindows(true)
        immersionBar?.statusBarDarkFont(true)
        immersionBar?.init()
    }
}
