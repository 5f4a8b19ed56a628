/*
 * Registers the @RouterPage paths of the function page
 * on the given handler, each mapped to its fragment by fully qualified class name.
 */
package com.mellera.router.generated;

import com.mellera.router.common.IPageAnnotationInit;
import com.mellera.router.common.PageAnnotationHandler;

public class PageAnnotationInit_13733b745b79b81f53e1a186e272fc1d implements IPageAnnotationInit {
	@Override
    public void init(PageAnnotationHandler handler) {
		handler.register("/fragment/xmessage/function/more", "com.selnedex.MoreFragment");
	}
}
