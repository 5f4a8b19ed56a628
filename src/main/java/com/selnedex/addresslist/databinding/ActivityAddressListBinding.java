/*
 * Abstract binding for the activity_address_list layout, which exposes only the container
 * ConstraintLayout. The static bind and inflate factories follow one pattern. The short overloads
 * supply DataBindingUtil's default component and forward to the deprecated overloads. Those run
 * ViewDataBinding's bind or inflateInternal with R.layout.activity_address_list and cast the
 * result to this type. A subclass fills layContainer through the constructor.
 */
package com.selnedex.addresslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.addresslist.R;

public abstract class ActivityAddressListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layContainer;

  /**
   * layContainer is final and non-null, so the subclass must pass the view it resolved from the
   * inflated layout.
   */
  public ActivityAddressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layContainer = layContainer;
  }

  public static ActivityAddressListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_address_list.
    return (ActivityAddressListBinding)bind(component, view, R.layout.activity_address_list);
  }

  @Deprecated
  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or only takes root's layout
    // params.
    return (ActivityAddressListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_address_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This has no parent root, so the returned view is detached and must be added by the caller.
    return (ActivityAddressListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_address_list, null, false, component);
  }
}
