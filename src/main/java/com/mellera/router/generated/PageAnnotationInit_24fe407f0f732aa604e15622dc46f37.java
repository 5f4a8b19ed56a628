/*
 * Registers the @RouterPage paths of the message module
 * on the given handler, each mapped to its fragment by fully qualified class name.
 */
package com.mellera.router.generated;

import com.mellera.router.common.IPageAnnotationInit;
import com.mellera.router.common.PageAnnotationHandler;

public class PageAnnotationInit_24fe407f0f732aa604e15622dc46f37 implements IPageAnnotationInit {
	@Override
    public void init(PageAnnotationHandler handler) {
		handler.register("/xmessage/fragment", "com.selnedex.message.login.XMessageFragment");
		handler.register("/xmessage/chat", "com.selnedex.message.view.MessageListFragment");
	}
}
