/*
 * Declares the data binding for the activity_xmsg_collect layout, exposing its empty-state
 * ImageView, PullToRefreshRecyclerView and TitleBarView as final fields. The layout has no
 * bindable variables, so the binding only gives typed access to views. inflate creates a new tree
 * for the layout, bind wraps an existing one, and the overloads without a component forward with
 * DataBindingUtil's default.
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

import com.selnedex.chat.R;
import com.selnedex.common.pulltorefreshweight.PullToRefreshRecyclerView;
import com.selnedex.common.widget.bar.TitleBarView;

public abstract class ActivityXmsgCollectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final PullToRefreshRecyclerView listView;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * The concrete binding passes in views it has already located. _localFieldCount goes unchanged
   * to ViewDataBinding.
   */
  public ActivityXmsgCollectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView emptyView, PullToRefreshRecyclerView listView,
      TitleBarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.listView = listView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityXmsgCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityXmsgCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityXmsgCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the root is never attached and gets no layout
    // params from a container.
    return ViewDataBinding.<ActivityXmsgCollectBinding>inflateInternal(inflater, R.layout.activity_xmsg_collect, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityXmsgCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityXmsgCollectBinding>inflateInternal(inflater, R.layout.activity_xmsg_collect, root, attachToRoot, component);
  }

  /**
   * This wraps a view that is already inflated, using the default binding component.
   */
  public static ActivityXmsgCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityXmsgCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind chooses the binding class from the layout id, so the cast holds only
    // for a view inflated from activity_xmsg_collect.
    return (ActivityXmsgCollectBinding)bind(component, view, R.layout.activity_xmsg_collect);
  }
}
