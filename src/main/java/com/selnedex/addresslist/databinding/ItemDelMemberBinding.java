/*
 * Declares the binding type for the item_del_member layout and exposes three views: the selection
 * ImageView ivSelect, the TextCircleView tvName and the TextView tvUser. Every inflate and bind
 * overload ends in a variant that takes a component and hands R.layout.item_del_member to
 * ViewDataBinding. The overloads without a component use DataBindingUtil.getDefaultComponent().
 * ItemDelMemberBindingImpl supplies the views in its constructor.
 */
package com.selnedex.addresslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.addresslist.R;
import com.selnedex.common.widget.TextCircleView;

public abstract class ItemDelMemberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextCircleView tvName;

  @NonNull
  public final TextView tvUser;

  /**
   * Subclasses pass the three views in this order, and the order differs from their slot numbers
   * in ItemDelMemberBindingImpl. All three fields are final.
   */
  public ItemDelMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelect, TextCircleView tvName, TextView tvUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tvName = tvName;
    this.tvUser = tvUser;
  }

  /**
   * Passing attachToRoot false lets a parent supply layout parameters while the caller decides
   * when to add the view.
   */
  @NonNull
  public static ItemDelMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so no parent-based layout parameters are applied to the root.
   */
  @NonNull
  public static ItemDelMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view of this layout that already exists rather than inflating a new one.
   */
  public static ItemDelMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDelMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @android.annotation.SuppressLint("UnknownNullness") @Nullable Object component) {
    // All inflation goes through this call; the layout id picks the binding that is built.
    return ViewDataBinding.<ItemDelMemberBinding>inflateInternal(inflater, R.layout.item_del_member, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDelMemberBinding inflate(@NonNull LayoutInflater inflater,
      @android.annotation.SuppressLint("UnknownNullness") @Nullable Object component) {
    return ViewDataBinding.<ItemDelMemberBinding>inflateInternal(inflater, R.layout.item_del_member, null, false, component);
  }

  @Deprecated
  public static ItemDelMemberBinding bind(@NonNull View view,
      @android.annotation.SuppressLint("UnknownNullness") @Nullable Object component) {
    // The result of ViewDataBinding.bind for this layout id is cast to this type.
    return (ItemDelMemberBinding)bind(component, view, R.layout.item_del_member);
  }
}
