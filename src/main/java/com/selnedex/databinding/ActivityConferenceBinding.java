/*
 * Provides typed access to the conference screen layout. It holds final references to that
 * layout's image, text, linear-layout, group and surface views, plus three bindable variables: a
 * click handler, a chairman flag and a title. All static inflate and bind entry points pass
 * R.layout.activity_conference to ViewDataBinding. Overloads without a component argument supply
 * DataBindingUtil's default component. The setters are abstract, so a concrete subclass decides
 * how assigning a variable refreshes the views. The getters only return the stored field.
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.R;
import com.selnedex.meeting.conference.ConferenceActivity;
import com.selnedex.meeting.widget.SurfaceCombinationView;

public abstract class ActivityConferenceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCameraType;

  @NonNull
  public final ImageView imgVoiceType;

  @NonNull
  public final ImageView ivVideoInput;

  @NonNull
  public final ImageView ivVoiceInput;

  @NonNull
  public final LinearLayout layAudio;

  @NonNull
  public final LinearLayout layVideo;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final Group portraitGroup;

  @NonNull
  public final SurfaceCombinationView surfaceCombination;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvMemberManage;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoInput;

  @NonNull
  public final TextView tvVoiceInput;

  /**
   * Write the variables only through their abstract setters, because those setters are where a
   * subclass records the change and schedules a rebind. Assigning the field directly updates
   * nothing on screen.
   */
  @Bindable
  public ConferenceActivity.ClickEvent mClickEvent;

  @Bindable
  public boolean mIsChairman;

  @Bindable
  public String mTitle;

  /**
   * _localFieldCount is handed straight to ViewDataBinding. Each view argument is stored unchanged
   * in its final field, so the caller must already have resolved every view from the inflated
   * root.
   */
  public ActivityConferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCameraType, ImageView imgVoiceType, ImageView ivVideoInput,
      ImageView ivVoiceInput, LinearLayout layAudio, LinearLayout layVideo, LinearLayout lyBottom,
      Group portraitGroup, SurfaceCombinationView surfaceCombination, TextView tvEnd,
      TextView tvMemberManage, TextView tvNumber, TextView tvTimer, TextView tvTitle,
      TextView tvVideoInput, TextView tvVoiceInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCameraType = imgCameraType;
    this.imgVoiceType = imgVoiceType;
    this.ivVideoInput = ivVideoInput;
    this.ivVoiceInput = ivVoiceInput;
    this.layAudio = layAudio;
    this.layVideo = layVideo;
    this.lyBottom = lyBottom;
    this.portraitGroup = portraitGroup;
    this.surfaceCombination = surfaceCombination;
    this.tvEnd = tvEnd;
    this.tvMemberManage = tvMemberManage;
    this.tvNumber = tvNumber;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
    this.tvVideoInput = tvVideoInput;
    this.tvVoiceInput = tvVoiceInput;
  }

  public abstract void setClickEvent(@Nullable ConferenceActivity.ClickEvent clickEvent);

  @Nullable
  public ConferenceActivity.ClickEvent getClickEvent() {
    // Returns whatever the last setClickEvent call stored, which may be null.
    return mClickEvent;
  }

  public abstract void setIsChairman(boolean isChairman);

  public boolean getIsChairman() {
    // Returns false until setIsChairman has been called, since the boolean field starts at its
    // default.
    return mIsChairman;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged together with the conference layout id, and
    // the result is returned as this binding type.
    return ViewDataBinding.<ActivityConferenceBinding>inflateInternal(inflater, R.layout.activity_conference, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view is not added to any parent.
    return ViewDataBinding.<ActivityConferenceBinding>inflateInternal(inflater, R.layout.activity_conference, null, false, component);
  }

  public static ActivityConferenceBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConferenceBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the conference layout id to ViewDataBinding.bind and casts the result, so the view
    // must come from that layout.
    return (ActivityConferenceBinding)bind(component, view, R.layout.activity_conference);
  }
}
