/*
 * Exposes the views of activity_setting as typed, non-null final fields: two TextViews, six
 * NextItemView rows and the TitleBarView. The inflate overloads build that layout's view tree and
 * the bind overloads wrap an existing one. Both go through ViewDataBinding, which creates the
 * concrete subclass for the layout id, so the fields are filled once at construction and never
 * change. Overloads that omit a binding component use DataBindingUtil.getDefaultComponent().
 */
package com.selnedex.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.common.widget.NextItemView;
import com.selnedex.common.widget.bar.TitleBarView;
import com.selnedex.setting.R;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView checkVersion;

  @NonNull
  public final NextItemView nextBattery;

  @NonNull
  public final NextItemView nextGps;

  /**
   * nextLogUpload is typed as a TextView, unlike the other next fields, which are NextItemView.
   */
  @NonNull
  public final TextView nextLogUpload;

  @NonNull
  public final NextItemView nextMsg;

  @NonNull
  public final NextItemView nextPermission;

  @NonNull
  public final NextItemView nextPwd;

  @NonNull
  public final NextItemView nextVideo;

  @NonNull
  public final TitleBarView titleView;

  /**
   * Parameters follow the field order, and the subclass must pass its slots in this same sequence.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView checkVersion, NextItemView nextBattery, NextItemView nextGps,
      TextView nextLogUpload, NextItemView nextMsg, NextItemView nextPermission,
      NextItemView nextPwd, NextItemView nextVideo, TitleBarView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkVersion = checkVersion;
    this.nextBattery = nextBattery;
    this.nextGps = nextGps;
    this.nextLogUpload = nextLogUpload;
    this.nextMsg = nextMsg;
    this.nextPermission = nextPermission;
    this.nextPwd = nextPwd;
    this.nextVideo = nextVideo;
    this.titleView = titleView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): both end in inflateInternal with a null
    // parent, no attach and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, bindingComponent);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Passes the caller's root and attach flag unchanged to inflateInternal with activity_setting.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Returns the binding for a view inflated from activity_setting. The layout id selects the
    // class that ViewDataBinding builds.
    return (ActivitySettingBinding)bind(bindingComponent, view, R.layout.activity_setting);
  }
}
