/*
 * Declares the views of the activity_group_video layout, including three Group containers, two
 * SquaredSurfaceViews, three ToggleButtons, two ImageViews and many text labels. It also declares
 * three @Bindable variables: a GroupVideoCallActivity.ClickEvent and two booleans,
 * mShowMemberManage and mShowNpqInfo. The setters are abstract, so storing a value is left to a
 * concrete subclass, while the getters here return each field as last set. The static bind and
 * inflate overloads route through the library with R.layout.activity_group_video, using the
 * default component when none is given.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.R;
import com.selnedex.common.widget.SquaredSurfaceView;
import com.selnedex.message.conversation.GroupVideoCallActivity;

public abstract class ActivityGroupVideoBinding extends ViewDataBinding {
  @NonNull
  public final Group answerGroup;

  @NonNull
  public final TextView btnMemberManage;

  @NonNull
  public final TextView btnShowWindow;

  @NonNull
  public final TextView btnSwitchCamera;

  @NonNull
  public final TextView btnvideoinfo;

  @NonNull
  public final Group callingInfoGroup;

  @NonNull
  public final Group connectGroup;

  @NonNull
  public final TextView iconAvatar;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final TextView ivConnect;

  @NonNull
  public final ImageView ivHangUp;

  @NonNull
  public final ToggleButton ivMute;

  @NonNull
  public final ToggleButton ivOpenCamera;

  @NonNull
  public final TextView ivRefuse;

  @NonNull
  public final ToggleButton ivSpeakerphone;

  @NonNull
  public final SquaredSurfaceView surfaceView;

  @NonNull
  public final SquaredSurfaceView surfaceView2;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvMute;

  @NonNull
  public final TextView tvOpenCamera;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvSpeakerStatus;

  @NonNull
  public final TextView tvSpeakerphone;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvUserName;

  /**
   * Starts null, so getClickEvent returns null until a value is stored.
   */
  @Bindable
  public GroupVideoCallActivity.ClickEvent mClickEvent;

  /**
   * Both boolean variables default to false, because the constructor never assigns them;
   * getShowMemberManage and getShowNpqInfo therefore return false on a fresh binding.
   */
  @Bindable
  public boolean mShowMemberManage;

  @Bindable
  public boolean mShowNpqInfo;

  /**
   * Arguments arrive in alphabetical field order, not layout order, and each is stored unchanged
   * in its final field. Fifteen of them are TextViews, so a caller that swaps two compiles fine
   * but binds the wrong view.
   */
  public ActivityGroupVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group answerGroup, TextView btnMemberManage, TextView btnShowWindow,
      TextView btnSwitchCamera, TextView btnvideoinfo, Group callingInfoGroup, Group connectGroup,
      TextView iconAvatar, ImageView ivAdd, TextView ivConnect, ImageView ivHangUp, ToggleButton ivMute,
      ToggleButton ivOpenCamera, TextView ivRefuse, ToggleButton ivSpeakerphone,
      SquaredSurfaceView surfaceView, SquaredSurfaceView surfaceView2, TextView tvConnect,
      TextView tvMute, TextView tvOpenCamera, TextView tvRefuse, TextView tvSpeakerStatus,
      TextView tvSpeakerphone, TextView tvTimer, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerGroup = answerGroup;
    this.btnMemberManage = btnMemberManage;
    this.btnShowWindow = btnShowWindow;
    this.btnSwitchCamera = btnSwitchCamera;
    this.btnvideoinfo = btnvideoinfo;
    this.callingInfoGroup = callingInfoGroup;
    this.connectGroup = connectGroup;
    this.iconAvatar = iconAvatar;
    this.ivAdd = ivAdd;
    this.ivConnect = ivConnect;
    this.ivHangUp = ivHangUp;
    this.ivMute = ivMute;
    this.ivOpenCamera = ivOpenCamera;
    this.ivRefuse = ivRefuse;
    this.ivSpeakerphone = ivSpeakerphone;
    this.surfaceView = surfaceView;
    this.surfaceView2 = surfaceView2;
    this.tvConnect = tvConnect;
    this.tvMute = tvMute;
    this.tvOpenCamera = tvOpenCamera;
    this.tvRefuse = tvRefuse;
    this.tvSpeakerStatus = tvSpeakerStatus;
    this.tvSpeakerphone = tvSpeakerphone;
    this.tvTimer = tvTimer;
    this.tvUserName = tvUserName;
  }

  /**
   * An implementation assigns mClickEvent; the parameter is annotated to allow null.
   */
  public abstract void setClickEvent(@Nullable GroupVideoCallActivity.ClickEvent clickEvent);

  @Nullable
  public GroupVideoCallActivity.ClickEvent getClickEvent() {
    return mClickEvent;
  }

  public abstract void setShowMemberManage(boolean showMemberManage);

  public boolean getShowMemberManage() {
    return mShowMemberManage;
  }

  public abstract void setShowNpqInfo(boolean showNpqInfo);

  public boolean getShowNpqInfo() {
    return mShowNpqInfo;
  }

  /**
   * Uses the default component, and view must be the root of an inflated activity_group_video
   * layout.
   */
  public static ActivityGroupVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGroupVideoBinding)bind(component, view, R.layout.activity_group_video);
  }

  @NonNull
  public static ActivityGroupVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component; every inflate overload ends in inflateInternal with
    // the activity_group_video layout id.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent and attachToParent go straight to inflateInternal, so the library handles attaching
    // rather than this method.
    return (ActivityGroupVideoBinding)inflateInternal(inflater, R.layout.activity_group_video, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGroupVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToParent false.
    return (ActivityGroupVideoBinding)inflateInternal(inflater, R.layout.activity_group_video, null, false, component);
  }
}
