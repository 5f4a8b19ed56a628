/*
 * Registers the UriAnnotationInit class whose init adds the five /xmessage photo, camera and
 * search routes, keyed by that class's fully qualified name.
 */
package com.mellera.router.generated.service;

import com.mellera.router.common.IUriAnnotationInit;
import com.mellera.router.generated.UriAnnotationInit_ca621343aed9d857266a8898d8905860;
import com.mellera.router.service.ServiceLoader;

public class ServiceInit_c08704f79fb7d57039ca921a91a51122 {
	public static void init() {
		ServiceLoader.put(IUriAnnotationInit.class, "com.mellera.router.generated.UriAnnotationInit_ca621343aed9d857266a8898d8905860", UriAnnotationInit_ca621343aed9d857266a8898d8905860.class, false);
	}
}
