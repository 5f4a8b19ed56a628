/*
 * Declares the view holder for the talk device detail layout. It holds twelve view references and
 * one bindable value, a TalkDeviceDetailInfoActivity.ClickEvent handler. The constructor copies
 * the views, and the static inflate and bind overloads pass the activity_talk_device_detail_info
 * layout id to ViewDataBinding. A subclass must supply setClickEvent so the handler can reach the
 * layout's expressions.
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
import com.selnedex.addresslist.detailinfo.talk.TalkDeviceDetailInfoActivity;

public abstract class ActivityTalkDeviceDetailInfoBinding extends ViewDataBinding {

  /**
   * A Guideline positions other constrained views but draws nothing itself.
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
   * A SwitchCompat from AppCompat, held as a plain reference the screen can read and toggle.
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
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvDeviceTypeHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrg;

  @Bindable
  public TalkDeviceDetailInfoActivity.ClickEvent mClickEvent;

  /**
   * The view parameters come in alphabetical order of field name and are assigned one to one, so
   * callers must pass them in that order.
   */
  public ActivityTalkDeviceDetailInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline cardGuideLine, CardView cardView, ImageView ivBack,
      ImageView ivHeader, SwitchCompat switchContact, TextView tvAudio, TextView tvCallNumber,
      TextView tvCallNumberHint, TextView tvDeviceType, TextView tvDeviceTypeHint, TextView tvName,
      TextView tvOrg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardGuideLine = cardGuideLine;
    this.cardView = cardView;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.switchContact = switchContact;
    this.tvAudio = tvAudio;
    this.tvCallNumber = tvCallNumber;
    this.tvCallNumberHint = tvCallNumberHint;
    this.tvDeviceType = tvDeviceType;
    this.tvDeviceTypeHint = tvDeviceTypeHint;
    this.tvName = tvName;
    this.tvOrg = tvOrg;
  }

  @NonNull
  public static ActivityTalkDeviceDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTalkDeviceDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must set the returned root as content
    // or add it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTalkDeviceDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTalkDeviceDetailInfoBinding>inflateInternal(inflater, R.layout.activity_talk_device_detail_info, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTalkDeviceDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTalkDeviceDetailInfoBinding>inflateInternal(inflater, R.layout.activity_talk_device_detail_info, root, attachToRoot, component);
  }

  public static ActivityTalkDeviceDetailInfoBinding bind(@NonNull View view) {
    // DataBindingUtil.getDefaultComponent supplies the component when the caller has none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTalkDeviceDetailInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTalkDeviceDetailInfoBinding)bind(component, view, R.layout.activity_talk_device_detail_info);
  }

  /**
   * getClickEvent reads mClickEvent, so an implementation must store the handler there for the
   * getter to reflect it.
   */
  public abstract void setClickEvent(@Nullable TalkDeviceDetailInfoActivity.ClickEvent clickEvent);

  @Nullable
  public TalkDeviceDetailInfoActivity.ClickEvent getClickEvent() {
    return mClickEvent;
  }
}
