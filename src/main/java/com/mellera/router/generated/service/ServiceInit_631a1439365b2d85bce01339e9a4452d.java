/*
 * Registers two Func1 implementations under message-list and fragment path keys; the
 * GetMineFragment used is the login-package one, chosen by the import.
 */
package com.mellera.router.generated.service;

import com.mellera.router.method.Func1;
import com.mellera.router.service.ServiceLoader;
import com.selnedex.message.login.GetMineFragment;
import com.selnedex.message.router.GetMsgListFragment;

public class ServiceInit_631a1439365b2d85bce01339e9a4452d {
	public static void init() {
		ServiceLoader.put(Func1.class, "/xmessage/message/list", GetMsgListFragment.class, false);
		ServiceLoader.put(Func1.class, "/getxmessage/fragment", GetMineFragment.class, false);
	}
}
