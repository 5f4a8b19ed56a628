/*
 * Exposes the views of activity_permission_setting as typed, non-null final fields: a confirm
 * TextView, nine NextItemView rows and a TitleBarView. Callers get an instance through the inflate
 * overloads, which build the view tree from that layout, or through the bind overloads, which wrap
 * a tree that is already inflated. Both hand off to ViewDataBinding, which picks the concrete
 * subclass by layout id. Each overload without a binding component fetches
 * DataBindingUtil.getDefaultComponent() and delegates to its explicit twin, so the two paths
 * differ only in that argument.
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

public abstract class ActivityPermissionSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final NextItemView nextAutoStart;

  @NonNull
  public final NextItemView nextBackgroundPopUp;

  @NonNull
  public final NextItemView nextDrawOverlays;

  @NonNull
  public final NextItemView nextLocation;

  @NonNull
  public final NextItemView nextLockNotification;

  @NonNull
  public final NextItemView nextMedia;

  @NonNull
  public final NextItemView nextPowerSave;

  @NonNull
  public final NextItemView nextResidentNotification;

  @NonNull
  public final NextItemView nextSdcard;

  @NonNull
  public final TitleBarView titleView;

  /**
   * The subclass passes the views in exactly this parameter order. Because the nine rows share the
   * NextItemView type, a shifted order would put a view into the wrong field with no cast error to
   * catch it.
   */
  public ActivityPermissionSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnConfirm, NextItemView nextAutoStart,
      NextItemView nextBackgroundPopUp, NextItemView nextDrawOverlays, NextItemView nextLocation,
      NextItemView nextLockNotification, NextItemView nextMedia, NextItemView nextPowerSave,
      NextItemView nextResidentNotification, NextItemView nextSdcard, TitleBarView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.nextAutoStart = nextAutoStart;
    this.nextBackgroundPopUp = nextBackgroundPopUp;
    this.nextDrawOverlays = nextDrawOverlays;
    this.nextLocation = nextLocation;
    this.nextLockNotification = nextLockNotification;
    this.nextMedia = nextMedia;
    this.nextPowerSave = nextPowerSave;
    this.nextResidentNotification = nextResidentNotification;
    this.nextSdcard = nextSdcard;
    this.titleView = titleView;
  }

  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the root detached, and the caller must place
    // it.
    return ViewDataBinding.<ActivityPermissionSettingBinding>inflateInternal(inflater, R.layout.activity_permission_setting, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated tree is added to root, so root must be non-null in
    // that case.
    return ViewDataBinding.<ActivityPermissionSettingBinding>inflateInternal(inflater, R.layout.activity_permission_setting, root, attachToRoot, bindingComponent);
  }

  public static ActivityPermissionSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionSettingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Resolves the binding from the view's layout id and casts it to this type.
    return (ActivityPermissionSettingBinding)bind(bindingComponent, view, R.layout.activity_permission_setting);
  }
}
