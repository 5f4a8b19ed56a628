/*
 * Registers the @RouterPage paths of settings
 * on the given handler, each mapped to its fragment by fully qualified class name.
 */
package com.mellera.router.generated;

import com.mellera.router.common.IPageAnnotationInit;
import com.mellera.router.common.PageAnnotationHandler;

public class PageAnnotationInit_9a1d5467af320bccf020c43e01779c1a implements IPageAnnotationInit {
	@Override
    public void init(PageAnnotationHandler handler) {
		handler.register("/fragment/xmessage/person/center", "com.selnedex.setting.MineFragment");
	}
}
