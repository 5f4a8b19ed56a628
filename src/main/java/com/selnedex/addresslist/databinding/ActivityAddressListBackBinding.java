/*
 * Abstract binding for the activity_address_list_back layout. It holds typed references to the
 * back ImageView and the container ConstraintLayout, and offers static factories that either
 * inflate that layout or attach to a view that was already inflated. The short overloads fill in
 * DataBindingUtil's default component and pass it to the deprecated overloads that take a
 * component. Those call ViewDataBinding's bind or inflateInternal with this layout id and cast the
 * result. A concrete subclass resolves the views and hands them to the constructor.
 */
package com.selnedex.addresslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.addresslist.R;

public abstract class ActivityAddressListBackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layContainer;

  /**
   * The subclass must pass views already resolved from this layout, because the fields are final
   * and annotated non-null. _localFieldCount is the number of observable fields the superclass
   * tracks.
   */
  public ActivityAddressListBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ConstraintLayout layContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.layContainer = layContainer;
  }

  public static ActivityAddressListBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddressListBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressListBackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_address_list_back, so the binding produced for
    // it has this type.
    return (ActivityAddressListBackBinding)bind(component, view, R.layout.activity_address_list_back);
  }

  @Deprecated
  @NonNull
  public static ActivityAddressListBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAddressListBackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_address_list_back, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressListBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddressListBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the inflated view has no parent until the
    // caller adds it to one.
    return (ActivityAddressListBackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_address_list_back, null, false, component);
  }
}
