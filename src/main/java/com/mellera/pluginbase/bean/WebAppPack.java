/*
 * Carries one web app package's code, version, menu entries, component ids, local path, extra map
 * and white list as public fields.
 */
package com.mellera.pluginbase.bean;

import com.common.mellera.unzip.WebAppJson;

import java.util.HashMap;
import java.util.List;

public class WebAppPack {

    //包id
    public String h5packCode;
    //包版本
    public String versionCode;
    //包icon列表
    public List<WebAppJson.MenuItem> menuList;
    //包组件id列表
    public List<String> componentId;

    public String localPath;

    public HashMap ext;

    public List<String> whiteList;
}
