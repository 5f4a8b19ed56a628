/*
 * Registers the @RouterPage paths of the address book
 * on the given handler, each mapped to its fragment by fully qualified class name.
 */
package com.mellera.router.generated;

import com.mellera.router.common.IPageAnnotationInit;
import com.mellera.router.common.PageAnnotationHandler;

public class PageAnnotationInit_ac6ee8ab2b921e1e49534cd0678df6f0 implements IPageAnnotationInit {
	@Override
    public void init(PageAnnotationHandler handler) {
		handler.register("/xmessage/address", "com.selnedex.addresslist.AddressListFragment");
	}
}
