/*
 * Registers the core bundled plugins: fourteen keys, each mapped to a class name tagged with
 * version "$$0". Every key gets the same independent check. An absent or empty value is filled in,
 * and an existing value is replaced only when the text after its "$$" sorts before "0". A provider
 * that already stored an equal or higher version therefore keeps its class, so the result depends
 * on which providers ran earlier into the same map; nothing here reads other keys.
 */
package com.common.mellera.generate;

import android.text.TextUtils;

import com.common.mellera.core.IPluginProvider;

import java.util.Map;

public class Mellera$$PluginProvider$$aRWMVX implements IPluginProvider {
  @Override
  public void loadInto(Map<String, String> pluginMap) {
    // TextUtils.isEmpty treats both a missing key (null from get) and an empty string as absent.
    if(TextUtils.isEmpty(pluginMap.get("AppInfo"))){
      pluginMap.put("AppInfo", "com.common.hatom.plugin.AppInfoPlugin$$0");
    }else{
      // The stored value must end in "$$" plus a version: "x.AppInfoPlugin$$0".split("\\$") yields
      // ["x.AppInfoPlugin", "", "0"], and a value with fewer parts makes tmp[2] fail.
      String tmp[] = pluginMap.get("AppInfo").split("\\$");
      // Equal versions are kept, so an entry already at "0" from another provider is left
      // untouched rather than rewritten.
      if(tmp[2].compareTo("0")<0){
        pluginMap.put("AppInfo", "com.common.hatom.plugin.AppInfoPlugin$$0");
      }
    }
    if(TextUtils.isEmpty(pluginMap.get("BarcodeScannerPlugin"))){
      pluginMap.put("BarcodeScannerPlugin", "com.common.hatom.plugin.barcodescanner.BarcodeScannerPlugin$$0");
    }else{
      String tmp[] = pluginMap.get("BarcodeScannerPlugin").split("\\$");
      if(tmp[2].compareTo("0")<0){
        pluginMap.put("BarcodeScannerPlugin", "com.common.hatom.plugin.barcodescanner.BarcodeScannerPlugin$$0");
      }
    }
    // Keys are matched exactly, so "bottomNavigation" and "topbar" keep their lower-case spelling;
    // a key with different case would be a separate entry.
    if(TextUtils.isEmpty(pluginMap.get("bottomNavigation"))){
      pluginMap.put("bottomNavigation", "com.common.hatom.plugin.BottomNavigationPlugin$$0");
    }else{
      String tmp[] = pluginMap.get("bottomNavigation").split("\\$");
      if(tmp[2].compareTo("0")<0){
        pluginMap.put("bottomNavigation", "com.common.hatom.plugin.BottomNavigationPlugin$$0");
      }
    }
    if(TextUtils.isEmpty(pluginMap.get("CameraLauncher"))){
      pluginMap.put("CameraLauncher", "com.common.hatom.plugin.camera.CameraLauncher$$0");
    }else{
      String tmp[] = pluginMap.get("CameraLauncher").split("\\$");
      if(tmp[2].compareTo("0")<0){
        pluginMap.put("CameraLauncher", "com.common.hatom.plugin.camera.CameraLauncher$$0");
      }
    }
    if(TextUtils.isEmpty(pluginMap.get("DataSharePlugin"))){
      pluginMap.put("DataSharePlugin", "com.common.hatom.plugin.DataSharePlugin$$0");
    }else{
      String tmp[] = pluginMap.get("DataSharePlugin").split("\\$");
      if(tmp[2].compareTo("0")<0){
        pluginMap.put("DataSharePlugin", "com.common.hatom.plugin.DataSharePlugin$$0");
      }
    }
    // The key, not the class name, identifies the entry: "Device" maps to DeviceInfoPlugin, just
    // as "System" maps to SystemPlugin below.
    if(TextUtils.isEmpty(pluginMap.get("Device"))){
      pluginMap.put("Device", "com.common.hatom.plugin.deviceinfo.DeviceInfoPlugin$$0");
    }else{
      String tmp[] = pluginMap.get("Device").split("\\$");
      if(tmp[2].compareTo("0")<0){
        pluginMap.put("Device", "com.common.hatom.plugin.deviceinfo.DeviceInfoPlugin$$0");
      }
    }
    if(TextUtils.isEmpty(pluginMap.get("GetLocationInfoPlugin"))){
      pluginMap.put("GetLocationInfoPlugin", "com.common.hatom.plugin.location.GetLocationInfoPlugin$$0");
    }else{
      String tmp[] = pluginMap.get("GetLocationInfoPlugin").split("\\$");
      if(tmp[2].compareTo("0")<0){
        pluginMap.put("GetLocationInfoPlugin", "com.common.hatom.plugin.location.GetLocationInfoPlugin$$0");
      }
    }
    if(TextUtils.isEmpty(pluginMap.get("GetMapAppPlugin"))){
      pluginMap.put("GetMapAppPlugin", "com.common.hatom.plugin.map.GetMapAppPlugin$$0");
    }else{
      String tmp[] = pluginMap.get("GetMapAppPlugin").split("\\$");
      if(tmp[2].compareTo("0")<0){
        pluginMap.put("GetMapAppPlugin", "com.common.hatom.plugin.map.GetMapAppPlugin$$0");
      }
    }
    if(TextUtils.isEmpty(pluginMap.get("NetworkManagerPlugin"))){
      pluginMap.put("NetworkManagerPlugin", "com.common.hatom.plugin.networkstatus.NetworkManagerPlugin$$0");
    }else{
      String tmp[] = pluginMap.get("NetworkManagerPlugin").split("\\$");
      // The comparison is by characters: a stored version "+2" sorts before "0" ('+' precedes '0')
      // and is replaced, while "1" or "10" sort after it and survive.
      if(tmp[2].compareTo("0")<0){
        pluginMap.put("NetworkManagerPlugin", "com.common.hatom.plugin.networkstatus.NetworkManagerPlugin$$0");
      }
    }
    if(TextUtils.isEmpty(pluginMap.get("NotifyPlugin"))){
      pluginMap.put("NotifyPlugin", "com.common.hatom.plugin.notify.NotifyPlugin$$0");
    }else{
      String tmp[] = pluginMap.get("NotifyPlugin").split("\\$");
      if(tmp[2].compareTo("0")<0){
        pluginMap.put("NotifyPlugin", "com.common.hatom.plugin.notify.NotifyPlugin$$0");
      }
    }
    if(TextUtils.isEmpty(pluginMap.get("PageLifecyclePlugin"))){
      pluginMap.put("PageLifecyclePlugin", "com.common.hatom.plugin.PageLifecyclePlugin$$0");
    }else{
      String tmp[] = pluginMap.get("PageLifecyclePlugin").split("\\$");
      if(tmp[2].compareTo("0")<0){
        pluginMap.put("PageLifecyclePlugin", "com.common.hatom.plugin.PageLifecyclePlugin$$0");
      }
    }
    // Only the version is compared, so an existing entry at a higher version keeps its own class
    // name even if that class is not Router.
    if(TextUtils.isEmpty(pluginMap.get("Router"))){
      pluginMap.put("Router", "com.common.hatom.plugin.router.Router$$0");
    }else{
      String tmp[] = pluginMap.get("Router").split("\\$");
      if(tmp[2].compareTo("0")<0){
        pluginMap.put("Router", "com.common.hatom.plugin.router.Router$$0");
      }
    }
    if(TextUtils.isEmpty(pluginMap.get("StatusBar"))){
      pluginMap.put("StatusBar", "com.common.hatom.plugin.statusbar.StatusBarPlugin$$0");
    }else{
      String tmp[] = pluginMap.get("StatusBar").split("\\$");
      if(tmp[2].compareTo("0")<0){
        pluginMap.put("StatusBar", "com.common.hatom.plugin.statusbar.StatusBarPlugin$$0");
      }
    }
    if(TextUtils.isEmpty(pluginMap.get("System"))){
      pluginMap.put("System", "com.common.hatom.plugin.SystemPlugin$$0");
    }else{
      String tmp[] = pluginMap.get("System").split("\\$");
      if(tmp[2].compareTo("0")<0){
        pluginMap.put("System", "com.common.hatom.plugin.SystemPlugin$$0");
      }
    }
    // This is the last of the independent blocks; their order does not matter, since each one
    // touches only its own key.
    if(TextUtils.isEmpty(pluginMap.get("topbar"))){
      pluginMap.put("topbar", "com.common.hatom.plugin.TopBarPlugin$$0");
    }else{
      String tmp[] = pluginMap.get("topbar").split("\\$");
      if(tmp[2].compareTo("0")<0){
        pluginMap.put("topbar", "com.common.hatom.plugin.TopBarPlugin$$0");
      }
    }
  }
}
