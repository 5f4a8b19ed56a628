package com.mellera.pluginbase.bean;

/**
 * One UI setting a web app puts (UISettingPlugin.putUIData).
 */
public class AppSetting {
    public String key;
    public Object value;
}
