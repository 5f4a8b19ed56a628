/*
 * Declares the binding type for the item_char_nav layout, exposing its one TextView as tvChar.
 * Every inflate and bind overload ends in a variant that takes a component and passes
 * R.layout.item_char_nav to ViewDataBinding.inflateInternal or bind. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent(). ItemCharNavBindingImpl in this package
 * is the subclass that fills the field.
 */
package com.selnedex.addresslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.addresslist.R;

public abstract class ItemCharNavBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvChar;

  /**
   * Subclasses pass in the view already found for tvChar. The field is final, so it cannot be
   * swapped after construction.
   */
  public ItemCharNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvChar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChar = tvChar;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself, as list item holders need.
   */
  @NonNull
  public static ItemCharNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the inflated root gets no parent-based layout parameters until it
   * is attached somewhere.
   */
  @NonNull
  public static ItemCharNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view of this layout instead of inflating a new one.
   */
  public static ItemCharNavBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCharNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @android.annotation.SuppressLint("UnknownNullness") @Nullable Object component) {
    return ViewDataBinding.<ItemCharNavBinding>inflateInternal(inflater, R.layout.item_char_nav, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCharNavBinding inflate(@NonNull LayoutInflater inflater,
      @android.annotation.SuppressLint("UnknownNullness") @Nullable Object component) {
    return ViewDataBinding.<ItemCharNavBinding>inflateInternal(inflater, R.layout.item_char_nav, null, false, component);
  }

  @Deprecated
  public static ItemCharNavBinding bind(@NonNull View view,
      @android.annotation.SuppressLint("UnknownNullness") @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build, and the result is cast to
    // this type.
    return (ItemCharNavBinding)bind(component, view, R.layout.item_char_nav);
  }
}
