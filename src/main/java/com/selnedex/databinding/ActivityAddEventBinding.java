/*
 * Typed references to the views of activity_add_event and its bound variables (data-binding output, written by hand).
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.selnedex.R;
import com.selnedex.common.widget.bar.TitleBarView;
import com.selnedex.event.view.AddEventActivity;

public abstract class ActivityAddEventBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEventDescription;

  @NonNull
  public final EditText etEventName;

  @NonNull
  public final RecyclerView rvUpload;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvEventLevel;

  @NonNull
  public final TextView tvEventLocation;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final TextView tvEventType;

  @NonNull
  public final TextView tvWordsNumber;

  @Bindable
  protected String mEventType;

  @Bindable
  protected String mEventLevel;

  @Bindable
  protected String mEventLocation;

  @Bindable
  protected String mEventTime;

  @Bindable
  protected String mWordsNumber;

  @Bindable
  protected AddEventActivity.ClickEvent mClickEvent;

  protected ActivityAddEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEventDescription, EditText etEventName, RecyclerView rvUpload, TitleBarView titleBar,
      TextView tvCommit, TextView tvEventLevel, TextView tvEventLocation, TextView tvEventTime,
      TextView tvEventType, TextView tvWordsNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEventDescription = etEventDescription;
    this.etEventName = etEventName;
    this.rvUpload = rvUpload;
    this.titleBar = titleBar;
    this.tvCommit = tvCommit;
    this.tvEventLevel = tvEventLevel;
    this.tvEventLocation = tvEventLocation;
    this.tvEventTime = tvEventTime;
    this.tvEventType = tvEventType;
    this.tvWordsNumber = tvWordsNumber;
  }

  public abstract void setEventType(@Nullable String eventType);

  @Nullable
  public String getEventType() {
    return mEventType;
  }

  public abstract void setEventLevel(@Nullable String eventLevel);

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

  public abstract void setWordsNumber(@Nullable String wordsNumber);

  @Nullable
  public String getWordsNumber() {
    return mWordsNumber;
  }

  public abstract void setClickEvent(@Nullable AddEventActivity.ClickEvent clickEvent);

  @Nullable
  public AddEventActivity.ClickEvent getClickEvent() {
    return mClickEvent;
  }

  @NonNull
  public static ActivityAddEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityAddEventBinding>inflateInternal(inflater, R.layout.activity_add_event, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAddEventBinding bind(@NonNull View view) {
    return (ActivityAddEventBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_add_event);
  }
}
