/*
 * Describes this module through the module info interface with a fixed name, a package and a list
 * of menu entries. Each call builds a fresh list holding one MenuProxyInfo made from three string
 * constants.
 */
package com.selnedex.common;

import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;
import hik.common.hi.framework.modulecompiler.proxy.IHiModuleInfoProxy;

import java.util.ArrayList;
import java.util.List;

public class HiModuleInfo$$HiProxy implements IHiModuleInfoProxy {

    @Override
    public String getModuleName() {
        return "BaseApplicationDelegate";
    }

    @Override
    public String getModulePackage() {
        return "com.selnedex.common";
    }

    @Override
    public List<MenuProxyInfo> getMenuProxyInfoList() {
        List<MenuProxyInfo> list = new ArrayList<>();
        list.add(new MenuProxyInfo("ifgphone_xmsgphone","rhtx_tab_image","rhtx_tab_image"));
        return list;
    }
}
