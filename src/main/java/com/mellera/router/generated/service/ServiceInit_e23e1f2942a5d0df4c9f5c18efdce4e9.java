/*
 * Registers the imported UriAnnotationInit class as an IUriAnnotationInit, with its fully
 * qualified name as key, so a rename must change both literal and string.
 */
package com.mellera.router.generated.service;

import com.mellera.router.common.IUriAnnotationInit;
import com.mellera.router.generated.UriAnnotationInit_89b7e8b81582fa1451178b00d7c836ce;
import com.mellera.router.service.ServiceLoader;

public class ServiceInit_e23e1f2942a5d0df4c9f5c18efdce4e9 {
	public static void init() {
		ServiceLoader.put(IUriAnnotationInit.class, "com.mellera.router.generated.UriAnnotationInit_89b7e8b81582fa1451178b00d7c836ce", UriAnnotationInit_89b7e8b81582fa1451178b00d7c836ce.class, false);
	}
}
