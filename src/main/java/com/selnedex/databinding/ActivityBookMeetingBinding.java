/*
 * Binding type of the activity_book_meeting layout: its title bar.
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.R;

public abstract class ActivityBookMeetingBinding extends ViewDataBinding {
  @NonNull
  public final com.selnedex.common.widget.bar.TitleBarView titleBar;

  public ActivityBookMeetingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.selnedex.common.widget.bar.TitleBarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityBookMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityBookMeetingBinding>inflateInternal(inflater, R.layout.activity_book_meeting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBookMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBookMeetingBinding bind(@NonNull View view) {
    return (ActivityBookMeetingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_book_meeting);
  }
}
