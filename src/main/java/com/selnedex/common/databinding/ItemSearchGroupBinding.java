/*
 * Gives typed access to the views of the item_search_group layout: a checkbox, an image, two text
 * views and a barrier, each held in a final field that the constructor sets once. Callers get an
 * instance only through the static bind and inflate methods. The overloads without a component
 * pass DataBindingUtil's default component on to the overloads that take one. Those pass the
 * layout id to the inherited ViewDataBinding helpers and cast the result to this type.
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

public abstract class ItemSearchGroupBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCount;

  /**
   * Takes views that a subclass has already found; the local field count goes to ViewDataBinding
   * unchanged, and no view is checked for null here.
   */
  public ItemSearchGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, AppCompatCheckBox cbCheck, ImageView ivImg, TextView tvContent,
      TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.cbCheck = cbCheck;
    this.ivImg = ivImg;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
  }

  public static ItemSearchGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_search_group; the cast holds only if the binding
    // found for that layout id has this type.
    return (ItemSearchGroupBinding)bind(component, view, R.layout.item_search_group);
  }

  @Deprecated
  @NonNull
  public static ItemSearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters, as in
    // LayoutInflater, and the returned view is not yet a child of root.
    return (ItemSearchGroupBinding)inflateInternal(inflater, R.layout.item_search_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters until it is added to a
    // container.
    return (ItemSearchGroupBinding)inflateInternal(inflater, R.layout.item_search_group, null, false, component);
  }
}
