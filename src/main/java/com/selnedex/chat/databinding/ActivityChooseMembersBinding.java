/*
 * Declares typed fields for the activity_choose_members layout's title bar, SquaredTextView and
 * member list, with no bindable variables. The inflate and bind overloads differ only in whether a
 * parent or component is given. All of them end in ViewDataBinding.inflateInternal or bind with
 * this layout id, and the concrete subclass supplies the views.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.chat.R;
import com.selnedex.common.widget.SquaredTextView;
import com.selnedex.common.widget.bar.TitleBarView;

public abstract class ActivityChooseMembersBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final SquaredTextView tvUserName;

  @NonNull
  public final RecyclerView userListView;

  /**
   * Stores the three views from the subclass in the argument order declared here. _localFieldCount
   * is passed to the parent unchanged.
   */
  public ActivityChooseMembersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarView titleBar, SquaredTextView tvUserName, RecyclerView userListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvUserName = tvUserName;
    this.userListView = userListView;
  }

  /**
   * Uses the default component. When attachToParent is true, the root is added to parent.
   */
  @NonNull
  public static ActivityChooseMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that passes an explicit component to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ActivityChooseMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseMembersBinding>inflateInternal(inflater, R.layout.activity_choose_members, parent, attachToParent, component);
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static ActivityChooseMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChooseMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseMembersBinding>inflateInternal(inflater, R.layout.activity_choose_members, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout, using the default component.
   */
  public static ActivityChooseMembersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseMembersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_choose_members.
    return (ActivityChooseMembersBinding)bind(component, view, R.layout.activity_choose_members);
  }
}
