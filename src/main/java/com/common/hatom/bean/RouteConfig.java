/*
 * Mutable holder for one web app's route setup: a name, a root path and the URL of its page router
 * file. Mellera.registerRoutes(List) saves a list of these in MelleraRouter and registers each
 * rootPath with its pageRouterUrl. Nothing here validates the values, so nulls pass straight
 * through.
 */
package com.common.hatom.bean;

public class RouteConfig {
    public String webAppName;
    public String rootPath;
    public String pageRouterUrl;

    public RouteConfig(String webAppName, String rootPath, String pageRouterUrl) {
        this.webAppName = webAppName;
        this.rootPath = rootPath;
        this.pageRouterUrl = pageRouterUrl;
    }

    public String getPageRouterUrl() {
        return pageRouterUrl;
    }

    public String getRootPath() {
        return rootPath;
    }

    public String getWebAppName() {
        return webAppName;
    }

    public void setPageRouterUrl(String pageRouterUrl) {
        this.pageRouterUrl = pageRouterUrl;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setWebAppName(String webAppName) {
        this.webAppName = webAppName;
    }
}
