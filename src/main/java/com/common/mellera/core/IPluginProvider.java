package com.common.mellera.core;

import java.util.Map;

/**
 * A generated registry class: puts plugin name to plugin class name pairs into the map.
 */
public interface IPluginProvider {

    void loadInto(Map<String, String> pluginMap);
}
