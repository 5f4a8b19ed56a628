/*
 * Declares the settings contract: setters and getters for device identity, call number, video
 * resolutions and frame rates, socket proxy fields, debug dump flags and feature switches, plus
 * JSON-backed ServerConfig and UserConfig. It extends AudioState, and five inherited methods are
 * redeclared here so that one config object can also serve as that audio state. BaseConfig
 * implements all of these on top of SharedPreferences.
 */
package com.valvirex.sdk.module.config;

import com.valvirex.sdk.module.rest.model.ServerConfig;
import com.valvirex.sdk.module.rest.model.UserConfig;

import app.audio.AudioState;

public interface Config extends AudioState {
    public void setExternalId(String external);

    public void setSecurity(String security);

    public void setDeviceUri(String deviceUri);

    public void setDeviceDisplayName(String deviceDisplayName);

    public void setRxResolution(String rxResolution);

    public void setTxResolution(String txResolution);

    public void setSigVersion(String sigVersion);
    
    public void setVideoMaxResolutionTx(String videoMaxResolutionTx);

    public void setSocketProxyPassword(String socketProxyPassword);

    public void setSocketProxyPort(String socketProxyPort);

    public void setSocketProxyUserName(String socketProxyUserName);

    public void setSocketProxyIp(String socketProxyIp);

    /**
     * These getters may return null when the value was never set.
     */
    public String getSocketProxyPassword();

    public String getSocketProxyPort();

    public String getSocketProxyUserName();

    public String getSocketProxyIp();

    public void setAudioDumpEnabled(boolean enabled);

    public boolean isVideoDumpEnabled();

    boolean isFaceRecognizeEnabled();

    void setFaceRecognizeEnabled(boolean enable);
    
    public void setUiNeedSpeakers(boolean needSpeaker);
    
    public boolean isUiNeedSpeakers();

    void setExtId(String extId);

    void setCallNumber(String callNumber);

    void setUserId(long userId);

    void setDeviceNumber(String deviceNumber);

    void setServerConfig(ServerConfig config);

    void setTxFrameRate(int txFrameRate);

    void setVideoDumpEnabled(boolean enabled);

    void setDeviceId(long deviceId);

    String getCodecType();

    
    void setRxFrameRate(int rxFrameRate);

    void setUserConfig(UserConfig config);

    /**
     * After clear, each getter returns its implementation's default.
     */
    void clear();

    String getCallNumber();

    ServerConfig getServerConfig();

    String getSecurity();

    long getDeviceId();

    String getDeviceUri();

    long getAdminId();

    String getDeviceDisplayName();

    long getUserId();

    int getRxFrameRate();

    String getRxResolution();

    int getTxFrameRate();

    String getTxResolution();

    boolean isIceEnabled();

    boolean isMultiStream720pEnabled();

    boolean isOpusEnabled();

    UserConfig getUserConfig();

    boolean isCustomLayoutEnabled();

    /**
     * getStatus, getPriority, isEnabled, getCount and isActive come from AudioState; BaseConfig
     * answers them with the stored audio source, 16000, false, the output sample rate and the
     * audio-dump flag.
     */
    @Override
    int getStatus();

    @Override
    int getPriority();

    String getSigVersion();

    @Override
    boolean isEnabled();

    @Override
    int getCount();

    String getVideoMaxResolutionTx();

    @Override
    boolean isActive();

}
