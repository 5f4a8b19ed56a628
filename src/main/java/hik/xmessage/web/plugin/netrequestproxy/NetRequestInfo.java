/*
 * Mutable holder for the settings of one network request, filled through setters and read through
 * getters with no checks or conversions. When building a multipart POST, HttpUtil reads the URL,
 * the https flag, the timeout, the token, the jwt and paramMap from it.
 */
package hik.xmessage.web.plugin.netrequestproxy;

import java.util.Map;

import org.json.JSONArray;

/**
 * 网络请求信息类
 *
 */
public class NetRequestInfo {
    /**
     * 上传请求路径
     */
    private String url;
    /**
     * post方式
     */
    private String postMode;
    /**
     * 接口是否为https
     */
    private boolean isHttps;
    /**
     * 下载文件路径
     */
    private String downloadPath;

    /**
     * 下载文件名字
     */
    private String downloadName;
    /**
     * 请求时送入header内的值
     */
    private String getContentType;
    /**
     * 请求时header内的Authorization值
     */
    private String jwt;
    /**
     * 请求时header内的token
     */
    private String token;

    /**
     * 请求类型 get、post
     */
    private String netMethod;
    /**
     * 请求超时时间
     */
    private int timeOut;
    /**
     * map，格式为json格式
     */
    private String paramJsonObject;

    /**
     * Plain form fields sent before any file parts, one part per entry; null means no such parts
     * are written.
     */
    private Map<String, String> paramMap;
    /**
     * 带上传的文件列表
     */
    private JSONArray uploadJsonArray;

    /**
     * Returns the field named getContentType, whose setter is setContentType.
     */
    public String getContentType() {
        return getContentType;
    }

    public String getDownloadName() {
        return downloadName;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getJwt() {
        return jwt;
    }

    public String getNetMethod() {
        return netMethod;
    }

    public String getParamJsonObject() {
        return paramJsonObject;
    }

    public Map<String,String> getParamMap() {
        return paramMap;
    }

    public String getPostMode() {
        return postMode;
    }

    /**
     * Passed unchanged to both the connect and read timeouts, so it is taken as milliseconds. The
     * int default of 0 means no limit.
     */
    public int getTimeOut() {
        return timeOut;
    }

    /**
     * When this is empty or null, HttpUtil sends the app token from TokenHelper instead.
     */
    public String getToken() {
        return token;
    }

    public JSONArray getUploadJsonArray() {
        return uploadJsonArray;
    }

    /**
     * Must parse as a URL; otherwise the upload fails with a -1 Result carrying the
     * MalformedURLException message.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Decides whether HttpUtil opens the connection as HttpsURLConnection; the boolean default is
     * false.
     */
    public boolean isHttps() {
        return isHttps;
    }

    public void setContentType(String getContentType) {
        this.getContentType = getContentType;
    }

    public void setDownloadName(String downloadName) {
        this.downloadName = downloadName;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public void setHttps(boolean https) {
        isHttps = https;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }

    public void setNetMethod(String netMethod) {
        this.netMethod = netMethod;
    }

    public void setParamJsonObject(String paramJsonObject) {
        this.paramJsonObject = paramJsonObject;
    }

    public void setParamMap(Map<String,String> paramMap) {
        this.paramMap = paramMap;
    }

    public void setPostMode(String postMode) {
        this.postMode = postMode;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUploadJsonArray(JSONArray uploadJsonArray) {
        this.uploadJsonArray = uploadJsonArray;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
