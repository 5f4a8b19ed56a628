/*
 * Holds typed references to the views of fragment_x_message_entry2: a ViewPager, a LinearLayout, a
 * View named line, and five TextViews. The views come from inflating that layout or from binding
 * an existing view tree. The overloads without a component argument fill in DataBindingUtil's
 * default component and delegate to the deprecated overloads. Those overloads pass
 * R.layout.fragment_x_message_entry2 to ViewDataBinding. A subclass supplies every view through
 * the constructor, and each field is final after that.
 */
package com.selnedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.selnedex.chat.R;

public abstract class FragmentXMessageEntry2Binding extends ViewDataBinding {
  @NonNull
  public final ViewPager fragmentPager;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAddressBookTab;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvMessageTab;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views are assigned in parameter order with no checks, so a caller that swaps two TextViews
   * still compiles but wires the wrong widgets to the fields.
   */
  public FragmentXMessageEntry2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager fragmentPager, View line, LinearLayout linear, TextView tvAdd,
      TextView tvAddressBookTab, TextView tvBack, TextView tvMessageTab, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentPager = fragmentPager;
    this.line = line;
    this.linear = linear;
    this.tvAdd = tvAdd;
    this.tvAddressBookTab = tvAddressBookTab;
    this.tvBack = tvBack;
    this.tvMessageTab = tvMessageTab;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentXMessageEntry2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentXMessageEntry2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached from any container.
    return ViewDataBinding.<FragmentXMessageEntry2Binding>inflateInternal(inflater, R.layout.fragment_x_message_entry2, null, false, component);
  }

  @NonNull
  public static FragmentXMessageEntry2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the caller's parent and attach choice, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentXMessageEntry2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentXMessageEntry2Binding>inflateInternal(inflater, R.layout.fragment_x_message_entry2, root, attachToRoot, component);
  }

  public static FragmentXMessageEntry2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentXMessageEntry2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view tree having been inflated from fragment_x_message_entry2, since
    // the lookup is keyed by that layout ID.
    return (FragmentXMessageEntry2Binding)bind(component, view, R.layout.fragment_x_message_entry2);
  }
}
