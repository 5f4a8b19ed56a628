/*
 * Router service registered under the address-list fragment key. Each call ignores the Bundle and
 * returns a new AddressListFragment.
 */
package com.selnedex.addresslist.router

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.mellera.router.annotation.RouterService
import com.mellera.router.method.Func1
import com.selnedex.addresslist.AddressListFragment

@RouterService(interfaces = [Func1::class], key = ["/xmessage/address/list/fragment"])
class GetContactListFragment: Func1<Bundle?, Fragment?> {

    override fun call(param: Bundle?): Fragment? {
        return AddressListFragment()
    }

}
