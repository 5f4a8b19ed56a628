/*
 * Holds conference-management state as observable LiveData for the UI: audio-only mode, conference
 * id, mute-all, screen sharing and the latest vote-start and publish-start responses. Setters push
 * values with setValue, which LiveData requires on the main thread. Getters expose either the
 * LiveData for observing or its current value. clearResponses resets only the three per-event
 * fields to null, leaving audioOnly, conferenceId and screenSharing as they are.
 */
package com.jalrovik.uisdk.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valvirex.sdk.model.PublishStartResponse;
import com.valvirex.sdk.model.VoteStartResponse;

public class ConfMgmtViewModel extends ViewModel {

    public MutableLiveData<Boolean> audioOnly = new MutableLiveData<>();
    public MutableLiveData<VoteStartResponse> voteStart = new MutableLiveData<>();
    public MutableLiveData<Boolean> muteAll = new MutableLiveData<>();
    public MutableLiveData<Long> conferenceId = new MutableLiveData<>();
    public MutableLiveData<PublishStartResponse> publishStart = new MutableLiveData<>();
    public MutableLiveData<Boolean> screenSharing = new MutableLiveData<>();

    /**
     * Returns null until setConferenceId has run; unboxing that result into a long would then
     * throw.
     */
    public Long getConferenceId() {
        return conferenceId.getValue();
    }

    public boolean isAudioOnly() {
        // An unset value counts as false, so this can be called safely before setAudioOnly.
        return audioOnly.getValue() != null && audioOnly.getValue();
    }

    public LiveData<PublishStartResponse> getPublishStartLive() {
        return publishStart;
    }

    public PublishStartResponse getPublishStart() {
        return publishStart.getValue();
    }

    public VoteStartResponse getVoteStart() {
        return voteStart.getValue();
    }

    public LiveData<Boolean> getScreenSharingLive() {
        return screenSharing;
    }

    public void clearResponses() {
        // Each null check skips setValue when the field is already cleared, since setValue
        // notifies active observers even when the value does not change.
        if (publishStart.getValue() != null) {
            publishStart.setValue(null);
        }
        if (muteAll.getValue() != null) {
            muteAll.setValue(null);
        }
        if (voteStart.getValue() != null) {
            voteStart.setValue(null);
        }
    }

    public LiveData<VoteStartResponse> getVoteStartLive() {
        return voteStart;
    }

    public LiveData<Boolean> getMuteAllLive() {
        return muteAll;
    }

    public void setVoteStart(VoteStartResponse voteStart) {
        this.voteStart.setValue(voteStart);
    }

    public void setMuteAll(boolean muteAll) {
        this.muteAll.setValue(muteAll);
    }

    public void setPublishStart(PublishStartResponse publishStart) {
        this.publishStart.setValue(publishStart);
    }

    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly.setValue(audioOnly);
    }

    public void setConferenceId(Long conferenceId) {
        this.conferenceId.setValue(conferenceId);
    }

    public void setScreenSharing(boolean screenSharing) {
        this.screenSharing.setValue(screenSharing);
    }
}
