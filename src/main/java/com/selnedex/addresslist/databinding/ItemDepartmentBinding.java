/*
 * Declares the binding type for the item_department layout and exposes its Barrier, the
 * AppCompatCheckBox cbCheck, two ImageViews (ivMenu and ivNext) and the TextView tvContent. The
 * static inflate and bind overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the component variants. Those variants give
 * R.layout.item_department to ViewDataBinding, and ItemDepartmentBindingImpl is the subclass that
 * passes in the found views.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.addresslist.R;

public abstract class ItemDepartmentBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvContent;

  /**
   * Subclasses must pass the views in this parameter order: barrier, cbCheck, ivMenu, ivNext, then
   * tvContent. Each field is final once set.
   */
  public ItemDepartmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, AppCompatCheckBox cbCheck, ImageView ivMenu, ImageView ivNext,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.cbCheck = cbCheck;
    this.ivMenu = ivMenu;
    this.ivNext = ivNext;
    this.tvContent = tvContent;
  }

  /**
   * attachToRoot false inflates against root's layout parameters without adding the view, so the
   * caller, such as a list adapter, attaches it.
   */
  @NonNull
  public static ItemDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no parent-based layout parameters.
   */
  @NonNull
  public static ItemDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the binding over a view that already exists instead of inflating a new one.
   */
  public static ItemDepartmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @android.annotation.SuppressLint("UnknownNullness") @Nullable Object component) {
    // The single route for inflation; R.layout.item_department selects which binding is created.
    return ViewDataBinding.<ItemDepartmentBinding>inflateInternal(inflater, R.layout.item_department, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @android.annotation.SuppressLint("UnknownNullness") @Nullable Object component) {
    // Same route as the four-argument variant, with a null parent and attachToRoot false.
    return ViewDataBinding.<ItemDepartmentBinding>inflateInternal(inflater, R.layout.item_department, null, false, component);
  }

  @Deprecated
  public static ItemDepartmentBinding bind(@NonNull View view,
      @android.annotation.SuppressLint("UnknownNullness") @Nullable Object component) {
    // Looks up the binding by layout id and casts the result to this type.
    return (ItemDepartmentBinding)bind(component, view, R.layout.item_department);
  }
}
