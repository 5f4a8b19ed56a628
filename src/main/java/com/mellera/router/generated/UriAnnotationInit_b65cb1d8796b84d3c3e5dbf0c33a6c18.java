/*
 * Registers two compliance paths on the given handler, each paired with an activity's fully
 * qualified class name.
 */
package com.mellera.router.generated;

import com.mellera.router.common.IUriAnnotationInit;
import com.mellera.router.common.UriAnnotationHandler;

public class UriAnnotationInit_b65cb1d8796b84d3c3e5dbf0c33a6c18 implements IUriAnnotationInit {
	@Override
    public void init(UriAnnotationHandler handler) {
		// The class name is a plain string, so the compiler never checks it.
		handler.register("","", "/compliance/privacyActivity", "com.mellera.compliance.views.ComplianceActivity", false);
		handler.register("","", "/compliance/LicenseWebActivity", "com.mellera.compliance.views.LicenseWebActivity", false);
	}
}
