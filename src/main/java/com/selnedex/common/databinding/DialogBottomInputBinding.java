/*
 * Declares the views and five bindable strings of the dialog_bottom_input layout, plus the static
 * ways to get a binding for it. The inflate overloads that take no component forward
 * DataBindingUtil.getDefaultComponent(), and every inflate path ends in inflateInternal with
 * R.layout.dialog_bottom_input. bind instead wraps a view already inflated from that layout. The
 * abstract setters are left to a subclass, which must keep the m-prefixed fields and its views in
 * step; the getters here only read those fields.
 */
package com.selnedex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnedex.common.R;

public abstract class DialogBottomInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtInput;

  @NonNull
  public final TextView tvInputTitle;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  /**
   * Backing fields for the bindable values. The getters return them and the subclass setters write
   * them, so each value is null until a setter runs.
   */
  @Bindable
  public String mInputTitle;

  @Bindable
  public String mPositive;

  @Bindable
  public String mNegative;

  @Bindable
  public String mInputHint;

  @Bindable
  public String mInputLimit;

  /**
   * Stores the views the subclass hands over, after the base class has been set up with the root
   * and the number of observed local fields.
   */
  public DialogBottomInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtInput, TextView tvInputTitle, TextView tvNegative, TextView tvPositive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtInput = edtInput;
    this.tvInputTitle = tvInputTitle;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
  }

  public abstract void setInputTitle(@Nullable String inputTitle);

  @Nullable
  public String getInputTitle() {
    return mInputTitle;
  }

  public abstract void setPositive(@Nullable String positive);

  @Nullable
  public String getPositive() {
    return mPositive;
  }

  public abstract void setNegative(@Nullable String negative);

  @Nullable
  public String getNegative() {
    return mNegative;
  }

  public abstract void setInputHint(@Nullable String inputHint);

  @Nullable
  public String getInputHint() {
    return mInputHint;
  }

  public abstract void setInputLimit(@Nullable String inputLimit);

  @Nullable
  public String getInputLimit() {
    return mInputLimit;
  }

  @NonNull
  public static DialogBottomInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBottomInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<DialogBottomInputBinding>inflateInternal(inflater, R.layout.dialog_bottom_input, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static DialogBottomInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Passes root and attachToRoot straight through, so a caller can either attach the inflated
    // tree to a parent or only borrow that parent's layout params.
    return ViewDataBinding.<DialogBottomInputBinding>inflateInternal(inflater, R.layout.dialog_bottom_input, root, attachToRoot, _bindingComponent);
  }

  public static DialogBottomInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBottomInputBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only when view is the root of a dialog_bottom_input layout.
    return (DialogBottomInputBinding)bind(_bindingComponent, view, R.layout.dialog_bottom_input);
  }
}
