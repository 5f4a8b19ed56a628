/*
 * Registers the imported PageAnnotationInit class under IPageAnnotationInit, keyed by its fully
 * qualified name; moving the class requires editing that key string by hand.
 */
package com.mellera.router.generated.service;

import com.mellera.router.common.IPageAnnotationInit;
import com.mellera.router.generated.PageAnnotationInit_9a1d5467af320bccf020c43e01779c1a;
import com.mellera.router.service.ServiceLoader;

public class ServiceInit_e3b0dce1c56fca15e1cefaf77b2150e7 {
	public static void init() {
		ServiceLoader.put(IPageAnnotationInit.class, "com.mellera.router.generated.PageAnnotationInit_9a1d5467af320bccf020c43e01779c1a", PageAnnotationInit_9a1d5467af320bccf020c43e01779c1a.class, false);
	}
}
