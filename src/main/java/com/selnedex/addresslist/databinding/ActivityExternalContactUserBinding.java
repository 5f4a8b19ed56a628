/*
 * Declares the binding type for the external contact user layout: seven typed view references and
 * one bindable ClickEvent variable. Callers create it with the static bind and inflate factories,
 * which resolve this layout's resource through ViewDataBinding, and then hand a handler to
 * setClickEvent. getClickEvent returns the stored field, and setClickEvent is left to the concrete
 * subclass, which decides how a new handler reaches the views.
 */
package com.selnedex.addresslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.addresslist.R;
import com.selnedex.addresslist.favourite.external.ExternalContactUserActivity;

public abstract class ActivityExternalContactUserBinding extends ViewDataBinding {
  /**
   * Exposes the field as the bindable property clickEvent; it starts as null, which getClickEvent
   * returns until a handler is stored.
   */
  @Bindable
  public ExternalContactUserActivity.ClickEvent mClickEvent;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvMobileNumber;

  @NonNull
  public final TextView tvMobileNumberHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Each view is stored once in a final field; _localFieldCount goes straight to ViewDataBinding.
   */
  public ActivityExternalContactUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, ImageView ivBack, ImageView ivHeader,
      TextView tvMobileNumber, TextView tvMobileNumberHint, TextView tvName, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.tvMobileNumber = tvMobileNumber;
    this.tvMobileNumberHint = tvMobileNumberHint;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  public static ActivityExternalContactUserBinding bind(@NonNull View view) {
    // Supplies the default component and resolves the binding for this layout from an inflated
    // view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExternalContactUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExternalContactUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public ExternalContactUserActivity.ClickEvent getClickEvent() {
    return mClickEvent;
  }

  /**
   * Abstract so the concrete binding controls how storing a handler triggers a rebind; null is
   * allowed.
   */
  public abstract void setClickEvent(@Nullable ExternalContactUserActivity.ClickEvent clickEvent);

  @Deprecated
  public static ActivityExternalContactUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityExternalContactUserBinding)bind(component, view, R.layout.activity_external_contact_user);
  }

  @Deprecated
  @NonNull
  public static ActivityExternalContactUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view.
    return (ActivityExternalContactUserBinding)inflateInternal(inflater, com.selnedex.addresslist.R.layout.activity_external_contact_user, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityExternalContactUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to root during inflation.
    return (ActivityExternalContactUserBinding)inflateInternal(inflater, com.selnedex.addresslist.R.layout.activity_external_contact_user, root, attachToRoot, component);
  }
}
