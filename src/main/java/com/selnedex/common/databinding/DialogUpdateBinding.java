/*
 * Holds the nine views of the dialog_update layout: two ConstraintLayout sections, the image view
 * ivCancel, a plain View named line and five text views. No bindable values are declared, so text
 * and click handling are set directly on these fields. Every inflate overload funnels into
 * inflateInternal with R.layout.dialog_update, and bind wraps a view already inflated from that
 * layout.
 */
package com.selnedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.common.R;

@SuppressWarnings("unchecked")
public abstract class DialogUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFindNewVersion;

  @NonNull
  public final ConstraintLayout clVersionDescription;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvFindNewVersion;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateLabel;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Each view is assigned once; the fields are final, so swapping a view means creating a new
   * binding.
   */
  public DialogUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFindNewVersion, ConstraintLayout clVersionDescription,
      ImageView ivCancel, View line, TextView tvFindNewVersion, TextView tvUpdate,
      TextView tvUpdateContent, TextView tvUpdateLabel, TextView tvVersionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFindNewVersion = clFindNewVersion;
    this.clVersionDescription = clVersionDescription;
    this.ivCancel = ivCancel;
    this.line = line;
    this.tvFindNewVersion = tvFindNewVersion;
    this.tvUpdate = tvUpdate;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateLabel = tvUpdateLabel;
    this.tvVersionName = tvVersionName;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the inflated views join
    // root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The other three-argument and one-argument inflate paths end here or in the overload below,
    // which differ only in passing null and false for the parent.
    return ViewDataBinding.<DialogUpdateBinding>inflateInternal(inflater, R.layout.dialog_update, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogUpdateBinding>inflateInternal(inflater, R.layout.dialog_update, null, false, component);
  }

  public static DialogUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_update; a view from another layout fails
    // here.
    return (DialogUpdateBinding)bind(component, view, R.layout.dialog_update);
  }
}
