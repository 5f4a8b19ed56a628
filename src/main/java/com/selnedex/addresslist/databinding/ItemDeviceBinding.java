/*
 * Declares the binding type for the item_device layout and exposes the checkbox cbCheck, the
 * ImageViews ivAdd and ivDevice, and the TextView tvContent. Every inflate and bind overload ends
 * in a variant that takes a component and hands R.layout.item_device to ViewDataBinding. The
 * shorter overloads use DataBindingUtil.getDefaultComponent(). ItemDeviceBindingImpl is the
 * subclass that supplies the views found in the layout.
 */
package com.selnedex.addresslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.addresslist.R;

public abstract class ItemDeviceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvContent;

  /**
   * Subclasses pass the views in this order: cbCheck, ivAdd, ivDevice, tvContent. All four fields
   * are final.
   */
  public ItemDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbCheck, ImageView ivAdd, ImageView ivDevice, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCheck = cbCheck;
    this.ivAdd = ivAdd;
    this.ivDevice = ivDevice;
    this.tvContent = tvContent;
  }

  /**
   * With attachToRoot false, root lends its layout parameters but the caller adds the view, as
   * list rows need.
   */
  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no parent-based layout parameters.
   */
  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static ItemDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @android.annotation.SuppressLint("UnknownNullness") @Nullable Object component) {
    // All inflation passes through here, and R.layout.item_device decides the binding that is
    // created.
    return ViewDataBinding.<ItemDeviceBinding>inflateInternal(inflater, R.layout.item_device, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @android.annotation.SuppressLint("UnknownNullness") @Nullable Object component) {
    // Inflates with a null parent and no attaching, the same as the two-argument public overload.
    return ViewDataBinding.<ItemDeviceBinding>inflateInternal(inflater, R.layout.item_device, null, false, component);
  }

  @Deprecated
  public static ItemDeviceBinding bind(@NonNull View view,
      @android.annotation.SuppressLint("UnknownNullness") @Nullable Object component) {
    // Resolves the binding by layout id and casts it to this type.
    return (ItemDeviceBinding)bind(component, view, R.layout.item_device);
  }
}
