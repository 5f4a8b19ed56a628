/*
 * Holds the views of the dialog_show_select layout and offers static helpers to inflate that
 * layout or wrap a view already inflated from it. The views are a divider, the RecyclerView
 * rvSelect, the checked text view tvCheck and the text view tvSure. No bindable values are
 * declared, so list content and checked state are handled directly on these fields.
 */
package com.selnedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.common.R;

@SuppressWarnings("unchecked")
public abstract class DialogShowSelectBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvSelect;

  @NonNull
  public final AppCompatCheckedTextView tvCheck;

  @NonNull
  public final TextView tvSure;

  /**
   * The divider is typed as a plain View, so only View methods are available on it without a cast.
   */
  public DialogShowSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, RecyclerView rvSelect, AppCompatCheckedTextView tvCheck, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.rvSelect = rvSelect;
    this.tvCheck = tvCheck;
    this.tvSure = tvSure;
  }

  @NonNull
  public static DialogShowSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated views are added to
    // root, otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogShowSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShowSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogShowSelectBinding>inflateInternal(inflater, R.layout.dialog_show_select, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogShowSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogShowSelectBinding>inflateInternal(inflater, R.layout.dialog_show_select, null, false, component);
  }

  /**
   * The cast in the two-argument overload assumes the view was inflated from dialog_show_select.
   */
  public static DialogShowSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShowSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogShowSelectBinding)bind(component, view, R.layout.dialog_show_select);
  }
}
