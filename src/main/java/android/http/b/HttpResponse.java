/*
 * Abstract result of an HTTP call: subclasses implement execute and openOutputStream, while the
 * status code, URL, headers, data, exception and API type are stored here for the caller to read.
 */
package android.http.b;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public abstract class HttpResponse<T> {
    private int code;
    private String url;
    private Map<String, String> headers = new HashMap<>();
    public T data;
    public Exception exception;
    public String apiType;

    /**
     * 执行Request代码逻辑
     */
    public abstract void execute();

    /**
     * 输出流
     */
    public abstract OutputStream openOutputStream();

    public void setCode(int code) {
        this.code = code;
    }

    public void setException(Exception e) {
        exception = e;
    }

    public T getData() {
        return data;
    }

    /**
     * Only 200 and 201 count as success; 204, a redirect, or the default 0 before setCode all give
     * false.
     */
    public boolean isSuccess() {
        return code == 200 || code == 201;
    }

    public int getCode() {
        return code;
    }

    public Exception getException() {
        return exception;
    }

    public String getApiType() {
        return apiType;
    }

    @Override
    public String toString() {
        return "HttpResponse{" +
                "code=" + code +
                ", url='" + url + '\'' +
                ", headers=" + headers +
                ", data=" + data +
                ", exception=" + exception +
                ", apiType=" + apiType +
                '}';
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setApiType(String apiType) {
        this.apiType = apiType;
    }

    /**
     * 添加头部内容
     */
    public String putHeader(String name, String value) {
        // Returns the value the name held before, or null; a repeated name replaces the earlier
        // value.
        return headers.put(name, value);
    }
}
