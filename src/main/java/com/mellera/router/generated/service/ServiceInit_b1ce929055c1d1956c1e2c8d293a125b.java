/*
 * Registers the setting package's GetMineFragment as a Func1 under the setting fragment path; the
 * import picks which GetMineFragment.
 */
package com.mellera.router.generated.service;

import com.mellera.router.method.Func1;
import com.mellera.router.service.ServiceLoader;
import com.selnedex.setting.router.GetMineFragment;

public class ServiceInit_b1ce929055c1d1956c1e2c8d293a125b {
	public static void init() {
		ServiceLoader.put(Func1.class, "/xmessage/setting/fragment", GetMineFragment.class, false);
	}
}
