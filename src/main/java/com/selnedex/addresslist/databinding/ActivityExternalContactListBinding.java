/*
 * Holds typed references to the views of the external contact list layout and offers static
 * factories that build the binding from an already inflated view (bind) or by inflating the layout
 * (inflate). The short overloads fill in DataBindingUtil's default component and pass it to the
 * deprecated overloads, which call ViewDataBinding's bind or inflateInternal with this layout's
 * resource id and cast the result. The layout declares no variables, so the class has only final
 * view fields, set once in the constructor.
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

public abstract class ActivityExternalContactListBinding extends ViewDataBinding {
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
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvNav;

  @NonNull
  public final AppCompatCheckedTextView tvCheck;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive in a fixed parameter order that subclass constructors must follow;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  public ActivityExternalContactListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomBgView, View bottomDivider, ImageView emptyView,
      SearchEditText etSearch, Group groupEdit, ImageView ivBack, RecyclerView rvList,
      RecyclerView rvNav, AppCompatCheckedTextView tvCheck, TextView tvSure, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBgView = bottomBgView;
    this.bottomDivider = bottomDivider;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.groupEdit = groupEdit;
    this.ivBack = ivBack;
    this.rvList = rvList;
    this.rvNav = rvNav;
    this.tvCheck = tvCheck;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  public static ActivityExternalContactListBinding bind(@NonNull View view) {
    // Supplies the default component so callers need not pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExternalContactListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityExternalContactListBinding)bind(component, view, R.layout.activity_external_contact_list);
  }

  @NonNull
  public static ActivityExternalContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is the same as the deprecated overload below with a null
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExternalContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExternalContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view that the caller must add
    // to a hierarchy or set as content.
    return (ActivityExternalContactListBinding)inflateInternal(inflater, com.selnedex.addresslist.R.layout.activity_external_contact_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityExternalContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root during inflation; root, when
    // present, also supplies layout params.
    return (ActivityExternalContactListBinding)inflateInternal(inflater, com.selnedex.addresslist.R.layout.activity_external_contact_list, root, attachToRoot, component);
  }
}
