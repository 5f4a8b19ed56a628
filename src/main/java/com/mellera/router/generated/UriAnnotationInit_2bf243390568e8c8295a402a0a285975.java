/*
 * Registers the @RouterUri paths of the web-app container
 * on the given handler, each mapped to its activity by fully qualified class name.
 */
package com.mellera.router.generated;

import com.mellera.router.common.IUriAnnotationInit;
import com.mellera.router.common.UriAnnotationHandler;

public class UriAnnotationInit_2bf243390568e8c8295a402a0a285975 implements IUriAnnotationInit {
	@Override
    public void init(UriAnnotationHandler handler) {
		handler.register("","", "/melleraWebapp/webappContainer", "hik.xmessage.web.main.WebAppContainerActivity", false);
	}
}
