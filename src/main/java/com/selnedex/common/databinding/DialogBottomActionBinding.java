/*
 * Exposes the views of the dialog_bottom_action layout, which are a cancel button, a constraint
 * layout, and four text views, along with four bindable strings for the negative, positive,
 * positive-hint, and third entries. Each string has a getter here and an abstract setter
 * implemented by a subclass, and that setter is where a change is expected to reach the views. The
 * static factories inflate or bind R.layout.dialog_bottom_action through inflateInternal or bind,
 * using the default binding component unless one is given.
 */
package com.selnedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.common.R;

public abstract class DialogBottomActionBinding extends ViewDataBinding {
  /**
   * Final view fields are set once in the constructor and keep the same view for the binding's
   * whole life.
   */
  @NonNull
  public final Button cancelBtn;

  /**
   * Typed as ConstraintLayout, so it holds child views, presumably the positive text and hint.
   */
  @NonNull
  public final ConstraintLayout clPositive;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvPositiveHint;

  @NonNull
  public final TextView tvThird;

  /**
   * These four public fields are read by the getters; writing one directly bypasses the abstract
   * setter that a subclass implements.
   */
  @Bindable
  public String mNegative;

  @Bindable
  public String mPositive;

  @Bindable
  public String mPositiveHint;

  @Bindable
  public String mThirdContent;

  /**
   * Argument order must match the order in which a subclass passes the mapped views, since each
   * argument is stored in the field at the same position.
   */
  public DialogBottomActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelBtn, ConstraintLayout clPositive, TextView tvNegative, TextView tvPositive,
      TextView tvPositiveHint, TextView tvThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.clPositive = clPositive;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvPositiveHint = tvPositiveHint;
    this.tvThird = tvThird;
  }

  /**
   * Implemented by a subclass; null is allowed by the annotation.
   */
  public abstract void setNegative(@Nullable String negative);

  @Nullable
  public String getNegative() {
    // Returns null until a value has been set.
    return mNegative;
  }

  public abstract void setPositive(@Nullable String positive);

  @Nullable
  public String getPositive() {
    return mPositive;
  }

  public abstract void setPositiveHint(@Nullable String positiveHint);

  @Nullable
  public String getPositiveHint() {
    return mPositiveHint;
  }

  public abstract void setThirdContent(@Nullable String thirdContent);

  @Nullable
  public String getThirdContent() {
    return mThirdContent;
  }

  @NonNull
  public static DialogBottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout resource is fixed, so the view tree and binding type always match.
    return ViewDataBinding.<DialogBottomActionBinding>inflateInternal(inflater, R.layout.dialog_bottom_action, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBottomActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned detached for the caller to
    // attach.
    return ViewDataBinding.<DialogBottomActionBinding>inflateInternal(inflater, R.layout.dialog_bottom_action, null, false, component);
  }

  public static DialogBottomActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBottomActionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_bottom_action.
    return (DialogBottomActionBinding)bind(component, view, R.layout.dialog_bottom_action);
  }
}
