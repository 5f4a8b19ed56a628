/*
 * Keeps the vote screen's state in LiveData fields: the vote's name and text, progress flags for
 * submitting, saving and stopping, timing, selection count, an error pair, and the server
 * responses for vote start, publish start and vote stop. The fields are public, so callers can
 * observe or write any of them directly; the methods below are accessors for only some of them.
 * The is-methods treat an unset flag as false. The typed setters box primitives, so they cannot
 * store null.
 */
package com.jalrovik.uisdk.viewmodel;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valvirex.sdk.model.PublishStartResponse;
import com.valvirex.sdk.model.VoteStartResponse;
import com.valvirex.sdk.model.VoteStopResponse;
import com.jalrovik.uisdk.vote.VoteEntity;

/**
 * ViewModel for managing vote state and data in the conference.
 */
public class ConfVoteViewModel extends ViewModel {

    /**
     * Fields with no matching method below, such as description, reason, errorInfo or the three
     * response holders, are read and written through the public field itself.
     */
    public MutableLiveData<String> title = new MutableLiveData<>();
    public MutableLiveData<Boolean> votingVisible = new MutableLiveData<>();
    public MutableLiveData<Boolean> submitting = new MutableLiveData<>();
    public MutableLiveData<Boolean> canVote = new MutableLiveData<>();
    public MutableLiveData<Integer> selectedCount = new MutableLiveData<>();
    public MutableLiveData<VoteEntity> voteEntity = new MutableLiveData<>();
    public MutableLiveData<String> description = new MutableLiveData<>();
    /**
     * Holds two strings as one value, so both parts change in a single setValue and reach
     * observers together.
     */
    public MutableLiveData<Pair<String, String>> errorInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> finished = new MutableLiveData<>();
    public MutableLiveData<Boolean> saving = new MutableLiveData<>();
    public MutableLiveData<String> voteName = new MutableLiveData<>();
    public MutableLiveData<Boolean> started = new MutableLiveData<>();
    public MutableLiveData<Boolean> ended = new MutableLiveData<>();
    public MutableLiveData<Long> duration = new MutableLiveData<>();
    public MutableLiveData<String> resultText = new MutableLiveData<>();
    public MutableLiveData<Boolean> stopping = new MutableLiveData<>();
    public MutableLiveData<Boolean> notified = new MutableLiveData<>();
    public MutableLiveData<Long> startTime = new MutableLiveData<>();
    public MutableLiveData<VoteStartResponse> voteStartResponse = new MutableLiveData<>();
    public MutableLiveData<PublishStartResponse> publishStartResponse = new MutableLiveData<>();
    public MutableLiveData<VoteStopResponse> voteStopResponse = new MutableLiveData<>();
    public MutableLiveData<String> reason = new MutableLiveData<>();

    public LiveData<String> getVoteNameLive() {
        return voteName;
    }

    public LiveData<Boolean> getStartedLive() {
        return started;
    }

    /**
     * Null-safe read: an unset flag yields false, so isEnded and isStarted can both be false
     * before a vote begins.
     */
    public boolean isEnded() {
        return ended.getValue() != null && ended.getValue();
    }

    public boolean isStarted() {
        return started.getValue() != null && started.getValue();
    }

    public boolean isFinished() {
        return finished.getValue() != null && finished.getValue();
    }

    public boolean isVotingVisible() {
        return votingVisible.getValue() != null && votingVisible.getValue();
    }

    public LiveData<Boolean> getVotingVisibleLive() {
        return votingVisible;
    }

    public LiveData<Long> getStartTimeLive() {
        return startTime;
    }

    /**
     * setValue must run on the main thread; a caller on a worker thread would need postValue on
     * the field instead.
     */
    public void setVoteName(String voteName) {
        this.voteName.setValue(voteName);
    }

    public void setDuration(long duration) {
        this.duration.setValue(duration);
    }

    public void setStarted(boolean started) {
        this.started.setValue(started);
    }

    public void setFinished(boolean finished) {
        this.finished.setValue(finished);
    }

    public void setSaving(boolean saving) {
        this.saving.setValue(saving);
    }

    public void setVotingVisible(boolean votingVisible) {
        this.votingVisible.setValue(votingVisible);
    }

    public void setCanVote(boolean canVote) {
        this.canVote.setValue(canVote);
    }

    public void setSubmitting(boolean submitting) {
        this.submitting.setValue(submitting);
    }

    public void setVoteEntity(VoteEntity voteEntity) {
        this.voteEntity.setValue(voteEntity);
    }

    /**
     * Boxed to an Integer; observers receive the count on each call, even when it equals the
     * previous one.
     */
    public void setSelectedCount(int selectedCount) {
        this.selectedCount.setValue(selectedCount);
    }

    public LiveData<String> getResultTextLive() {
        return resultText;
    }

    public LiveData<VoteEntity> getVoteEntityLive() {
        return voteEntity;
    }

    public LiveData<Boolean> getNotifiedLive() {
        return notified;
    }
}
