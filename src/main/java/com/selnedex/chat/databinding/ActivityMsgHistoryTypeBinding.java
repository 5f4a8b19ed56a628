/*
 * Data binding base for activity_msg_history_type, holding the title bar and the RecyclerView,
 * with no bindable variables. Every static overload resolves to ViewDataBinding.bind or
 * inflateInternal with this layout id. DataBindingUtil's default component is supplied when the
 * caller passes none. The concrete instance that comes back from the runtime already holds both
 * views.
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

import com.selnedex.chat.R;
import com.selnedex.common.widget.bar.TitleBarView;

public abstract class ActivityMsgHistoryTypeBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarView layTitle;

  /**
   * Only the view reference is held; no adapter or layout manager is set here, so callers must
   * configure the list themselves.
   */
  @NonNull
  public final RecyclerView rvFiles;

  /**
   * The concrete subclass passes in both views after locating them; _localFieldCount is 0 there
   * because the layout observes no fields.
   */
  public ActivityMsgHistoryTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBarView layTitle, RecyclerView rvFiles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layTitle = layTitle;
    this.rvFiles = rvFiles;
  }

  public static ActivityMsgHistoryTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMsgHistoryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMsgHistoryTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_msg_history_type, since the
    // layout id picks the binding class.
    return (ActivityMsgHistoryTypeBinding)bind(component, view, R.layout.activity_msg_history_type);
  }

  @Deprecated
  @NonNull
  public static ActivityMsgHistoryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments are passed through unchanged, so whether the inflated
    // view is added to root depends on the caller.
    return ViewDataBinding.<ActivityMsgHistoryTypeBinding>inflateInternal(inflater, R.layout.activity_msg_history_type, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMsgHistoryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMsgHistoryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the view detached, so the caller adds getRoot() to a container
    // itself.
    return ViewDataBinding.<ActivityMsgHistoryTypeBinding>inflateInternal(inflater, R.layout.activity_msg_history_type, null, false, component);
  }
}
