/*
 * Registers the imported UriAnnotationInit class under IUriAnnotationInit, keyed by its fully
 * qualified name as a string, which the compiler does not check.
 */
package com.mellera.router.generated.service;

import com.mellera.router.common.IUriAnnotationInit;
import com.mellera.router.generated.UriAnnotationInit_2bf243390568e8c8295a402a0a285975;
import com.mellera.router.service.ServiceLoader;

public class ServiceInit_f6b6db207a717f8dbb73e6aa023f8f4a {
	public static void init() {
		ServiceLoader.put(IUriAnnotationInit.class, "com.mellera.router.generated.UriAnnotationInit_2bf243390568e8c8295a402a0a285975", UriAnnotationInit_2bf243390568e8c8295a402a0a285975.class, false);
	}
}
