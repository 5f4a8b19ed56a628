/*
 * Chooses which IH5ResourceManager unpacks H5 packages, from assets or SD storage, and holds the
 * keys, temp names and uniapp name patterns the unpacking code shares. Each factory call also
 * probes for the debug server class and records the result in a static flag.
 */
package com.common.mellera.unzip;

import com.common.mellera.unzip.AssetsH5ResourceManager;
import com.common.mellera.unzip.SdH5ResourceManager;

/**
 * h5资源包的解压管理工厂类
 */
public class H5ResourceManagerFactory {
    public static final String TAG = "H5ResourceManagerFactory";

    public static final int ZIP_SOURCE_FROM_ASSETS = 0;
    public static final int ZIP_SOURCE_FROM_SD = 1;

    // 解压后的sp存放常量
    public static final String KEY_H5_RESOURCES = "h5_resources";
    public static final String KEY_VERSION_CODE = "version_code";
    public static final String FILE_TEMP = "_temp";

    // 判断是否集成了调试模块
    public static final String WEB_SOCKET_SERVER_CLASS = "com.mellera.debug.server.MyWebSocketServer";
    /**
     * Set only as a side effect of createH5ResourceManager, so it reads false until that method
     * has run at least once.
     */
    public static boolean mHaveDebugModule = false;

    public IH5ResourceManager manager;

    /**
     * Any value other than the two ZIP_SOURCE constants yields null, so callers must check the
     * result.
     */
    public static IH5ResourceManager createH5ResourceManager(int zipSourceFrom) {
        try {
            Class.forName(WEB_SOCKET_SERVER_CLASS);
            mHaveDebugModule = true;
        } catch (ClassNotFoundException e) {
            mHaveDebugModule = false;
            e.printStackTrace();
        }
        if (zipSourceFrom == ZIP_SOURCE_FROM_ASSETS) {
            return new AssetsH5ResourceManager();
        } else if (zipSourceFrom == ZIP_SOURCE_FROM_SD) {
            return new SdH5ResourceManager();
        }
        return null;
    }

    // uniapp资源解压相关常量
    public static final String UNIAPP_SP_NAME = "UNIAPP_SP_NAME";
    public static final String UNIAPP_FILE_MD5_KEY = "uniappFileMD5Key";
    public static final String UNIAPP_WEBAPPJSON_LIST = "UNIAPP_WEBAPPJSON_LIST";
    public static final String UNIAPP_APPS_TEMP_DIR = "apps_temp";

    public static final String UNIAPPID_PATTERN = "^.*[_]+[uU]+[nN]+[iI]+[a-zA-Z0-9_]*.*$";
    /**
     * Unlike UNIAPPID_PATTERN, this needs a second underscore-uni run and must end in _uniapp with
     * at least two p letters, so a_uni_uniapp matches while x_uniapp does not.
     */
    public static final String UNIAPP_PATTERN = "^.*[_]+[uU]+[nN]+[iI]+[a-zA-Z0-9_]*.*[_]+[uU]+[nN]+[iI]+[aA]+[pP]+[pP]$";
}
