/*
 * Gives typed access to the views of the activity_event layout: a title bar, a screening row with
 * a type text, a time text and a divider, a pull-to-refresh list, an empty-state image and an add
 * image. Every inflate and bind overload ends in the data binding library with
 * R.layout.activity_event, which builds the concrete subclass and passes the matched views to this
 * constructor. The overloads without a component argument pass DataBindingUtil's default
 * component. The fields are final and set once, and the layout declares no variables, so nothing
 * here is observed.
 */
package com.selnedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.R;
import com.selnedex.common.pulltorefreshweight.PullToRefreshRecyclerView;
import com.selnedex.common.widget.bar.TitleBarView;

public abstract class ActivityEventBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarView clTitle;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final ImageView ivAddEvent;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout llScreening;

  @NonNull
  public final PullToRefreshRecyclerView ptrrvEvent;

  @NonNull
  public final TextView tvTimeSelection;

  @NonNull
  public final TextView tvTypeSelection;

  /**
   * Views arrive in alphabetical field order rather than layout order. _localFieldCount is the
   * number of observable fields the subclass tracks, and the subclass passes 0 here.
   */
  public ActivityEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarView clTitle, ImageView emptyView, ImageView ivAddEvent, View line,
      ConstraintLayout llScreening, PullToRefreshRecyclerView ptrrvEvent,
      TextView tvTimeSelection, TextView tvTypeSelection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.emptyView = emptyView;
    this.ivAddEvent = ivAddEvent;
    this.line = line;
    this.llScreening = llScreening;
    this.ptrrvEvent = ptrrvEvent;
    this.tvTimeSelection = tvTimeSelection;
    this.tvTypeSelection = tvTypeSelection;
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root is inflated detached, and its layout params come from the XML
    // alone.
    return ViewDataBinding.<ActivityEventBinding>inflateInternal(inflater, R.layout.activity_event, null, false, component);
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEventBinding>inflateInternal(inflater, R.layout.activity_event, root, attachToRoot, component);
  }

  /**
   * Wraps a view tree that was already inflated from activity_event instead of inflating a new
   * one.
   */
  public static ActivityEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEventBinding)bind(component, view, R.layout.activity_event);
  }
}
