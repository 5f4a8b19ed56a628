/*
 * Puts the imported PageAnnotationInit class into ServiceLoader under IPageAnnotationInit; the key
 * is a string copy of its fully qualified name, unchecked by the compiler.
 */
package com.mellera.router.generated.service;

import com.mellera.router.common.IPageAnnotationInit;
import com.mellera.router.generated.PageAnnotationInit_ac6ee8ab2b921e1e49534cd0678df6f0;
import com.mellera.router.service.ServiceLoader;

public class ServiceInit_d04e37682c553c223c0c3f23cbe2b403 {
	public static void init() {
		ServiceLoader.put(IPageAnnotationInit.class, "com.mellera.router.generated.PageAnnotationInit_ac6ee8ab2b921e1e49534cd0678df6f0", PageAnnotationInit_ac6ee8ab2b921e1e49534cd0678df6f0.class, false);
	}
}
