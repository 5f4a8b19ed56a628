/*
 * Links the messaging screen into the host menu framework by returning an XMessageFragment for one
 * fixed menu id and null for any other id.
 */
package com.selnedex.message.delegate

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.selnedex.message.login.XMessageFragment
import hik.common.hi.framework.menu.interfaces.IHiMenuDelegate

/**
 * desc: 菜单入口，提供 XMessageFragment
 */
class XMessageMenuDelegate:IHiMenuDelegate {
    override fun getMenuFragment(menuId: String?): Fragment? {
        // TextUtils.equals also accepts a null menuId, which simply falls through to null.
        if (TextUtils.equals(menuId,"ifgphone_xmsgphone")){
            return XMessageFragment()
        }
        return null
    }

    override fun startMenuActivity(context: Context?, menuId: String?): Boolean {
        // Always false, so this delegate never opens an activity for a menu.
        return false
    }
}
