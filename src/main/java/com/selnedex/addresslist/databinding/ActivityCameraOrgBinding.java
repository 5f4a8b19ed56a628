/*
 * Abstract binding for the activity_camera_org layout. It exposes the fourteen views that have ids
 * as typed final fields: three RecyclerViews, a NestedScrollView, a search field, text views, a
 * checked text view, bottom background and divider views, and a ConstraintLayout Group. A concrete
 * subclass resolves each view and passes them, in this constructor's parameter order, to the
 * superclass. The static factories either inflate activity_camera_org or bind an existing view.
 * The short overloads supply the default component and forward to the deprecated ones, which call
 * the ViewDataBinding helpers and cast.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.addresslist.R;
import com.selnedex.common.widget.SearchEditText;

public abstract class ActivityCameraOrgBinding extends ViewDataBinding {
  @NonNull
  public final View bottomBgView;

  @NonNull
  public final View bottomDivider;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references together, so
   * calling setVisibility on groupEdit affects every one of them.
   */
  @NonNull
  public final Group groupEdit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NestedScrollView nestedView;

  /**
   * rvDept, rvSelectDept and rvUser are separate lists, and each needs its own adapter and layout
   * manager from the caller.
   */
  @NonNull
  public final RecyclerView rvDept;

  @NonNull
  public final RecyclerView rvSelectDept;

  @NonNull
  public final RecyclerView rvUser;

  /**
   * AppCompatCheckedTextView keeps a checked state that can be read and toggled separately from
   * its text.
   */
  @NonNull
  public final AppCompatCheckedTextView tvCheck;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final SearchEditText tvSearch;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserTips;

  /**
   * The parameter order is alphabetical by field name, not the order of the views in the layout. A
   * subclass must pass each view in the slot that matches its type and name, or the casts will put
   * the wrong view in a field.
   */
  public ActivityCameraOrgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomBgView, View bottomDivider, Group groupEdit, ImageView ivBack,
      NestedScrollView nestedView, RecyclerView rvDept, RecyclerView rvSelectDept,
      RecyclerView rvUser, AppCompatCheckedTextView tvCheck, TextView tvClose,
      SearchEditText tvSearch, TextView tvSure, TextView tvTitle, TextView tvUserTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBgView = bottomBgView;
    this.bottomDivider = bottomDivider;
    this.groupEdit = groupEdit;
    this.ivBack = ivBack;
    this.nestedView = nestedView;
    this.rvDept = rvDept;
    this.rvSelectDept = rvSelectDept;
    this.rvUser = rvUser;
    this.tvCheck = tvCheck;
    this.tvClose = tvClose;
    this.tvSearch = tvSearch;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    // The fields are final, so they can only be set here and always point to the views from a
    // single inflation.
    this.tvUserTips = tvUserTips;
  }

  public static ActivityCameraOrgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCameraOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraOrgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of an activity_camera_org inflation.
    return (ActivityCameraOrgBinding)bind(component, view, R.layout.activity_camera_org);
  }

  @Deprecated
  @NonNull
  public static ActivityCameraOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, the view takes root's layout params but is
    // not added to it.
    return (ActivityCameraOrgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_camera_org, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, any layout params declared on the root in XML are not applied.
    return (ActivityCameraOrgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_camera_org, null, false, component);
  }
}
