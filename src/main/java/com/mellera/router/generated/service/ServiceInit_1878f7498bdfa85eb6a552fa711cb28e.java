/*
 * Registers two Func1 implementations with ServiceLoader under path keys, GetMoreFragment for the
 * home function path and GetMeetingFragment for the meeting path.
 */
package com.mellera.router.generated.service;

import com.mellera.router.method.Func1;
import com.mellera.router.service.ServiceLoader;
import com.selnedex.router.GetMeetingFragment;
import com.selnedex.router.GetMoreFragment;

public class ServiceInit_1878f7498bdfa85eb6a552fa711cb28e {
	public static void init() {
		ServiceLoader.put(Func1.class, "/xmessage/function/home", GetMoreFragment.class, false);
		ServiceLoader.put(Func1.class, "/xmessage/meeting/fragment", GetMeetingFragment.class, false);
	}
}
