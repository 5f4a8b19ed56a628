/*
 * A PTZ command for a camera channel.
 */
package com.selnedex.common.network.req;

public class PTZControlRequest {
    private String method;
    private Params params;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public PTZControlRequest(String method) {
        this.method = method;
    }

    /** What to move, how fast and for whom. */
    public static class Params {
        public int command;
        public String priority;
        public String userId;
        public int action;
        public int speed;
        public int lockTime;
        public String channelIndexCode;
    }
}
