/*
 * Gives typed access to the views of the item_search_user layout: a checkbox, an image, two text
 * views and a barrier, stored in final fields that the constructor fills once. Instances come only
 * from the static bind and inflate methods. The short overloads supply DataBindingUtil's default
 * component, and the long overloads pass the layout id to ViewDataBinding's helpers and cast what
 * they return.
 */
package com.selnedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.common.R;

public abstract class ItemSearchUserBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDept;

  /**
   * Accepts views already found by a subclass; the field count is handed to ViewDataBinding and
   * nothing is checked for null here.
   */
  public ItemSearchUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, AppCompatCheckBox cbCheck, ImageView ivImg, TextView tvContent,
      TextView tvDept) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.cbCheck = cbCheck;
    this.ivImg = ivImg;
    this.tvContent = tvContent;
    this.tvDept = tvDept;
  }

  public static ItemSearchUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_search_user; the cast succeeds only when the binding
    // resolved for that layout id has this type.
    return (ItemSearchUserBinding)bind(component, view, R.layout.item_search_user);
  }

  @Deprecated
  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root is used only for layout parameters, so the
    // caller still has to add the returned view.
    return (ItemSearchUserBinding)inflateInternal(inflater, R.layout.item_search_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the inflated root without layout parameters until a container adopts
    // it.
    return (ItemSearchUserBinding)inflateInternal(inflater, R.layout.item_search_user, null, false, component);
  }
}
