/*
 * Exposes the settings screen to the router as a one-argument function, and each call returns a
 * new MineFragment.
 */
package com.selnedex.setting.router

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.mellera.router.annotation.RouterService
import com.mellera.router.method.Func1
import com.selnedex.setting.MineFragment

@RouterService(key = ["/xmessage/setting/fragment"], interfaces = [Func1::class])
class GetMineFragment : Func1<Bundle?, Fragment?> {

    /**
     * The bundle argument is ignored.
     */
    override fun call(bundle: Bundle?): Fragment {
        return MineFragment()
    }
}
