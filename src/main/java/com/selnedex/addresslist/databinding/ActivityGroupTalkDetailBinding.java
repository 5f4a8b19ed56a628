/*
 * Declares the binding for the group talk detail layout. It holds fourteen final view references
 * passed in by a concrete subclass, plus three @Bindable values that layout expressions can read:
 * whether the group is the user's own, its name and its number. The setters are abstract, so the
 * subclass decides what storing a value does to the views, while the getters only return the
 * stored fields. The static inflate and bind overloads find the concrete class through
 * R.layout.activity_group_talk_detail, using DataBindingUtil's default component when none is
 * given.
 */
package com.selnedex.addresslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.addresslist.R;
import com.selnedex.common.widget.bar.TitleBarView;

public abstract class ActivityGroupTalkDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGroupHint;

  @NonNull
  public final LinearLayout lyShowMore;

  @NonNull
  public final RelativeLayout rlGroupName;

  @NonNull
  public final RelativeLayout rlGroupNumber;

  @NonNull
  public final RelativeLayout rlGroupType;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final SwitchCompat topChatSwitch;

  @NonNull
  public final TextView tvDeleteOrLeave;

  @NonNull
  public final TextView tvGroupHint;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupNumber;

  @NonNull
  public final TextView tvGroupType;

  @NonNull
  public final TextView tvStartTalk;

  @NonNull
  public final RecyclerView userListView;

  @Bindable
  public boolean mIsMyGroup;

  /**
   * Null until setGroupName is called; both the setter and the getter allow null.
   */
  @Bindable
  public String mGroupName;

  /**
   * Also null until setGroupNumber runs.
   */
  @Bindable
  public String mGroupNumber;

  public ActivityGroupTalkDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGroupHint, LinearLayout lyShowMore,
      RelativeLayout rlGroupName, RelativeLayout rlGroupNumber, RelativeLayout rlGroupType,
      TitleBarView titleBar, SwitchCompat topChatSwitch, TextView tvDeleteOrLeave,
      TextView tvGroupHint, TextView tvGroupName, TextView tvGroupNumber, TextView tvGroupType,
      TextView tvStartTalk, RecyclerView userListView) {
    // The view fields are final and assigned only here, so each reference stays fixed for the life
    // of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGroupHint = ivGroupHint;
    this.lyShowMore = lyShowMore;
    this.rlGroupName = rlGroupName;
    this.rlGroupNumber = rlGroupNumber;
    this.rlGroupType = rlGroupType;
    this.titleBar = titleBar;
    this.topChatSwitch = topChatSwitch;
    this.tvDeleteOrLeave = tvDeleteOrLeave;
    this.tvGroupHint = tvGroupHint;
    this.tvGroupName = tvGroupName;
    this.tvGroupNumber = tvGroupNumber;
    this.tvGroupType = tvGroupType;
    this.tvStartTalk = tvStartTalk;
    this.userListView = userListView;
  }

  /**
   * Abstract, so the concrete subclass supplies the body. getIsMyGroup returns mIsMyGroup
   * directly, so it reflects only what that body stores.
   */
  public abstract void setIsMyGroup(boolean isMyGroup);

  public boolean getIsMyGroup() {
    return this.mIsMyGroup;
  }

  public abstract void setGroupName(@Nullable String groupName);

  @Nullable
  public String getGroupName() {
    return this.mGroupName;
  }

  public abstract void setGroupNumber(@Nullable String groupNumber);

  @Nullable
  public String getGroupNumber() {
    return this.mGroupNumber;
  }

  @NonNull
  public static ActivityGroupTalkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupTalkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupTalkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id decides which concrete binding class is built, and the result is returned as
    // this abstract type.
    return ViewDataBinding.<ActivityGroupTalkDetailBinding>inflateInternal(inflater, R.layout.activity_group_talk_detail, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityGroupTalkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Equivalent to the four-argument form with a null parent, so the inflated view is not
    // attached anywhere.
    return ViewDataBinding.<ActivityGroupTalkDetailBinding>inflateInternal(inflater, R.layout.activity_group_talk_detail, null, false, bindingComponent);
  }

  public static ActivityGroupTalkDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupTalkDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must come from activity_group_talk_detail for the cast to this type to hold.
    return (ActivityGroupTalkDetailBinding)bind(bindingComponent, view, R.layout.activity_group_talk_detail);
  }
}
