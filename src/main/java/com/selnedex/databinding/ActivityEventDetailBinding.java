/*
 * Exposes typed views and four string variables for the activity_event_detail layout, which shows
 * an event's name, type, level, location, time and description plus an upload list. The level,
 * location, time and type strings are layout variables. Their abstract setters are implemented by
 * the subclass, which stores each value in the matching m-field, marks it dirty and schedules a
 * rebind that writes it into its TextView. The getters only read those fields back, so they return
 * null until a setter has run. Inflate and bind go through the data binding library, which builds
 * the concrete subclass for R.layout.activity_event_detail.
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.R;
import com.selnedex.common.widget.bar.TitleBarView;

public abstract class ActivityEventDetailBinding extends ViewDataBinding {
  @Bindable
  public String mEventLevel;

  @Bindable
  public String mEventLocation;

  @Bindable
  public String mEventTime;

  @Bindable
  public String mEventType;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final RecyclerView rvUpload;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvEventDescription;

  @NonNull
  public final TextView tvEventDescriptionLabel;

  @NonNull
  public final TextView tvEventLevel;

  @NonNull
  public final TextView tvEventLevelLabel;

  @NonNull
  public final TextView tvEventLocation;

  @NonNull
  public final TextView tvEventLocationLabel;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvEventNameLabel;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final TextView tvEventTimeLabel;

  @NonNull
  public final TextView tvEventType;

  @NonNull
  public final TextView tvEventTypeLabel;

  @NonNull
  public final TextView tvForensicsRecordLabel;

  /**
   * Views arrive in alphabetical parameter order, not layout order. The subclass picks each one
   * from its binding slot, so this list and those slot indices must change together whenever a
   * view is added.
   */
  public ActivityEventDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line1, View line2, View line3, View line4, View line5, RecyclerView rvUpload,
      TitleBarView titleBar, TextView tvEventDescription, TextView tvEventDescriptionLabel,
      TextView tvEventLevel, TextView tvEventLevelLabel, TextView tvEventLocation,
      TextView tvEventLocationLabel, TextView tvEventName, TextView tvEventNameLabel,
      TextView tvEventTime, TextView tvEventTimeLabel, TextView tvEventType,
      TextView tvEventTypeLabel, TextView tvForensicsRecordLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.rvUpload = rvUpload;
    this.titleBar = titleBar;
    this.tvEventDescription = tvEventDescription;
    this.tvEventDescriptionLabel = tvEventDescriptionLabel;
    this.tvEventLevel = tvEventLevel;
    this.tvEventLevelLabel = tvEventLevelLabel;
    this.tvEventLocation = tvEventLocation;
    this.tvEventLocationLabel = tvEventLocationLabel;
    this.tvEventName = tvEventName;
    this.tvEventNameLabel = tvEventNameLabel;
    this.tvEventTime = tvEventTime;
    this.tvEventTimeLabel = tvEventTimeLabel;
    this.tvEventType = tvEventType;
    this.tvEventTypeLabel = tvEventTypeLabel;
    this.tvForensicsRecordLabel = tvForensicsRecordLabel;
  }

  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root is inflated detached, and its layout params come from the XML
    // alone.
    return ViewDataBinding.<ActivityEventDetailBinding>inflateInternal(inflater, R.layout.activity_event_detail, null, false, component);
  }

  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEventDetailBinding>inflateInternal(inflater, R.layout.activity_event_detail, root, attachToRoot, component);
  }

  public static ActivityEventDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEventDetailBinding)bind(component, view, R.layout.activity_event_detail);
  }

  /**
   * The subclass implements this setter, and null is accepted and stored as is.
   */
  public abstract void setEventLevel(@Nullable String eventLevel);

  /**
   * Returns the last value passed to setEventLevel, or through setVariable with BR.eventLevel, or
   * null if neither has run.
   */
  @Nullable
  public String getEventLevel() {
    return mEventLevel;
  }

  public abstract void setEventLocation(@Nullable String eventLocation);

  @Nullable
  public String getEventLocation() {
    return mEventLocation;
  }

  public abstract void setEventTime(@Nullable String eventTime);

  @Nullable
  public String getEventTime() {
    return mEventTime;
  }

  public abstract void setEventType(@Nullable String eventType);

  @Nullable
  public String getEventType() {
    return mEventType;
  }
}
