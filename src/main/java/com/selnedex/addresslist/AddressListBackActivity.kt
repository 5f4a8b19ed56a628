/*
 * Shows the contact list inside a layout that has a back button, and that button finishes the
 * activity. The intent's type, maxMemberCount, userIds, groupId and groupName are forwarded under
 * the same keys to a new AddressListFragment in lay_container; uuid is not passed. When mode is
 * anything but 2, closing the screen clears the shared SelectGroupChatLiveData selection.
 */
package com.selnedex.addresslist

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.mellera.router.annotation.RouterUri
import com.selnedex.addresslist.databinding.ActivityAddressListBackBinding
import com.selnedex.common.base.BaseActivity
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.livedata.SelectGroupChatLiveData
import com.gyf.immersionbar.ImmersionBar

@RouterUri(path = ["/xmessage/address/list/back/activity"])
class AddressListBackActivity : BaseActivity<ActivityAddressListBackBinding, BaseViewModel<*>>() {
    private var addressListFragment: AddressListFragment? = null
    /**
     * Set from the intent's type extra, defaulting to 0. Only onDestroy reads it afterwards.
     */
    private var mode = 0

    override fun getLayoutId(): Int = R.layout.activity_address_list_back

    override fun getBindingVariable(): Int = BR._all    // variableId

    override fun getViewModel(): BaseViewModel<*> {
        return ViewModelProvider(this)[BaseViewModel::class.java]
    }

    override fun initImmersionBar() {
        immersionBar = ImmersionBar.with(this)
        immersionBar?.statusBarColor(R.color.contact_status_bar_bg)
        immersionBar?.fitsSystemWindows(true)
        immersionBar?.statusBarDarkFont(true)         //状态栏字体是深色，不写默认为亮色
        immersionBar?.init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mode = intent.getIntExtra("type", 0)
        val maxMemberCount = intent.getIntExtra("maxMemberCount", 0)
        // userIds may be null when the extra is absent, and the null is put into the bundle as is.
        val ids = intent.getStringArrayListExtra("userIds")
        val groupId = intent.getStringExtra("groupId")
        val groupName = intent.getStringExtra("groupName")
        addressListFragment = AddressListFragment()
        val bundle = Bundle()
        bundle.putInt("type", mode)
        bundle.putStringArrayList("userIds", ids)
        bundle.putInt("maxMemberCount", maxMemberCount)
        bundle.putString("groupId", groupId)
        bundle.putString("groupName", groupName)
        addressListFragment?.arguments = bundle
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.lay_container, addressListFragment!!)
                .commit()
        } else {
            addressListFragment =
                supportFragmentManager.findFragmentById(R.id.lay_container) as? AddressListFragment
        }
        // The back arrow only calls finish, and the cleanup then happens in onDestroy.
        mBinding.ivBack.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mode 2 is the only case that keeps the group-chat selection alive after this screen
        // closes.
        if (mode != 2) {
            SelectGroupChatLiveData.getInstance().clear()
        }
        // The fragment's onDestroy is called directly, after super.onDestroy.
        addressListFragment?.onDestroy()
    }

}
