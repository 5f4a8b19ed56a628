/*
 * Holds the effects panel's shared UI state as LiveData, so the effects screen and its pages can
 * read and observe the same values. Each setter publishes through setValue, so it must run on the
 * main thread. The int and boolean getters turn a value that was never set into 0 or false.
 * setPressing and getPressingData both work on overlayVisible, while setPressingFlag, isPressing
 * and getPressingLive work on the separate pressing field.
 */
package com.jalrovik.uisdk.effect;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class EffectViewModel extends ViewModel {

  public final MutableLiveData<Integer> selectedTab = new MutableLiveData<>();

  public final MutableLiveData<Integer> effectLevel = new MutableLiveData<>();

  /**
   * vb/bg 按下状态 保留
   */
  public final MutableLiveData<Boolean> pressing = new MutableLiveData<>();
  public final MutableLiveData<Boolean> overlayVisible = new MutableLiveData<>();

  /**
   * 拖动条显示
   */
  public final MutableLiveData<Boolean> overlayVisibleData = new MutableLiveData<>();

  /**
   * 拖动条进度
   */
  public final MutableLiveData<Integer> sliderProgress = new MutableLiveData<>();

  public int getSelectedTab() {
    // Gives 0 before any tab has been stored, and the host fragment opens that index as its first
    // tab.
    return selectedTab.getValue() == null ? 0 : selectedTab.getValue();
  }

  public LiveData<Integer> getSliderProgressData() {
    return sliderProgress;
  }

  public LiveData<Boolean> getPressingData() {
    return overlayVisible;
  }

  public LiveData<Boolean> getOverlayVisibleData() {
    return overlayVisibleData;
  }

  public int getEffectLevel() {
    return effectLevel.getValue() == null ? 0 : effectLevel.getValue();
  }

  public boolean isPressing() {
    return pressing.getValue() != null && pressing.getValue();
  }

  public void setSelectedTab(int selectedTab) {
    this.selectedTab.setValue(selectedTab);
  }

  public void setSliderProgress(int progress) {
    this.sliderProgress.setValue(progress);
  }

  /**
   * vb/bg 按下状态设置
   */
  public void setPressing(boolean overlayVisible) {
    this.overlayVisible.setValue(overlayVisible);
  }


  /**
   * 拖动条显示设置
   */
  public void setOverlayVisible(boolean visible) {
    this.overlayVisibleData.setValue(visible);
  }

  /**
   * vb/bg 按下状态 保留
   */
  public void setPressingFlag(boolean pressing){
    this.pressing.setValue(pressing);
  }

  public void setEffectLevel(int effectLevel) {
    this.effectLevel.setValue(effectLevel);
  }

  public LiveData<Boolean> getPressingLive() {
    return pressing;
  }
}
