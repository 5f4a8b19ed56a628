/*
 * Stores the meeting screen's observable state: gallery paging, the focused video cell, which of
 * the speaker, gallery and share views is visible, the meeting name, and the recording, mute,
 * camera and lock flags. Every field is final, so an observer can keep a field reference for the
 * ViewModel's lifetime while its values change. Accessors fall back to defaults when a value was
 * never set: false for flags and 0 for the page numbers. getFocusCell and the raw fields can still
 * yield null.
 */
package com.jalrovik.uisdk.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalrovik.uisdk.view.VideoCell;

public class MeetingViewModel extends ViewModel {
    /**
     * Page count and current page are set independently, with no range check here, so a caller
     * that shrinks pageCount is the one that must adjust currentPage.
     */
    public final MutableLiveData<Integer> pageCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> currentPage = new MutableLiveData<>();
    public final MutableLiveData<VideoCell> focusCell = new MutableLiveData<>();

    /**
     * The three visibility flags are separate holders; setting one to true does not clear the
     * others.
     */
    public final MutableLiveData<Boolean> speakerVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> galleryVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> shareVisible = new MutableLiveData<>();
    public final MutableLiveData<String> meetingName = new MutableLiveData<>();
    public final MutableLiveData<Boolean> recording = new MutableLiveData<>();
    public final MutableLiveData<Boolean> muted = new MutableLiveData<>();
    public final MutableLiveData<Boolean> cameraOff = new MutableLiveData<>();
    public final MutableLiveData<Boolean> locked = new MutableLiveData<>();

    public boolean isLocked() {
        return locked.getValue() != null && locked.getValue();
    }

    public int getPageCount() {
        // Falls back to 0 when unset, so a gallery that was never configured reads the same as an
        // empty one.
        return pageCount.getValue() != null ? pageCount.getValue() : 0;
    }

    /**
     * Null until setFocusCell runs, or after it is set to null.
     */
    public VideoCell getFocusCell() {
        return focusCell.getValue();
    }

    public int getCurrentPage() {
        return currentPage.getValue() != null ? currentPage.getValue() : 0;
    }

    public LiveData<Boolean> getShareVisibleLive() {
        return shareVisible;
    }

    public LiveData<Boolean> getGalleryVisibleLive() {
        return galleryVisible;
    }

    public LiveData<Boolean> getSpeakerVisibleLive() {
        return speakerVisible;
    }

    public LiveData<Boolean> getMutedLive() {
        return muted;
    }

    public boolean isShareVisible() {
        return shareVisible.getValue() != null && shareVisible.getValue();
    }

    public boolean isMuted() {
        return muted.getValue() != null && muted.getValue();
    }

    public boolean isRecording() {
        return recording.getValue() != null && recording.getValue();
    }

    public boolean isGalleryVisible() {
        return galleryVisible.getValue() != null && galleryVisible.getValue();
    }

    public boolean isSpeakerVisible() {
        return speakerVisible.getValue() != null && speakerVisible.getValue();
    }

    public boolean isCameraOff() {
        return cameraOff.getValue() != null && cameraOff.getValue();
    }

    public void setLocked(boolean locked) {
        this.locked.setValue(locked);
    }

    public void setPageCount(int count) {
        this.pageCount.setValue(count);
    }

    public void setFocusCell(VideoCell focusCell) {
        this.focusCell.setValue(focusCell);
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage.setValue(currentPage);
    }

    public void setMeetingName(String meetingName) {
        this.meetingName.setValue(meetingName);
    }

    public void setRecording(boolean recording) {
        this.recording.setValue(recording);
    }

    public void setShareVisible(boolean shareVisible) {
        this.shareVisible.setValue(shareVisible);
    }

    public void setGalleryVisible(boolean galleryVisible) {
        this.galleryVisible.setValue(galleryVisible);
    }

    public void setSpeakerVisible(boolean speakerVisible) {
        this.speakerVisible.setValue(speakerVisible);
    }

    public void setMuted(boolean muted) {
        this.muted.setValue(muted);
    }

    public void setCameraOff(boolean cameraOff) {
        this.cameraOff.setValue(cameraOff);
    }
}
