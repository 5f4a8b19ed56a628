/*
 * Stores SDK settings in one private SharedPreferences store and exposes them as the typed getters
 * and setters of Config. Each setter writes its key with apply. Each getter reads the same key
 * with a default that applies when the key is unset or after clear. ServerConfig and UserConfig
 * are kept as JSON strings through JsonUtil. A few getters return fixed values or a device
 * property instead of a stored value. Subclasses can override getters such as getCodecType.
 */
package com.valvirex.sdk.module.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.valvirex.sdk.module.rest.model.ServerConfig;
import com.valvirex.sdk.module.rest.model.UserConfig;
import com.valvirex.util.JsonUtil;

public abstract class BaseConfig implements Config {
    /**
     * Every read and write below goes through this one preferences store.
     */
    private final SharedPreferences prefs;
    public final Context context;

    
    /**
     * The store name is fixed to "_config" and fileName is not read, so every instance shares the
     * same keys.
     */
    public BaseConfig(Context context, String fileName){
        this.context = context;
        prefs = this.context.getSharedPreferences("_config", Context.MODE_PRIVATE);
    }

    public int getInt(String key,int defVal) {
        return prefs.getInt(key, defVal);
    }
    
  
    public void putString(String key, String  value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called next in the same process already sees the new value.
        prefs.edit().putString(key, value).apply();
    }
    
   
    @Override
    public void setExternalId(String externalId) {
        prefs.edit().putString("externalId", externalId)
            .apply();
    }

    
    @Override
    public void setSecurity(String security) {
        putString("security", security);
    }

    
    @Override
    public void setDeviceUri(String deviceUri) {
        putString("deviceUri", deviceUri);
    }

    
    @Override
    public void setDeviceDisplayName(String deviceDisplayName) {
        putString("deviceDisplayName", deviceDisplayName);
    }

    
    /**
     * Keys are case-sensitive: this must stay "RxResolution" to match getRxResolution, and the
     * same holds for "TxResolution", "RxFrameRate", "TxFrameRate" and "SigVersion".
     */
    @Override
    public void setRxResolution(String rxResolution) {
        prefs.edit().putString("RxResolution", rxResolution)
            .apply();
    }

    
    @Override
    public void setTxResolution(String txResolution) {
        prefs.edit().putString("TxResolution", txResolution)
            .apply();
    }

    
    @Override
    public void setSigVersion(String sigVersion) {
        putString("SigVersion", sigVersion);
    }

    
    @Override
    public void setVideoMaxResolutionTx(String videoMaxResolutionTx) {
        prefs.edit().putString("videoMaxResolutionTx", videoMaxResolutionTx)
            .apply();
    }
    
    @Override
    public void setSocketProxyPassword(String socketProxyPassword) {
        putString("socketProxyPassword", socketProxyPassword);
    }

    @Override
    public void setSocketProxyPort(String socketProxyPort) {
        putString("socketProxyPort", socketProxyPort);
    }

    @Override
    public void setSocketProxyUserName(String socketProxyUserName) {
        putString("socketProxyUserName", socketProxyUserName);
    }

    @Override
    public void setSocketProxyIp(String socketProxyIp) {
        putString("socketProxyIp", socketProxyIp);
    }

    /**
     * The four proxy getters default to null, while most other string getters default to an empty
     * string or a resolution.
     */
    @Override
    public String getSocketProxyPassword() {
        return getString("socketProxyPassword", null);
    }

    @Override
    public String getSocketProxyPort() {
        return getString("socketProxyPort", null);
    }

    @Override
    public String getSocketProxyUserName() {
        return getString("socketProxyUserName", null);
    }

    @Override
    public String getSocketProxyIp() {
        return getString("socketProxyIp", null);
    }

  
    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
    
    /**
     * Reads the same key that setAudioDumpEnabled writes, so this serves as the audio-dump getter.
     */
    @Override
    public boolean isActive() {
       return getBoolean("debug_enable_audio_dump", false);
    }
    
    
    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
    
    @Override
    public void setAudioDumpEnabled(boolean enabled) {
        putBoolean("debug_enable_audio_dump", enabled);
    }

    @Override
    public boolean isVideoDumpEnabled() {
        return getBoolean("debug_enable_video_dump", false);
    }
       
    public boolean getBoolean(String key, boolean defVal) {
        return prefs.getBoolean(key, defVal);
    }
    
    public String getString(String key, String defVal) {
        return prefs.getString(key, defVal);
    }

    /**
     * Always false; no stored key backs it.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Removes every key, so afterwards the getters fall back to their defaults, for example
     * "1280_720" for resolutions, 30 for frame rates and 0 for ids.
     */
    @Override
    public void clear() {
        prefs.edit().clear().apply();
    }
    
    @Override
    public String getCallNumber() {
        return prefs.getString("callNumber", "");
    }
    
    /**
     * Returns null when nothing is stored, when the stored text is empty, or when parsing throws.
     */
    @Override
    public ServerConfig getServerConfig() {
        String sc = prefs.getString("ServerConfig", "");
        if (!TextUtils.isEmpty(sc)) {
            try {
                return JsonUtil.toObject(sc, ServerConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String getSecurity() {
        return prefs.getString("security", "");
    }

    @Override
    public long getDeviceId() {
        return prefs.getLong("deviceId", 0);
    }

    @Override
    public String getDeviceUri() {
        return prefs.getString("deviceUri", "");
    }

    @Override
    public long getAdminId() {
        return prefs.getLong("adminId", 0);
    }

    @Override
    public String getDeviceDisplayName() {
        return prefs.getString("deviceDisplayName", "");
    }

    @Override
    public long getUserId() {
        return prefs.getLong("userId", 0);
    }

    @Override
    public int getRxFrameRate() {
        return prefs.getInt("RxFrameRate", 30);
    }

    @Override
    public String getRxResolution() {
        return prefs.getString("RxResolution", "1280_720");
    }

    @Override
    public int getTxFrameRate() {
        return prefs.getInt("TxFrameRate",30);
    }

    @Override
    public String getTxResolution() {
        return prefs.getString("TxResolution", "1280_720");
    }

    @Override
    public boolean isIceEnabled() {
        return prefs.getBoolean("enableIce", true);
    }

    @Override
    public boolean isMultiStream720pEnabled() {
        return prefs.getBoolean("enableMulit720P", true);
    }

    @Override
    public boolean isOpusEnabled() {
        return prefs.getBoolean("enableOpus", true);
    }

    /**
     * Unlike getServerConfig, there is no empty check and no catch: an unset key passes an empty
     * string to JsonUtil, and any exception from it reaches the caller.
     */
    @Override
    public UserConfig getUserConfig() {
        return JsonUtil.toObject(prefs.getString("UserConfig", ""),UserConfig.class);
    }

    @Override
    public boolean isCustomLayoutEnabled() {
        return prefs.getBoolean("enableCustomLayout", true);
    }

    /**
     * Stored under "audioSource", with the voice-communication recording source as the default; no
     * setter for this key appears here.
     */
    @Override
    public int getStatus() {
        return prefs.getInt("audioSource", MediaRecorder.AudioSource.VOICE_COMMUNICATION);
    }

    @Override
    public String getSigVersion() {
        return prefs.getString("SigVersion", "");
    }
    
    // Output sample rate reported by AudioManager, 48000 when unavailable.
    @Override
    public int getCount() {
        int sampleRate=48000;
        if(context!=null) {
            AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            if(am!=null) {
                String strSampleRate = am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
                // A non-numeric property would make parseInt throw, and nothing here catches it; a
                // property of "44100" gives 44100.
                if(!TextUtils.isEmpty(strSampleRate))
                sampleRate=Integer.parseInt(strSampleRate);
            }
        }
        return sampleRate;
    }

    @Override
    public int getPriority() {
        // Fixed value, not stored.
        return 16000;
    }

    @Override
    public String getVideoMaxResolutionTx() {
        return prefs.getString("videoMaxResolutionTx", "1280_720");
    }

    @Override
    public void setExtId(String extId) {
        prefs.edit().putString("extId", extId).apply();
    }

    @Override
    public void setCallNumber(String callNumber) {
        prefs.edit().putString("callNumber", callNumber).apply();
    }

    @Override
    public void setUserId(long userId) {
        putLong("userId", userId);
    }

    @Override
    public void setDeviceNumber(String deviceNumber) {
        prefs.edit().putString("deviceNumber", deviceNumber).apply();
    }



    /**
     * Stored as JSON so that getServerConfig can parse it back into a ServerConfig.
     */
    @Override
    public void setServerConfig(ServerConfig config) {
        prefs.edit().putString("ServerConfig", JsonUtil.toJson(config)).apply();
    }

    @Override
    public void setTxFrameRate(int frameRate) {
        prefs.edit().putInt("TxFrameRate", frameRate).apply();
    }

    @Override
    public void setVideoDumpEnabled(boolean enabled) {
        putBoolean("debug_enable_video_dump", enabled);
    }

    @Override
    public void setDeviceId(long deviceId) {
        putLong("deviceId", deviceId);
    }

    @Override
    public void setFaceRecognizeEnabled(boolean enable) {
        putBoolean("enableFaceRecognize", enable);
    }

    /**
     * Fixed here; SoftConfig returns the same value.
     */
    @Override
    public String getCodecType() {
        return "SOFT";
    }

    @Override
    public void setRxFrameRate(int frameRate) {
        prefs.edit().putInt("RxFrameRate", frameRate).apply();
    }

    @Override
    public void setUserConfig(UserConfig config) {
        putString("UserConfig", JsonUtil.toJson(config));
    }

    @Override
    public boolean isFaceRecognizeEnabled() {
        return getBoolean("enableFaceRecognize", false);
    }

    @Override
    public void setUiNeedSpeakers(boolean uiNeedSpeakers) {
        putBoolean("uiNeedSpeakers", uiNeedSpeakers);
    }

    @Override
    public boolean isUiNeedSpeakers() {
        return getBoolean("uiNeedSpeakers", false);
    }

}
