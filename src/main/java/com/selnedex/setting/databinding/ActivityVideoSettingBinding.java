/*
 * Exposes the views of activity_video_setting as typed, non-null final fields: two RadioGroups
 * with five RadioButtons, a SwitchCompat, a TitleBarView and two TextViews. Instances come from
 * the inflate overloads, which build the view tree from that layout, or from the bind overloads,
 * which wrap a tree that is already inflated. ViewDataBinding creates the concrete subclass in
 * both cases, and the fields are fixed from then on. Overloads without a binding component pass
 * DataBindingUtil.getDefaultComponent() to their explicit counterparts.
 */
package com.selnedex.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.common.widget.bar.TitleBarView;
import com.selnedex.setting.R;

public abstract class ActivityVideoSettingBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup radioGroupCamera;

  @NonNull
  public final RadioGroup radioGroupVideo;

  /**
   * Which group each RadioButton belongs to comes from the layout; this class holds only plain
   * references.
   */
  @NonNull
  public final RadioButton rbBack;

  @NonNull
  public final RadioButton rbFront;

  @NonNull
  public final RadioButton rbHigh;

  @NonNull
  public final RadioButton rbLow;

  @NonNull
  public final RadioButton rbMid;

  @NonNull
  public final SwitchCompat scNpq;

  @NonNull
  public final TitleBarView titleView;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvPrompt;

  /**
   * The five RadioButton parameters share a type, so passing them in a different order would swap
   * buttons without any cast error.
   */
  public ActivityVideoSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup radioGroupCamera, RadioGroup radioGroupVideo, RadioButton rbBack,
      RadioButton rbFront, RadioButton rbHigh, RadioButton rbLow, RadioButton rbMid,
      SwitchCompat scNpq, TitleBarView titleView, TextView tvCamera, TextView tvPrompt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroupCamera = radioGroupCamera;
    this.radioGroupVideo = radioGroupVideo;
    this.rbBack = rbBack;
    this.rbFront = rbFront;
    this.rbHigh = rbHigh;
    this.rbLow = rbLow;
    this.rbMid = rbMid;
    this.scNpq = scNpq;
    this.titleView = titleView;
    this.tvCamera = tvCamera;
    this.tvPrompt = tvPrompt;
  }

  @NonNull
  public static ActivityVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Detached inflate: there is no parent and no attach, and the caller places the root.
    return ViewDataBinding.<ActivityVideoSettingBinding>inflateInternal(inflater, R.layout.activity_video_setting, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true, the tree is added to root, which must then be non-null.
    return ViewDataBinding.<ActivityVideoSettingBinding>inflateInternal(inflater, R.layout.activity_video_setting, root, attachToRoot, bindingComponent);
  }

  public static ActivityVideoSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoSettingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id picks the binding class, and the cast returns it as this type.
    return (ActivityVideoSettingBinding)bind(bindingComponent, view, R.layout.activity_video_setting);
  }
}
