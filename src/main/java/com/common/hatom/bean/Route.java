package com.common.hatom.bean;

import org.json.JSONObject;

/**
 * One page of a web app's pageRouter.json: its type (template and group), name, full path and
 * the page's data object.
 */
public class Route {
    private String rootPath;
    private String type;
    private String name;
    private String path;
    private JSONObject data;

    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
