/*
 * Declares the view holder for the activity_mellera_address layout, which exposes a single
 * FrameLayout. Every inflate and bind overload is routed to the ViewDataBinding helpers with that
 * layout id. Overloads without a component argument fetch DataBindingUtil's default component and
 * delegate to the deprecated forms, which do the work.
 */
package com.selnedex.addresslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.addresslist.R;

@SuppressWarnings("unchecked")
public abstract class ActivityMelleraAddressBinding extends ViewDataBinding {

  /**
   * The frame inside the layout. It is assigned once in the constructor and, being final, is never
   * replaced.
   */
  @NonNull
  public final FrameLayout flAddressFragment;

  public ActivityMelleraAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAddressFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAddressFragment = flAddressFragment;
  }

  @NonNull
  public static ActivityMelleraAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMelleraAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the overload it reaches passes a null root and attachToRoot
    // false. The caller must therefore place the returned root view into a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMelleraAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMelleraAddressBinding>inflateInternal(inflater, R.layout.activity_mellera_address, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMelleraAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMelleraAddressBinding>inflateInternal(inflater, R.layout.activity_mellera_address, root, attachToRoot, component);
  }

  public static ActivityMelleraAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMelleraAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_mellera_address, the layout id
    // handed to the base bind.
    return (ActivityMelleraAddressBinding)bind(component, view, R.layout.activity_mellera_address);
  }
}
