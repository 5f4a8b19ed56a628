/*
 * Registers seven web plugins under fixed keys, each mapped to a fully qualified class name.
 */
package com.common.mellera.generate;

import com.common.mellera.core.IPluginProvider;

import java.util.Map;

public class Mellera$$PluginProvider$$PfmgOV implements IPluginProvider {
  @Override
  public void loadInto(Map<String, String> pluginMap) {
    // These puts are unconditional and carry no "$$" version suffix, so they overwrite any earlier
    // entry for the same key, whatever its version.
    pluginMap.put("GetLocationPlugin", "hik.xmessage.web.plugin.GetLocationPlugin");
    pluginMap.put("VehicleImageUploader", "hik.xmessage.web.plugin.imageuploader.VehicleImageUploader");
    pluginMap.put("LocationCheckInPlugin", "hik.xmessage.web.plugin.LocationCheckInPlugin");
    pluginMap.put("MapPlugin", "hik.xmessage.web.plugin.map.MapPlugin");
    pluginMap.put("PlateRecognitionPlugin", "hik.xmessage.web.plugin.platescan.PlateScanPlugin");
    pluginMap.put("GetRootInfoPlugin", "hik.xmessage.web.plugin.rootinfo.GetRootInfoPlugin");
    pluginMap.put("SingleRealPlay", "hik.xmessage.web.plugin.videoplay.SingleRealPlay");
  }
}
