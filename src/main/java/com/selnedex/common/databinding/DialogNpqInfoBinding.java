/*
 * Declares the view handles and bindable values for the dialog_npq_info layout, which shows bit
 * rate, loss fraction, frame rate, resolution and round-trip time, each next to its own label
 * view. The ten TextView fields are passed in once through the constructor and never change. The
 * six m-prefixed fields hold the displayed strings and the isAudio switch. Callers change values
 * only through the abstract setters, which the subclass implements so that each write schedules a
 * view refresh; the getters return the last stored value. The static inflate and bind methods
 * create an instance for that layout or attach one to an existing view.
 */
package com.selnedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.common.R;

@SuppressWarnings("unchecked")
public abstract class DialogNpqInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView bitRate;

  @NonNull
  public final TextView bitRateLabel;

  @NonNull
  public final TextView cLossFraction;

  @NonNull
  public final TextView cLossFractionLabel;

  @NonNull
  public final TextView frameRate;

  @NonNull
  public final TextView frameRateLabel;

  @NonNull
  public final TextView resolution;

  @NonNull
  public final TextView resolutionLabel;

  @NonNull
  public final TextView rttUs;

  @NonNull
  public final TextView rttUsLabel;

  /**
   * Holds the last value passed to setBitRate; writing this public field directly skips the dirty
   * bit and rebind request that the setter adds.
   */
  @Bindable
  public String mBitRate;

  @Bindable
  public String mCLossFraction;

  @Bindable
  public String mFrameRate;

  /**
   * When true, the concrete binding hides the frame-rate and resolution rows; it starts as false,
   * so a fresh binding shows them.
   */
  @Bindable
  public boolean mIsAudio;

  @Bindable
  public String mResolution;

  @Bindable
  public String mRttUs;

  /**
   * Receives views already located in the inflated layout and passes _localFieldCount unchanged to
   * ViewDataBinding.
   */
  public DialogNpqInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bitRate, TextView bitRateLabel, TextView cLossFraction,
      TextView cLossFractionLabel, TextView frameRate, TextView frameRateLabel,
      TextView resolution, TextView resolutionLabel, TextView rttUs, TextView rttUsLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bitRate = bitRate;
    this.bitRateLabel = bitRateLabel;
    this.cLossFraction = cLossFraction;
    this.cLossFractionLabel = cLossFractionLabel;
    this.frameRate = frameRate;
    this.frameRateLabel = frameRateLabel;
    this.resolution = resolution;
    this.resolutionLabel = resolutionLabel;
    this.rttUs = rttUs;
    this.rttUsLabel = rttUsLabel;
  }

  /**
   * Implementations store the value in mBitRate and schedule a rebind; every abstract setter below
   * follows the same contract for its own field.
   */
  public abstract void setBitRate(@Nullable String bitRate);

  @Nullable
  public String getBitRate() {
    return mBitRate;
  }

  public abstract void setCLossFraction(@Nullable String cLossFraction);

  @Nullable
  public String getCLossFraction() {
    return mCLossFraction;
  }

  public abstract void setFrameRate(@Nullable String frameRate);

  @Nullable
  public String getFrameRate() {
    return mFrameRate;
  }

  public abstract void setIsAudio(boolean isAudio);

  public boolean getIsAudio() {
    return mIsAudio;
  }

  public abstract void setResolution(@Nullable String resolution);

  @Nullable
  public String getResolution() {
    return mResolution;
  }

  public abstract void setRttUs(@Nullable String rttUs);

  @Nullable
  public String getRttUs() {
    return mRttUs;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated views are added to
   * root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static DialogNpqInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, through the two-argument overload below.
   */
  @NonNull
  public static DialogNpqInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNpqInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNpqInfoBinding>inflateInternal(inflater, R.layout.dialog_npq_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogNpqInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNpqInfoBinding>inflateInternal(inflater, R.layout.dialog_npq_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_npq_info; the cast in the two-argument overload
   * assumes the view came from that layout.
   */
  public static DialogNpqInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNpqInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNpqInfoBinding)bind(component, view, R.layout.dialog_npq_info);
  }
}
