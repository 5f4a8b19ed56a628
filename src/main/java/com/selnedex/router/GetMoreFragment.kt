/*
 * Answers the "/xmessage/function/home" router key with a new MoreFragment on each call, handing
 * over the caller's Bundle as its arguments.
 */
package com.selnedex.router

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.mellera.router.annotation.RouterService
import com.mellera.router.method.Func1
import com.selnedex.MoreFragment

/**
 * "/xmessage/function/home"路由的服务实现
 */
@RouterService(key = ["/xmessage/function/home"], interfaces = [Func1::class])
class GetMoreFragment : Func1<Bundle?, Fragment?> {
    override fun call(bundle: Bundle?): Fragment {
        val moreFragment = MoreFragment()
        // A null bundle leaves the fragment without arguments.
        moreFragment.arguments = bundle
        return moreFragment
    }
}
