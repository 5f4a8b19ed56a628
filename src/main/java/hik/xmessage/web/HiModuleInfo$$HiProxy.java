/*
 * Describes this module to the framework. It gives the name "b-mellera-webapp", which matches the
 * delegate's module annotation, and its package name. It also returns a new empty menu list, so
 * the module adds no menus.
 */
package hik.xmessage.web;

import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;
import hik.common.hi.framework.modulecompiler.proxy.IHiModuleInfoProxy;

import java.util.ArrayList;
import java.util.List;

public class HiModuleInfo$$HiProxy implements IHiModuleInfoProxy {
    @Override
    public List<MenuProxyInfo> getMenuProxyInfoList() {
        return new ArrayList<>();
    }

    @Override
    public String getModuleName() {
        return "b-mellera-webapp";
    }

    @Override
    public String getModulePackage() {
        return "hik.xmessage.web";
    }
}
