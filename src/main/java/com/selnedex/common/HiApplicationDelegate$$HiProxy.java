/*
 * Returns the fully qualified name of the application delegate class as a fixed string, so the
 * class is named without being referenced.
 */
package com.selnedex.common;

import hik.common.hi.framework.modulecompiler.proxy.IHiApplicationDelegateProxy;

public class HiApplicationDelegate$$HiProxy implements IHiApplicationDelegateProxy {

    @Override
    public String getCanonicalName() {
        return "com.selnedex.common.delegate.ApplicationDelegate";
    }
}
