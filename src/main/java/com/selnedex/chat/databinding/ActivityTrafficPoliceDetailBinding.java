/*
 * Binds the activity_traffic_police_detail layout to typed view fields and to six nullable string
 * values shown in the event detail panel. The setters are abstract: the concrete binding stores
 * each value, marks it dirty and schedules a rebind. The getters here only read back the stored
 * field. The static inflate methods build a new view tree through ViewDataBinding.inflateInternal,
 * while bind wraps a view that already holds this layout. Every shorter overload forwards to a
 * longer one with DataBindingUtil's default component.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.selnedex.chat.R;
import com.selnedex.common.widget.bar.TitleBarView;

public abstract class ActivityTrafficPoliceDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEventDetail;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final View line;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvCasualties;

  @NonNull
  public final TextView tvEventLocation;

  @NonNull
  public final TextView tvEventPerson;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final TextView tvEventType;

  /**
   * These fields hold the last value passed to the matching setter. A view shows that value only
   * after ActivityTrafficPoliceDetailBindingImpl.executeBindings has run, so reading a field can
   * be ahead of the screen.
   */
  @Bindable
  public String mCasualties;

  @Bindable
  public String mNote;

  @Bindable
  public String mLocation;

  @Bindable
  public String mPerson;

  @Bindable
  public String mTime;

  @Bindable
  public String mOther;

  /**
   * The concrete binding calls this with views it has already located. _localFieldCount is the
   * number of observable objects the binding tracks and goes straight to ViewDataBinding.
   */
  public ActivityTrafficPoliceDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clEventDetail, ImageView ivCollect, View line,
      MapView mapView, TitleBarView titleBar, TextView tvCasualties, TextView tvEventLocation,
      TextView tvEventPerson, TextView tvEventTime, TextView tvEventType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEventDetail = clEventDetail;
    this.ivCollect = ivCollect;
    this.line = line;
    this.mapView = mapView;
    this.titleBar = titleBar;
    this.tvCasualties = tvCasualties;
    this.tvEventLocation = tvEventLocation;
    this.tvEventPerson = tvEventPerson;
    this.tvEventTime = tvEventTime;
    this.tvEventType = tvEventType;
  }

  /**
   * Each abstract setter is paired with a concrete getter that returns the stored field unchanged,
   * which may be null. Only the setter schedules a view update.
   */
  public abstract void setCasualties(@Nullable String casualties);

  @Nullable
  public String getCasualties() {
    return mCasualties;
  }

  public abstract void setNote(@Nullable String note);

  @Nullable
  public String getNote() {
    return mNote;
  }

  public abstract void setLocation(@Nullable String location);

  @Nullable
  public String getLocation() {
    return mLocation;
  }

  public abstract void setPerson(@Nullable String person);

  @Nullable
  public String getPerson() {
    return mPerson;
  }

  public abstract void setTime(@Nullable String time);

  @Nullable
  public String getTime() {
    return mTime;
  }

  public abstract void setOther(@Nullable String other);

  @Nullable
  public String getOther() {
    return mOther;
  }

  /**
   * The root is added to the parent only when attachToRoot is true. The binding uses
   * DataBindingUtil's default component.
   */
  @NonNull
  public static ActivityTrafficPoliceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTrafficPoliceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent is null and attach is false, so the root is never attached and gets no layout
   * params from a container.
   */
  @NonNull
  @Deprecated
  public static ActivityTrafficPoliceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTrafficPoliceDetailBinding>inflateInternal(inflater, R.layout.activity_traffic_police_detail, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTrafficPoliceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTrafficPoliceDetailBinding>inflateInternal(inflater, R.layout.activity_traffic_police_detail, root, attachToRoot, component);
  }

  /**
   * ViewDataBinding.bind picks the binding class from the layout id, so the cast holds only for a
   * view inflated from activity_traffic_police_detail.
   */
  public static ActivityTrafficPoliceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTrafficPoliceDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTrafficPoliceDetailBinding)bind(component, view, R.layout.activity_traffic_police_detail);
  }
}
