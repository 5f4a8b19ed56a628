/*
 * Backs the meeting menu bar with one LiveData holder per control or panel state: microphone and
 * camera, panel visibility, layout options, recording, sharing and raised-hand state. Each holder
 * is final and public, so a screen can observe or write it directly. The setters, is-methods and
 * LiveData getters cover only some holders and are not paired one-to-one. The is-methods treat an
 * unset holder as false, the setters push through setValue, which LiveData requires on the main
 * thread, and the getters return the holder typed as read-only LiveData. One piece of state,
 * shareMenuShowing, is a plain field rather than a holder.
 */
package com.jalrovik.uisdk.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalrovik.uisdk.bean.HandUpState;

/**
 * ViewModel for MenuBar LiveData properties.
 */
public class MenuBarViewModel extends ViewModel {

    /**
     * mutedByHost and hostMuted are two separate holders, each with its own setter and getters;
     * writing one leaves the other and its observers untouched.
     */
    public final MutableLiveData<Boolean> mutedByHost = new MutableLiveData<>();
    public final MutableLiveData<Boolean> chatEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> recordingVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> captionsEnabled = new MutableLiveData<>();
    /**
     * moreVisible, settingsVisible, speakerEnabled, notesVisible and lockVisible have a LiveData
     * getter but no setter here, so their values come only from writes to the public field.
     */
    public final MutableLiveData<Boolean> moreVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> layoutSwitch = new MutableLiveData<>();
    public final MutableLiveData<Boolean> cameraPreview = new MutableLiveData<>();
    public final MutableLiveData<Boolean> rosterVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> chatVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> inviteVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> settingsVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> speakerEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> voiceOnly = new MutableLiveData<>();
    public final MutableLiveData<Boolean> participantsVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> notesVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> pinned = new MutableLiveData<>();
    public final MutableLiveData<Boolean> fullscreen = new MutableLiveData<>();
    public final MutableLiveData<Boolean> gridLayout = new MutableLiveData<>();
    public final MutableLiveData<Boolean> mirrorCamera = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hostMuted = new MutableLiveData<>();
    public final MutableLiveData<Boolean> cameraOn = new MutableLiveData<>();
    public final MutableLiveData<Boolean> lockVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> noiseSuppression = new MutableLiveData<>();
    public final MutableLiveData<Boolean> screenShare = new MutableLiveData<>();
    public final MutableLiveData<Boolean> pollVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> whiteboard = new MutableLiveData<>();
    public final MutableLiveData<Boolean> lobbyVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> recordingActive = new MutableLiveData<>();
    /**
     * The only holder not typed Boolean; it has no setter and no null-safe reader here, so
     * getValue returns null until something writes the field.
     */
    public final MutableLiveData<HandUpState> handUpState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> reactionsVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> audioEnabled = new MutableLiveData<>();
    /**
     * A plain boolean, not LiveData: setting it notifies no observer, and it starts as false.
     */
    private boolean shareMenuShowing;

    public boolean isParticipantsVisible() {
        // getValue is read twice; an unset holder short-circuits to false before the second read
        // could unbox null.
        return participantsVisible.getValue() != null && participantsVisible.getValue();
    }

    public boolean isRecordingActive() {
        return recordingActive.getValue() != null && recordingActive.getValue();
    }

    public boolean isCameraPreview() {
        return cameraPreview.getValue() != null && cameraPreview.getValue();
    }

    /**
     * Returns the same object as the field, upcast so that an observer cannot call setValue
     * without a cast.
     */
    public LiveData<Boolean> getRosterVisibleLive() {
        return rosterVisible;
    }

    public LiveData<Boolean> getScreenShareLive() {
        return screenShare;
    }

    public LiveData<Boolean> getWhiteboardLive() {
        return whiteboard;
    }

    public LiveData<Boolean> getPollVisibleLive() {
        return pollVisible;
    }

    public LiveData<Boolean> getChatVisibleLive() {
        return chatVisible;
    }

    public LiveData<Boolean> getInviteVisibleLive() {
        return inviteVisible;
    }

    public LiveData<Boolean> getVoiceOnlyLive() {
        return voiceOnly;
    }

    public LiveData<Boolean> getParticipantsVisibleLive() {
        return participantsVisible;
    }

    public LiveData<Boolean> getMutedByHostLive() {
        return mutedByHost;
    }

    /**
     * Each setValue dispatches to active observers even when the value is unchanged, so repeated
     * calls with the same flag re-run observer code.
     */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen.setValue(fullscreen);
    }

    public void setGridLayout(boolean gridLayout) {
        this.gridLayout.setValue(gridLayout);
    }

    public void setMirrorCamera(boolean mirrorCamera) {
        this.mirrorCamera.setValue(mirrorCamera);
    }

    public void setPinned(boolean pinned) {
        this.pinned.setValue(pinned);
    }

    public void setReactionsVisible(boolean reactionsVisible) {
        this.reactionsVisible.setValue(reactionsVisible);
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled.setValue(audioEnabled);
    }

    public void setCameraOn(boolean cameraOn) {
        this.cameraOn.setValue(cameraOn);
    }

    public void setCaptionsEnabled(boolean captionsEnabled) {
        this.captionsEnabled.setValue(captionsEnabled);
    }

    public void setRecordingVisible(boolean recordingVisible) {
        this.recordingVisible.setValue(recordingVisible);
    }

    public void setRosterVisible(boolean rosterVisible) {
        this.rosterVisible.setValue(rosterVisible);
    }

    public void setHostMuted(boolean hostMuted) {
        this.hostMuted.setValue(hostMuted);
    }

    public void setScreenShare(boolean screenShare) {
        this.screenShare.setValue(screenShare);
    }

    public void setWhiteboard(boolean whiteboard) {
        this.whiteboard.setValue(whiteboard);
    }

    public void setPollVisible(boolean pollVisible) {
        this.pollVisible.setValue(pollVisible);
    }

    /**
     * Returned for observing; isGridLayout reads the same holder's current value, so the two stay
     * in step.
     */
    public LiveData<Boolean> getGridLayoutLive() {
        return gridLayout;
    }

    public void setChatVisible(boolean chatVisible) {
        this.chatVisible.setValue(chatVisible);
    }

    public LiveData<Boolean> getMirrorCameraLive() {
        return mirrorCamera;
    }

    public void setInviteVisible(boolean inviteVisible) {
        this.inviteVisible.setValue(inviteVisible);
    }

    public LiveData<Boolean> getFullscreenLive() {
        return fullscreen;
    }

    public void setVoiceOnly(boolean voiceOnly) {
        this.voiceOnly.setValue(voiceOnly);
    }

    public LiveData<Boolean> getNotesVisibleLive() {
        return notesVisible;
    }

    /**
     * The boxed Boolean stored here is never null, so after the first call isParticipantsVisible
     * reflects exactly the argument.
     */
    public void setParticipantsVisible(boolean participantsVisible) {
        this.participantsVisible.setValue(participantsVisible);
    }

    public LiveData<Boolean> getPinnedLive() {
        return pinned;
    }

    /**
     * Feeds getMutedByHostLive only; the hostMuted holder changes only through setHostMuted.
     */
    public void setMutedByHost(boolean mutedByHost) {
        this.mutedByHost.setValue(mutedByHost);
    }

    /**
     * Like lobbyVisible below, this flag has a setter and a LiveData getter but no is-method, so a
     * direct read before the first set gives null, not false.
     */
    public void setNoiseSuppression(boolean noiseSuppression) {
        this.noiseSuppression.setValue(noiseSuppression);
    }

    public void setLobbyVisible(boolean lobbyVisible) {
        this.lobbyVisible.setValue(lobbyVisible);
    }

    public LiveData<Boolean> getReactionsVisibleLive() {
        return reactionsVisible;
    }

    public void setRecordingActive(boolean recordingActive) {
        this.recordingActive.setValue(recordingActive);
    }

    public LiveData<Boolean> getAudioEnabledLive() {
        return audioEnabled;
    }

    /**
     * layoutSwitch has this setter and getLayoutSwitchLive but no is-method, so a synchronous read
     * goes through the field's getValue, which may be null.
     */
    public void setLayoutSwitch(boolean layoutSwitch) {
        this.layoutSwitch.setValue(layoutSwitch);
    }

    public LiveData<Boolean> getSettingsVisibleLive() {
        return settingsVisible;
    }

    public void setCameraPreview(boolean cameraPreview) {
        this.cameraPreview.setValue(cameraPreview);
    }

    public LiveData<Boolean> getSpeakerEnabledLive() {
        return speakerEnabled;
    }

    public LiveData<Boolean> getLobbyVisibleLive() {
        return lobbyVisible;
    }

    public LiveData<Boolean> getLockVisibleLive() {
        return lockVisible;
    }

    public LiveData<Boolean> getRecordingActiveLive() {
        return recordingActive;
    }

    /**
     * Returns false both when the camera was set off and when setCameraOn was never called;
     * getCameraOnLive with a null check tells the two apart.
     */
    public boolean isCameraOn() {
        return cameraOn.getValue() != null && cameraOn.getValue();
    }

    public LiveData<Boolean> getLayoutSwitchLive() {
        return layoutSwitch;
    }

    public LiveData<Boolean> getCameraOnLive() {
        return cameraOn;
    }

    public LiveData<Boolean> getCameraPreviewLive() {
        return cameraPreview;
    }

    public boolean isScreenShare() {
        return screenShare.getValue() != null && screenShare.getValue();
    }

    public boolean isWhiteboard() {
        return whiteboard.getValue() != null && whiteboard.getValue();
    }

    public boolean isPollVisible() {
        return pollVisible.getValue() != null && pollVisible.getValue();
    }

    public LiveData<HandUpState> getHandUpStateLive() {
        return handUpState;
    }

    public LiveData<Boolean> getCaptionsEnabledLive() {
        return captionsEnabled;
    }

    public LiveData<Boolean> getMoreVisibleLive() {
        return moreVisible;
    }

    public boolean isFullscreen() {
        return fullscreen.getValue() != null && fullscreen.getValue();
    }

    public boolean isGridLayout() {
        return gridLayout.getValue() != null && gridLayout.getValue();
    }

    public boolean isPinned() {
        return pinned.getValue() != null && pinned.getValue();
    }

    public boolean isReactionsVisible() {
        return reactionsVisible.getValue() != null && reactionsVisible.getValue();
    }

    public boolean isAudioEnabled() {
        return audioEnabled.getValue() != null && audioEnabled.getValue();
    }

    public boolean isRecordingVisible() {
        return recordingVisible.getValue() != null && recordingVisible.getValue();
    }

    public boolean isHostMuted() {
        return hostMuted.getValue() != null && hostMuted.getValue();
    }

    public boolean isCaptionsEnabled() {
        return captionsEnabled.getValue() != null && captionsEnabled.getValue();
    }

    public LiveData<Boolean> getNoiseSuppressionLive() {
        return noiseSuppression;
    }

    public LiveData<Boolean> getRecordingVisibleLive() {
        return recordingVisible;
    }

    public LiveData<Boolean> getHostMutedLive() {
        return hostMuted;
    }

    /**
     * Stores the flag with no LiveData dispatch, so none of the menu-bar observers above react to
     * it.
     */
    public void setShareMenuShowing(boolean showing) {
        shareMenuShowing = showing;
    }
}
