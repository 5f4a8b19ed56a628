/*
 * Typed references to the views of activity_msg_setting that the screen reads (data-binding output, written by hand).
 */
package com.selnedex.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selnedex.setting.R;

public abstract class ActivityMsgSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final SwitchCompat scNotification;

  @NonNull
  public final SwitchCompat scVoice;

  @NonNull
  public final SwitchCompat scVibrate;

  protected ActivityMsgSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvOpen, SwitchCompat scNotification, SwitchCompat scVoice, SwitchCompat scVibrate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOpen = tvOpen;
    this.scNotification = scNotification;
    this.scVoice = scVoice;
    this.scVibrate = scVibrate;
  }

  @NonNull
  public static ActivityMsgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityMsgSettingBinding>inflateInternal(inflater, R.layout.activity_msg_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMsgSettingBinding bind(@NonNull View view) {
    return (ActivityMsgSettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_msg_setting);
  }
}
