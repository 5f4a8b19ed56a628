/*
 * Registers the UriAnnotationInit class whose init adds the eight address-list routes, under
 * IUriAnnotationInit, keyed by that class's fully qualified name.
 */
package com.mellera.router.generated.service;

import com.mellera.router.common.IUriAnnotationInit;
import com.mellera.router.generated.UriAnnotationInit_f12e75878740554c81a90448eea2451c;
import com.mellera.router.service.ServiceLoader;

public class ServiceInit_eb3056184352ffef37176779ee85d608 {
	public static void init() {
		ServiceLoader.put(IUriAnnotationInit.class, "com.mellera.router.generated.UriAnnotationInit_f12e75878740554c81a90448eea2451c", UriAnnotationInit_f12e75878740554c81a90448eea2451c.class, false);
	}
}
