/*
 * Abstract data-binding holder for fragment_manage_member, exposing a RecyclerView and a
 * SwipeRefreshLayout. Callers get instances from the static inflate or bind methods, which pass
 * the layout id to ViewDataBinding and receive the concrete FragmentManageMemberBindingImpl. The
 * shorter overloads use DataBindingUtil's default component, which is null unless one was set.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selnedex.chat.R;

public abstract class FragmentManageMemberBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Both views are assigned as passed; the subclass supplies views it has already found in the
   * inflated tree, and it passes 0 for _localFieldCount.
   */
  public FragmentManageMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentManageMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManageMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates fragment_manage_member and binds it; with attachToParent true, the inflater adds
    // the root to parent.
    return ViewDataBinding.<FragmentManageMemberBinding>inflateInternal(inflater, R.layout.fragment_manage_member, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentManageMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManageMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the root is returned detached, and the caller must add it to a view
    // tree.
    return ViewDataBinding.<FragmentManageMemberBinding>inflateInternal(inflater, R.layout.fragment_manage_member, null, false, component);
  }

  public static FragmentManageMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManageMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_manage_member, or the binding lookup and the cast fail.
    return (FragmentManageMemberBinding)bind(component, view, R.layout.fragment_manage_member);
  }
}
