/*
 * Gives typed access to the activity_event_draft layout, which holds a title bar and a
 * RecyclerView exposed as rvDraft. Every inflate and bind overload ends in the data binding
 * library with R.layout.activity_event_draft, which builds the concrete subclass and passes both
 * views to this constructor. The overloads without a component argument use DataBindingUtil's
 * default component. The layout has no variables, so the binding only exposes the two views.
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.R;
import com.selnedex.common.widget.bar.TitleBarView;

public abstract class ActivityEventDraftBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDraft;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Arguments follow alphabetical field order. The subclass supplies rvDraft from slot 2 and
   * titleBar from slot 1.
   */
  public ActivityEventDraftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDraft, TitleBarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDraft = rvDraft;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityEventDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with a null parent, so it is not attached to anything.
    return ViewDataBinding.<ActivityEventDraftBinding>inflateInternal(inflater, R.layout.activity_event_draft, null, false, component);
  }

  @NonNull
  public static ActivityEventDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEventDraftBinding>inflateInternal(inflater, R.layout.activity_event_draft, root, attachToRoot, component);
  }

  /**
   * Wraps a view tree that was already inflated from activity_event_draft instead of inflating a
   * new one.
   */
  public static ActivityEventDraftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventDraftBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEventDraftBinding)bind(component, view, R.layout.activity_event_draft);
  }
}
