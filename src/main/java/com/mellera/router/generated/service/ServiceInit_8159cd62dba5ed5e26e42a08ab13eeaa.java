/*
 * Registers MelleraService as a MelleraEntry implementation under the webapp service path key, passing
 * false.
 */
package com.mellera.router.generated.service;

import com.mellera.router.service.ServiceLoader;

import hik.xmessage.web.MelleraService;

import com.mellera.router.service.MelleraEntry;

public class ServiceInit_8159cd62dba5ed5e26e42a08ab13eeaa {
	public static void init() {
		ServiceLoader.put(MelleraEntry.class, "/service/melleraWebapp", MelleraService.class, false);
	}
}
