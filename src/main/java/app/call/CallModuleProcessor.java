/*
 * Connects a native call SDK to the rest of the app. Commands such as start, accept, drop, mute,
 * layout and config go out to an ICallSdk. SDK callbacks come back as android.os.Message objects
 * posted on the shared EventBus. A SparseArray keyed by call index holds one CallSession per call:
 * startCall, addIncomingSession and onCallReplace add entries, state callbacks update them, and
 * removeSession deletes them, closing audio and releasing video once the map is empty. AudioModule
 * handles audio, VideoManager handles camera and outgoing video, and NativeDataSourceManager takes
 * effects and backgrounds. The stored network state is re-sent to the SDK on every change and
 * replaced by android.util.a_2.a while push is disconnected.
 */
package app.call;

import android.content.Context;
import android.log.L;
import android.media.projection.MediaProjection;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.valvirex.module.call.data.CallInfo;
import com.valvirex.module.call.data.CallSession;
import com.valvirex.module.call.data.CdrEvent;
import com.valvirex.module.call.data.ContentStateInfo;
import com.valvirex.module.call.data.FECCCommand;
import com.valvirex.module.call.data.LayoutChange;
import com.valvirex.module.call.data.MuteFlag;
import com.valvirex.module.call.data.NewStatisticsInfo;
import com.valvirex.module.call.data.Provision;
import com.valvirex.module.call.data.SDKLayoutInfo;
import com.valvirex.module.call.model.CallReplaceEvent;
import com.valvirex.module.call.video.VideoManager;
import com.valvirex.sdk.event.EventBus;
import com.valvirex.sdk.model.AICaptionInfo;
import com.valvirex.sdk.module.config.Config;
import com.valvirex.sdk.otf.AudioDataListener;
import com.valvirex.sdk.otf.CustomLayout;
import com.valvirex.sdk.otf.GpuInfoResult;
import com.valvirex.util.Booleans;
import com.valvirex.util.JsonUtil;
import com.valvirex.util.Optionals;
import com.google.gson.reflect.TypeToken;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.audio.AudioModule;

import org.json.JSONException;
import org.json.JSONObject;

import vulture.module.call.nativemedia.NativeDataSourceManager;
import vulture.module.call.sdk.CallSdkImpl;
import vulture.module.call.sdk.CallSdkJni;
import vulture.module.call.sdk.CallSdkJniListener;
import vulture.module.call.sdk.ICallSdk;
import vulture.module.call.sdk.ICallSdkObserver;

/**
 * Call module processor. Handles call business logic.
 */
public class CallModuleProcessor implements ICallSdkObserver {

    private static final String TAG = "CallModuleProcessor";
    public Context context;
    public Config settings;
    public AudioModule audioStreamManager;
    public VideoManager videoManager;
    /**
     * Set by setCameraState. While it is true, changeCallMode and requestMediaMute keep the
     * outgoing video stream paused whatever mode or mute value is requested.
     */
    public boolean cameraOn;

    /**
     * Keys are indexes from callSdk.generateCallIndex or from SDK callbacks. addIncomingSession
     * throws on an index already present, while createSession and onCallReplace simply overwrite
     * it.
     */
    public final SparseArray<CallSession> sessions = new SparseArray<>();
    /**
     * Last value given to setNetworkState, possibly rebuilt by onPushStateChanged. It stays null
     * until setNetworkState runs, and onPushStateChanged ignores push events until then.
     */
    public android.util.a_2 networkState;
    /**
     * Selects what notifyNetworkChanged sends: networkState when true, android.util.a_2.a when
     * false. It starts false, so only android.util.a_2.a reaches the SDK until a push callback
     * reports connected.
     */
    public boolean pushConnected;
    /**
     * Layout list from the previous onLayoutChanged call, kept to detect the change from an
     * all-observing layout to any other; null before the first callback.
     */
    public ArrayList<SDKLayoutInfo> layoutInfos = null;
    
    public ICallSdk callSdk;

    /**
     * Key from the latest onVideoStreamRequested, handed back to requestVideoStream by
     * setVideoEffect.
     */
    public String videoStreamKey;
    /**
     * Set by the first setVideoEffect call that names a real effect and never cleared here, so the
     * 1280x720 request in setVideoEffect happens at most once per processor.
     */
    public boolean effectApplied;

    /**
     * Each processor builds its own CallSdkImpl, AudioModule and VideoManager. The native setup
     * calls that follow read from the app's AssetManager, so they come after context is stored.
     */
    public CallModuleProcessor(Context context, Config settings, ProcessorListener processorListener) {
        this.context = context;
        this.settings = settings;
        callSdk = new CallSdkImpl();
        audioStreamManager = new AudioModule(context, settings);
        videoManager = new VideoManager(context, settings);
        CallSdkJni.initFaceDetectModel(context.getAssets());
        NativeDataSourceManager.setObdeFenCallback(null, false);
        NativeDataSourceManager.setVideoEffectLut(context.getAssets());
    }
    /**
     * Returns true only when every entry's video state is kLayoutStateObserving, so an empty list
     * yields true. It loops over a copy of the argument, and onLayoutChanged checks both of its
     * lists with Optionals.isEmtpy before relying on the answer.
     */
    public static boolean allLayoutsObserving(ArrayList<SDKLayoutInfo> layoutInfos) {
        ArrayList<SDKLayoutInfo> list = new ArrayList<>(layoutInfos);
        for (SDKLayoutInfo info : list) {
            if (!"kLayoutStateObserving".equals(info.getLayoutVideoState())) {
                return false;
            }
        }
        return true;
    }
    public void subscribeRoster(List<String> list) {
        callSdk.subscribeRoster(list);
    }

    /**
     * Wraps the flag in a one-entry map, serializes it with JsonUtil and sends it as SDK config;
     * setFaceRecognize and setElectronicBadge follow the same pattern with their own keys.
     */
    public void setUiNeedSpeakers(boolean uiNeedSpeakers) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("uiNeedSpeakers", uiNeedSpeakers);
        callSdk.setConfig(JsonUtil.toJson(map));
    }

    /**
     * Records the push connectivity and may rebuild networkState with a new address, then always
     * re-notifies the SDK. While networkState is still null, the whole event is dropped,
     * pushConnected included.
     */
    public void onPushStateChanged(boolean connected, InetAddress addr) {
        checkCallThread();

        if (networkState == null) {
            return;
        }
        pushConnected = connected;
        L.i(TAG, "onPushStateChanged mNetworkState: " + networkState);
        // Only a connected callback with a non-empty host address can replace the address. A
        // disconnect keeps the stored state, but notifyNetworkChanged then sends
        // android.util.a_2.a instead.
        if (pushConnected && addr != null && !TextUtils.isEmpty(addr
                .getHostAddress())) {
            // check the local address
            if (networkState.c == null
                || !addr.getHostAddress().equalsIgnoreCase(
                    networkState.c.getHostAddress())) {
                L.i(TAG, "onPushStateChanged: reset localAddress according to websocket callback. original is "
                    + (networkState.c == null ? ""
                        : networkState.c.getHostAddress())
                    + ", current is " + addr.getHostAddress());
                // The rebuilt object keeps networkState.b and takes the address reported by this
                // callback. The replacement happens when c is null or its host address differs,
                // compared ignoring case.
                networkState = new android.util.a_2(networkState.b, addr);
            }
        }
        notifyNetworkChanged();
    }

    public void sendCallMessageBytes(byte[] bytes) {
        callSdk.notifyCallMsgReceived(bytes);
    }

    /**
     * Sends a Provision with null fields and -1 values through setProvision, which logs it and
     * serializes it into setConfig.
     */
    public void resetProvision() {
        this.setProvision(new Provision(null, null, -1L, -1L));
    }
    
    /**
     * Posts the Boolean as obj under what code 3203; no other method in this class posts that
     * code.
     */
    public void postMuteMessage(boolean isMute) {
        Message msg = Message.obtain();
        msg.what = 3203;
        msg.obj = isMute;
        EventBus.getInstance().post(msg);
    }

    /**
     * Returns the new call index so later commands can address this call. The session is
     * registered before callSdk.startCall, so state callbacks for that index find it.
     */
    public int startCall(String uri, String remote, String callToken, boolean micMute, boolean videoMute, boolean appContact, String tokenHint) {
        checkCallThread();
        // drop the connected call before starting a new one
        if (hasConnectedCall()) {
            // With facily set to true, dropCurrentCall asks the SDK to end every registered
            // session, not only the connected one, and it does not wait for the SDK to confirm.
            dropCurrentCall("STATE:200", true);
        }
        // The index comes from the SDK, so the SDK's later callbacks for this call match the key
        // stored in sessions.
        int callIndex = callSdk.generateCallIndex();
        CallSession callSession = createSession(callIndex, 0, 0,
            uri, micMute, videoMute);
        // tokenHint is stored as the session's scheduled event id and is also passed as the last
        // startCall argument.
        callSession.setScheduledEventId(tokenHint);
        // Create mute flags list
        List<MuteFlag> muteFlags = new ArrayList<>();
        // Flag type 0 carries micMute and type 2 carries videoMute; no other flag types are sent
        // for an outgoing call.
        muteFlags.add(new MuteFlag(0, micMute));
        muteFlags.add(new MuteFlag(2, videoMute));

        callSdk.startCall(callIndex, uri, null, 0, remote, callToken, "app_contact", muteFlags, appContact, tokenHint);
        return callIndex;
    }
    
    /**
     * The stored networkState is never overwritten here, so it is sent again once pushConnected
     * turns true and this method runs.
     */
    public void notifyNetworkChanged() {
    	android.util.a_2 state = (pushConnected ? networkState : android.util.a_2.a);
        callSdk.notifyNetworkChanged(state);
    }

    /**
     * Creates the session in CALL_STATE_INIT with the given mute states. SparseArray.put replaces
     * any session already under callIndex, unlike addIncomingSession, which throws.
     */
    public final CallSession createSession(int callIndex, int endPoint, int callMode,
                                        String fullRemote, boolean micMute, boolean videoMute) {
        CallSession session = new CallSession(callIndex, fullRemote, endPoint, callMode, "CALL_STATE_INIT");
        session.setMicMute(micMute);
        session.setVideoMute(videoMute);
        sessions.put(callIndex, session);
        L.i(TAG, "onSessionCreated callMode " + callMode + ", session size: " + sessions.size());
        return session;
    }

    public final void checkCallThread() {

    }

    public void startWhiteboard(int callIndex) {
        callSdk.whiteboardStart(callIndex);
    }

    public void setNemoAppLayout() {
        checkCallThread();
        callSdk.setLayoutConfig("kLayoutModeNemoApp");
    }
    
    public void setAudioPeakMeterEnabled(boolean enable) {
        callSdk.setAudioPeakMeterEnabled(enable);
    }

    public void setLayoutForceTarget(int participantID) {
        L.i(TAG, "setLayoutForceTarget called, participantID=" + participantID);
        callSdk.setLayoutForceTarget(participantID);
    }

    public void stopWhiteboard(int callIndex) {
        callSdk.whiteboardStop(callIndex);
    }

    public void requestRoster(int index, int b) {
        callSdk.requestRoster(index, b);
    }

    /**
     * Turning the camera on pauses the outgoing video stream and starts local preview. Turning it
     * off resumes the stream and stops preview. When videoManager is null, cameraOn is left
     * unchanged.
     */
    public void setCameraState(boolean isCameraOn) {
        if (videoManager == null) {
            return;
        }
        cameraOn = isCameraOn;
        if (isCameraOn) {
            videoManager.pauseVideoStream();
            videoManager.startPreview();
        } else {
            videoManager.resumeVideoStream();
            videoManager.stopPreview();
        }
    }

    public void stopDualStream(int callIndex, int conferenceId, int mediaType) {
        callSdk.dualStreamStop(callIndex, conferenceId, mediaType);
    }

    /**
     * True if any session reports isOutgoing; null slots are skipped.
     */
    public boolean hasOutgoingCall() {
        for (int i = 0, size = sessions.size(); i < size; i++) {
            CallSession session = sessions.valueAt(i);
            if (session != null && session.isOutgoing()) {
                return true;
            }
        }
        return false;
    }

    public void startDualStream(int callIndex, int conferenceId, int mimeType, boolean enabled) {
        callSdk.dualStreamStart(callIndex, conferenceId, mimeType, enabled);
    }

    /**
     * Only modes 0, 2 and 3 reach the video manager; any other value, including 1, changes
     * nothing.
     */
    public void setVideoMode(int videoMode) {
        switch (videoMode) {
            case 0:
                videoManager.setVideoMode(0);
                break;
            case 2:
                videoManager.setVideoMode(2);
                break;
            case 3:
                videoManager.setVideoMode(3);
                break;
            default:
                break;
        }
    }

    /**
     * Creates the session with endPoint 1 and takes call mode, remote URI and initial state from
     * callInfo. An index already in the map raises IllegalStateException, so a live session is
     * never replaced here.
     */
    public void addIncomingSession(int callIndex, CallInfo callInfo) {
        this.checkCallThread();
        CallSession previousSession = sessions.get(callIndex);
        if (previousSession != null) {
            throw new IllegalStateException("call index is duplicated: " + callIndex);
        }
        int videosCount = callInfo.getCallMode();
        String remoteURI = callInfo.getRemoteURI();
        String state = callInfo.getCallState();
        sessions.put(callIndex, new CallSession(callIndex, remoteURI, 1, videosCount, state));
    }

    public void setLocalVideoEnabled(boolean isEnabled) {
        if (videoManager != null) {
            videoManager.setLocalVideoEnabled(isEnabled);
        }
    }

    public void acceptCall(int callIndex, CallInfo callInfo, boolean muteVideo) {
        callSdk.acceptCall(callIndex, callInfo.getRemoteURI(), callInfo.getCallMode(), muteVideo);
    }

    /**
     * True as soon as one session is in CALL_STATE_CONNECTED. startCall uses it to decide whether
     * to drop sessions, and onIncommingCall uses it to choose its message code.
     */
    public boolean hasConnectedCall() {
        for (int i = 0, size = sessions.size(); i < size; i++) {
            CallSession session = sessions.valueAt(i);
            if ("CALL_STATE_CONNECTED".equals(session.state())) {
                return true;
            }
        }
        return false;
    }

    public void sendFarEndControl(int callIndex, FECCCommand command, int index) {
        L.i(TAG, " farEndHardwareControl user drop callModuleProcessor index" +
            " == " + callIndex + "command==" + command + "angle==" + index);
        callSdk.farEndHardwareControl(callIndex, command, index);
    }

    /**
     * Removing the last entry closes the audio module and releases and destroys the video manager.
     * The size check runs even when the index was absent, so calling this on an empty map repeats
     * that teardown.
     */
    public final void removeSession(int callIndex) {
        L.i(TAG, "onSessionRemove called, " + "callIndex=" + callIndex);
        sessions.remove(callIndex);
        if (sessions.size() == 0) {
            audioStreamManager.close();
            videoManager.release();
            videoManager.destroy();
        }
    }

    /**
     * A session with an empty remote URI is removed locally without contacting the SDK. Otherwise
     * the SDK is asked to end the call and the session is marked disconnected. It stays in the map
     * until onCallStateChanged reports CALL_STATE_DISCONNECTED and removes it.
     */
    public void dropCall(int callIndex, String reason) {
        L.i(TAG, "user drop call index == " + callIndex);
        CallSession callSession = sessions.get(callIndex);
        if (callSession != null && TextUtils.isEmpty(callSession.getRemote())) {
            removeSession(callIndex);
        } else {
            callSdk.endCall(callIndex, reason);
            if (callSession != null) {
                callSession.setState("CALL_STATE_DISCONNECTED");
            }
        }
    }

    public void setMicAutoGain(boolean flag) {
        callSdk.setMicDataByAEEnabled(flag);
    }
    
    /**
     * A null background path reaches the native layer as an empty string.
     */
    public void setVirtualBackground(int mode,String bgPath,int width, int height) {
        NativeDataSourceManager.setObdeFenMode(mode, bgPath == null ? "" : bgPath, width, height);
    }

    /**
     * CONNECTED, PROCESSING, OFFERING and IDLE count as active; INIT, WAITING and DISCONNECTED do
     * not. A session just made by createSession therefore stays inactive until the SDK moves it to
     * one of the counted states.
     */
    public boolean hasActiveCall() {
        for (int i = 0, size = sessions.size(); i < size; i++) {
            CallSession session = sessions.valueAt(i);
            if ("CALL_STATE_CONNECTED".equals(session.state())
                || "CALL_STATE_PROCESSING".equals(session.state())
                || "CALL_STATE_OFFERING".equals(session.state())
                || "CALL_STATE_IDLE".equals(session.state())) {
                return true;
            }
        }
        return false;
    }

    /**
     * After removal, microphone capture is unpaused only when no outgoing or connected call
     * remains and the ended session had its mic muted, so that mute does not carry over to the
     * next call.
     */
    public final void onCallDisconnected(int callIndex, String reason, CallSession session) {
        L.i(TAG, "onCallDisconnect called, " + "callIndex=" + callIndex);
        removeSession(callIndex);
        if (!hasOutgoingCall() && !hasConnectedCall() && session != null && session
            .isMicMute()) {
            audioStreamManager.setCapturePaused(false);
        }
    }

    public void startCameraPreview() {
        videoManager.startPreview();
    }

    public void sendDtmf(int callIndex, String dtmf, String indentifier) {
        callSdk.sendDtmf(callIndex, dtmf, indentifier);
    }

    public final void subscribeInOutReminder(boolean subscribe) {
        callSdk.subscribeInOutReminder(subscribe);
    }

    /**
     * enable=true requests audio mode 1 and pauses outgoing video. enable=false requests video
     * mode 0 and resumes video unless the camera is on. A request for the mode the session already
     * has is logged and dropped before anything is sent. Example: a session in mode 0 with
     * enable=true pauses video, sends mode 1 to the SDK and then stores 1 on the session.
     */
    public void changeCallMode(int callIndex, boolean enable) {
        CallSession session = sessions.get(callIndex);
        if(session == null){
            L.i(TAG, "changeCallModule callSession is null");
            return;
        }
        int audioMode = session.callMode();
        // 1 is the audio mode, 0 the video mode
        int callMode = 1;
        if (enable) {
            if (1 == audioMode) {
                L.e(TAG, "ignore this request because is already in audioMode and callMode is " + audioMode);
                return;
            }
            videoManager.pauseVideoStream();
        } else {
            if (audioMode == 0) {
                L.e(TAG, "ignore this request because is already in videoMode and callMode is " + audioMode);
                return;
            }
            callMode = 0;
            if (cameraOn) {
                videoManager.pauseVideoStream();
            } else {
                videoManager.resumeVideoStream();
            }
        }
        // The SDK is told first and the session is updated afterwards; the request carries the
        // session's current mic and video mute states.
        callSdk.changeCallMode(callIndex, callMode, session.isMicMute(), session.isVideoMute());
        session.setCallMode(callMode);
    }

    public void stopCameraPreview() {
        if (videoManager != null) {
            videoManager.stopPreview();
        }
    }

    /**
     * Many callbacks below follow this pattern: wrap the SDK event in a Message with a fixed what
     * code and post it on the shared EventBus, with the payload in obj, arg1 or the data Bundle.
     */
    @Override
    public void onAiCaptionInfo(AICaptionInfo captionInfo) {
        Message msg = Message.obtain();
        msg.what = 3119;
        msg.obj = captionInfo;
        EventBus.getInstance().post(msg);
    }

    @Override
    public void onAiFaceRecv(String s) {
        L.i(TAG, "onAiFaceRecv:" + s);
        Message msg = Message.obtain();
        msg.what = 3116;
        msg.obj = s;
        L.i(TAG, "onAiFaceRecv, " + (msg.getData() == null));
        EventBus.getInstance().post(msg);
    }

    @Override
    public void onAnnotationStateChanged(CallSdkJniListener.AnnotationStateChanged data) {
        L.e(TAG, "onAnnotationStateChanged: " + data.toString());
        Message msg = Message.obtain();
        msg.what = 3207;
        msg.obj = data;
        EventBus.getInstance().post(msg);
    }

    /**
     * The four audio stream callbacks pass their string maps straight to AudioModule and leave
     * sessions untouched.
     */
    @Override
    public void onAudioStreamReceived(Map<String, String> map) {
        audioStreamManager.handleAudioStreamReceived(map);
    }

    @Override
    public void onAudioStreamReleased(Map<String, String> map) {
        audioStreamManager.handleAudioStreamReleased(map);
    }

    @Override
    public void onAudioStreamRemoved(Map<String, String> map) {
        audioStreamManager.handleAudioStreamRemoved(map);
    }

    @Override
    public void onAudioStreamRequested(Map<String, String> map) {
        audioStreamManager.handleAudioStreamRequested(map);
    }

    /**
     * Events for unknown indexes and NO_MEDIA_EXCEPTION, matched ignoring case, are dropped. Any
     * other reason is posted under 3024.
     */
    @Override
    public void onCallException(int callIndex, String[] kv, String reason) {
        checkCallThread();
        CallSession session = sessions.get(callIndex);
        if (session == null) {
            L.i(TAG, "session is null");
            return;
        }
        if("NO_MEDIA_EXCEPTION".equalsIgnoreCase(reason)){
            L.i(TAG, "CMP, handleCallException, NO_MEDIA_EXCEPTION");
            return;
        }
        Message msg = Message.obtain();
        msg.what = 3024;
        msg.obj = reason;
        EventBus.getInstance().post(msg);
        // Only outgoing sessions are taken out of the map here; an incoming session stays
        // registered after the exception.
        if (session.isOutgoing()) {
            removeSession(callIndex);
            session.setState("CALL_STATE_DISCONNECTED");
        }
    }

    /**
     * Moves the existing session object from the old index to the new one and forces it to
     * CONNECTED, keeping its mute and mode data. If the old index is unknown, a new session is
     * created with endPoint 1, mode 0 and the event's remote URI. In both cases listeners get 3076
     * with the new index in arg1, and audio moves to the connected state.
     */
    @Override
    public void onCallReplace(CallReplaceEvent callReplaceEvent) {
        CallSession oldSession = sessions.get(callReplaceEvent.oldCallIndex);
        CallSession newSession;
        if (oldSession != null) {
            L.i(TAG, "oldSession: " + oldSession);
            sessions.remove(callReplaceEvent.oldCallIndex);
            oldSession.setState("CALL_STATE_CONNECTED");
            newSession = oldSession;
            L.i(TAG, "newSession: " + newSession);
            sessions.put(callReplaceEvent.callIndex, newSession);
        } else {
            newSession = new CallSession(callReplaceEvent.callIndex, callReplaceEvent.remoteUri,
                1, 0, "CALL_STATE_CONNECTED");
            L.i(TAG, "newSessions: " + newSession);
            sessions.put(callReplaceEvent.callIndex, newSession);
        }
        Message msg = Message.obtain();
        msg.what = 3076;
        msg.arg1 = callReplaceEvent.callIndex;
        EventBus.getInstance().post(msg);

        audioStreamManager.handleCallState("CALL_STATE_CONNECTED");
    }

    /**
     * Copies meeting id, state, reason and peer host onto the session, then branches on whether
     * the call is disconnected. Callbacks for indexes with no session are ignored.
     */
    @Override
    public void onCallStateChanged(int callIndex, String state, String reason, String meetingId, String roomName, String peerHost, String customJson) {
        checkCallThread();
        CallSession callSession = sessions.get(callIndex);
        L.i(TAG, "onCallStateChanged session: " + callSession);
        L.i(TAG, "onCallStateChanged callIndex: " + callIndex + ", state: " + state);

        if (callSession == null) {
            return;
        }
        callSession.setMeetingId(meetingId);
        callSession.setState(state);
        callSession.setReason(reason);
        callSession.setVcNumber(peerHost);
        L.i(TAG, "onCallStateChanged call session: " + callSession.toString());
        // arg1 is computed after setState, so the ending session no longer counts as active, and
        // arg1 reflects whether another call is still active.
        if ("CALL_STATE_DISCONNECTED".equals(state)) {
            Message message = Message.obtain();
            message.what = 3004;
            message.arg1 = Booleans.b2i(hasActiveCall());
            message.obj = callSession;
            EventBus.getInstance().post(message);
            onCallDisconnected(callIndex, reason, callSession);
            // Checked again after removal. Audio follows the disconnect only when no active call
            // remains, so ending a second call leaves the first call's audio state alone.
            if (!hasActiveCall()) {
                L.i(TAG, "isCalling handlerCallStateChanged: " + state);
                audioStreamManager.handleCallState(state);
            }
            L.i(TAG, "onCallStateChanged: session size " + sessions.size());
        } else {
            // customJson is read only for CALL_STATE_CONNECTED. If the outer object fails to
            // parse, both lookups are skipped and the state is passed on unchanged.
            if("CALL_STATE_CONNECTED".equals(state)){
                if(!TextUtils.isEmpty(customJson)) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(customJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (obj != null) {
                        // Subscribe to in/out reminders
                        try {
                            // Each lookup has its own try, because getString throws JSONException
                            // for a missing key; a missing confAuxProperties therefore does not
                            // block the waiting-room check.
                            String confAuxProperties = obj.getString("confAuxProperties");
                            if (!TextUtils.isEmpty(confAuxProperties)) {
                                JSONObject jsonObject = new JSONObject(confAuxProperties);
                                boolean inoutReminder = jsonObject.getBoolean("inoutReminder");
                                subscribeInOutReminder(inoutReminder);
                            }
                        }catch (JSONException e){}
                        // Waiting room state
                        try {
                            String waitingRoomProps = obj.getString("waitingRoomProps");
                            if (!TextUtils.isEmpty(waitingRoomProps)) {
                                JSONObject jsonObject = new JSONObject(waitingRoomProps);
                                int waitingState = jsonObject.getInt("waitingState");
                                String errorReason = jsonObject.getString("reason");
                                // waitingState 1 turns the session into CALL_STATE_WAITING, with
                                // reason MEETING_ROOM_UN_START for SIG:721 and
                                // MEETING_ROOM_WAITING otherwise. Listeners see that changed state
                                // in the 3004 message below, but audio still receives the original
                                // state argument.
                                if(1 == waitingState){
                                    callSession.setState("CALL_STATE_WAITING");
                                    if("SIG:721".equals(errorReason)){
                                        callSession.setReason("MEETING_ROOM_UN_START");
                                    }else {
                                        callSession.setReason("MEETING_ROOM_WAITING");
                                    }
                                    // switch to the waiting call mode
                                    callSdk.changeCallMode(callIndex, 7, callSession.isMicMute(), callSession.isVideoMute());
                                }else{
                                    // keep the session's call mode
                                    callSdk.changeCallMode(callIndex, callSession.callMode(), callSession.isMicMute(), callSession.isVideoMute());
                                }
                            }
                        }catch (JSONException e){}
                    }
                }
            }
            audioStreamManager.handleCallState(state);
            L.i(TAG, "not disconnected state: " + callSession.toString());
            Message message = Message.obtain();
            message.what = 3004;
            message.obj = callSession;
            EventBus.getInstance().post(message);
        }
    }

    @Override
    public void onConfereeStateChanged(String conferee, boolean isMute, String reason) {

    }

    @Override
    public void onConfMgmtStateChanged(CallSdkJniListener.ConferenceMuteStateInput conferenceMuteState) {
        Message msg = Message.obtain();
        msg.what = 3103;
        msg.obj = conferenceMuteState;
        EventBus.getInstance().post(msg);
    }

    @Override
    public void onContentStateChanged(ContentStateInfo contentStateInfo) {
        L.e(TAG, "content info = " + contentStateInfo.toString());
        Message msg = Message.obtain();
        msg.what = 3067;
        msg.obj = contentStateInfo;
        EventBus.getInstance().post(msg);
    }

    @Override
    public void onDualStreamStateChanged(int callIndex, int state, int index, String reason, int mime) {
        L.i("onDualStreamStateChange: callIndex " + callIndex + " state " + state + " mode " + index + " reason " + reason);
        Message msg = Message.obtain();
        msg.what = 3115;
        msg.getData().putInt("callIndex", callIndex);
        msg.getData().putInt("dualStreamState", state);
        msg.getData().putInt("dualStreamMode", index);
        msg.getData().putString("dualStreamReason", reason);
        msg.getData().putInt("dualStreamType", mime);
        EventBus.getInstance().post(msg);
    }
    
    @Override
    public void onEventReport(String s) {
        Message msg = Message.obtain();
        msg.what = 3029;
        msg.obj = s;
        EventBus.getInstance().post(msg);
    }
    
    @Override
    public void onGPUInfoResult(GpuInfoResult gpuInfo) {
        Message msg = Message.obtain();
        msg.what = 3205;
        msg.obj = gpuInfo;
        EventBus.getInstance().post(msg);
    }

    /**
     * Receivers must read the Bundle keys exactly as spelled here: callIndex, nofitication_type
     * and nofitication_values.
     */
    @Override
    public void onIMNotification(int callIndex, String key, String content) {
        Message msg = Message.obtain();
        msg.what = 3112;
        msg.getData().putInt("callIndex", callIndex);
        msg.getData().putString("nofitication_type", key);
        msg.getData().putString("nofitication_values", content);
        EventBus.getInstance().post(msg);
    }

    @Override
    public void onInOutReminder(CallSdkJniListener.InOutReminder inOutReminder) {
        Message msg = Message.obtain();
        msg.what = 3204;
        msg.obj = inOutReminder;
        EventBus.getInstance().post(msg);
    }

    /**
     * The only synchronized callback in this class. It fills callerNumber from the caller_number
     * key of the append JSON and displayNum from the commonStr JSON; a failed parse or lookup only
     * prints a stack trace. The session is registered before the busy check. A call that is not
     * rejected is posted with video availability in arg1, the index in arg2 and callInfo in obj.
     */
    @Override
    public synchronized void onIncommingCall(int callIndex, CallInfo callInfo, boolean videoAvailable) {
        L.i(TAG, "onIncommingCall: " + callIndex);
        // Get caller number feature
        String append = callInfo.getAppend();
        try {
            Map<String, String> map = (Map<String, String>) JsonUtil.toObject(append,
                    new TypeToken<Map<String, String>>(){}.getType());
            String callerNumber = map.get("caller_number");
            callInfo.setCallerNumber(callerNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String commonStr = callInfo.getCommonStr();
        try {
            Map<String, String> map = (Map<String, String>) JsonUtil.toObject(commonStr,
                    new TypeToken<Map<String, String>>(){}.getType());
            String number = map.get("displayNum");
            callInfo.setDisplayNum(number);
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean hasActiveCall = hasActiveCall();
        addIncomingSession(callIndex, callInfo);
        
        // busy: another call is in progress but none is connected
        if (hasActiveCall && !hasConnectedCall()) {
            dropCall(callIndex, "busy");
            return;
        }
        Message message = Message.obtain();

        // Code 3201 marks an incoming call during a connected call and 3104 one with no connected
        // call.
        if (hasConnectedCall()) { // incoming call during a connected call
            L.i(TAG, "in call coming call");
            message.what = 3201;
        } else {
            L.i(TAG, "normal coming call");
            message.what = 3104;
        }
        message.arg1 = Booleans.b2i(videoAvailable);
        message.arg2 = callIndex;
        message.obj = callInfo;
        EventBus.getInstance().post(message);
    }

    /**
     * When the previous list was entirely observing and the new, non-empty list is not, one
     * session is switched back to mode 0. It is the first CONNECTED session in call mode 3, the
     * change is local only, and 3083 with its index is posted. The new list then always replaces
     * layoutInfos, and the full LayoutChange goes out under 3025.
     */
    @Override
    public void onLayoutChanged(boolean isSpeaker, boolean showContent, boolean isViewAll,
                                int layoutSize, ArrayList<SDKLayoutInfo> infos) {
        if (!Optionals.isEmtpy(infos)) {
            boolean preObserving = !Optionals.isEmtpy(layoutInfos)
                    && allLayoutsObserving(layoutInfos);
            boolean nowObserving = allLayoutsObserving(infos);
            if (preObserving && !nowObserving) {// left the observing layout
                for (int i = 0, size = sessions.size(); i < size; i++) {
                    CallSession session = sessions.valueAt(i);
                    if (session == null) {
                        continue;
                    }
                    // The loop stops at the first match, so at most one session changes mode per
                    // layout callback.
                    if ("CALL_STATE_CONNECTED".equals(session.state())
                            && 3 == (session
                            .callMode())) {
                        session.setCallMode(0);
                        Message msg = Message.obtain();
                        msg.what = 3083;
                        msg.arg1 = session.callIndex;
                        EventBus.getInstance().post(msg);
                        break;
                    }
                }
            }
        }
        layoutInfos = infos;
        L.i(TAG, "layout info is " + infos.toString());
        Message message = Message.obtain();
        message.what = 3025;
        LayoutChange layoutChange = new LayoutChange(isSpeaker, showContent, isViewAll, layoutSize,
            infos);
        message.obj = layoutChange;
        EventBus.getInstance().post(message);
    }

    @Override
    public void onLocalFaceDetected(String s) {
        L.i(TAG, "onLocalFaceDetected:" + s);
        Message msg = Message.obtain();
        msg.what = 3117;
        msg.obj = s;
        L.i(TAG, "onLocalFaceDetected, " + (msg.getData() == null));
        EventBus.getInstance().post(msg);
    }

    @Override
    public void onNetworkIndicatorLevel(int signalLevel) {
        L.e(TAG, "onNetworkIndicatorLevel level=" + signalLevel);
        Message msg = Message.obtain();
        msg.what = 3106;
        msg.arg1 = signalLevel;
        EventBus.getInstance().post(msg);
    }

    @Override
    public void onRecordStatusNotification(Map<String, String> map) {
        Message msg = Message.obtain();
        msg.what = 3005;
        msg.obj = map;
        EventBus.getInstance().post(msg);
    }

    @Override
    public void onRecordingStateChanged(Map<String, String> map) {
        Message msg = Message.obtain();
        msg.what = 3108;
        msg.obj = map;
        EventBus.getInstance().post(msg);
    }

    @Override
    public void onRosterChanged(CallSdkJniListener.PostRosterInfo roster) {
        Message msg = Message.obtain();
        msg.what = 3026;
        msg.obj = roster;
        EventBus.getInstance().post(msg);
    }

    @Override
    public void onSpeakersChanged(CallSdkJniListener.Speakers speakers) {
        L.e(TAG, "onSpeakersChanged: " + speakers.toString());
        Message msg = Message.obtain();
        msg.what = 3202;
        msg.obj = speakers;
        EventBus.getInstance().post(msg);
    }
   
    @Override
    public void onUpdateCapability(CallSdkJniListener.ReportMergeCaps reportMergeCaps) {
        Message msg = Message.obtain();
        msg.what = 3210;
        msg.obj = reportMergeCaps;
        EventBus.getInstance().post(msg);
    }

    @Override
    public void onVideoStreamInfo(CallSdkJniListener.VideoStreamInfo videoStreamInfo) {
        L.e(TAG, "onVideoStreamInfo: " + videoStreamInfo.toString());
        Message msg = Message.obtain();
        msg.what = 3208;
        msg.obj = videoStreamInfo;
        EventBus.getInstance().post(msg);
    }

    @Override
    public void onVideoStatusChange(int status) {
        L.e(TAG, "onVideoStatusChange videoStatus=" + status);
        Message msg = Message.obtain();
        msg.what = 3107;
        msg.arg1 = status;
        EventBus.getInstance().post(msg);
    }

    /**
     * Stores the key for setVideoEffect, then raises small requests. If the larger side is under
     * 1280, the stream is requested at 1280x720 and 30 fps whatever was asked. Example: 640x360 at
     * 15 fps becomes 1280x720 at 30, while 1920x1080 or a portrait 720x1280 passes through
     * unchanged.
     */
    @Override
    public void onVideoStreamRequested(String s, int resolutionWidth, int resolutionHeight, float framePerSecond) {
        videoStreamKey = s;
        L.i(TAG, "onVideoStreamRequested videoMaxResolutionTx: " + settings.getVideoMaxResolutionTx());
        // request at least 1280x720
        if (Math.max(resolutionWidth, resolutionHeight) < 1280){
            videoManager.requestVideoStream(s, 1280, 720, 30.0F);
        } else {
            videoManager.requestVideoStream(s, resolutionWidth, resolutionHeight, framePerSecond);
        }
    }

    @Override
    public void onVideoStreamReleased(String s) {

    }

    @Override
    public void onWhiteboardStateChanged(String s) {
        Message msg = Message.obtain();
        msg.what = 3093;
        msg.obj = s;
        EventBus.getInstance().post(msg);
    }

    @Override
    public void onCDRReport(CdrEvent cdrEvent) {

    }

    @Override
    public void onCallEventReport(int callIndex, String event, String content) {

    }

    @Override
    public void onConfCall(int i, CallInfo callInfo) {

    }

    /**
     * A missing session is only logged; the capture or video change and the SDK call still happen.
     * The media type strings must match MeidaType_Audio and MeidaType_PeopleVideo exactly, and any
     * other value is only logged.
     */
    public void requestMediaMute(int callIndex, boolean isMute, boolean forward, String mediaType, String extraInfo) {
        CallSession session = sessions.get(callIndex);
        L.i(TAG, "requestMediaMute: " + session + "   mediaType:" + mediaType);
        if (session == null) {
            L.e(TAG, "ignore requestMediaMute: session is null, callIndex: " + callIndex);
        }

        switch (mediaType) {
            case "MeidaType_Audio":
                if (session != null) {
                    session.setMicMute(isMute);
                }
                // Audio mute pauses local capture in every case. The SDK hears of it through
                // setAudioEvent, and through mute only when forward is true. Both branches then
                // post 3084 with the mute flag in arg1 and the media type in obj.
                audioStreamManager.setCapturePaused(isMute);
                L.i(TAG, "request audio mute call, mute == " + isMute);
                String audioEvent;
                if (isMute) {
                    audioEvent = "microphone mute";
                } else {
                    audioEvent = "microphone unmute";
                }
                callSdk.setAudioEvent(audioEvent);
                if (forward) {
                    callSdk.mute(callIndex, mediaType, isMute, extraInfo);
                }

                Message msg = Message.obtain();
                msg.what = 3084;
                msg.arg1 = Booleans.b2i(isMute);
                msg.obj = mediaType;
                EventBus.getInstance().post(msg);
                break;
            case "MeidaType_PeopleVideo":
                L.i(TAG, "request video mute call, mute == " + isMute);
                // With the camera on, the stream stays paused even for an unmute, the same rule
                // setCameraState and changeCallMode apply.
                if (!cameraOn) {
                    if (isMute) {
                        videoManager.pauseVideoStream();
                    } else {
                        videoManager.resumeVideoStream();
                    }
                } else {
                    videoManager.pauseVideoStream();
                }
                if (session != null) {
                    session.setVideoMute(isMute);
                }
                // The video branch always forwards to the SDK and passes null instead of
                // extraInfo.
                callSdk.mute(callIndex, mediaType, isMute, null);
                Message msg2 = Message.obtain();
                msg2.what = 3084;
                msg2.arg1 = Booleans.b2i(isMute);
                msg2.obj = mediaType;
                EventBus.getInstance().post(msg2);
                break;
            default:
                L.i(TAG, "requestMediaMute: unknown media type: " + mediaType);
        }
    }

    public String getVideoStreamKey() {
        return videoStreamKey;
    }

    public void startScreenShare(MediaProjection mediaProjection) {
        audioStreamManager.startContentAudio(mediaProjection);
    }

    public void resumeAudioStream() {
        audioStreamManager.restartCapture();
    }

    /**
     * Stores the state and sends it to the SDK at once; while pushConnected is false the SDK
     * receives android.util.a_2.a instead.
     */
    public void setNetworkState(android.util.a_2 state) {
        checkCallThread();
        this.networkState = state;
        notifyNetworkChanged();
    }

    public interface ProcessorListener {

    }

    public void stopAudioStream() {
        audioStreamManager.stopCapture();
    }

    /**
     * The same Provision is serialized twice, once for the log and once as the config string sent
     * to the SDK.
     */
    public void setProvision(Provision provision) {
        L.i(TAG, "onProvisionChanged:" + JsonUtil.toJson(provision));
        callSdk.setConfig(JsonUtil.toJson(provision));
    }

    /**
     * Returns -1 when there is no video manager.
     */
    public int getCameraIndex() {
        if (videoManager != null) {
            return videoManager.getCameraIndex();
        }
        return -1;
    }

    @Override
    public void setSpeakerMute(boolean isChecked) {
        new StringBuilder().append("print setSpeakerMute-->mute =").append(isChecked);
        audioStreamManager.setSpeakerMute(isChecked);
    }

    @Override
    public void switchSpeakerOnMode(boolean isSpeakerOn) {
        L.e(TAG, "switchSpeakerOnMode flag = " + isSpeakerOn);
        audioStreamManager.switchSpeakerOnMode(isSpeakerOn);
    }

    public void switchCamera(int id) {
        L.e(TAG, "try to switch camera");
        videoManager.switchCamera(id);
    }

    public void setAudioDataListener(AudioDataListener listener) {
        if (audioStreamManager != null) {
            audioStreamManager.setAudioDataListener(listener);
        }
    }

    public void setContentSupport(boolean isSupport) {
        callSdk.setContentSupport(isSupport);
    }

    /**
     * Reflects only local capture, so it turns false after requestMediaMute or setAudioStreamMute
     * pauses audio.
     */
    public boolean isAudioEnabled() {
        return !audioStreamManager.isCapturePaused();
    }

    public boolean isVideoRunning() {
        if (videoManager != null) {
            return videoManager.isRunning();
        }
        return false;
    }
    
    public void setCustomLayout(CustomLayout customLayout) {
        callSdk.customLayout(customLayout);
    }
    
    public void requestGpuInfo() {
        callSdk.getGpusInfo();
    }
    
    public void setGpuEnabled(GpuInfoResult gpuEnabled) {
        callSdk.setEnableGPUs(gpuEnabled);
    }

    /**
     * Returns null for an unknown index; any exception from the lookup is printed and also turned
     * into null.
     */
    public CallSession getSession(int callIndex) {
        CallSession callSession;
        try {
            callSession = sessions.get(callIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return callSession;
    }

    public String getSignalingVersion() {
        return callSdk.getSigVersion();
    }

    public void postStatusMessage(String message) {
        Message msg = Message.obtain();
        msg.what = 3206;
        msg.obj = message;
        EventBus.getInstance().post(msg);
    }
    
    public void resetAudioStream() {
        audioStreamManager.stopContentAudio();
    }

    public void enableAudioFeature() {
        callSdk.setAudioFeature(1, 478, 100);
    }

    public void setEnableNewFc(int newFc) {
        callSdk.setAudioConfig("enableNewFc", newFc);
    }
    
    public void startRecording(int callIndex, String capability) {
        L.i(TAG, "user drop callModuleProcessor index" +
                " == " + callIndex + "remoteUri==" + capability);
        checkCallThread();
        callSdk.startRecording(callIndex, capability, false);
    }
    
    public void setFaceDetect(int callIndex, boolean enable) {
        callSdk.faceDetect(callIndex, enable);
    }
    
    public void sendCallMessage(String message) {
        callSdk.notifyCallMsgReceived(message);
    }
    
    public void setFaceRecognize(boolean enable) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("enableFaceRecognize", enable);
        callSdk.setConfig(JsonUtil.toJson(map));
    }
    
    public NewStatisticsInfo getStatisticsInfo(){
        return callSdk.getStatisticsInfo();
    }
    
    public void setRequestCapability(Integer[] integers) {
        callSdk.setRequestCapability(integers);
    }

    public void startAnnotation(int callIndex) {
        callSdk.annotationStart(callIndex);
    }

    public void stopRecording(int callIndex, String remoteUri) {
        checkCallThread();
        callSdk.stopRecording(callIndex, remoteUri);
    }

    public void setNetConfig(String configJson) {
        L.i(TAG, "set net config call, config: " + configJson);
        callSdk.setConfig(configJson);
    }
    
    public void setElectronicBadge(boolean enable) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("electronicBadge", enable);
        callSdk.setConfig(JsonUtil.toJson(map));
    }
    
    /**
     * Any name other than BeautyNone and FilterNone counts as a real effect. The first such effect
     * requests the stream stored by onVideoStreamRequested at 1280x720 and 30 fps. Every name, the
     * None values included, is then passed to the native layer.
     */
    public void setVideoEffect(String videoEffect, int level) {
        if (!videoEffect.equals("BeautyNone") && !videoEffect.equals("FilterNone")) {
            if (!effectApplied) {
                effectApplied = true;
                // the first real effect requests a 1280x720 video stream
                videoManager.requestVideoStream(videoStreamKey, 1280, 720, 30.0F);
            }
        }
        NativeDataSourceManager.setVideoEffect(videoEffect, level);
    }
    
    public Map<String, Object> getStatistics() {
        return callSdk.getStatistics();
    }

    public void stopAnnotation(int callIndex) {
        callSdk.annotationStop(callIndex);
    }

    /**
     * Pauses or resumes capture only, without updating sessions or notifying the SDK as
     * requestMediaMute does.
     */
    public void setAudioStreamMute(boolean isMute) {
        audioStreamManager.setCapturePaused(isMute);
    }

    public void setSocksProxy(String name, int socksAddr, String socksUsername, String socksPwd) {
        callSdk.validateSocksProxy(name, socksAddr, socksUsername, socksPwd);
    }

    /**
     * With no sessions, listeners still get a 3004 message carrying a session with index 0, an
     * empty remote and state DISCONNECTED.
     */
    public void dropCurrentCall(String reason, boolean facily) {
        int size = sessions.size();
        L.i(TAG, "dropCurrentCall sessions size == " + size);
        if (size == 0) {
            CallSession session = new CallSession(0, "", 0,
                0, "CALL_STATE_DISCONNECTED");
            Message message = Message.obtain();
            message.what = 3004;
            message.obj = session;
            EventBus.getInstance().post(message);
            return;
        }
        // Walks positions from last to first, so a removeSession on the current position does not
        // shift the positions still to visit. Sessions with a remote get endCall with the reason
        // and facily flag and stay in the map until the SDK reports the disconnect.
        for (int i = size - 1; i >= 0; i--) {
            CallSession callSession = sessions.get(sessions.keyAt(i));
            L.i(TAG, "dropCurrentCall callSession: " + callSession);
            if (callSession != null && TextUtils.isEmpty(callSession.getRemote())) {
                removeSession(sessions.keyAt(i));
            } else {
                callSdk.endCall(sessions.keyAt(i), reason, facily);
            }
        }
    }
}
