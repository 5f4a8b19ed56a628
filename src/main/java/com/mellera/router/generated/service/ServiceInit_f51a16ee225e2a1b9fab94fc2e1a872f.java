/*
 * Registers PluginBaseService as a MelleraEntry implementation under the pluginbase service path
 * key, passing false.
 */
package com.mellera.router.generated.service;

import com.mellera.router.service.ServiceLoader;

import pluginbase.PluginBaseService;

import com.mellera.router.service.MelleraEntry;

public class ServiceInit_f51a16ee225e2a1b9fab94fc2e1a872f {
	public static void init() {
		ServiceLoader.put(MelleraEntry.class, "/service/pluginbase", PluginBaseService.class, false);
	}
}
