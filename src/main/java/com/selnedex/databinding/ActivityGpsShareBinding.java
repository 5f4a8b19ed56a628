/*
 * Exposes the views of activity_gps_share together with three bindable strings: GPS address, GPS
 * name and message time. The getters read the public m-fields directly. The setters are abstract
 * so that the subclass can store the value, mark it dirty and schedule the matching text view's
 * update. The inflate and bind overloads reach the library's inflateInternal or bind, always with
 * R.layout.activity_gps_share; the variants without a component use the default component.
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.selnedex.R;
import com.selnedex.common.widget.bar.TitleBarView;

public abstract class ActivityGpsShareBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEventDetail;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvGpsAddress;

  @NonNull
  public final TextView tvGpsName;

  @NonNull
  public final TextView tvMsgTime;

  /**
   * These fields are public; assigning one directly skips the dirty flag, so the text views update
   * only through the setters.
   */
  @Bindable
  public String mGpsAddress;

  @Bindable
  public String mGpsName;

  @Bindable
  public String mMsgTime;

  public ActivityGpsShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEventDetail, MapView mapView, TitleBarView titleBar, TextView tvGpsAddress,
      TextView tvGpsName, TextView tvMsgTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEventDetail = clEventDetail;
    this.mapView = mapView;
    this.titleBar = titleBar;
    this.tvGpsAddress = tvGpsAddress;
    this.tvGpsName = tvGpsName;
    this.tvMsgTime = tvMsgTime;
  }

  /**
   * Implementations store the value and schedule a rebind. Null is accepted and is passed on as
   * the TextView's text.
   */
  public abstract void setGpsAddress(@Nullable String gpsAddress);

  @Nullable
  public String getGpsAddress() {
    return mGpsAddress;
  }

  public abstract void setGpsName(@Nullable String gpsName);

  @Nullable
  public String getGpsName() {
    return mGpsName;
  }

  public abstract void setMsgTime(@Nullable String msgTime);

  @Nullable
  public String getMsgTime() {
    return mMsgTime;
  }

  @NonNull
  public static ActivityGpsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGpsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every path uses the fixed id R.layout.activity_gps_share.
    return ViewDataBinding.<ActivityGpsShareBinding>inflateInternal(inflater, R.layout.activity_gps_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGpsShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGpsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityGpsShareBinding>inflateInternal(inflater, R.layout.activity_gps_share, null, false, component);
  }

  /**
   * Wraps an existing view, which is expected to be the root of an inflated activity_gps_share
   * layout.
   */
  public static ActivityGpsShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGpsShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGpsShareBinding)bind(component, view, R.layout.activity_gps_share);
  }
}
