/*
 * Holds the two text views of the dialog_off_site_login layout, tvContent and tvSure, and offers
 * static ways to inflate that layout or wrap a view already inflated from it. The class declares
 * no bindable values, so callers set text and listeners directly on the two fields.
 */
package com.selnedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.common.R;

@SuppressWarnings("unchecked")
public abstract class DialogOffSiteLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSure;

  /**
   * Both views arrive already resolved from the inflated layout, and the final fields keep them
   * for the binding's lifetime.
   */
  public DialogOffSiteLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvSure = tvSure;
  }

  @NonNull
  public static DialogOffSiteLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the inflated views join
    // root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogOffSiteLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOffSiteLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogOffSiteLoginBinding>inflateInternal(inflater, R.layout.dialog_off_site_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogOffSiteLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogOffSiteLoginBinding>inflateInternal(inflater, R.layout.dialog_off_site_login, null, false, component);
  }

  /**
   * The cast in the two-argument overload assumes the view was inflated from
   * dialog_off_site_login.
   */
  public static DialogOffSiteLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOffSiteLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogOffSiteLoginBinding)bind(component, view, R.layout.dialog_off_site_login);
  }
}
