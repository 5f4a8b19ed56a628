/*
 * Declares the view holder for the activity_org layout and exposes fourteen views: a search field,
 * three lists, header controls and a bottom bar with check, confirm and divider views. The
 * constructor only copies the views it receives. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the activity_org layout id; those without a
 * component take DataBindingUtil's default.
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

@SuppressWarnings("unchecked")
public abstract class ActivityOrgBinding extends ViewDataBinding {

  /**
   * Typed as a plain View, so any view class under this id satisfies the field.
   */
  @NonNull
  public final View bottomBgView;

  @NonNull
  public final View bottomDivider;

  /**
   * A ConstraintLayout Group, which applies a visibility change to all the views it references at
   * once.
   */
  @NonNull
  public final Group groupEdit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NestedScrollView nestedView;

  /**
   * The binding only holds these three RecyclerView references; each still needs its own adapter
   * and layout manager from the screen.
   */
  @NonNull
  public final RecyclerView rvDept;

  @NonNull
  public final RecyclerView rvSelectDept;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final AppCompatCheckedTextView tvCheck;

  @NonNull
  public final TextView tvClose;

  /**
   * SearchEditText comes from the shared common widget package rather than the framework.
   */
  @NonNull
  public final SearchEditText tvSearch;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserTips;

  /**
   * The parameter order must match the casts in ActivityOrgBindingImpl's constructor, which passes
   * views by slot index into this list. A mismatch assigns a view to the wrong field or fails a
   * cast.
   */
  public ActivityOrgBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
    this.tvUserTips = tvUserTips;
  }

  @NonNull
  public static ActivityOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the root only supplies layout params. With true the inflated view is
    // added to that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOrgBinding>inflateInternal(inflater, R.layout.activity_org, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrgBinding>inflateInternal(inflater, R.layout.activity_org, root, attachToRoot, component);
  }

  public static ActivityOrgBinding bind(@NonNull View view) {
    // Binds an already inflated view, which must come from activity_org for the cast in the
    // overload below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrgBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOrgBinding)bind(component, view, R.layout.activity_org);
  }
}
