/*
 * Mutable holder for the settings of one network request: method, URL, headers, body, token, JSON
 * parameters, upload list, download target, content type and size limit. It has only getters and
 * setters, with no validation, and Maps and the JSONArray are stored by reference as passed. Every
 * field except timeOut starts as null, false or 0.
 */
package com.mellera.fileupload.bean;

import androidx.annotation.Keep;

import java.util.Map;

import org.json.JSONArray;

@Keep
public class NetRequestInfo {
    /**
     * 网络请求方式
     */
    private String netMethod;
    /**
     * 网络请求超时时间
     */
    private long timeOut = 60 * 1000;
    private Map<String, String> headers;
    private String url;
    private Map<String, String> bodys;
    private String postMode;
    private String token;
    /**
     * json 格式请求参数
     */
    private String paramJsonObject;

    private JSONArray uploadJsonArray ;

    /**
     * https请求
     */
    private boolean isHttps;
    /**
     * 下载相关的信息
     */
    private String downloadPath;
    private String downloadName;
    private String extension;


    /**
     * The field is named getContentType but is reached through getContentType() and
     * setContentType().
     */
    private String getContentType;
    private int fileLimitSize;

    public String getNetMethod() {
        return netMethod;
    }

    public void setNetMethod(String netMethod) {
        this.netMethod = netMethod;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }


    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getBodys() {
        return bodys;
    }

    public void setBodys(Map<String, String> bodys) {
        this.bodys = bodys;
    }

    public String getPostMode() {
        return postMode;
    }

    public void setPostMode(String postMode) {
        this.postMode = postMode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getParamJsonObject() {
        return paramJsonObject;
    }

    public void setParamJsonObject(String paramJsonObject) {
        this.paramJsonObject = paramJsonObject;
    }



    public boolean isHttps() {
        return isHttps;
    }

    /**
     * The setter's parameter is https, while the getter is isHttps().
     */
    public void setHttps(boolean https) {
        isHttps = https;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getDownloadName() {
        return downloadName;
    }

    public void setDownloadName(String downloadName) {
        this.downloadName = downloadName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }


    public JSONArray getUploadJsonArray() {
        return uploadJsonArray;
    }

    public void setUploadJsonArray(JSONArray uploadJsonArray) {
        this.uploadJsonArray = uploadJsonArray;
    }

    public String getContentType() {
        return getContentType;
    }

    public void setContentType(String getContentType) {
        this.getContentType = getContentType;
    }

    public int getFileLimitSize() {
        return fileLimitSize;
    }

    /**
     * No range is enforced, so 0 or a negative value is stored as given.
     */
    public void setFileLimitSize(int fileLimitSize) {
        this.fileLimitSize = fileLimitSize;
    }







}
