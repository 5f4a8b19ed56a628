/*
 * Holds the settings of one HTTP request (URI, path, headers, timeouts, retry flag, gateway
 * parameters, debug flag) for subclasses that implement RequestSpec. Headers start from a
 * class-wide default map, which the static block fills and setDefaultHeader extends. Each
 * constructor copies that map, so a later change to the defaults reaches only requests built
 * afterwards.
 */
package android.http.a;

import com.valvirex.sdk.model.GateWayParams;

import java.net.URI;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class HttpRequest<T> implements RequestSpec<T> {
    /**
     * Shared by every instance; it is read only at construction and written only by
     * setDefaultHeader.
     */
    private static final Map<String, String> DEFAULT_HEADERS = new HashMap<>();

    static {
        DEFAULT_HEADERS.put("Accept", "application/json");
        DEFAULT_HEADERS.put("Accept-Charset", "UTF-8");
        DEFAULT_HEADERS.put("Accept-Encoding", "gzip");
        // Locale strings use underscores, so a default locale of zh_CN is sent as zh-CN.
        DEFAULT_HEADERS.put("Accept-Language", Locale.getDefault().toString().replace("_", "-"));
        DEFAULT_HEADERS.put("Content-Type", "application/json;charset=UTF-8");
    }

    /**
     * 设置默认的头部
     */
    public static void setDefaultHeader(String key, String value) {
        // Requests already built keep their own copy and do not see the new value; an existing key
        // is overwritten.
        HttpRequest.DEFAULT_HEADERS.put(key, value);
    }

    private URI uri;
    private Map<String, String> headers;
    private String path;
    private String type;
    /**
     * Both timeouts start at 30000.
     */
    private int connectTimeout = 30000;
    private int readTimeout = 30000;
    private boolean retryOnFailure;
    private GateWayParams gateWayParams;
    private boolean debug;

    public HttpRequest() {
        // Copied so that headers changed on one request never alter the defaults or other
        // requests.
        headers = new HashMap<>(DEFAULT_HEADERS);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public URI getUri() {
        return uri;
    }

    /**
     * Returns the live map, so a caller's put changes this request's headers.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public GateWayParams getGateWayParams() {
        return gateWayParams;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * 设置 HTTP request的Uri
     */
    public void setUri(URI uri) {
        this.uri = uri;
    }

    /**
     * 设置 HTTP request的请求头部
     */
    public void setHeaders(Map<String, String> headers) {
        // Replaces the whole map, defaults included, and keeps the given map itself rather than a
        // copy.
        this.headers = headers;
    }

    /**
     * 设置 HTTP Request的path
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 设置 HTTP Request的连接超时时间
     */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /**
     * 设置 HTTP Request的失败后重试逻辑
     */
    public void setRetryOnFailure(boolean retryOnFailure) {
        this.retryOnFailure = retryOnFailure;
    }

    /**
     * 设置 HTTP Request的网关参数
     */
    public void setGateWayParams(GateWayParams gateWayParams) {
        this.gateWayParams = gateWayParams;
    }
}
