/*
 * Registers FileUploadPlugin at version 0 unless the map already holds an entry whose version
 * sorts at or above "0".
 */
package com.common.mellera.generate;

import android.text.TextUtils;

import com.common.mellera.core.IPluginProvider;

import java.util.Map;

public class Mellera$$PluginProvider$$LElEcD implements IPluginProvider {
  @Override
  public void loadInto(Map<String, String> pluginMap) {
    if(TextUtils.isEmpty(pluginMap.get("FileUploadPlugin"))){
      pluginMap.put("FileUploadPlugin", "com.mellera.fileupload.plugins.FileUploadPlugin$$0");
    }else{
      // Splitting "a.B$$3" on "$" gives ["a.B", "", "3"], so tmp[2] is the version; a stored value
      // must carry that suffix, or indexing tmp[2] fails.
      String tmp[] = pluginMap.get("FileUploadPlugin").split("\\$");
      if(tmp[2].compareTo("0")<0){
        pluginMap.put("FileUploadPlugin", "com.mellera.fileupload.plugins.FileUploadPlugin$$0");
      }
    }
  }
}
