/*
 * Registers a router service under /getxmessage/fragment. It ignores the passed Bundle and returns
 * a new XMessageFragment on every call.
 */
package com.selnedex.message.login

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.mellera.router.annotation.RouterService
import com.mellera.router.method.Func1

@RouterService(key = ["/getxmessage/fragment"], interfaces = [Func1::class])
class GetMineFragment : Func1<Bundle, Fragment> {
    override fun call(data: Bundle?): Fragment {
        return XMessageFragment()
    }
}
