/*
 * Puts the imported PageAnnotationInit class into ServiceLoader as an IPageAnnotationInit, keyed
 * by a string that must keep matching its fully qualified name.
 */
package com.mellera.router.generated.service;

import com.mellera.router.common.IPageAnnotationInit;
import com.mellera.router.generated.PageAnnotationInit_13733b745b79b81f53e1a186e272fc1d;
import com.mellera.router.service.ServiceLoader;

public class ServiceInit_eae5598ac5c321326b11650c89eaf2ba {
	public static void init() {
		ServiceLoader.put(IPageAnnotationInit.class, "com.mellera.router.generated.PageAnnotationInit_13733b745b79b81f53e1a186e272fc1d", PageAnnotationInit_13733b745b79b81f53e1a186e272fc1d.class, false);
	}
}
