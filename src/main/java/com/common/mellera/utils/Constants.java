/*
 * Holds shared string keys and values for routing, shared preferences, page layout and
 * orientation, fragment lifecycle calls and JavaScript calls, plus one lookup of the H5 service
 * URL.
 */
package com.common.mellera.utils;

import com.blankj.utilcode.util.MetaDataUtils;

public class Constants {
    // =============下面字符串不要国际化================
    // 路由相关
    public static final String DEFALUT_BLANK_URL = "about:blank";
    /**
     * Escaped for regular expressions, so when used as a split pattern it matches the literal text
     * $$.
     */
    public static final String ROUTE_TYPE_SEPERATOR = "\\$\\$";
    public static final String ROUTER_HTML_PREFIX = "html:";
    public static final String ROUTER_UNIMP_PREFIX = "unimp:";
    public static final String ROUTER_NATIVE_PREFIX = "native:";
    /**
     * Separator between scheme and address; the two protocol constants below already include it.
     */
    public static final String PROTOCOL_SEPERATER = "://";
    public static final String PROTOCAL_HTTP = "http://";
    public static final String PROTOCAL_HTTPS = "https://";
    public static final String PLUGIN_PROVIDER_PACKAGE = "com.common.mellera.generate";
    public static final String MELLERA_SP_CACHE_KEY = "SP_AROUTER_CACHE";
    public static final String MELLERA_SP_KEY_MAP = "PROVIDER_MAP";
    public static final String LAST_VERSION_NAME = "LAST_VERSION_NAME";
    public static final String LAST_VERSION_CODE = "LAST_VERSION_CODE";
    public static final String META_DATA_NAME_H5_SERVICE_URL = "h5_service_url";

    /**
     * Looks up the h5_service_url entry through MetaDataUtils.getMetaDataInApp and maps the literal text null to a real
     * null, so callers only need one null check.
     */
    public static String getH5ServiceUrl() {
        String url = MetaDataUtils.getMetaDataInApp(META_DATA_NAME_H5_SERVICE_URL);
        if ("null".equals(url)) {
            url = null;
        }

        return url;
    }

    // 默认首页字段
    public static final String FIST_PAGE_FINISHED = "firstPageFinished";
    // fragment的tag标记
    public static final String FRAGEMNT_TAG_PREFIX = "MELLERA_";

    /**
     * Keys for page parameters and the requested orientation, whose values are the landscape and
     * portrait constants below.
     */
    public static final String PAGE_PARAM_KEY = "params";
    public static final String PAGE_SCREEN_ORIENTATION_KEY = "screenOrientation";
    // 方向
    public static final String PAGE_SCREEN_ORIENTATION_LANDSCAPE = "landscape";
    // 方向
    public static final String PAGE_SCREEN_ORIENTATION_PORTRAIT = "portrait";

    // 布局相关
    public static final String PAGE_TYPE_TOPBAR = "topbar";
    public static final String PAGE_TYPE_BOTTOM_NAVI = "bottomNavigation";
    public static final String PAGE_TYPE_STANDARD = "standard";

    // fragment的生命周期函数名称
    public static final String METHOD_ON_START = "onStart";
    /**
     * Held as plain strings, so they must match the lifecycle method names exactly; the compiler
     * checks nothing.
     */
    public static final String METHOD_ON_STOP = "onStop";
    public static final String METHOD_ON_DESTROY_VIEW = "onDestroyView";

    // H5App默认的前缀
    public static final String WEBAPP_PATH_PREFIX = "webapp_";

    // ================下面字符串都是调用js时的=======================
    public static final String FUNCTION_IN_JS_ONBACKPRESSED = "onBackPressed";
}
