/*
 * Gives typed access to the views of the item_select_group_delete layout: a guideline, two image
 * views and two text views, each in a final field that the constructor sets once. Callers get
 * instances only from the static bind and inflate methods. The overloads without a component
 * supply DataBindingUtil's default one. The overloads with a component pass the layout id to
 * ViewDataBinding's helpers and cast the result to this type.
 */
package com.selnedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.common.R;

public abstract class ItemSelectGroupDeleteBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView tvHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  /**
   * Receives views already found by a subclass; tvHeader is declared as an ImageView, and the
   * field count goes to ViewDataBinding unchanged.
   */
  public ItemSelectGroupDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideLine, ImageView ivDelete, ImageView tvHeader, TextView tvName, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideLine = guideLine;
    this.ivDelete = ivDelete;
    this.tvHeader = tvHeader;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  public static ItemSelectGroupDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectGroupDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectGroupDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_select_group_delete; the cast works only if the
    // binding resolved for that layout id has this type.
    return (ItemSelectGroupDeleteBinding)bind(component, view, R.layout.item_select_group_delete);
  }

  @Deprecated
  @NonNull
  public static ItemSelectGroupDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, a non-null root only supplies layout parameters and the returned
    // view is left unattached.
    return (ItemSelectGroupDeleteBinding)inflateInternal(inflater, R.layout.item_select_group_delete, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectGroupDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectGroupDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent gives the root view no layout parameters until it is placed in a
    // container.
    return (ItemSelectGroupDeleteBinding)inflateInternal(inflater, R.layout.item_select_group_delete, null, false, component);
  }
}
