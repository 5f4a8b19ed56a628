package com.valvirex.sdk.module.rest.model;

/** The signed-in user's call settings (stored as JSON by BaseConfig): media configuration, face detection, remote SDK settings. */
public class UserConfig {
    private String mediaConfig;
    private boolean enableFaceDetect;
    private String remoteSDKConfig;

    public String getMediaConfig() {
        return mediaConfig;
    }

    public boolean getEnableFaceDetect() {
        return enableFaceDetect;
    }

    public String getRemoteSDKConfig() {
        return remoteSDKConfig;
    }
}
