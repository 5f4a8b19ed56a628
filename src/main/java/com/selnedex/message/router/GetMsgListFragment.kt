/*
 * Registers under the router key "/xmessage/message/list" a function that ignores its bundle and
 * returns a fresh MessageListFragment on every call.
 */
package com.selnedex.message.router

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.mellera.router.annotation.RouterService
import com.mellera.router.method.Func1
import com.selnedex.message.view.MessageListFragment

@RouterService(interfaces = [Func1::class], key = ["/xmessage/message/list"])
class GetMsgListFragment : Func1<Bundle, Fragment?> {
    override fun call(bundle: Bundle?): Fragment {
        return MessageListFragment()
    }
}
