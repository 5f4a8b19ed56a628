/*
 * Exposes the five text views of the activity_invite_conference layout as typed final fields; the
 * layout declares no variables. The inflate overloads build the layout from
 * R.layout.activity_invite_conference, and bind wraps an existing view of it. The overloads
 * without a component forward to the deprecated ones with DataBindingUtil.getDefaultComponent().
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.R;

public abstract class ActivityInviteConferenceBinding extends ViewDataBinding {
  /**
   * Typed as TextView, so the layout's ivAccept and ivRefuse views must be TextView or a subclass;
   * otherwise the subclass's cast fails.
   */
  @NonNull
  public final TextView ivAccept;

  @NonNull
  public final TextView ivRefuse;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvInviteMsg;

  @NonNull
  public final TextView tvRefuse;

  /**
   * The subclass passes the views in this parameter order, and the superclass receives the count
   * of observable fields.
   */
  public ActivityInviteConferenceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ivAccept, TextView ivRefuse, TextView tvAccept,
      TextView tvInviteMsg, TextView tvRefuse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAccept = ivAccept;
    this.ivRefuse = ivRefuse;
    this.tvAccept = tvAccept;
    this.tvInviteMsg = tvInviteMsg;
    this.tvRefuse = tvRefuse;
  }

  @NonNull
  public static ActivityInviteConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path uses the fixed id R.layout.activity_invite_conference.
    return ViewDataBinding.<ActivityInviteConferenceBinding>inflateInternal(inflater, R.layout.activity_invite_conference, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInviteConferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityInviteConferenceBinding>inflateInternal(inflater, R.layout.activity_invite_conference, null, false, component);
  }

  /**
   * Wraps an existing view, which is expected to be the root of this layout.
   */
  public static ActivityInviteConferenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteConferenceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInviteConferenceBinding)bind(component, view, R.layout.activity_invite_conference);
  }
}
