/*
 * Declares the typed view fields and two bindable String variables for a simple user row. How the
 * variables reach the views is left to a concrete subclass that implements the abstract setters.
 * Every inflate and bind overload funnels into the data-binding runtime with the
 * item_x_simple_user layout, using the default binding component unless one is passed in.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.R;

public abstract class ItemXSimpleUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvUserName;

  /**
   * Holds the value last passed to setShortName. The getter only reads this field and never
   * touches the views.
   */
  @Bindable
  public String mShortName;

  @Bindable
  public String mUserName;

  public ItemXSimpleUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAvatar, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAvatar = tvAvatar;
    this.tvUserName = tvUserName;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind, as the Impl subclass
   * does.
   */
  public abstract void setShortName(@Nullable String shortName);

  @Nullable
  public String getShortName() {
    return mShortName;
  }

  public abstract void setUserName(@Nullable String userName);

  @Nullable
  public String getUserName() {
    return mUserName;
  }

  @NonNull
  public static ItemXSimpleUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemXSimpleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemXSimpleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The runtime inflates, optionally attaches and builds the binding for this layout in one
    // step, so the library applies the attach flag rather than this code.
    return ViewDataBinding.<ItemXSimpleUserBinding>inflateInternal(inflater, R.layout.item_x_simple_user, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemXSimpleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemXSimpleUserBinding>inflateInternal(inflater, R.layout.item_x_simple_user, null, false, component);
  }

  public static ItemXSimpleUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemXSimpleUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime mapping item_x_simple_user to this binding type.
    return (ItemXSimpleUserBinding)bind(component, view, R.layout.item_x_simple_user);
  }
}
