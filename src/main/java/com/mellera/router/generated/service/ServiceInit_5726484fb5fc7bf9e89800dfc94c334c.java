/*
 * Registers the imported PageAnnotationInit class as an IPageAnnotationInit, keyed by its fully
 * qualified name, which must be edited by hand if the class moves.
 */
package com.mellera.router.generated.service;

import com.mellera.router.common.IPageAnnotationInit;
import com.mellera.router.generated.PageAnnotationInit_24fe407f0f732aa604e15622dc46f37;
import com.mellera.router.service.ServiceLoader;

public class ServiceInit_5726484fb5fc7bf9e89800dfc94c334c {
	public static void init() {
		ServiceLoader.put(IPageAnnotationInit.class, "com.mellera.router.generated.PageAnnotationInit_24fe407f0f732aa604e15622dc46f37", PageAnnotationInit_24fe407f0f732aa604e15622dc46f37.class, false);
	}
}
