/*
 * Declares the typed views and five bindable variables of the activity_chat_room_detail layout:
 * isGroup, groupNumber, groupName, isMyGroup and groupType. The setters are abstract here. The
 * concrete subclass stores each value, marks it dirty and schedules a rebind, while the getters
 * below only read the last stored field. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id, and passes the default
 * component unless the caller gives one.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.chat.R;
import com.selnedex.common.widget.bar.TitleBarView;

public abstract class ActivityChatRoomDetailBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat disturbMsgSwitch;

  @NonNull
  public final ImageView ivGroupHint;

  @NonNull
  public final RelativeLayout rlGroupCollect;

  @NonNull
  public final RelativeLayout rlGroupName;

  @NonNull
  public final RelativeLayout rlGroupNumber;

  @NonNull
  public final RelativeLayout rlGroupQcode;

  @NonNull
  public final RelativeLayout rlGroupType;

  @NonNull
  public final RelativeLayout rlSearchRecord;

  @NonNull
  public final SwitchCompat switchCollect;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final SwitchCompat topChatSwitch;

  @NonNull
  public final TextView tvClearMsg;

  @NonNull
  public final TextView tvDeleteLeave;

  @NonNull
  public final TextView tvGroupHint;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupNumber;

  @NonNull
  public final TextView tvGroupType;

  @NonNull
  public final RecyclerView userListView;

  /**
   * These fields hold the values last passed to the setters. Writing them directly skips the dirty
   * marking, so the views would not refresh.
   */
  @Bindable
  public boolean mIsGroup;

  @Bindable
  public String mGroupNumber;

  @Bindable
  public String mGroupName;

  @Bindable
  public boolean mIsMyGroup;

  @Bindable
  public String mGroupType;

  /**
   * The views arrive in the order declared here, and the subclass must cast and pass them in
   * exactly this order. Several share a type, such as the four RelativeLayouts and six TextViews,
   * so a swap would still compile.
   */
  public ActivityChatRoomDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat disturbMsgSwitch, ImageView ivGroupHint, RelativeLayout rlGroupCollect,
      RelativeLayout rlGroupName, RelativeLayout rlGroupNumber, RelativeLayout rlGroupQcode,
      RelativeLayout rlGroupType, RelativeLayout rlSearchRecord, SwitchCompat switchCollect,
      TitleBarView titleBar, SwitchCompat topChatSwitch, TextView tvClearMsg,
      TextView tvDeleteLeave, TextView tvGroupHint, TextView tvGroupName, TextView tvGroupNumber,
      TextView tvGroupType, RecyclerView userListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disturbMsgSwitch = disturbMsgSwitch;
    this.ivGroupHint = ivGroupHint;
    this.rlGroupCollect = rlGroupCollect;
    this.rlGroupName = rlGroupName;
    this.rlGroupNumber = rlGroupNumber;
    this.rlGroupQcode = rlGroupQcode;
    this.rlGroupType = rlGroupType;
    this.rlSearchRecord = rlSearchRecord;
    this.switchCollect = switchCollect;
    this.titleBar = titleBar;
    this.topChatSwitch = topChatSwitch;
    this.tvClearMsg = tvClearMsg;
    this.tvDeleteLeave = tvDeleteLeave;
    this.tvGroupHint = tvGroupHint;
    this.tvGroupName = tvGroupName;
    this.tvGroupNumber = tvGroupNumber;
    this.tvGroupType = tvGroupType;
    this.userListView = userListView;
  }

  /**
   * Abstract, so the subclass can flag the change and request a rebind. The visible effect appears
   * only after the pending bindings run.
   */
  public abstract void setIsGroup(boolean isGroup);

  /**
   * Returns the stored value, which is false until a setter runs.
   */
  public boolean getIsGroup() {
    return mIsGroup;
  }

  public abstract void setGroupNumber(@Nullable String groupNumber);

  /**
   * Null until set. The same holds for groupName and groupType.
   */
  @Nullable
  public String getGroupNumber() {
    return mGroupNumber;
  }

  public abstract void setGroupName(@Nullable String groupName);

  @Nullable
  public String getGroupName() {
    return mGroupName;
  }

  public abstract void setIsMyGroup(boolean isMyGroup);

  public boolean getIsMyGroup() {
    return mIsMyGroup;
  }

  public abstract void setGroupType(@Nullable String groupType);

  @Nullable
  public String getGroupType() {
    return mGroupType;
  }

  /**
   * Uses the library's default component. When attachToParent is true, the inflated root is added
   * to parent.
   */
  @NonNull
  public static ActivityChatRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload. The explicit component object is handed straight to inflateInternal
   * together with this layout id.
   */
  @Deprecated
  @NonNull
  public static ActivityChatRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatRoomDetailBinding>inflateInternal(inflater, R.layout.activity_chat_room_detail, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivityChatRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatRoomDetailBinding>inflateInternal(inflater, R.layout.activity_chat_room_detail, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout, using the default component.
   */
  public static ActivityChatRoomDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatRoomDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_chat_room_detail, the layout
    // id passed to bind.
    return (ActivityChatRoomDetailBinding)bind(component, view, R.layout.activity_chat_room_detail);
  }
}
