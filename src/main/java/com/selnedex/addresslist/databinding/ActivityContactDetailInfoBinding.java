/*
 * Abstract binding for the activity_contact_detail_info layout. It exposes fifteen typed views, a
 * Guideline, a CardView, two ImageViews, a SwitchCompat and several TextViews, plus one bindable
 * variable, mClickEvent, of type ContactDetailInfoActivity.ClickEvent. The views are fixed in the
 * constructor. The click-event variable can change at any time through setClickEvent, which is
 * abstract so the concrete subclass controls how a new value is stored and rebound. getClickEvent
 * returns whatever was last stored. The static factories inflate activity_contact_detail_info or
 * bind an existing view, with the short overloads forwarding the default component to the
 * deprecated ones.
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
import com.selnedex.addresslist.detailinfo.contact.ContactDetailInfoActivity;

public abstract class ActivityContactDetailInfoBinding extends ViewDataBinding {
  /**
   * A Guideline only positions other constrained views. It draws nothing itself.
   */
  @NonNull
  public final Guideline cardGuideLine;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeader;

  /**
   * SwitchCompat keeps its own on/off state. Reading or changing that state goes through isChecked
   * and setChecked on this field.
   */
  @NonNull
  public final SwitchCompat switchContact;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvCallNumber;

  @NonNull
  public final TextView tvCallNumberHint;

  @NonNull
  public final TextView tvMobileNumber;

  @NonNull
  public final TextView tvMobileNumberHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrg;

  @NonNull
  public final TextView tvSendMessage;

  @NonNull
  public final TextView tvTalk;

  @NonNull
  public final TextView tvVideo;

  @Bindable
  public ContactDetailInfoActivity.ClickEvent mClickEvent;

  /**
   * The parameters are in alphabetical field order. A subclass must match each resolved view to
   * its slot, because all fifteen fields are final.
   */
  public ActivityContactDetailInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline cardGuideLine, CardView cardView, ImageView ivBack,
      ImageView ivHeader, SwitchCompat switchContact, TextView tvAudio, TextView tvCallNumber,
      TextView tvCallNumberHint, TextView tvMobileNumber, TextView tvMobileNumberHint,
      TextView tvName, TextView tvOrg, TextView tvSendMessage, TextView tvTalk, TextView tvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardGuideLine = cardGuideLine;
    this.cardView = cardView;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.switchContact = switchContact;
    this.tvAudio = tvAudio;
    this.tvCallNumber = tvCallNumber;
    this.tvCallNumberHint = tvCallNumberHint;
    this.tvMobileNumber = tvMobileNumber;
    this.tvMobileNumberHint = tvMobileNumberHint;
    this.tvName = tvName;
    this.tvOrg = tvOrg;
    this.tvSendMessage = tvSendMessage;
    this.tvTalk = tvTalk;
    this.tvVideo = tvVideo;
  }

  /**
   * Callers should set the click handler through this method rather than writing mClickEvent
   * directly, so the subclass can schedule a rebind.
   */
  public abstract void setClickEvent(@Nullable ContactDetailInfoActivity.ClickEvent clickEvent);

  @Nullable
  public ContactDetailInfoActivity.ClickEvent getClickEvent() {
    return mClickEvent;
  }

  public static ActivityContactDetailInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityContactDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactDetailInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of an activity_contact_detail_info inflation.
    return (ActivityContactDetailInfoBinding)bind(component, view, R.layout.activity_contact_detail_info);
  }

  @Deprecated
  @NonNull
  public static ActivityContactDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through to the binding that is created. The short overloads
    // always supply DataBindingUtil's default component.
    return (ActivityContactDetailInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_contact_detail_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent. The caller must attach it, for example with setContentView on the
    // root view.
    return (ActivityContactDetailInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_contact_detail_info, null, false, component);
  }
}
