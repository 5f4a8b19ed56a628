/*
 * Binding of item_new_call_list, one row of the incoming-call list: the caller's name and the
 * accept and refuse buttons.
 */
package com.selnedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.common.R;

public abstract class ItemNewCallListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView ivRefuse;

  @NonNull
  public final TextView tvCallName;

  /**
   * Argument order must match the casts in the subclass, which passes bindings[2] for tvPlay and
   * bindings[1] for videoPlayer.
   */
  public ItemNewCallListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAccept, ImageView ivRefuse, TextView tvCallName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAccept = ivAccept;
    this.ivRefuse = ivRefuse;
    this.tvCallName = tvCallName;
  }

  @NonNull
  public static ItemNewCallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewCallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout resource is fixed, so the view tree and binding type always match.
    return ViewDataBinding.<ItemNewCallListBinding>inflateInternal(inflater, R.layout.item_new_call_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewCallListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewCallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root is returned detached, and the caller must attach it.
    return ViewDataBinding.<ItemNewCallListBinding>inflateInternal(inflater, R.layout.item_new_call_list, null, false, component);
  }

  public static ItemNewCallListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewCallListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from item_new_call_list.
    return (ItemNewCallListBinding)bind(component, view, R.layout.item_new_call_list);
  }
}
