/*
 * Abstract data-binding holder for fragment_forward_list, exposing an ImageView and a
 * RecyclerView. Instances come only from the static inflate and bind methods, which pass the
 * layout id to ViewDataBinding and get back the concrete FragmentForwardListBindingImpl. Overloads
 * without a component argument fill in DataBindingUtil's default component.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.chat.R;

public abstract class FragmentForwardListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView rvForwardList;

  /**
   * The subclass passes 0 for _localFieldCount because nothing in this layout is observed; both
   * views are stored as given.
   */
  public FragmentForwardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEmpty, RecyclerView rvForwardList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.rvForwardList = rvForwardList;
  }

  @NonNull
  public static FragmentForwardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForwardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates fragment_forward_list and returns its binding; with attachToParent true, the
    // inflater adds the root to parent.
    return ViewDataBinding.<FragmentForwardListBinding>inflateInternal(inflater, R.layout.fragment_forward_list, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentForwardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForwardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the caller must attach the returned root to a view tree.
    return ViewDataBinding.<FragmentForwardListBinding>inflateInternal(inflater, R.layout.fragment_forward_list, null, false, component);
  }

  public static FragmentForwardListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForwardListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_forward_list, or the lookup and the cast
    // fail.
    return (FragmentForwardListBinding)bind(component, view, R.layout.fragment_forward_list);
  }
}
