/*
 * Registers five paths under /xmessage on the given handler, covering photo choosing and detail,
 * two camera views and message search, each mapped to an activity by fully qualified class name.
 */
package com.mellera.router.generated;

import com.mellera.router.common.IUriAnnotationInit;
import com.mellera.router.common.UriAnnotationHandler;

public class UriAnnotationInit_ca621343aed9d857266a8898d8905860 implements IUriAnnotationInit {
	@Override
    public void init(UriAnnotationHandler handler) {
		// Every call passes the same two empty leading arguments and false, so entries differ only
		// in path and class name.
		handler.register("","", "/xmessage/photo/choose", "com.selnedex.common.business.album.PhotoChooseActivity", false);
		handler.register("","", "/xmessage/photo/detail", "com.selnedex.common.business.album.PhotoDetailActivity", false);
		handler.register("","", "/xmessage/camera/view", "com.selnedex.common.business.camera.CameraViewActivity", false);
		handler.register("","", "/xmessage/device/camera/view", "com.selnedex.common.business.camera.DeviceCameraViewActivity", false);
		handler.register("","", "/xmessage/contact/search", "com.selnedex.common.business.search.SearchMsgActivity", false);
	}
}
