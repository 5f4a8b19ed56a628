/*
 * Declares the binding for the group members layout and exposes its title bar and member
 * RecyclerView as final fields. All the static inflate and bind overloads end in ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_group_members_detail, which chooses the concrete
 * binding class. The overloads with no component argument pass DataBindingUtil's default
 * component.
 */
package com.selnedex.addresslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.addresslist.R;
import com.selnedex.common.widget.bar.TitleBarView;

public abstract class ActivityGroupMembersDetailBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final RecyclerView userListView;

  public ActivityGroupMembersDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBarView titleBar, RecyclerView userListView) {
    // _localFieldCount is the number of observable fields the subclass tracks;
    // ActivityGroupMembersDetailBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.userListView = userListView;
  }

  @NonNull
  public static ActivityGroupMembersDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupMembersDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupMembersDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated view is added to root. When root is null it is never
    // attached.
    return ViewDataBinding.<ActivityGroupMembersDetailBinding>inflateInternal(inflater, R.layout.activity_group_members_detail, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityGroupMembersDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Equivalent to the four-argument form with no parent and no attaching.
    return ViewDataBinding.<ActivityGroupMembersDetailBinding>inflateInternal(inflater, R.layout.activity_group_members_detail, null, false, bindingComponent);
  }

  public static ActivityGroupMembersDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupMembersDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of a hierarchy inflated from activity_group_members_detail for the
    // result to be this binding type.
    return (ActivityGroupMembersDetailBinding)bind(bindingComponent, view, R.layout.activity_group_members_detail);
  }
}
