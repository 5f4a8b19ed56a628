/*
 * Exposes the favourite-list screen's views as final public fields and provides static factories
 * that inflate R.layout.activity_favourite_list or attach to an existing view of it. Overloads
 * without a component pass DataBindingUtil's default component, and every path ends in
 * ViewDataBinding.inflateInternal or bind with the result cast to this type. A subclass supplies
 * the views through the constructor; this type declares no bindable variables.
 */
package com.selnedex.addresslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.addresslist.R;
import com.selnedex.common.widget.SearchEditText;

public abstract class ActivityFavouriteListBinding extends ViewDataBinding {
  @NonNull
  public final View bottomBgView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final SearchEditText etSearch;

  @NonNull
  public final Group groupEdit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvFavouriteList;

  @NonNull
  public final AppCompatCheckedTextView tvCheck;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views are assigned in parameter order. Several adjacent parameters share a type (two Views,
   * two ImageViews, two TextViews), so swapped arguments still compile but bind the wrong fields.
   */
  public ActivityFavouriteListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomBgView, View bottomDivider, ImageView emptyView, SearchEditText etSearch,
      Group groupEdit, ImageView ivBack, RecyclerView rvFavouriteList,
      AppCompatCheckedTextView tvCheck, TextView tvSure, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBgView = bottomBgView;
    this.bottomDivider = bottomDivider;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.groupEdit = groupEdit;
    this.ivBack = ivBack;
    this.rvFavouriteList = rvFavouriteList;
    this.tvCheck = tvCheck;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityFavouriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The delegate is deprecated only in its signature; passing the default component keeps the
    // same inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFavouriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFavouriteListBinding)ViewDataBinding.<ActivityFavouriteListBinding>inflateInternal(inflater, R.layout.activity_favourite_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFavouriteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the overload that passes a null parent and attachToRoot false, so the returned root is
    // not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFavouriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityFavouriteListBinding)ViewDataBinding.<ActivityFavouriteListBinding>inflateInternal(inflater, R.layout.activity_favourite_list, null, false, component);
  }

  /**
   * For a view already inflated from activity_favourite_list; no new views are created.
   */
  public static ActivityFavouriteListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFavouriteListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFavouriteListBinding)bind(component, view, R.layout.activity_favourite_list);
  }
}
