/*
 * Tells the module framework the fully qualified name of this module's application delegate class.
 */
package hik.xmessage.web;

import hik.common.hi.framework.modulecompiler.proxy.IHiApplicationDelegateProxy;

public class HiApplicationDelegate$$HiProxy implements IHiApplicationDelegateProxy {
    @Override
    public String getCanonicalName() {
        return "hik.xmessage.web.delegate.WebAppApplicationDelegate";
    }
}
