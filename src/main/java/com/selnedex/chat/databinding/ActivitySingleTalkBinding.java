/*
 * Holds typed references to the views of the activity_single_talk layout and provides static
 * factories that either inflate that layout or attach to a view tree already built from it. The
 * short factory overloads pass DataBindingUtil's default component to the longer ones. Those call
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_single_talk and cast the result
 * to this type. The constructor only stores the views it receives; which view lands in which field
 * is decided by the subclass that calls it.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.R;
import com.selnedex.common.widget.bar.TitleBarView;

/**
 * Abstract, so a concrete subclass supplies the mapping and rebinding logic. Every view field is
 * final and set once in the constructor, so the references never change for the life of a binding.
 */
public abstract class ActivitySingleTalkBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPTT;

  @NonNull
  public final TitleBarView titleView;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNumber;

  @NonNull
  public final TextView tvPressTip;

  public ActivitySingleTalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPTT, TitleBarView titleView, TextView tvConnectStatus, TextView tvDeviceName,
      TextView tvDeviceNumber, TextView tvPressTip) {
    // The local field count goes to the base class, which sizes its observable-field tracking from
    // it; a layout without observable fields passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPTT = btnPTT;
    this.titleView = titleView;
    this.tvConnectStatus = tvConnectStatus;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNumber = tvDeviceNumber;
    this.tvPressTip = tvPressTip;
  }

  public static ActivitySingleTalkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySingleTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySingleTalkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for this layout id is an ActivitySingleTalkBinding, which
    // holds only when the view really comes from activity_single_talk.
    return (ActivitySingleTalkBinding)bind(component, view, R.layout.activity_single_talk);
  }

  @Deprecated
  @NonNull
  public static ActivitySingleTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root immediately; with false, root only
    // supplies layout parameters for the new root view.
    return (ActivitySingleTalkBinding)ViewDataBinding.<ActivitySingleTalkBinding>inflateInternal(inflater, R.layout.activity_single_talk, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySingleTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySingleTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // container itself.
    return (ActivitySingleTalkBinding)ViewDataBinding.<ActivitySingleTalkBinding>inflateInternal(inflater, R.layout.activity_single_talk, null, false, component);
  }
}
