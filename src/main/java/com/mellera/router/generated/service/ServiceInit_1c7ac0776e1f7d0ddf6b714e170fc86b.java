/*
 * Registers the imported UriAnnotationInit class as an IUriAnnotationInit, keyed by its own fully
 * qualified name, so renaming it means updating the key string too.
 */
package com.mellera.router.generated.service;

import com.mellera.router.common.IUriAnnotationInit;
import com.mellera.router.generated.UriAnnotationInit_4d259a294447bcc7cf011220fd8f0448;
import com.mellera.router.service.ServiceLoader;

public class ServiceInit_1c7ac0776e1f7d0ddf6b714e170fc86b {
	public static void init() {
		ServiceLoader.put(IUriAnnotationInit.class, "com.mellera.router.generated.UriAnnotationInit_4d259a294447bcc7cf011220fd8f0448", UriAnnotationInit_4d259a294447bcc7cf011220fd8f0448.class, false);
	}
}
