/*
 * Declares the data-binding base for dialog_main_top_menu, holding its three LinearLayout
 * children, which the generated Impl subclass fills in. Every inflate and bind overload ends in
 * ViewDataBinding's static helpers. The short forms substitute
 * DataBindingUtil.getDefaultComponent() as the binding component.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.R;

public abstract class MainTopDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layEvent;

  @NonNull
  public final LinearLayout layGroup;

  @NonNull
  public final LinearLayout layTalk;

  /**
   * _localFieldCount goes to ViewDataBinding to size its tracking of observable fields; the Impl
   * passes 0.
   */
  public MainTopDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layEvent, LinearLayout layGroup, LinearLayout layTalk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layEvent = layEvent;
    this.layGroup = layGroup;
    this.layTalk = layTalk;
  }

  @NonNull
  public static MainTopDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form means no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainTopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainTopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<MainTopDialogBinding>inflateInternal(inflater, R.layout.dialog_main_top_menu, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static MainTopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form with a null parent and attachment off.
    return ViewDataBinding.<MainTopDialogBinding>inflateInternal(inflater, R.layout.dialog_main_top_menu, null, false, bindingComponent);
  }

  public static MainTopDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainTopDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // ViewDataBinding.bind selects the concrete binding class registered for this layout ID. The
    // cast relies on that class being a MainTopDialogBinding subtype.
    return (MainTopDialogBinding)bind(bindingComponent, view, R.layout.dialog_main_top_menu);
  }
}
