/*
 * Binds the activity_single_video_call layout. It keeps final references to its 27 views:
 * call-control buttons, two SquaredSurfaceView surfaces, text labels, a root ConstraintLayout and
 * two Groups. It also holds three bindable variables for the layout's expressions to read: a
 * SingleVideoCallActivity.ClickEvent handler, a ConversationStatus and the boolean mShowNpqInfo.
 * Callers get an instance from the inflate or bind factories; the short overloads pass
 * DataBindingUtil's default component to the component-taking ones, which cast the base class's
 * result to this type. The setters are abstract, so the concrete subclass decides how a new value
 * reaches the views. The getters only return the stored fields.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.R;
import com.selnedex.common.widget.SquaredSurfaceView;
import com.selnedex.message.conversation.SingleVideoCallActivity;
import com.selnedex.message.conversation.data.ConversationStatus;

public abstract class ActivitySingleVideoCallBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so hiding
   * answerGroup or userInfoGroup hides all of their members together.
   */
  @NonNull
  public final Group answerGroup;

  @NonNull
  public final TextView btnShowWindow;

  @NonNull
  public final TextView btnSwitchCamera;

  @NonNull
  public final TextView btnVideoInfo;

  @NonNull
  public final TextView iconAvatar;

  @NonNull
  public final TextView ivAccept;

  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final TextView ivHangUp;

  /**
   * These two controls are ToggleButtons rather than TextViews, so they carry checked state that
   * code reading them can query.
   */
  @NonNull
  public final ToggleButton ivMute;

  @NonNull
  public final TextView ivRefuse;

  @NonNull
  public final ToggleButton ivSpeakerphone;

  @NonNull
  public final TextView ivToAudio;

  /**
   * Exposed as a field because the layout gives this view an id; data binding creates fields only
   * for views that have ids.
   */
  @NonNull
  public final ConstraintLayout parentRootView;

  /**
   * The two video surfaces are separate SquaredSurfaceView instances, so each must be handled
   * through its own field.
   */
  @NonNull
  public final SquaredSurfaceView surfaceView1;

  @NonNull
  public final SquaredSurfaceView surfaceView2;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChangeTip;

  @NonNull
  public final TextView tvConversationStatus;

  @NonNull
  public final TextView tvHangUp;

  @NonNull
  public final TextView tvMute;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvSpeakerphone;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvToAudio;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final Group userInfoGroup;

  @Bindable
  public SingleVideoCallActivity.ClickEvent mClickEvent;

  @Bindable
  public ConversationStatus mConversationStatus;

  /**
   * A primitive, so it reads false until set and has no null state, unlike the other two
   * variables.
   */
  @Bindable
  public boolean mShowNpqInfo;

  /**
   * The parameter order must match the subclass's constructor call exactly, because every view
   * arrives by position. A swap between two TextView arguments would still compile but bind the
   * wrong view.
   */
  public ActivitySingleVideoCallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group answerGroup, TextView btnShowWindow, TextView btnSwitchCamera,
      TextView btnVideoInfo, TextView iconAvatar, TextView ivAccept, TextView ivCancel,
      TextView ivHangUp, ToggleButton ivMute, TextView ivRefuse, ToggleButton ivSpeakerphone,
      TextView ivToAudio, ConstraintLayout parentRootView, SquaredSurfaceView surfaceView1,
      SquaredSurfaceView surfaceView2, TextView tvAccept, TextView tvCancel, TextView tvChangeTip,
      TextView tvConversationStatus, TextView tvHangUp, TextView tvMute, TextView tvRefuse,
      TextView tvSpeakerphone, TextView tvTimer, TextView tvToAudio, TextView tvUserName,
      Group userInfoGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerGroup = answerGroup;
    this.btnShowWindow = btnShowWindow;
    this.btnSwitchCamera = btnSwitchCamera;
    this.btnVideoInfo = btnVideoInfo;
    this.iconAvatar = iconAvatar;
    this.ivAccept = ivAccept;
    this.ivCancel = ivCancel;
    this.ivHangUp = ivHangUp;
    this.ivMute = ivMute;
    this.ivRefuse = ivRefuse;
    this.ivSpeakerphone = ivSpeakerphone;
    this.ivToAudio = ivToAudio;
    this.parentRootView = parentRootView;
    this.surfaceView1 = surfaceView1;
    this.surfaceView2 = surfaceView2;
    this.tvAccept = tvAccept;
    this.tvCancel = tvCancel;
    this.tvChangeTip = tvChangeTip;
    this.tvConversationStatus = tvConversationStatus;
    this.tvHangUp = tvHangUp;
    this.tvMute = tvMute;
    this.tvRefuse = tvRefuse;
    this.tvSpeakerphone = tvSpeakerphone;
    this.tvTimer = tvTimer;
    this.tvToAudio = tvToAudio;
    this.tvUserName = tvUserName;
    this.userInfoGroup = userInfoGroup;
  }

  public static ActivitySingleVideoCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySingleVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Abstract: assigning mClickEvent directly would change what getClickEvent returns without going
   * through the subclass's update path.
   */
  public abstract void setClickEvent(@Nullable SingleVideoCallActivity.ClickEvent clickEvent);

  /**
   * Returns null until a handler has been set.
   */
  @Nullable
  public SingleVideoCallActivity.ClickEvent getClickEvent() {
    return mClickEvent;
  }

  public abstract void setConversationStatus(@Nullable ConversationStatus conversationStatus);

  /**
   * Returns null until a status has been set.
   */
  @Nullable
  public ConversationStatus getConversationStatus() {
    return mConversationStatus;
  }

  public abstract void setShowNpqInfo(boolean showNpqInfo);

  /**
   * Returns false until setShowNpqInfo has been called with true.
   */
  public boolean getShowNpqInfo() {
    return mShowNpqInfo;
  }

  @Deprecated
  public static ActivitySingleVideoCallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id selecting this binding type, which holds only for a view
    // inflated from activity_single_video_call.
    return (ActivitySingleVideoCallBinding)bind(component, view, R.layout.activity_single_video_call);
  }

  @Deprecated
  @NonNull
  public static ActivitySingleVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the new tree is
    // added to it immediately.
    return (ActivitySingleVideoCallBinding)ViewDataBinding.<ActivitySingleVideoCallBinding>inflateInternal(inflater, R.layout.activity_single_video_call, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySingleVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, so any binding adapters come from the component set globally
    // through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySingleVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must place the returned root view in a
    // container.
    return (ActivitySingleVideoCallBinding)ViewDataBinding.<ActivitySingleVideoCallBinding>inflateInternal(inflater, R.layout.activity_single_video_call, null, false, component);
  }
}
