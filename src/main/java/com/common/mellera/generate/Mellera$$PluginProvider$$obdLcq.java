/*
 * Registers the FilePicker plugin unconditionally, replacing any class already mapped to that key.
 */
package com.common.mellera.generate;

import com.common.mellera.core.IPluginProvider;

import java.util.Map;

public class Mellera$$PluginProvider$$obdLcq implements IPluginProvider {
  @Override
  public void loadInto(Map<String, String> pluginMap) {
    pluginMap.put("FilePicker", "com.zhihu.matisse.plugin.FilePicker");
  }
}
