/*
 * Declares the typed view fields of the activity_group_talk layout and the static entry points
 * that create its binding. The fields are the btnPTT button, a member RecyclerView, a TitleBarView
 * and four text views. Every bind and inflate overload ends in the library's bind or
 * inflateInternal with R.layout.activity_group_talk, which returns the binding for that layout.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.chat.R;
import com.selnedex.common.widget.bar.TitleBarView;

public abstract class ActivityGroupTalkBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPTT;

  @NonNull
  public final RecyclerView membersView;

  @NonNull
  public final TitleBarView titleView;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupNumber;

  @NonNull
  public final TextView tvPressTip;

  /**
   * A subclass passes views already cast from its mapped bindings array, and each one is stored
   * unchanged. _localFieldCount goes to ViewDataBinding as the number of observable fields the
   * subclass watches.
   */
  public ActivityGroupTalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPTT, RecyclerView membersView, TitleBarView titleView, TextView tvConnectStatus,
      TextView tvGroupName, TextView tvGroupNumber, TextView tvPressTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPTT = btnPTT;
    this.membersView = membersView;
    this.titleView = titleView;
    this.tvConnectStatus = tvConnectStatus;
    this.tvGroupName = tvGroupName;
    this.tvGroupNumber = tvGroupNumber;
    this.tvPressTip = tvPressTip;
  }

  public static ActivityGroupTalkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupTalkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to an ActivityGroupTalkBinding, so view must be
    // the root of that layout.
    return (ActivityGroupTalkBinding)bind(component, view, R.layout.activity_group_talk);
  }

  @NonNull
  public static ActivityGroupTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The inflate overloads converge here. With a null parent and attachToParent false, the view
    // is inflated detached.
    return (ActivityGroupTalkBinding)inflateInternal(inflater, R.layout.activity_group_talk, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGroupTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityGroupTalkBinding)inflateInternal(inflater, R.layout.activity_group_talk, null, false, component);
  }
}
