/*
 * Registers GetContactListFragment as a Func1 implementation under the address-list fragment path
 * key, passing false as the last argument.
 */
package com.mellera.router.generated.service;

import com.mellera.router.method.Func1;
import com.mellera.router.service.ServiceLoader;
import com.selnedex.addresslist.router.GetContactListFragment;

public class ServiceInit_bb16f87d7b193adaca69b8cffa28dc1 {
	public static void init() {
		ServiceLoader.put(Func1.class, "/xmessage/address/list/fragment", GetContactListFragment.class, false);
	}
}
