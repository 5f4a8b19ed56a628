/*
 * Puts the imported UriAnnotationInit class into ServiceLoader under IUriAnnotationInit; the key
 * string repeats its fully qualified name and only the class literal is compiler-checked.
 */
package com.mellera.router.generated.service;

import com.mellera.router.common.IUriAnnotationInit;
import com.mellera.router.generated.UriAnnotationInit_3253a451e461e54e0a97298a9506b963;
import com.mellera.router.service.ServiceLoader;

public class ServiceInit_237090d1dba3b7ec390be32a401cbfeb {
	public static void init() {
		ServiceLoader.put(IUriAnnotationInit.class, "com.mellera.router.generated.UriAnnotationInit_3253a451e461e54e0a97298a9506b963", UriAnnotationInit_3253a451e461e54e0a97298a9506b963.class, false);
	}
}
