/*
 * Plain data model for a webApp.json file, filled from JSON by Gson in WebAppJsonParser, so field
 * names must match the JSON keys exactly. It describes one package: identity and versions, native
 * version minimums, a whitelist, menu entries and the appIds of the components it depends on.
 */
package com.common.mellera.unzip;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 此模型是webapp json实体类
 */
public class WebAppJson implements Serializable {
    /**
     * 包类型
     */
    public String type;
    /**
     * webApp包名
     */
    public String appId;
    /**
     * webApp版本名字
     */
    public String versionName;
    /**
     * webApp数值版本号
     */
    public String versionCode;
    /**
     * webApp下载地址
     */
    public String url;

    public String description;
    public String updateTime;
    public String author;

    /**
     * webapp最低支持的安卓版本
     */
    public String androidMinNativeVersion;
    /**
     * webapp最低支持的ios版本
     */
    public String iOSMinNativeVersion;
    /**
     * 白名单
     */
    public List<String> whiteList;
    /**
     * 菜单列表
     */
    public List<MenuItem> menuList;
    /**
     * 依赖的WebComponent的appId列表
     */
    public List<String> componentId;

    //hatom自定义属性
    public String h5packCode;
    /**
     * A raw HashMap, so it accepts any JSON object under ext, and its values keep whatever types
     * Gson picks for untyped JSON.
     */
    public HashMap ext;

    public WebApp webApp;

    @Keep
    public static class MenuItem implements Serializable{
        public MenuName menuName;

        @Keep
        public static class MenuName implements Serializable{
            public String zh;//简体中文
            public String en;
        }

        public String menuCode;
        public String menuIcon;
        public String menuPath;
        public HashMap ext;
    }

    @Keep
    public class WebApp implements Serializable{
        public String icon;//图标地址
        public String displayName;//显示的名称
        public String webAppName;
        public String displayIcon;//显示的图标
        public String menuCode;//展示的路由
        public String[] componentId;

        public String appId;
        public String versionCode;
        public String versionName;
        public String url;
    }
}
