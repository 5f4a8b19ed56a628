/*
 * Registers CommonService under MelleraEntry with a service path key, and LogOutService under Func1
 * with the logout path, both passing false.
 */
package com.mellera.router.generated.service;

import com.mellera.router.method.Func1;
import com.mellera.router.service.ServiceLoader;
import com.selnedex.common.router.CommonService;
import com.selnedex.common.router.LogOutService;

import com.mellera.router.service.MelleraEntry;

public class ServiceInit_194d77b7a37a6f67dd5567a77f26b5ca {
	public static void init() {
		ServiceLoader.put(MelleraEntry.class, "/service/xmessage", CommonService.class, false);
		ServiceLoader.put(Func1.class, "/xmessage/logout", LogOutService.class, false);
	}
}
