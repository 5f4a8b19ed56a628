/*
 * Registers XMPushMessagePlugin with version suffix "$$0", keeping an existing entry unless its
 * version sorts before "0".
 */
package com.common.mellera.generate;

import android.text.TextUtils;

import com.common.mellera.core.IPluginProvider;

import java.util.Map;

public class Mellera$$PluginProvider$$dgJVYU implements IPluginProvider {
  @Override
  public void loadInto(Map<String, String> pluginMap) {
    if(TextUtils.isEmpty(pluginMap.get("XMPushMessagePlugin"))){
      pluginMap.put("XMPushMessagePlugin", "com.selnedex.common.hatom.plugin.XMPushMessagePlugin$$0");
    }else{
      String tmp[] = pluginMap.get("XMPushMessagePlugin").split("\\$");
      // compareTo is lexicographic, not numeric: "-1" sorts below "0" and gets replaced, while
      // "10" or "2" are kept.
      if(tmp[2].compareTo("0")<0){
        pluginMap.put("XMPushMessagePlugin", "com.selnedex.common.hatom.plugin.XMPushMessagePlugin$$0");
      }
    }
  }
}
