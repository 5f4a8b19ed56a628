/*
 * Declares typed fields for the activity_del_group_member layout and one bindable int, delNum. The
 * layout holds a toolbar frame, a member list, cancel and finish texts, and a SearchEditText.
 * setDelNum is abstract, so storing the value and refreshing views is left to the subclass, while
 * getDelNum returns the stored field. The inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with this layout id, using the default component unless
 * one is given.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.chat.R;
import com.selnedex.common.widget.SearchEditText;

public abstract class ActivityDelGroupMemberBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTb;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final SearchEditText tvSearch;

  /**
   * Holds the value last given to setDelNum. As an int field it starts at 0.
   */
  @Bindable
  public int mDelNum;

  /**
   * The views must arrive in this order. tvCancel and tvFinish are both TextViews, so swapping
   * them would still compile.
   */
  public ActivityDelGroupMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTb, RecyclerView rvMembers, TextView tvCancel, TextView tvFinish,
      SearchEditText tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTb = flTb;
    this.rvMembers = rvMembers;
    this.tvCancel = tvCancel;
    this.tvFinish = tvFinish;
    this.tvSearch = tvSearch;
  }

  /**
   * Abstract, so how the count reaches the views is decided by the subclass.
   */
  public abstract void setDelNum(int delNum);

  /**
   * Returns 0 until a value is set.
   */
  public int getDelNum() {
    return mDelNum;
  }

  /**
   * Uses the default component. When attachToParent is true, the root is added to parent.
   */
  @NonNull
  public static ActivityDelGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDelGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Deprecated overload that passes an explicit component with this layout id.
    return ViewDataBinding.<ActivityDelGroupMemberBinding>inflateInternal(inflater, R.layout.activity_del_group_member, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityDelGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDelGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDelGroupMemberBinding>inflateInternal(inflater, R.layout.activity_del_group_member, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout, using the default component.
   */
  public static ActivityDelGroupMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDelGroupMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_del_group_member.
    return (ActivityDelGroupMemberBinding)bind(component, view, R.layout.activity_del_group_member);
  }
}
