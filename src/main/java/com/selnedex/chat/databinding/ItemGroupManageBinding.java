/*
 * Exposes the three child views of the item_group_manage layout, two toggle buttons and a text
 * label, as final fields, and offers static factories that inflate that layout or bind an existing
 * view tree. Every factory ends in one of two ViewDataBinding helpers, bind or inflateInternal,
 * with R.layout.item_group_manage as the layout. The overloads without a component argument pass
 * DataBindingUtil's default component. The class is abstract; a concrete subclass finds the views
 * and tracks when a rebind is pending.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.R;

public abstract class ItemGroupManageBinding extends ViewDataBinding {
  @NonNull
  public final ToggleButton tbMute;

  @NonNull
  public final ToggleButton tbVoice;

  @NonNull
  public final TextView tvName;

  /**
   * The caller must already have resolved all three views; this constructor only stores them and
   * passes the local field count on to ViewDataBinding.
   */
  public ItemGroupManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleButton tbMute, ToggleButton tbVoice, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbMute = tbMute;
    this.tbVoice = tbVoice;
    this.tvName = tvName;
  }

  public static ItemGroupManageBinding bind(@NonNull View view) {
    // Same as the two-argument bind below, but it uses the default binding component set on
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupManageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGroupManageBinding)bind(component, view, R.layout.item_group_manage);
  }

  @Deprecated
  @NonNull
  public static ItemGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_group_manage under root, attaches it only when attachToRoot is
    // true, and returns the binding for the new tree cast to this type.
    return (ItemGroupManageBinding)inflateInternal(inflater, R.layout.item_group_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the inflated tree has no parent and gets no layout
    // params from one; the caller attaches it later.
    return (ItemGroupManageBinding)inflateInternal(inflater, R.layout.item_group_manage, null, false, component);
  }
}
