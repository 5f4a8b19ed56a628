/*
 * Starts an xmessage login for the ISEE platform when it receives the LOGIN_ACTION broadcast. It
 * finds the CommonService entry under "/service/xmessage", takes the account name from
 * HiCoreServerClient and calls "loginCMS" with type 2. No password is set, so the login uses the
 * account only.
 */
package com.selnedex.common.router

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.mellera.router.HRouter
import com.selnedex.common.utils.log.EFLog
import com.mellera.router.service.CallArgs
import com.mellera.router.service.MelleraEntry
import hik.common.hi.core.server.client.main.business.HiCoreServerClient

class ISeeLoginReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e("XMESSAGECRASH", "onReceive:2 ")
        // Any other action, or a null intent, is ignored.
        if (intent?.action == "com.isee.action.LOGIN_ACTION"){
            Log.e("XMESSAGECRASH","onReceive: ")
            EFLog.e("ISeeLoginReceiver",intent?.action)
            // If no service is registered under the key, the cast gives null and no login happens.
            val entry = HRouter.getService(MelleraEntry::class.java, "/service/xmessage") as MelleraEntry?
            entry?.apply {
                val accountInfo = HiCoreServerClient.getInstance().accountInfo
                val name = accountInfo.accountName
                val param = CallArgs(context).apply {
                    this.username = name
                    // Type 2 makes CommonService pick Platform.ISEE and strip the platform
                    // address.
                    type = 2
                }
                callMethod( "loginCMS", param )
            }
        }
    }
}
