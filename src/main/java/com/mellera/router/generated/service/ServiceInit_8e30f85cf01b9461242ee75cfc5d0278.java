/*
 * Registers the UriAnnotationInit class whose init adds the two compliance routes, under
 * IUriAnnotationInit, with its fully qualified name as the key string.
 */
package com.mellera.router.generated.service;

import com.mellera.router.common.IUriAnnotationInit;
import com.mellera.router.generated.UriAnnotationInit_b65cb1d8796b84d3c3e5dbf0c33a6c18;
import com.mellera.router.service.ServiceLoader;

public class ServiceInit_8e30f85cf01b9461242ee75cfc5d0278 {
	public static void init() {
		ServiceLoader.put(IUriAnnotationInit.class, "com.mellera.router.generated.UriAnnotationInit_b65cb1d8796b84d3c3e5dbf0c33a6c18", UriAnnotationInit_b65cb1d8796b84d3c3e5dbf0c33a6c18.class, false);
	}
}
