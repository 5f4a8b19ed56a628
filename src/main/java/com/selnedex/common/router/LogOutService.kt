/*
 * Router function under "/xmessage/logout" that logs out through LoginPlugin and ignores its
 * Bundle.
 */
package com.selnedex.common.router

import android.os.Bundle
import com.common.mellera.utils.LogUtils
import com.mellera.router.annotation.RouterService
import com.mellera.router.method.Func1
import com.selnedex.common.router.plugin.LoginPlugin

@RouterService(
    interfaces = [Func1::class],
    key = ["/xmessage/logout"]
)
class LogOutService : Func1<Bundle?, Unit> {

    override fun call(bundle: Bundle?){
        LogUtils.e("LogOutService","logout")
        LoginPlugin.get().logout()
    }

}
