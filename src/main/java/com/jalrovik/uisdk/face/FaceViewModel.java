/*
 * Holds the face-overlay settings as LiveData so that the settings dialog and other observers
 * share one state. Getters treat an unset value as 0 or false. Setters use setValue, which
 * LiveData requires on the main thread.
 */
package com.jalrovik.uisdk.face;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FaceViewModel extends ViewModel {
  // Face display flags and mode
  public final MutableLiveData<Boolean> remoteFace = new MutableLiveData<>();
  /**
   * Acts as a request flag: something sets it true to ask for a reset, and the settings dialog
   * sets it back to false once applied.
   */
  public final MutableLiveData<Boolean> resetEvent = new MutableLiveData<>();
  public final MutableLiveData<Integer> mode = new MutableLiveData<>();
  public final MutableLiveData<Boolean> localNameplate = new MutableLiveData<>();

  public int getMode() {
    // Calls getValue twice; an unset mode reads as 0, the nameplate mode.
    return mode.getValue() != null ? mode.getValue() : 0;
  }

  public boolean isLocalNameplate() {
    return localNameplate.getValue() != null && localNameplate.getValue();
  }

  public boolean isRemoteFace() {
    return remoteFace.getValue() != null && remoteFace.getValue();
  }

  public LiveData<Boolean> getResetEvent() {
    return resetEvent;
  }

  public void setLocalNameplate(boolean isVisible) {
    localNameplate.setValue(isVisible);
  }

  public void setRemoteFace(boolean isVisible) {
    remoteFace.setValue(isVisible);
  }

  public void setMode(int modeCode) {
    mode.setValue(modeCode);
  }

  public void setResetEvent(boolean reset) {
    resetEvent.setValue(reset);
  }
}
