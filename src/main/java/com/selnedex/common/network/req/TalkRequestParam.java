/*
 * Asks for the voice-talk parameters of a camera.
 */
package com.selnedex.common.network.req;

public class TalkRequestParam {
    private String cameraIndexCode;
    private String talkIndexCode;
    private String multiRouteId;

    public String getCameraIndexCode() {
        return cameraIndexCode;
    }

    public void setCameraIndexCode(String cameraIndexCode) {
        this.cameraIndexCode = cameraIndexCode;
    }

    public String getTalkIndexCode() {
        return talkIndexCode;
    }

    public void setTalkIndexCode(String talkIndexCode) {
        this.talkIndexCode = talkIndexCode;
    }

    public String getMultiRouteId() {
        return multiRouteId;
    }

    public void setMultiRouteId(String multiRouteId) {
        this.multiRouteId = multiRouteId;
    }

    public TalkRequestParam(String cameraIndexCode, String talkIndexCode, String multiRouteId) {
        this.cameraIndexCode = cameraIndexCode;
        this.talkIndexCode = talkIndexCode;
        this.multiRouteId = multiRouteId;
    }
}
