/*
 * Registers five business plugins by key and overwrites any earlier entries with those keys, since
 * it makes no version check; a key such as "appChannelPlugin" need not match its class name.
 */
package com.common.mellera.generate;

import com.common.mellera.core.IPluginProvider;

import java.util.Map;

public class Mellera$$PluginProvider$$UyrLJB implements IPluginProvider {
  @Override
  public void loadInto(Map<String, String> pluginMap) {
    pluginMap.put("UISettingPlugin", "hik.business.ga.plugin.AppSettingPlugin");
    pluginMap.put("appChannelPlugin", "hik.business.ga.plugin.channel.iFarChannelPlugin");
    pluginMap.put("DsBasePlugin", "hik.business.ga.plugin.ds.DsBasePlugin");
    pluginMap.put("melleraWebPlugin", "hik.business.ga.plugin.MelleraWebPlugin");
    pluginMap.put("IFARSPPlugin", "hik.business.ga.plugin.IFARSPPlugin");
  }
}
