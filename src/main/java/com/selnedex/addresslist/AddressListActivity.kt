/*
 * Opens the contact list with options read from the launching intent. The values type,
 * maxMemberCount, userIds, groupId, groupName and uuid are copied under the same keys into the
 * arguments of a new AddressListFragment, which is then added to lay_container. The status bar
 * uses the contact colour with dark text. On destroy, the shared SelectGroupChatLiveData selection
 * is cleared unless mode is 2.
 */
package com.selnedex.addresslist

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.mellera.router.annotation.RouterUri
import com.selnedex.addresslist.databinding.ActivityAddressListBinding
import com.selnedex.common.base.BaseActivity
import com.selnedex.common.base.BaseViewModel
import com.selnedex.common.livedata.SelectGroupChatLiveData
import com.gyf.immersionbar.ImmersionBar

@RouterUri(path = ["/xmessage/address/list/activity"])
class AddressListActivity : BaseActivity<ActivityAddressListBinding, BaseViewModel<*>>() {
    /**
     * Kept so that onDestroy can reach the same fragment instance it added.
     */
    private var addressListFragment: AddressListFragment? = null
    private var mode = 0
    override fun getLayoutId(): Int = R.layout.activity_address_list
    override fun getBindingVariable(): Int = BR._all

    override fun getViewModel(): BaseViewModel<*> {
        return ViewModelProvider(this)[BaseViewModel::class.java]
    }

    override fun initImmersionBar() {
        immersionBar = ImmersionBar.with(this)
        immersionBar?.statusBarColor(R.color.contact_status_bar_bg)
        immersionBar?.fitsSystemWindows(true)
        immersionBar?.statusBarDarkFont(true)
        // init is called last, after every option has been set on the ImmersionBar.
        immersionBar?.init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing int extras default to 0, and missing string or list extras are stored as null in
        // the bundle.
        mode = intent.getIntExtra("type", 0)
        val maxMemberCount = intent.getIntExtra("maxMemberCount", 0)
        val ids = intent.getStringArrayListExtra("userIds")
        val groupId = intent.getStringExtra("groupId")
        val groupName = intent.getStringExtra("groupName")
        val uuid = intent.getStringExtra("uuid")
        if (savedInstanceState != null) {
            addressListFragment =
                supportFragmentManager.findFragmentById(R.id.lay_container) as? AddressListFragment
            if (addressListFragment != null) return
        }
        addressListFragment = AddressListFragment()
        val bundle = Bundle()
        bundle.putInt("type", mode)
        bundle.putStringArrayList("userIds", ids)
        bundle.putInt("maxMemberCount", maxMemberCount)
        bundle.putString("groupId", groupId)
        bundle.putString("groupName", groupName)
        bundle.putString("uuid", uuid)
        addressListFragment?.arguments = bundle
        supportFragmentManager.beginTransaction().add(R.id.lay_container, addressListFragment!!)
            .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mode != 2) {
            SelectGroupChatLiveData.getInstance().clear()
        }
        // After the activity's own teardown, the fragment's onDestroy is also called directly.
        addressListFragment?.onDestroy()
    }
}
