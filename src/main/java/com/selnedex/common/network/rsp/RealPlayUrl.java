/*
 * A stream or talk URL of a camera.
 */
package com.selnedex.common.network.rsp;

public class RealPlayUrl {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
