/*
 * Hosts a single AddressListFragment in fl_address_fragment. The fragment is added with no
 * arguments, so it receives no type, member limit, ids or group fields. initImmersionBar is
 * overridden empty, so this screen applies no status bar styling.
 */
package com.selnedex.addresslist

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.mellera.router.annotation.RouterUri
import com.selnedex.addresslist.databinding.ActivityMelleraAddressBinding
import com.selnedex.common.base.BaseActivity
import com.selnedex.common.base.BaseViewModel

@RouterUri(path = ["/xmessage/contactActivity"])
class AddressActivity : BaseActivity<ActivityMelleraAddressBinding, BaseViewModel<*>>() {

    override fun getLayoutId(): Int = R.layout.activity_mellera_address

    override fun getBindingVariable(): Int = BR._all    // variableId

    override fun getViewModel(): BaseViewModel<*> {
        return ViewModelProvider(this)[BaseViewModel::class.java]
    }

    override fun initImmersionBar() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        val fragmentManager = supportFragmentManager
        if (fragmentManager.findFragmentById(R.id.fl_address_fragment) != null) return
        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment = AddressListFragment()
        // add puts the fragment into the container, and onCreate calls this once per activity
        // creation.
        fragmentTransaction.add(R.id.fl_address_fragment, fragment)
        fragmentTransaction.commit()
    }

}
