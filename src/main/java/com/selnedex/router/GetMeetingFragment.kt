/*
 * Answers the "/xmessage/meeting/fragment" router key with a fresh MeetingFragment on every call;
 * the Bundle is ignored, so the fragment gets no arguments.
 */
package com.selnedex.router

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.mellera.router.annotation.RouterService
import com.mellera.router.method.Func1
import com.selnedex.meeting.entrance.MeetingFragment

/**
 * "/xmessage/meeting/fragment"路由的服务实现
 */
@RouterService(key = ["/xmessage/meeting/fragment"], interfaces = [Func1::class])
class GetMeetingFragment : Func1<Bundle?, Fragment?> {
    override fun call(bundle: Bundle?): Fragment {
        return MeetingFragment()
    }
}
