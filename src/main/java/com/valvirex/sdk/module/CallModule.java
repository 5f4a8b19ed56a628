/*
 * Wraps a CallModuleProcessor engine that runs calls and media. Public methods pass app requests
 * straight to it, onEvent relays bus events (signaling payloads, push state, network state), and
 * handleMessage dispatches numbered commands such as starting, answering, dropping and recording
 * calls. The constructor builds the engine, ties a CallSdkJniListener to it through a dedicated
 * thread handler, applies layout and audio setup, then registers with the EventBus.
 * updateProvision turns the Config into a Provision, with a JSON media config chosen by the
 * maximum transmit resolution, and hands it to the engine. The shared state is callIndex: starting
 * or accepting a call sets it, and later commands act on that call.
 */
package com.valvirex.sdk.module;

import android.content.Context;
import android.log.L;
import android.media.projection.MediaProjection;
import android.os.Message;
import android.text.TextUtils;
import android.util.ThreadedHandler;

import com.valvirex.module.call.data.CallInfo;
import com.valvirex.module.call.data.CallSession;
import com.valvirex.module.call.data.ContentStateInfo;
import com.valvirex.module.call.data.FECCCommand;
import com.valvirex.module.call.data.NewStatisticsInfo;
import com.valvirex.module.call.data.Provision;
import com.valvirex.sdk.core.BaseModule;
import com.valvirex.sdk.core.EventBus;
import com.valvirex.sdk.core.EventSource;
import com.valvirex.sdk.model.AnswerCallParams;
import com.valvirex.sdk.module.config.Config;
import com.valvirex.sdk.module.rest.model.UserConfig;
import com.valvirex.sdk.otf.AudioDataListener;
import com.valvirex.sdk.otf.CustomLayout;
import com.valvirex.sdk.otf.GpuInfoResult;
import com.valvirex.util.Booleans;
import com.valvirex.util.JsonUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.call.CallModuleProcessor;
import vulture.module.call.sdk.CallSdkJniListener;

public class CallModule extends BaseModule implements EventSource.EventListener, CallModuleProcessor.ProcessorListener {
    private static final String TAG = "CallModule";

    /**
     * Read when building provisions and when adding the caller number to outgoing calls;
     * reportSigVersion also writes the signaling version back into it.
     */
    private final Config config;
    /**
     * Every call and media operation goes through this processor, which was given this module as
     * its ProcessorListener.
     */
    private final CallModuleProcessor engine;

    /**
     * Index of the call that later commands act on; it comes from engine.startCall (command 3000)
     * or from an accepted incoming call, and stays 0 until one of those happens.
     */
    private int callIndex;

    /**
     * Built in the constructor around the engine and the module's own thread handler.
     */
    public CallSdkJniListener jniListener;

    public CallModule(Context context, Config config) {
        super("CallModule");
        this.config = config;

        // The handler is kept only by the JNI listener, which receives it together with the
        // engine.
        ThreadedHandler threadHandler = ThreadedHandler.create("CallModuleThread", 0);
        // Passing this makes the module the engine's ProcessorListener, so engine callbacks come
        // back here.
        engine = new CallModuleProcessor(context, config, this);
        jniListener = new CallSdkJniListener(threadHandler, engine);
        engine.setNemoAppLayout();
        engine.enableAudioFeature();
        // Registration comes after the engine is built and configured, so events delivered by the
        // bus reach a ready engine.
        EventBus.getInstance().register(this);
    }

    /**
     * Run by command 4161; both uplink and downlink get the same limit, the smaller value when
     * lowBandwidth is true and the larger otherwise, and the two-key map is sent to the engine as
     * JSON.
     */
    private void applyBandwidthLimit(boolean lowBandwidth) {
        L.i(TAG, "save "+"net="+lowBandwidth);
        // Capacity 2 matches the two keys put below.
        Map<String, Object> netConfig = new HashMap<>(2);
        if (lowBandwidth) {
            netConfig.put("KEY_DBA_UP_LINK_LIMIT", 512000L);
            netConfig.put("KEY_DBA_DOWN_LINK_LIMIT", 512000L);
        } else {
            netConfig.put("KEY_DBA_UP_LINK_LIMIT", 10240000L);
            netConfig.put("KEY_DBA_DOWN_LINK_LIMIT", 10240000L);
        }
        engine.setNetConfig(JsonUtil.toJson(netConfig));
    }

    /**
     * Run for commands 4000, 4006 and 4036; each run builds a fresh Provision from the current
     * Config and sends it whole, so settings not present in Config at that moment are not carried
     * over from an earlier provision.
     */
    private void updateProvision() {
        L.i(TAG, "updateProvision");
        String devAddress = config.getDeviceUri();
        String devName = config.getDeviceDisplayName();
        long hostId = config.getAdminId();
        long userId = config.getDeviceId();

        Provision provision = new Provision(devAddress, devName, hostId, userId);
        provision.setDeviceType(config.getCodecType());
        provision.setEnableIce(config.isIceEnabled());
        provision.setEnableOpus(config.isOpusEnabled());
        provision.setEnableMulti720P(config.isMultiStream720pEnabled());

        provision.setToggleCustomLayout(config.isCustomLayoutEnabled());

        final UserConfig userConfig = config.getUserConfig();
        L.i(TAG, "updateProvision, userConfig:" + config.getUserConfig());

        // Only whether a security key exists is logged; the key itself is masked.
        L.i(TAG, "updateProvision, getSecurityKey:" + (config.getSecurity() == null ? "null" : "***"));

        L.i(TAG, "updateProvision, getMatrixApplicationServer:" + (config.getServerConfig() == null ? "" : config.getServerConfig().getMatrixApplicationServer()));

        // Without a server config the application server is set to an empty string instead of
        // failing.
        provision.setMatrixApplicationServer(config.getServerConfig() == null ? "" : config.getServerConfig().getMatrixApplicationServer());

        String videoMaxResolution = config.getVideoMaxResolutionTx();
        L.i(TAG,"jordan video config MaxResolutionTx is: "+videoMaxResolution);
        // Used to serialize the media map in the "320_180" branch and the default branch.
        Gson gson = new GsonBuilder().create();
        // Comparing from the literal makes a null resolution fall through to the default branch.
        if("320_180".equals(videoMaxResolution)){

            // Transmit is capped at 320_180 while receive stays at 1280_720; the frame rates still
            // come from Config.
            provision.setMaxFrameRateTx(config.getTxFrameRate());
            provision.setMaxResolutionTx("320_180");
            provision.setMaxFrameRateRx(config.getRxFrameRate());
            provision.setMaxResolutionRx("1280_720");
            Map<String, Object> videoMap = new HashMap<String, Object>();
            // The stored user media config is parsed into the map first, so its keys survive
            // unless overwritten below and the hard-coded values win on conflicts; a parse failure
            // is only logged, leaving just the hard-coded keys.
            String oldMediaConfig = userConfig == null ? null : userConfig.getMediaConfig();
            if (!TextUtils.isEmpty(oldMediaConfig)) {
                try {
                    videoMap.putAll((Map<? extends String, ?>) JsonUtil.toObject(oldMediaConfig,
                            new TypeToken<Map<String, Object>>() {
                            }.getType()));
                } catch (Exception e) {
                    L.i(TAG, "json format fail: " + e.getMessage());
                }
            }
            // One list instance is shared by several keys; Gson writes it each time as
            // ["320_180"].
            ArrayList<String> encoderGroups = new ArrayList(Collections.singletonList("320_180"));
            videoMap.put("cvtxEncoderGroups",encoderGroups);

            // Values keep their Java types in the JSON, so 15 is written as a number and "15" as a
            // string, and empty strings are written as "".
            videoMap.put("pvrxFrameRate265",15);
            videoMap.put("pvtxFrameRate265","");
            videoMap.put("pvtxResolution","320_180");
            videoMap.put("pvtxEncoderGroups265",encoderGroups);
            videoMap.put("pvrxFrameRate","15");
            videoMap.put("cvrxResolution","");
            videoMap.put("enableArbitraryResolutionNew","true");
            videoMap.put("pvrxResolution265","1280_720");
            videoMap.put("enableLowBandwidthContentPrefer","false");
            videoMap.put("pvtxEncoderGroups265V2",encoderGroups);
            videoMap.put("pvtxResolution265V2","320_180");
            videoMap.put("pvrxResolution265V2","1280_720");
            videoMap.put("pvtxFrameRate",30);
            videoMap.put("pvtxResolution265","");
            videoMap.put("enableArbitraryResolution","false");
            videoMap.put("cvtxResolution","");
            videoMap.put("pvrxFrameRate265V2",30);
            videoMap.put("cvrxFrameRate","");
            videoMap.put("pvtxFrameRate265V2",30);
            videoMap.put("pvrxResolution","1280_720");
            videoMap.put("pvtxEncoderGroups",encoderGroups);
            videoMap.put("cvtxFrameRate","");

            // The merged map replaces the user media config on the provision; the stored one
            // serves only as the base.
            String mediaConfig = gson.toJson(videoMap);
            provision.setMediaConfig(mediaConfig);
        }else if("640_360".equals(videoMaxResolution)){
            provision.setMaxFrameRateTx(config.getTxFrameRate());
            provision.setMaxResolutionTx(config.getTxResolution());
            provision.setMaxFrameRateRx(config.getRxFrameRate());
            provision.setMaxResolutionRx(config.getRxResolution());

            provision.setEncoderGroups(new ArrayList<String>(Arrays.asList(new String[]{"640_360", "320_180"})));

            if(null!=userConfig){
                provision.setMediaConfig(userConfig.getMediaConfig());
            }

        }else {

            // Default branch, also taken for null or unknown resolutions: only the receive frame
            // rate is taken from Config, and the encoder groups list runs from 1280_720 down to
            // 320_180.
            provision.setMaxFrameRateRx(config.getRxFrameRate());
            provision.setEncoderGroups(new ArrayList<String>(Arrays.asList(new String[]{"1280_720", "640_360", "320_180"})));

            Map<String, Object> videoMap = new HashMap<String, Object>();
            // Same merge as the "320_180" branch: stored keys are kept unless a key below replaces
            // them, and a parse error leaves only the hard-coded keys.
            String oldMediaConfig = userConfig == null ? null : userConfig.getMediaConfig();
            if (!TextUtils.isEmpty(oldMediaConfig)) {
                try {
                    videoMap.putAll((Map<? extends String, ?>) JsonUtil.toObject(oldMediaConfig,
                            new TypeToken<Map<String, Object>>() {
                            }.getType()));
                } catch (Exception e) {
                    L.i(TAG, "json format fail: " + e.getMessage());
                }
            }

            // Shared by the two pvtx 265 encoder-group keys; pvtxEncoderGroups gets its own list
            // with the same three entries, and cvtxEncoderGroups gets only 1280_720.
            ArrayList<String> encoderGroups = new ArrayList(Arrays.asList(new String[]{"1280_720", "640_360", "320_180"}));



            videoMap.put("cvtxEncoderGroups",new ArrayList<String>(Collections.singletonList("1280_720")));

            videoMap.put("enableLowBandwidthContentPrefer","false");
            videoMap.put("enableArbitraryResolution","false");
            videoMap.put("enableArbitraryResolutionNew","true");


            videoMap.put("pvrxFrameRate265",15);
            videoMap.put("pvrxFrameRate","15");
            videoMap.put("pvrxFrameRate265V2",30);


            videoMap.put("pvrxResolution265","320_180");
            videoMap.put("pvrxResolution265V2","1280_720");
            videoMap.put("pvrxResolution","1280_720");



            videoMap.put("pvtxEncoderGroups265V2",encoderGroups);
            videoMap.put("pvtxResolution265V2","1280_720");
            videoMap.put("pvtxFrameRate",30);
            videoMap.put("pvtxEncoderGroups265",encoderGroups);


            videoMap.put("pvtxResolution","1280_720");
            videoMap.put("cvrxResolution","");
            videoMap.put("pvtxResolution265","");



            videoMap.put("cvrxFrameRate","");
            videoMap.put("cvtxFrameRate","");
            videoMap.put("pvtxEncoderGroups",new ArrayList<String>(Arrays.asList(new String[]{"1280_720", "640_360", "320_180"})));
            videoMap.put("cvtxResolution","");
            videoMap.put("pvtxFrameRate265","");
            videoMap.put("pvtxFrameRate265V2",30);


            String mediaConfig = gson.toJson(videoMap);
            provision.setMediaConfig(mediaConfig);

        }

        // Face detection and the remote SDK config are set only when a user config exists;
        // otherwise these setters are not called.
        if (null != userConfig) {
            provision.setEnableFaceDetect(userConfig.getEnableFaceDetect());
            provision.setRemoteSDKConfig(userConfig.getRemoteSDKConfig());
        }
        // 设置默认security
        provision.setSecurityKey(config.getSecurity());
        provision.setUiNeedSpeakers(config.isUiNeedSpeakers());

        provision.setEnableFaceRecognize(config.isFaceRecognizeEnabled());

        // Each SOCKS field is set only when non-empty, and each is checked on its own, so for
        // example an IP with an empty port sets the IP alone.
        String socksProxyIp = config.getSocketProxyIp();
        if (!TextUtils.isEmpty(socksProxyIp)) {
            provision.setSocksProxyIp(socksProxyIp);
        }
        String socksProxyPort = config.getSocketProxyPort();
        if (!TextUtils.isEmpty(socksProxyPort)) {
            provision.setSocksProxyPort(socksProxyPort);
        }
        String socksProxyUserName = config.getSocketProxyUserName();
        if (!TextUtils.isEmpty(socksProxyUserName)) {
            provision.setSocksProxyUserName(socksProxyUserName);
        }
        String socksProxyPassword= config.getSocketProxyPassword();
        if (!TextUtils.isEmpty(socksProxyPassword)) {
            provision.setSocksProxyPassword(socksProxyPassword);
        }

        // Sent last, after every field is filled in, so the engine gets the complete provision in
        // one call.
        engine.setProvision(provision);
    }





    public NewStatisticsInfo getStatistics(){
        return engine.getStatisticsInfo();
    }

    public Map<String, Object> getStatsMap(){
        return engine.getStatisticsMap();
    }

    public boolean isSessionReady()
    {
        return engine.isAudioEnabled();
    }

    /**
     * Returns false rather than throwing when the engine reference is null.
     */
    public boolean isCallActive() {
        return engine != null && engine.hasActiveCall();
    }

    public void release(){
        engine.startCameraPreview();
    }

    public void pause(){
        // Logs the calling thread's state for tracing before the engine call.
        L.i(TAG,"state:: " + Thread.currentThread().getState());
        if (engine != null) {
            engine.stopCameraPreview();
        }
    }

    public void resume(){
        engine.resumeAudioStream();
    }


    public void stopCall(){
        if (engine != null) {
            engine.stopAudioStream();
        }
    }

    public String getCallId(){
        return engine.getVideoStreamKey();
    }

    public boolean isConnected(){
        if(engine!=null){
            return engine.isVideoRunning();
        }
        return false;
    }

    public void reconnect(){
        if(engine!=null){
            engine.requestGpuInfo();
        }
    }

    /**
     * Reads the version from the engine, logs it and stores it in Config so later readers of
     * Config see it.
     */
    public void reportSigVersion() {
        if(engine!=null){
            String sigVersion =  engine.getSignalingVersion();
            L.i(TAG, "sig version: " + sigVersion);
            config.setSigVersion(sigVersion);
        }
    }

    public void clearState() {
        engine.resetAudioStream();
    }

    /**
     * Returns 0 until a call has been started or an incoming call accepted.
     */
    public int getCallIndex() {
        return callIndex;
    }

    /**
     * Bus callback handling three event codes; any other code is ignored.
     */
    @Override
    public void onEvent(Message event) {
        switch (event.what) {
            case 2005:
                L.i(TAG, "WS_SIGNALING");
                // The signaling payload may be a String or a byte array; any other type, or null,
                // fails both instanceof tests and is dropped without a log beyond the label.
                if (event.obj instanceof String) {
                    engine.sendCallMessage(event.obj.toString());
                } else if (event.obj instanceof byte[]) {
                    engine.sendCallMessageBytes((byte[]) event.obj);
                }
                break;
            case 2000:
                L.i(TAG,"PUSH_STATE_CHANGED: " + event.arg1 + ", obj: " + event.obj);
                // arg1 becomes the push flag via Booleans.i2b; obj must be null or an InetAddress,
                // since any other type fails the cast with a ClassCastException.
                engine.onPushStateChanged(Booleans.i2b(event.arg1), event.obj != null ? (( InetAddress )event.obj) : null);
                break;
            case 1000:
                // obj is cast to the engine's network state type, so senders of this code must put
                // that type in obj.
                engine.setNetworkState((android.util.a_2) event.obj);
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the session at callIndex, so before any call it asks for index 0.
     */
    public CallSession getCurrentSession() {
        if (engine != null) {
            return engine.getSession(callIndex);
        } else {
            return null;
        }
    }

    /**
     * Run by command 3067 and only logs; obj must be a ContentStateInfo, and a null state string
     * falls into the last branch because the literals are compared from the left.
     */
    private void onContentStateChanged2(Message event) {
        ContentStateInfo state = (ContentStateInfo) event.obj;
        if ("CONTENT_STATE_IDLE".equals(state.getState())) {
            L.i(TAG, "on content share stop");
        } else if ("CONTENT_STATE_RECEIVING".equals(state.getState())) {
            L.i(TAG, "on receiving content");
        } else {
            L.i(TAG, "ignore other content state, state is " + state.getState());
        }
    }

    public void setAudioMute(boolean mute) {
        engine.setAudioStreamMute(mute);
    }

    public void setVideoMute(boolean mute) {
        engine.setAudioPeakMeterEnabled(mute);
    }

    public void setSpeakerOn(boolean on) {
        if (engine != null){
            engine.setCameraState(on);
        }
    }

    public void setHdMode(boolean isHD) {
        if (engine != null){
            engine.setLocalVideoEnabled(isHD);
        }
    }

    public void setCameraEnabled(boolean needSpeakers) {
        if (engine != null){
            engine.setUiNeedSpeakers(needSpeakers);
        }
    }

    public void setRecordingMode(boolean recordingMode){
        if (engine != null){
            engine.setFaceRecognize(recordingMode);
        }
    }

    /**
     * Runs numbered commands; every command is logged at start and end, and unknown codes are
     * logged at debug level and otherwise ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        L.i(TAG, "[handleMessage start]: " + msg.what);
        switch (msg.what) {

            case 3000: {
                // The map is changed in place: caller_number is added and the six keys read below
                // are removed, so only the remaining entries plus caller_number go into the JSON
                // argument. For example, {callee_uri, password, micMute, videoMute, hide_id,
                // scheduledEventId, extra} yields JSON holding extra and caller_number.
                HashMap<String, Object> paramsMap = (HashMap<String, Object>) msg.obj;
                paramsMap.put("caller_number", config.getCallNumber());
                String uri = (String) paramsMap.get("callee_uri");
                String password = (String) paramsMap.get("password");
                // Unboxing means micMute, videoMute and hide_id must be present; a missing one
                // throws NullPointerException before the call starts.
                boolean confMute = (boolean) paramsMap.get("micMute");
                boolean videoMute = (boolean) paramsMap.get("videoMute");
                boolean hideId = (boolean) paramsMap.get("hide_id");
                String scheduledEventId = (String) paramsMap.get("scheduledEventId");
                paramsMap.remove("password");
                paramsMap.remove("callee_uri");
                paramsMap.remove("micMute");
                paramsMap.remove("videoMute");
                paramsMap.remove("hide_id");
                paramsMap.remove("scheduledEventId");
                // The engine's returned index becomes the current call for all later index-based
                // commands.
                callIndex = engine.startCall(uri, password, JsonUtil.toJson(paramsMap),confMute,videoMute,hideId,scheduledEventId);
            }
            break;

            case 3095:
                // obj must be an AnswerCallParams; its fields are passed on unchanged.
                AnswerCallParams answerParams = (AnswerCallParams) msg.obj;
                handleIncomingCallAnswer(answerParams.callInfo, answerParams.accept, answerParams.replace, answerParams.index);
                break;
            case 3113:
                // The same obj string is passed as both the content and the user ID arguments, and
                // callIndex selects the call.
                engine.sendMessage(callIndex, (String) msg.obj, (String) msg.obj);
                break;
            case 3044:
                engine.sendFarEndControl(msg.arg1, (FECCCommand) msg.obj, msg.arg2);
                break;

            case 3067:
                onContentStateChanged2(msg);
                break;
            case 3078:
                engine.setBridgeMode(Booleans.i2b(msg.arg1));
                break;
            case 3082:

                // Drops the current call, with obj as the reason string.
                engine.dropCall(callIndex, (String) msg.obj);
                break;
            case 3085:
                Map<String, Object> params = (Map<String, Object>) msg.obj;
                // The map must hold hangup_reason as a String and hangup_end_record as a Boolean;
                // no index is passed, the engine decides which call is current.
                engine.dropCurrentCall((String) params.get("hangup_reason"), (Boolean) params.get("hangup_end_record"));
                break;

            // Codes 4000, 4006 and 4036 all rebuild and resend the whole provision.
            case 4000:
                updateProvision();
                break;
            case 4005:
                engine.refresh();
                break;
            case 4006:
                updateProvision();
                break;
            case 4036:
                updateProvision();
                break;

            case 5000:
                // arg1 and arg2 become the two mute flags, obj the media type, and the user ID is
                // null; sendAudioStatus uses the same engine call with a fixed type and a given
                // user ID.
                engine.requestMediaMute(callIndex,Booleans.i2b(msg.arg1),Booleans.i2b(msg.arg2),(String)msg.obj,null);

                break;

            case 4161:
                applyBandwidthLimit(Booleans.i2b(msg.arg1));
                break;

            case 3091:
                engine.changeCallMode(callIndex,Booleans.i2b(msg.arg1));
                break;
            case 3096:
                engine.setLayoutForceTarget(msg.arg1);
                break;

            case 3100:
                engine.switchSpeakerOnMode(Booleans.i2b(msg.arg1));
                break;
            // These two codes are accepted and do nothing, which keeps them out of the default
            // debug log.
            case 3081:
            case 3083:
                break;
            case 3110:
                L.i(TAG,"user drop callModule index == " + callIndex+"remoteUri=="+(String)msg.obj);
                // obj is the remote URI and callIndex selects the call; the same line is logged
                // before and after the engine call.
                engine.startRecording(callIndex,(String)msg.obj);
                L.i(TAG,"user drop callModule index == " + callIndex+"remoteUri=="+(String)msg.obj);
                break;
            case 3111:
                engine.stopRecording(callIndex,(String)msg.obj);
                break;

            case 4125:
                engine.switchCamera(msg.arg1);
                break;
            case 4160:
                engine.setEnableNewFc(msg.arg1);
                break;

            default:
                L.d(TAG, "unHandle msg = " + msg.what);
                break;
        }
        L.i(TAG, "[handleMessage end]: " + msg.what);
    }

    /**
     * Unlike command 3111, the caller supplies the index instead of using callIndex.
     */
    public void stopRecording(int callIndex, String remoteUri) {
        L.i(TAG,"stopRecord for " + callIndex+"stopRecord"+remoteUri);
        engine.stopRecording(callIndex,remoteUri);

    }

    public void setPrivacyMode(boolean isPrivacyOn) {
        if (engine != null) {
            engine.setMicAutoGain(isPrivacyOn);
        }
    }

    public void setVolume(int volume) {
        if (engine != null) {
            engine.stopAnnotation(volume);
        }
    }

    public void setFrameRate(int frameRate) {
        if (engine != null) {
            engine.setVideoMode(frameRate);
        }
    }

    public void setLowLatency(boolean isLowLatency) {
        if (engine != null) {
            engine.setLowLatencyMode(isLowLatency);
        }
    }

    public void setBitrate(int bitrate) {
        if (engine != null) {
            engine.stopWhiteboard(bitrate);
        }
    }

    public void setSpeakerMute2(boolean isSpeakerMute) {
        engine.setSpeakerMute(isSpeakerMute);
    }


    public int getPlaybackState() {
        if (engine != null) {
            return engine.getCameraIndex();
        }
        return -1;
    }

    public void setLayoutMode(int layoutMode) {
        if (engine != null) {
            engine.startAnnotation(layoutMode);
        }
    }


    /**
     * On accept, callIndex is set before acceptCall so later commands target the answered call; on
     * reject the given index is dropped with reason "STATE:200" and callIndex keeps its old value.
     */
    private void handleIncomingCallAnswer(CallInfo callInfo, boolean accept, boolean replace, int index) {
        L.i(TAG, "handleIncomingCallAnswer: " + accept + " replace: " + replace);
        if (accept) {
            callIndex = index;
            engine.acceptCall(callIndex, callInfo, replace);
        } else
            engine.dropCall(index, "STATE:200");
    }

    /**
     * Always targets callIndex and always sends the fixed media type string, with the given user
     * ID.
     */
    public void sendAudioStatus(boolean isMute,boolean isShutVideo,String userid) {
        engine.requestMediaMute(callIndex,isMute,isShutVideo,"MeidaType_Audio",userid);
    }

    /**
     * Unlike command 3110, the caller supplies the index instead of using callIndex.
     */
    public void startRecording(int callIndex, String remoteUri) {
        L.i(TAG,"startRecord for " + callIndex+"startRecord"+remoteUri);
        engine.startRecording(callIndex,remoteUri);
    }

    public void setCustomLayout(CustomLayout customLayout) {
        L.i(TAG, "set custom layout : " + customLayout);
        engine.setCustomLayout(customLayout);
    }

    /**
     * The same engine call as command 3044, with the arguments given directly instead of read from
     * a Message.
     */
    public void sendFarEndControl(int cmdId, FECCCommand command, int angle) {
        L.i(TAG,"user CallModule farEndHardwareControl " + cmdId+"command=="+command+"angle=="+angle);
        engine.sendFarEndControl(cmdId,command,angle);

    }

    /**
     * Unlike command 3113, the caller passes the index and separate content and user ID strings.
     */
    public void sendMessage(int cmdId, String content, String userID) {
        engine.sendMessage(cmdId, content, userID);
    }

    /**
     * All four values go to the engine unchanged; nothing happens if the engine reference is null.
     */
    public void updateRemoteParam(int mode, String remoteUri, int dropReason, int seq) {
        if (engine != null){
            engine.updateRemoteParam(mode, remoteUri, dropReason, seq);
        }
    }

    public void setRemoteParam(String param, int value) {
        if (engine != null){
            engine.setRemoteParam(param, value);
        }
    }

    public void reportGpuInfo(GpuInfoResult result) {
        if (engine != null){
            engine.setGpuEnabled(result);
        }
    }

    public void sendInfo(String name, int type, String pwd, String attr) {
        if (engine != null){
            engine.setSocksProxy(name, type, pwd, attr);
        }
    }

    public void setVideoQuality(int videoQuality) {
        if (engine != null){
            engine.setWindowLayout(videoQuality);
        }
    }

    /**
     * All four arguments go to the engine unchanged, in the same order.
     */
    public void setRegionLayout(int width, int height, int frameRate, boolean enabled) {
        if (engine != null) {
            engine.startDualStream(width, height, frameRate, enabled);
        }
    }

    public void setWindowLayout(int videoQuality, int framerate, int configuration) {
        if (engine != null) {
            engine.stopDualStream(videoQuality, framerate, configuration);
        }
    }

    public void setMediaProjection(MediaProjection mediaProjection) {
        engine.startScreenShare(mediaProjection);
    }

    public void setSpeakerList(List<String> speakers) {
        engine.subscribeRoster(speakers);
    }

    public void setResolution(int width, int height) {
        engine.requestRoster(width, height);
    }

    /**
     * The listener is handed to the engine, which owns any calls made on it.
     */
    public void setAudioListener(AudioDataListener listener) {
        if (engine != null) {
            engine.setAudioDataListener(listener);
        }
    }

    public void setParticipantMute(int mute, boolean isMute) {
        if (engine != null) {
            engine.setFaceDetect(mute, isMute);
        }
    }

    /**
     * The array is passed to the engine as given, with no check for null or empty input.
     */
    public void setEncoderGroups(Integer[] encoderGroups) {
        if (engine != null) {
            engine.setRequestCapability(encoderGroups);
        }
    }
}
