/*
 * Registers PluginBaseService as a HatomEntry implementation under the pluginbase service path
 * key, passing false.
 */
package com.mellera.router.generated.service;

import com.mellera.router.service.ServiceLoader;

import pluginbase.PluginBaseService;

import entry.HatomEntry;

public class ServiceInit_f51a16ee225e2a1b9fab94fc2e1a872f {
	public static void init() {
		ServiceLoader.put(HatomEntry.class, "/service/pluginbase", PluginBaseService.class, false);
	}
}
