/*
 * Holds the group-detail screen's views plus one bindable variable, a
 * GroupDetailInfoActivity.ClickEvent. It also provides the static inflate and bind factories for
 * R.layout.activity_group_detail_info. Setting the variable is abstract, so the subclass decides
 * how a new handler is stored and rebound, while getClickEvent only reads the field. Overloads
 * without a component pass DataBindingUtil's default component and end in inflateInternal or bind,
 * with the result cast to this type.
 */
package com.selnedex.addresslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.addresslist.R;

public abstract class ActivityGroupDetailInfoBinding extends ViewDataBinding {
  @NonNull
  public final Guideline cardGuideLine;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final SwitchCompat switchContact;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvCallNumber;

  @NonNull
  public final TextView tvCallNumberHint;

  @NonNull
  public final TextView tvGroupType;

  @NonNull
  public final TextView tvGroupTypeHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrg;

  @NonNull
  public final TextView tvSendMessage;

  @NonNull
  public final TextView tvVideo;

  /**
   * A plain field: assigning it directly marks nothing dirty and fires no rebind. Changes must go
   * through setClickEvent to reach the views.
   */
  @Bindable
  public com.selnedex.addresslist.detailinfo.group.GroupDetailInfoActivity.ClickEvent mClickEvent;

  /**
   * Fourteen views are assigned in parameter order. Runs of same-typed TextView parameters mean a
   * swapped argument compiles silently but binds the wrong field.
   */
  public ActivityGroupDetailInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline cardGuideLine, CardView cardView, ImageView ivBack,
      ImageView ivHeader, SwitchCompat switchContact, TextView tvAudio, TextView tvCallNumber,
      TextView tvCallNumberHint, TextView tvGroupType, TextView tvGroupTypeHint, TextView tvName,
      TextView tvOrg, TextView tvSendMessage, TextView tvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardGuideLine = cardGuideLine;
    this.cardView = cardView;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.switchContact = switchContact;
    this.tvAudio = tvAudio;
    this.tvCallNumber = tvCallNumber;
    this.tvCallNumberHint = tvCallNumberHint;
    this.tvGroupType = tvGroupType;
    this.tvGroupTypeHint = tvGroupTypeHint;
    this.tvName = tvName;
    this.tvOrg = tvOrg;
    this.tvSendMessage = tvSendMessage;
    this.tvVideo = tvVideo;
  }

  /**
   * Accepts null, which stands for "no handler". The concrete binding's implementation decides
   * when the views pick up the change.
   */
  public abstract void setClickEvent(
      @Nullable com.selnedex.addresslist.detailinfo.group.GroupDetailInfoActivity.ClickEvent clickEvent);

  @Nullable
  public com.selnedex.addresslist.detailinfo.group.GroupDetailInfoActivity.ClickEvent getClickEvent(
      ) {
    // Returns the last stored handler, or null if none has been set.
    return mClickEvent;
  }

  @NonNull
  public static ActivityGroupDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated hierarchy is added to root; with false, root only
    // supplies layout parameters.
    return (ActivityGroupDetailInfoBinding)ViewDataBinding.<ActivityGroupDetailInfoBinding>inflateInternal(inflater, R.layout.activity_group_detail_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment: the caller must add the returned root view to a container
    // itself.
    return (ActivityGroupDetailInfoBinding)ViewDataBinding.<ActivityGroupDetailInfoBinding>inflateInternal(inflater, R.layout.activity_group_detail_info, null, false, component);
  }

  public static ActivityGroupDetailInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupDetailInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_group_detail_info for the result to be this binding type.
    return (ActivityGroupDetailInfoBinding)bind(component, view, R.layout.activity_group_detail_info);
  }
}
